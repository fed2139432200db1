/*
 * Queries one media-store collection on a shared background thread for file paths and display
 * names, newest first, and hands the list to a callback on the main thread. The three public
 * loaders differ only in the collection URI they pass to load.
 */
package com.zenreria.pickmedialib;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reads images, videos or audio from the media store off the main thread.
 */
public final class MediaLoader {
    /**
     * There is one thread for all loaders, so queries run one after another in the order they were
     * called.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private MediaLoader() {
    }

    public static void loadImages(Context context, MediaLoadCallback callback) {
        load(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, callback);
    }

    public static void loadVideos(Context context, MediaLoadCallback callback) {
        load(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, callback);
    }

    public static void loadAudios(Context context, MediaLoadCallback callback) {
        load(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, callback);
    }

    private static void load(Context context, Uri uri, MediaLoadCallback callback) {
        // The background task captures only the application context, not the caller's.
        Context app = context.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            ArrayList<PickerMediaItem> items = new ArrayList<>();
            String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME};
            try (Cursor cursor = app.getContentResolver().query(uri, projection, null, null,
                    MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
                // A null cursor or a result with no rows yields an empty list, and
                // try-with-resources skips closing a null resource.
                while (cursor != null && cursor.moveToNext()) {
                    // Column 0 is DATA (the path) and column 1 is DISPLAY_NAME, following the
                    // projection's order.
                    items.add(new PickerMediaItem(cursor.getString(0), cursor.getString(1)));
                }
            }
            // The callback runs on the main looper after the cursor is closed.
            main.post(() -> callback.onLoaded(items));
        });
    }

    public interface MediaLoadCallback {
        void onLoaded(ArrayList<PickerMediaItem> pickerMediaItems);
    }
}
