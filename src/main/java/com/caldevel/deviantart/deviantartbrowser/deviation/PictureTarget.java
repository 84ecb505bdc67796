package com.caldevel.deviantart.deviantartbrowser.deviation;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.c.b.ac;
import com.c.b.aq;

import java.io.IOException;

class PictureTarget implements aq {

    final DeviationBaseFragment fragment;

    PictureTarget(DeviationBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Bitmap bitmap, ac.d from) {
        // A failure to share is only printed; the user gets no feedback.
        try {
            fragment.shareBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(Drawable errorDrawable) {
    }

    @Override
    public void b(Drawable placeHolderDrawable) {
    }
}
