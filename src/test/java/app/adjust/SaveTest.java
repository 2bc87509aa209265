package app.adjust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.binding.adapters.ShareUtil;
import app.gallery.GalleryFragment;
import app.photo.PhotoSaver;

import com.android.billingclient.api.BillingClient;
import com.tech.libAds.AdsSDK;
import com.torvaren.photosquare.TestMedia;
import com.torvaren.photosquare.application.MyApplication;
import com.torvaren.photosquare.ui.activity.EditActivity;
import com.torvaren.photosquare.ui.activity.MainActivity;
import com.torvaren.photosquare.ui.activity.PremiumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.media.MediaStoreProvider;

import storage.PhotoPaths;

/** Save, share and preview: a tool's Save opens SaveFragment over the EditActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<EditActivity> screen;
    private EditActivity activity;
    private GalleryFragment gallery;

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The editor's Save as the app reaches it: EditActivity (type 2) shows the gallery and the tool
     * hands its bitmap to SaveFragment; returns once the save has reported and the gallery has rescanned.
     * failing: the media store cannot write.
     */
    private SaveFragment save(boolean failing) throws Exception {
        TestMedia.install(app, 1);
        Bundle extras = new Bundle();
        extras.putInt("EXTRA_TYPE", 2);
        screen = Robolectric.buildActivity(EditActivity.class, new Intent(app, EditActivity.class).putExtras(extras)).setup();
        activity = screen.get();
        gallery = (GalleryFragment) top();
        waitFor(() -> gallery.photoAdapter.getItemCount() == 1);
        if (failing) MediaStoreProvider.setRoot(File.createTempFile("not-a-folder", ".txt"));
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        SaveFragment save = SaveFragment.newInstance(bitmap, 2);
        activity.addFragment(save);
        ShadowLooper.idleMainLooper();
        waitFor(() -> !save.saving && gallery.loadDisposable.isDisposed());
        return save;
    }

    private Fragment top() {
        ShadowLooper.idleMainLooper();
        List<Fragment> shown = activity.getSupportFragmentManager().getFragments();
        return shown.get(shown.size() - 1);
    }

    /**
     * The host's part: external storage is this test's folder (Robolectric makes it on first use and keeps it, so
     * a rescan an earlier test left running could have fixed it on that test's folder); no purchase is in the
     * billing stand-in's store.
     */
    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageDirectory(RuntimeEnvironment.getTempDirectory().createIfNotExists("external-cache"));
        BillingClient.resetForTest();
    }

    /** The media store serves external storage again, and the screen closes: its gallery leaves the EventBus. */
    @After
    public void tearDown() {
        MediaStoreProvider.setRoot(null);
        BillingClient.resetForTest();
        if (screen != null) screen.close();
    }

    /** A PNG row in the media store (size = file size), the message, and the gallery rescans. */
    @Test
    public void saveStoresThePhoto() throws Exception {
        SaveFragment save = save(false);

        assertEquals("Saved to: " + save.filePath, ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, save.binding.relativeMiddle.getVisibility());
        try (Cursor row = app.getContentResolver().query(save.fileUri, new String[] {MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.SIZE, MediaStore.Images.Media.RELATIVE_PATH}, null, null, null)) {
            assertTrue(row.moveToFirst());
            File file = new File(row.getString(0));
            assertEquals(file.length(), row.getLong(1));
            assertEquals("Pictures/FrameCraftStudio/", row.getString(2));
            assertEquals(40, BitmapFactory.decodeFile(file.getPath()).getWidth());
        }
        waitFor(() -> gallery.photoAdapter.getItemCount() == 2);
        assertEquals(save.fileUri, gallery.displayedPhotos.get(0).getUri());
    }

    /** Failure: the message, then the screen goes back to the editor. */
    @Test
    public void failedSaveShowsTheMessageAndLeaves() throws Exception {
        SaveFragment save = save(true);

        assertEquals("Could not save the photo", ShadowToast.getTextOfLatestToast());
        assertSame(gallery, top());
    }

    /** An installed app gets a send intent with the saved image; a missing one gives its message. */
    @Test
    public void shareToAnAppOrTellsItIsMissing() throws Exception {
        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        shadowOf(app.getPackageManager()).installPackage(instagram);
        SaveFragment save = save(false);

        save.binding.linearH.performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.instagram.android", sent.getPackage());
        assertEquals(save.fileUri, sent.getParcelableExtra(Intent.EXTRA_STREAM));

        save.binding.linearK.performClick();
        assertEquals("This app is not installed", ShadowToast.getTextOfLatestToast());
        save.binding.linearI.performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /** The preview shows the saved image full screen; its back returns to the save screen. */
    @Test
    public void previewShowsTheSavedImage() throws Exception {
        SaveFragment save = save(false);

        save.binding.relativeTop.performClick();
        PreviewFragment preview = (PreviewFragment) top();
        assertEquals(save.fileUri, preview.uri);
        preview.binding.imageView.performClick();
        assertSame(save, top());
    }

    /** A tool shortcut opens home on that tool, Home opens home, Remove ads the premium screen. */
    @Test
    public void shortcutsOpenHomeOrPremium() throws Exception {
        SaveFragment save = save(false);
        assertEquals(View.GONE, save.binding.linearD.getVisibility());

        save.binding.linearB.performClick();
        Intent collage = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), collage.getComponent().getClassName());
        assertEquals(1, collage.getIntExtra("EXTRA_TYPE", 0));
        assertTrue(activity.isFinishing());
        save.binding.compatBottom.performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        save.binding.linearF.performClick();
        assertEquals(PremiumActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Remove ads is hidden for premium users. */
    @Test
    public void premiumHidesRemoveAds() throws Exception {
        BillingClient.givePurchaseForTest(MyApplication.TIMESTAMP_KEY);
        waitFor(AdsSDK.INSTANCE::isPremium);
        assertEquals(View.GONE, save(false).binding.linearF.getVisibility());
    }

    /** PhotoSaver on its own, as SaveFragment runs it; returns what it reported. */
    private static List<Object> saveDirect() throws InterruptedException {
        List<Object> result = new ArrayList<>();
        new PhotoSaver(RuntimeEnvironment.getApplication(), Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888))
                .setListener(new PhotoSaver.SaveListener() {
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
        waitFor(() -> !result.isEmpty());
        return result;
    }

    /** Below Android Q the PNG is written to PhotoPaths, registered with the media store and scanned. */
    @Test
    public void saveBelowQWritesTheFileAndScansIt() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStoreProvider.AUTHORITY);
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        List<Object> result;
        try {
            result = saveDirect();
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

    /** Below Android Q a second photo saved in the same second gets its own file. */
    @Test
    public void twoSavesBelowQInOneSecondKeepBothFiles() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStoreProvider.AUTHORITY);
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        String first;
        String second;
        try {
            // Both saves start early in one second, so their names get the same time stamp.
            while (System.currentTimeMillis() % 1000 > 200) Thread.sleep(5);
            first = (String) saveDirect().get(1);
            second = (String) saveDirect().get(1);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
        }

        assertNotEquals(first, second);
        assertEquals(40, BitmapFactory.decodeFile(first).getWidth());
        assertEquals(40, BitmapFactory.decodeFile(second).getWidth());
    }

    /** Any app: a file goes to the chooser as a content Uri of the app's FileProvider. */
    @Test
    public void shareFileGoesThroughTheFileProvider() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        File file = new File(Environment.getExternalStorageDirectory(), "Pictures/shared.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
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
