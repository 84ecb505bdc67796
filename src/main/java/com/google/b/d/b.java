package com.google.b.d;

import com.google.b.b.a.g;
import com.google.b.b.r;

import java.io.IOException;

/**
 * Only peeked values 13, 12 and 14 are accepted, each rewritten in place; any other value throws.
 */
final class b extends r {

	@Override
	public void a(a reader) throws IOException {
		if (reader instanceof g) {
			((g) reader).o();
		} else {
			int p = reader.i;
			// the peeked token is computed lazily, so compute it first when still unset
			if (p == 0) {
				p = a.access$5600(reader);
			}
			if (p == 13) {
				reader.i = 9;
			} else if (p == 12) {
				reader.i = 8;
			} else if (p == 14) {
				reader.i = 10;
			} else {
				throw new IllegalStateException("Expected a name but was " + reader.f() + "  at line " + reader.v() + " column "
						+ reader.w() + " path " + reader.q());
			}
		}
	}
}
