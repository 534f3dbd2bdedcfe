/*
 * A single process-wide LRU map from string keys to bitmaps. Its capacity and each entry's size
 * are both counted in bytes, so the least recently used bitmaps are dropped once their total bytes
 * pass the limit.
 */
package com.home.wa2a3edo.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * In-memory bitmap cache, keyed by string, holding up to an eighth of the VM's memory.
 */
public class ImageCache {

    private static ImageCache INSTANCE;

    private final LruCache<String, Bitmap> cache;

    /**
     * The context argument is not used in the shown code.
     */
    public static synchronized ImageCache getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new ImageCache();
        }
        return INSTANCE;
    }

    private ImageCache() {
        // Example: with a maxMemory of 256 MB, the cache holds up to 32 MB of bitmap bytes.
        cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount();
            }
        };
    }

    public Bitmap get(String key) {
        return cache.get(key);
    }

    public void put(String key, Bitmap bitmap) {
        cache.put(key, bitmap);
    }
}
