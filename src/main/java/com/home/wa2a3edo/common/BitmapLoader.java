/*
 * Decodes images from a file path or from a resource at a reduced size. Each load first reads only
 * the image bounds, derives a sample size from them with getScale, and then decodes again using
 * that size.
 */
package com.home.wa2a3edo.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapLoader {

    /**
     * Returns 1 when the image fits both limits. Otherwise it divides the shorter side by its
     * matching limit and rounds, so a 4000x3000 image against 1000x1000 gives round(3000/1000) =
     * 3.
     */
    public static int getScale(int imageWidth, int imageHeight, int requiredWidth, int requiredHeight) {
        int scale = 1;

        if (!(imageWidth <= requiredWidth && imageHeight <= requiredHeight)) {
            scale = imageWidth < imageHeight ? Math.round((float) imageWidth / requiredWidth) : Math.round((float) imageHeight / requiredHeight);
        }

        return scale;
    }

    public static BitmapFactory.Options getOptions(String photoUrl, int requiredWidth, int requiredHeight) {
        BitmapFactory.Options bmOptions;

        bmOptions = new BitmapFactory.Options();
        // In this bounds-only pass BitmapFactory fills outWidth and outHeight without allocating
        // pixels. The flag is reset below so that the returned options decode the full image.
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoUrl, bmOptions);
        bmOptions.inSampleSize = getScale(bmOptions.outWidth, bmOptions.outHeight, requiredWidth, requiredHeight);
        bmOptions.inJustDecodeBounds = false;

        return bmOptions;
    }


    public static Bitmap loadBitmap(String photo, int requiredWidth, int requiredHeight) {
        return BitmapFactory.decodeFile(photo, getOptions(photo, requiredWidth, requiredHeight));
    }

    public static Bitmap loadBitmap(Context context, int resId, int requiredWidth, int requiredHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);

        options.inSampleSize = getScale(options.outWidth, options.outHeight, requiredWidth, requiredHeight);
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }

}
