/*
 * Checks that the app's Glide setup decodes images as ARGB_8888. A PNG served by the StandInServer
 * is loaded as a 6 by 6 bitmap on a worker thread while the main looper idles, and then the config
 * of the result is compared.
 */
package com.caldevel.deviantart.deviantartbrowser;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.caldevel.deviantart.Host;
import com.caldevel.deviantart.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GlideConfigurationTest {

    @Test
    public void glideDecodesInFullColourAsTheAppConfiguresIt() throws Exception {
        StandInServer server = Host.startServer();
        Context context = RuntimeEnvironment.getApplication();
        // The placeholder has no alpha channel, so Glide's own default would decode it as RGB_565.
        String url = server.getBaseUrl() + "/images/amber-square.png";
        // Glide's blocking get() must not run on the main thread, so it runs on a single worker
        // whose Future the test can poll until done.
        Future<Bitmap> bitmap = Executors.newSingleThreadExecutor().submit(() -> Glide.with(context).load(url).asBitmap().into(6, 6).get());
        Host.idleUntil(bitmap::isDone);
        server.stop();
        assertEquals(Bitmap.Config.ARGB_8888, bitmap.get().getConfig());
    }
}
