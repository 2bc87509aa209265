/*
 * Registers MediaStoreProvider under its authority and writes count small solid-colour JPEGs to
 * external storage, alternating between two folders. Sizes, colours and modification times follow
 * the index, so each photo differs and the last is newest.
 */
package com.torvaren.photosquare;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stubs.media.MediaStoreProvider;

/** Registers the media-store stand-in and puts small sample photos where it looks. */
public final class TestMedia {
    /**
     * Colours repeat every six photos.
     */
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA};

    private TestMedia() {}

    /** Writes count photos, half in DCIM/Camera and half in Pictures/Trips, newest last. */
    public static File[] install(Context context, int count) throws IOException {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStoreProvider.AUTHORITY);
        File root = Environment.getExternalStorageDirectory();
        File[] files = new File[count];
        for (int i = 0; i < count; i++) {
            // Even indexes go to DCIM/Camera, odd ones to Pictures/Trips.
            File dir = new File(root, i % 2 == 0 ? "DCIM/Camera" : "Pictures/Trips");
            dir.mkdirs();
            files[i] = new File(dir, "photo_" + i + ".jpg");
            // Index 0 is 64 by 48 px, index 1 is 80 by 56 px.
            Bitmap bitmap = Bitmap.createBitmap(64 + 16 * i, 48 + 8 * i, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(COLORS[i % COLORS.length]);
            try (FileOutputStream out = new FileOutputStream(files[i])) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // Modification times increase by one minute per index.
            files[i].setLastModified(1_700_000_000_000L + i * 60_000L);
        }
        return files;
    }
}
