/*
 * Encodes a bitmap as a JPEG in the given folder, naming it from the current time in milliseconds,
 * then passes the absolute path to the media scanner so gallery apps can list it.
 */
package com.zenreria.pickmedialib;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageSaver {
    private ImageSaver() {
    }

    /**
     * Writes the bitmap as a JPEG file in folder and tells the media store of it.
     */
    public static void saveBitmap(Context context, Bitmap bitmap, String folder) {
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            // An IOException becomes an unchecked exception, so the scan below runs only after the
            // stream closed without one.
            throw new IllegalStateException("cannot write " + file, e);
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
    }
}
