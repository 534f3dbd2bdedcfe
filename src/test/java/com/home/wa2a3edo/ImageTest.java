/*
 * Checks that ImageManager caches a drawable resource scaled to the requested size, under the
 * resource id as a string key. Later image and background requests for the same resource must get
 * that same Bitmap object.
 */
package com.home.wa2a3edo;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.home.wa2a3edo.common.ImageCache;
import com.home.wa2a3edo.manager.ImageManager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class ImageTest extends AppTestCase {

    @Test
    public void cachedImageIsScaledDownAndServedToViews() {
        // ic_alarm_on is requested at 24 by 24, so the cached bitmap must be 24 wide.
        ImageManager.getInstance().cacheImage(app, R.drawable.ic_alarm_on, 24, 24);
        Bitmap cached = ImageCache.getInstance(app).get(String.valueOf(R.drawable.ic_alarm_on));
        assertEquals(24, cached.getWidth());

        ImageView image = new ImageView(app);
        // Each view is laid out at the cached size, and assertSame requires the cached Bitmap
        // itself rather than a new decode.
        image.layout(0, 0, 24, 24);
        ImageManager.getInstance().setImageToView(app, R.drawable.ic_alarm_on, image);
        assertSame(cached, ((BitmapDrawable) image.getDrawable()).getBitmap());

        View view = new View(app);
        view.layout(0, 0, 24, 24);
        ImageManager.getInstance().setBackgroundToView(app, R.drawable.ic_alarm_on, view);
        assertSame(cached, ((BitmapDrawable) view.getBackground()).getBitmap());
    }
}
