/*
 * DisplayImage first looks the URL up in a static, synchronized map of bitmaps. A hit is shown at
 * once. A miss shows the loader resource and queues a download on a static pool of three threads.
 * The worker decodes the stream, stores the bitmap under its URL and posts it to the ImageView's
 * own thread. A failed download stores nothing, so the same URL is tried again on the next call.
 */
package app.belverix.indiaonphone.softedge.belverix.imageUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows an image from a URL: the loader image at once, then the bitmap, fetched and decoded off the
 * main thread. Loaded bitmaps stay in memory, shared by every ImageLoader.
 */
public class ImageLoader {

    /**
     * Keys are the exact URL strings, query included, so two URLs that differ only in their query
     * are cached apart.
     */
    private static final Map<String, Bitmap> memoryCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
    /**
     * At most three downloads run at once; later ones wait in the pool's queue. Every instance
     * shares these threads.
     */
    private static final ExecutorService executorService = Executors.newFixedThreadPool(3);

    public ImageLoader(Context context) {
    }

    public void DisplayImage(final String url, int loader, final ImageView imageView) {
        Bitmap bitmap = memoryCache.get(url);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            return;
        }
        imageView.setImageResource(loader);
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                final Bitmap loaded = download(url);
                // A null bitmap, from an I/O error or a stream BitmapFactory cannot decode, leaves
                // the loader image in place.
                if (loaded == null) {
                    return;
                }
                memoryCache.put(url, loaded);
                // Views may only be changed on their UI thread, so the bitmap is posted there
                // instead of being set from the worker.
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageBitmap(loaded);
                    }
                });
            }
        });
    }

    private static Bitmap download(String url) {
        try {
            InputStream in = new URL(url).openStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                // Closed in finally, so the stream is released even when decoding throws.
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
