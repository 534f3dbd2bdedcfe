/*
 * Keeps one shared instance that puts drawable resources onto views, and prefers bitmaps already
 * held in ImageCache. The cache key is always the resource id written as a decimal string, so
 * cacheImage and the two setters meet on the same entry: id 2130837504 is stored and looked up as
 * "2130837504". The instance registers itself with SessionManager when first created. destroy()
 * clears the static reference, so the next getInstance() builds and registers a fresh one.
 */
package com.home.wa2a3edo.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.home.wa2a3edo.common.BitmapLoader;
import com.home.wa2a3edo.common.ImageCache;

public class ImageManager implements Destroyable {

    private static ImageManager INSTANCE;

    /**
     * The null test is repeated inside the class lock, so two threads racing on the first call
     * create and register only one instance.
     */
    public static ImageManager getInstance() {
        if(INSTANCE == null) {
            synchronized (ImageManager.class) {
                if(INSTANCE == null){
                    INSTANCE = new ImageManager();
                    SessionManager.getInstance().addDestroyable(INSTANCE);
                }
            }
        }
        return INSTANCE;
    }

    private ImageManager () {
    }

    @SuppressWarnings ("deprecation")
    public void setBackgroundToView(Context context, int drawableResID, View view) {

        // A null view is skipped. So is a view whose width and height are both 0, since it has no
        // size to scale a bitmap to.
        if (view != null && (view.getWidth() != 0 || view.getHeight() != 0)) {
            Bitmap bitmap = ImageCache.getInstance(context).get(String.valueOf(drawableResID));

            if (bitmap == null) {
                // On a cache miss the bitmap is decoded at the view's size, but the result is not
                // put into the cache, so every miss decodes again.
                bitmap = BitmapLoader.loadBitmap(context, drawableResID, view.getWidth(), view.getHeight());
            }
            BitmapDrawable backgroundImage = new BitmapDrawable(context.getResources(), bitmap);
            view.setBackgroundDrawable(backgroundImage);
        }
    }

    /**
     * Unlike setBackgroundToView, a cache miss here does no decoding: the resource is handed to
     * the ImageView as is, at its own size.
     */
    public void setImageToView(Context context, int drawableResID, ImageView imageView) {
        if (imageView != null && (imageView.getWidth() != 0 || imageView.getHeight() != 0)) {

            ImageCache imageCache = ImageCache.getInstance(context);

            Bitmap bitmap = imageCache.get(String.valueOf(drawableResID));

            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else {
                imageView.setImageResource(drawableResID);
            }
        }
    }

    /**
     * Load the passed image by drawableResID into cache.
     * 
     * @param context
     *            Activity's context
     * @param drawableResID
     *            The drawable res id
     * @param width
     *            The width of the image
     * @param height
     *            The height of the image
     */
    public void cacheImage(Context context, int drawableResID, int width, int height) {
        Bitmap bitmap = BitmapLoader.loadBitmap(context, drawableResID, width, height);
        // The key format matches the lookups in both setters, so a later setter call on a sized
        // view reuses this bitmap instead of decoding.
        ImageCache.getInstance(context).put(String.valueOf(drawableResID), bitmap);
    }

    @Override
    public void destroy() {

        // Only the static reference is dropped. Callers still holding the old instance can keep
        // using it, and the next getInstance() creates and registers another.
        ImageManager.INSTANCE = null;
    }

}
