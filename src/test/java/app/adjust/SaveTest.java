package app.adjust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.adapters.ShareUtil;
import app.photo.PhotoSaver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import stubs.media.MediaStoreProvider;
import storage.PhotoPaths;

/** Save, share and preview (issue 10). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Runs the main looper until the saver has reported. */
    private static List<Object> save(Bitmap bitmap) throws InterruptedException {
        List<Object> result = new ArrayList<>();
        new PhotoSaver(RuntimeEnvironment.getApplication(), bitmap).setListener(new PhotoSaver.SaveListener() {
            @Override
            public void onSaved(String filePath, Uri uri, String fileName, String fileSize) {
                result.add(uri);
                result.add(filePath);
            }

            @Override
            public void onSaveFailed() {
                result.add("failed");
            }
        }).savePhoto();
        for (int i = 0; i < 500 && result.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return result;
    }

    private static Bitmap bitmap() {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        return bitmap;
    }

    /** Job 1: the bitmap becomes a PNG row of the media store with its file under Pictures/FrameCraftStudio. */
    @Test
    public void saveWritesPngThroughTheMediaStore() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStoreProvider.AUTHORITY);
        List<Object> result = save(bitmap());

        Uri uri = (Uri) result.get(0);
        try (Cursor row = app.getContentResolver().query(uri, new String[] {MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.SIZE, MediaStore.Images.Media.RELATIVE_PATH}, null, null, null)) {
            assertTrue(row.moveToFirst());
            File file = new File(row.getString(0));
            assertEquals(file.length(), row.getLong(1));
            assertEquals("Pictures/FrameCraftStudio/", row.getString(2));
            assertTrue(((String) result.get(1)).endsWith("Pictures/FrameCraftStudio/" + file.getName()));
            BitmapFactory.Options options = new BitmapFactory.Options();
            BitmapFactory.decodeFile(file.getPath(), options);
            assertEquals("image/png", options.outMimeType);
            assertEquals(40, options.outWidth);
        }
    }

    /** Below Android Q the PNG is written to PhotoPaths, registered with the media store and scanned. */
    @Test
    public void saveBelowQWritesTheFileAndScansIt() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStoreProvider.AUTHORITY);
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        List<Object> result;
        try {
            result = save(bitmap());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
        }

        String path = (String) result.get(1);
        assertTrue(path.startsWith(PhotoPaths.saveDirectory));
        assertEquals(40, BitmapFactory.decodeFile(path).getWidth());
        try (Cursor row = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Images.Media.DATA + " = ?", new String[] {path}, null)) {
            assertEquals(1, row.getCount());
        }
        assertEquals(Uri.fromFile(new File(path)), shadowOf(app).getBroadcastIntents().get(0).getData());
    }

    /** A media store that cannot create the file makes the saver report the failure. */
    @Test
    public void saveFailureIsReported() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStoreProvider.AUTHORITY);
        MediaStoreProvider.setRoot(File.createTempFile("not-a-folder", ".txt"));
        try {
            assertEquals("failed", save(bitmap()).get(0));
        } finally {
            MediaStoreProvider.setRoot(null);
        }
    }

    /** Job 2: a send intent to the chosen app with the saved image. */
    @Test
    public void shareToAppSendsTheImageToThatPackage() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Uri image = Uri.parse("content://media/external/images/media/7");

        ShareUtil.shareUriToApp("com.instagram.android", host, image);

        Intent sent = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.instagram.android", sent.getPackage());
        assertEquals(image, sent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /** Job 2, any app: a file goes to the chooser as a content Uri of the app's FileProvider. */
    @Test
    public void shareFileGoesThroughTheFileProvider() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        File file = new File(Environment.getExternalStorageDirectory(), "Pictures/shared.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        ShareUtil.shareFile(host, file);

        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.torvaren.photosquare.provider", uri.getAuthority());
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertEquals(40, BitmapFactory.decodeStream(in).getWidth());
        }
    }
}
