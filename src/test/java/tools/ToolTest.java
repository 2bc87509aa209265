package tools;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adjust.SaveFragment;
import app.gallery.GalleryFragment;

import com.torvaren.photosquare.AppResources;
import com.torvaren.photosquare.R;
import com.torvaren.photosquare.TestMedia;
import com.torvaren.photosquare.TestTouch;
import com.torvaren.photosquare.ui.activity.EditActivity;

import dialogs.ExitConfirmDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The blur (type 4) and splash (type 5) tools, opened as the gallery's pick does:
 * EditActivity.addFragment(ToolFragment.newInstance(uri, splash)). The photo has green and orange
 * stripes, so blurring or greying it shows at its corners; the effects' masks cover its centre.
 * The tool loads it scaled up; the tests name its pixels as the 64 x 48 photo's. Before a save
 * the effect is pinched to half its size and dragged from the photo's centre to (18, 12).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolTest {
    private static final int GREEN = 0xFF10C040;
    private static final int ORANGE = 0xFFF08010;

    private final List<ActivityController<EditActivity>> started = new ArrayList<>();
    private EditActivity activity;
    private GalleryFragment gallery;
    private ToolFragment tool;

    /**
     * The host's part: external storage is this test's folder. Robolectric makes it on first use and keeps it, so a
     * rescan an earlier test left running could have fixed it on that test's folder.
     */
    @Before
    public void storage() {
        ShadowEnvironment.setExternalStorageDirectory(RuntimeEnvironment.getTempDirectory().createIfNotExists("external-cache"));
    }

    /** The screens close, so their galleries leave the EventBus and later tests' saves do not rescan them. */
    @After
    public void close() {
        started.forEach(ActivityController::close);
    }

    private Uri photo() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 48; y++) {
                bitmap.setPixel(x, y, (x / 4) % 2 == 0 ? GREEN : ORANGE);
            }
        }
        File file = new File(Environment.getExternalStorageDirectory(), "tool.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private void open(Uri uri, boolean splash) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestMedia.install(app, 1);
        started.add(Robolectric.buildActivity(EditActivity.class,
                new Intent(app, EditActivity.class).putExtra(EditActivity.EXTRA_TYPE_KEY, splash ? 5 : 4)).setup());
        activity = started.get(started.size() - 1).get();
        gallery = (GalleryFragment) current();
        tool = ToolFragment.newInstance(uri, splash);
        activity.addFragment(tool);
        idle(10);
        for (int i = 0; i < 1000 && !tool.subscription.isDisposed(); i++) {
            idle(10);
            Thread.sleep(5);
        }
        idle(100);
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Save, as the toolbar's button does; waits until the save screen has stored the image and the gallery rescanned. */
    private SaveFragment save() throws Exception {
        tool.binding.toolbarLayout.performClick();
        idle(100);
        SaveFragment save = (SaveFragment) current();
        for (int i = 0; i < 1000 && (save.saving || !gallery.loadDisposable.isDisposed()); i++) {
            idle(10);
            Thread.sleep(5);
        }
        return save;
    }

    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    private void pick(int position) {
        RecyclerView list = tool.binding.recyclerView;
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(100);
    }

    /** A touch of fingers at the given photo pixels, sent from the window's root as Android does. */
    private void touch(int action, float... photoXY) {
        float[] at = new float[photoXY.length];
        for (int i = 0; i < at.length; i++) {
            at[i] = photoXY[i] * tool.binding.blurView.photo.getWidth() / 64;
        }
        tool.binding.blurView.viewMatrix.mapPoints(at);
        int[] offset = new int[2];
        tool.binding.blurView.getLocationInWindow(offset);
        for (int i = 0; i < at.length; i++) {
            at[i] += offset[i % 2];
        }
        TestTouch.dispatch(activity.getWindow().getDecorView(), action, at);
    }

    /** Two fingers across the centred effect close to half their distance; then one drags it from the centre to (18, 12). */
    private void moveShape() {
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(MotionEvent.ACTION_DOWN, 22, 24);
        touch(MotionEvent.ACTION_POINTER_DOWN | second, 22, 24, 42, 24);
        touch(MotionEvent.ACTION_MOVE, 27, 24, 37, 24);
        touch(MotionEvent.ACTION_POINTER_UP | second, 27, 24, 37, 24);
        touch(MotionEvent.ACTION_UP, 27, 24);
        touch(MotionEvent.ACTION_DOWN, 32, 24);
        touch(MotionEvent.ACTION_MOVE, 18, 12);
        touch(MotionEvent.ACTION_UP, 18, 12);
    }

    /** The saved file, at the photo's size and as the photo at the moved effect's centre. */
    private Bitmap saved(SaveFragment save) throws Exception {
        Bitmap saved = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(save.fileUri));
        Bitmap photo = tool.binding.blurView.photo;
        assertEquals(photo.getWidth(), saved.getWidth());
        assertEquals(pixel(photo, 18, 12), pixel(saved, 18, 12));
        return saved;
    }

    /** The pixel at (x, y) of the 64 x 48 photo. */
    private static int pixel(Bitmap bitmap, int x, int y) {
        return bitmap.getPixel(x * bitmap.getWidth() / 64, y * bitmap.getHeight() / 48);
    }

    private static boolean grey(int color) {
        return Color.red(color) == Color.green(color) && Color.green(color) == Color.blue(color);
    }

    @Test
    public void blurComposesThePhotoWithTheFirstEffectPickAndSave() throws Exception {
        Uri uri = photo();
        open(uri, false);
        assertEquals(activity.getString(R.string.tool_title_blur), tool.binding.titleText.getText().toString());
        assertEquals(3, tool.binding.recyclerView.getAdapter().getItemCount());
        assertEquals("blur/mask_1.webp", tool.currentSplash.mask_path);
        Bitmap photo = tool.binding.blurView.photo;
        Bitmap first = tool.binding.blurView.getResult();
        int cx = photo.getWidth() / 2;
        int cy = photo.getHeight() / 2;
        // Sharp inside the mask, blurred at the corner.
        assertEquals(photo.getPixel(cx, cy), first.getPixel(cx, cy));
        assertNotEquals(photo.getPixel(10, 10), first.getPixel(10, 10));
        assertFalse(grey(first.getPixel(10, 10)));

        pick(1);
        assertEquals("blur/mask_2.webp", tool.currentSplash.mask_path);
        assertFalse(first.sameAs(tool.binding.blurView.getResult()));

        moveShape();
        SaveFragment save = save();
        assertEquals(4, save.saveMode);
        // Blurred where the effect was, and where it would reach at full size.
        Bitmap saved = saved(save);
        assertNotEquals(pixel(photo, 34, 24), pixel(saved, 34, 24));
        assertNotEquals(pixel(photo, 18, 26), pixel(saved, 18, 26));
    }

    @Test
    public void splashComposesOverGreyAndSavesAsSplash() throws Exception {
        open(photo(), true);
        assertEquals(3, tool.binding.recyclerView.getAdapter().getItemCount());
        assertEquals("splash/frame_1.webp", tool.currentSplash.frame_path);
        Bitmap photo = tool.binding.blurView.photo;
        Bitmap result = tool.binding.blurView.getResult();
        int cx = photo.getWidth() / 2;
        int cy = photo.getHeight() / 2;
        assertEquals(photo.getPixel(cx, cy), result.getPixel(cx, cy));
        assertTrue(grey(result.getPixel(10, 10)));
        assertFalse(grey(result.getPixel(cx, cy)));

        pick(2);
        assertEquals("splash/mask_3.webp", tool.currentSplash.mask_path);
        moveShape();
        SaveFragment save = save();
        assertEquals(5, save.saveMode);
        Bitmap saved = saved(save);
        assertFalse(grey(pixel(saved, 18, 12)));
        assertTrue(grey(pixel(saved, 34, 24)));
        assertTrue(grey(pixel(saved, 18, 26)));
    }

    @Test
    public void backLeavesUntilAnotherEffectIsPicked() throws Exception {
        open(photo(), false);
        pick(0);
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(100);
        assertNotEquals(tool, current());
        assertNull(ShadowDialog.getLatestDialog());

        open(photo(), true);
        pick(1);
        tool.binding.thumbnailImage.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitConfirmDialog);
    }

    @Test
    public void aPhotoThatCannotLoadOnlyTells() throws Exception {
        open(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "missing.png")), false);
        String message = activity.getString(AppResources.StringResources.image_not_loaded);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        tool.binding.toolbarLayout.performClick();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertEquals(tool, current());
    }
}
