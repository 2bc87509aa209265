/*
 * Drives the eraser screen under Robolectric with native graphics. Each test writes a small PNG to
 * external storage, opens it through EditActivity.addFragment, and then sends synthetic touches
 * and view clicks. It checks pixels of the fragment's workBitmap, its stroke lists and the dimming
 * of its buttons. Touches are placed by mapping bitmap pixels to screen points through the
 * fragment's transform and zoom, so they land on known colours whatever zoom the screen picked.
 * The brush statics are reset before each test because they outlive any one fragment.
 */
package app.eraser;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.adjust.SaveFragment;

import com.torvaren.photosquare.AppResources;
import com.torvaren.photosquare.R;
import com.torvaren.photosquare.TestMedia;
import com.torvaren.photosquare.TestTouch;
import com.torvaren.photosquare.ui.activity.EditActivity;

import dialogs.ExitConfirmDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The eraser (type 3), opened as the gallery's pick does: EditActivity.addFragment with the
 * photo's Uri. The photo is blue with a red square at the top left and a near-red strip beside it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraserTest {
    /**
     * BLUE is far from both reds on every channel, so no tolerance used here joins the blue
     * background to the red area.
     */
    private static final int BLUE = 0xFF2040C0;
    private static final int RED = 0xFFE02020;
    private static final int NEAR_RED = 0xFFD03030;

    private EditActivity activity;
    private EraserFragment eraser;

    @Before
    public void setUp() {
        // These fields are static, so slider changes made by an earlier test would carry over.
        // Each test starts from a 70 px brush, no raise and tolerance 25.
        EraserFragment.brushSize = 70;
        EraserFragment.brushOffset = 0;
        EraserFragment.colorTolerance = 25;
    }

    private Uri photo() throws Exception {
        // Layout: red covers x 0–19 and y 0–19, near red covers x 20–23 and y 0–19, and the rest
        // is blue. So (6, 8) is red, (22, 8) is near red and (30, 30) is blue; these are the
        // points the auto-tap test probes.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(BLUE);
        for (int x = 0; x < 24; x++) {
            for (int y = 0; y < 20; y++) {
                bitmap.setPixel(x, y, x < 20 ? RED : NEAR_RED);
            }
        }
        // PNG is lossless, so the colours read back exactly and pixel asserts can use equality.
        File file = new File(Environment.getExternalStorageDirectory(), "eraser.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private void open(Uri uri) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The media store is seeded with one photo before the activity starts.
        TestMedia.install(app, 1);
        activity = Robolectric.buildActivity(EditActivity.class,
                new Intent(app, EditActivity.class).putExtra(EditActivity.EXTRA_TYPE_KEY, 3)).setup().get();
        eraser = EraserFragment.newInstance(uri);
        activity.addFragment(eraser);
        idle(10);
        // The photo is decoded away from the main thread, so the loop alternates looper idling
        // with 5 ms sleeps. It gives up after 200 rounds, which is at least a second of sleep. For
        // a missing file it runs out and workBitmap stays null.
        for (int i = 0; i < 200 && eraser.workBitmap == null; i++) {
            idle(10);
            Thread.sleep(5);
        }
        // Drains whatever the load posted to the main looper before the test touches the views.
        idle(100);
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    /** The screen point over bitmap pixel (bx, by), raised by the given offset. */
    private PointF screen(float bx, float by, float offset) {
        // Example: with transform (10, 20) and zoom 2, pixel (30, 20) maps to (70, 60 + offset).
        PointF t = eraser.getTransform();
        return new PointF(t.x + bx * eraser.getZoom(), t.y + by * eraser.getZoom() + offset);
    }

    private void touch(int action, PointF... points) {
        // Interleaves the coordinates per pointer, so two points become {x0, y0, x1, y1}.
        float[] xy = new float[2 * points.length];
        for (int i = 0; i < points.length; i++) {
            xy[2 * i] = points[i].x;
            xy[2 * i + 1] = points[i].y;
        }
        TestTouch.dispatch(eraser.binding.imageCanvas, action, xy);
    }

    /** A horizontal stroke across the middle row of the bitmap. */
    private void strokeMiddle() {
        // Each point is placed brushOffset screen pixels below the target row. With a raised
        // brush, the assertions expect the target row itself to be cleared, not the row under the
        // finger.
        float offset = EraserFragment.brushOffset;
        int w = eraser.workBitmap.getWidth();
        int y = eraser.workBitmap.getHeight() / 2;
        // On the 60×40 photo this runs along y = 20 from x = 18 to x = 42, all over blue. One
        // down, two moves and an up are recorded as a single path.
        touch(MotionEvent.ACTION_DOWN, screen(w * 0.3f, y, offset));
        touch(MotionEvent.ACTION_MOVE, screen(w * 0.5f, y, offset));
        touch(MotionEvent.ACTION_MOVE, screen(w * 0.7f, y, offset));
        touch(MotionEvent.ACTION_UP, screen(w * 0.7f, y, offset));
    }

    private int middle() {
        // On the 60×40 photo this is pixel (30, 20), the centre of the stroke line.
        return eraser.workBitmap.getPixel(eraser.workBitmap.getWidth() / 2, eraser.workBitmap.getHeight() / 2);
    }

    @Test
    public void manualStrokeClearsPixelsUnderTheRaisedBrush() throws Exception {
        open(photo());
        // Progress 30 on hardnessSeekBar gives brushSize 50, and progress 40 on opacitySeekBar
        // gives brushOffset 40; the next two asserts pin this mapping.
        eraser.binding.hardnessSeekBar.setProgress(30);
        eraser.binding.opacitySeekBar.setProgress(40);
        assertEquals(50f, EraserFragment.brushSize, 0f);
        assertEquals(40, EraserFragment.brushOffset);
        strokeMiddle();
        Bitmap work = eraser.workBitmap;
        // Converts the 50 px screen brush into bitmap pixels; at zoom 10 that would be 5 rows.
        int width = (int) (50 / eraser.getZoom());
        assertEquals(0, Color.alpha(middle()));
        // A pixel one brush size below the stroke line lies outside the cleared band and must keep
        // its colour.
        assertEquals(BLUE, work.getPixel(work.getWidth() / 2, work.getHeight() / 2 + width));
        assertEquals(1, eraser.strokePaths.size());
    }

    @Test
    public void restoreStrokePaintsTheOriginalBack() throws Exception {
        open(photo());
        strokeMiddle();
        // Clicking opacityPanel switches the mode, so the second, identical stroke is recorded as
        // MODE_REPAIR at index 1.
        eraser.binding.opacityPanel.performClick();
        strokeMiddle();
        // After colorPanel is clicked, the middle pixel is expected to be exactly BLUE again.
        eraser.binding.colorPanel.performClick();
        assertEquals(BLUE, middle());
        assertEquals(EraserFragment.MODE_REPAIR, (int) eraser.strokeModes.get(1));
    }

    @Test
    public void autoTapClearsConnectedColoursWithinTolerance() throws Exception {
        open(photo());
        // Clicking toolbarLayout switches to the tap mode, which records its action as MODE_MASK.
        eraser.binding.toolbarLayout.performClick();
        // Near red is 16 off per channel: within the default 25, beyond the slider's 10.
        eraser.binding.sizeSeekBar.setProgress(10);
        int w = eraser.workBitmap.getWidth();
        int h = eraser.workBitmap.getHeight();
        // Taps pixel (6, 8) inside the red square, shifted down by topOffset rather than
        // brushOffset.
        PointF tap = screen(w / 10f, h / 5f, eraser.topOffset);
        touch(MotionEvent.ACTION_DOWN, tap);
        touch(MotionEvent.ACTION_UP, tap);
        // The fill's result is given 300 ms of looper time to arrive.
        idle(300);
        assertEquals(0, Color.alpha(eraser.workBitmap.getPixel(w / 10, h / 5)));
        // (22, 8) is connected to the red square but lies past tolerance 10, so it survives. The
        // blue at (30, 30) is not erased either.
        assertEquals(NEAR_RED, eraser.workBitmap.getPixel(w * 22 / 60, h / 5));
        assertEquals(BLUE, eraser.workBitmap.getPixel(w / 2, h * 3 / 4));
        assertEquals(EraserFragment.MODE_MASK, (int) eraser.strokeModes.get(0));
    }

    @Test
    public void undoAndRedoEachStepAndDimWhenEmpty() throws Exception {
        open(photo());
        // An alpha of 0.5 is the dimmed state and 1 the active state, for both the undo and redo
        // controls.
        assertEquals(0.5f, eraser.binding.undoIcon.getAlpha(), 0f);
        strokeMiddle();
        assertEquals(1f, eraser.binding.undoIcon.getAlpha(), 0f);
        assertEquals(0.5f, eraser.binding.redoButtonBar.getAlpha(), 0f);
        eraser.binding.undoButtonBar.performClick();
        assertEquals(BLUE, middle());
        assertEquals(0.5f, eraser.binding.undoIcon.getAlpha(), 0f);
        assertEquals(1f, eraser.binding.redoButtonBar.getAlpha(), 0f);
        // Clicking modePanel redoes the stroke: the middle is cleared again and redo dims because
        // nothing is left to redo.
        eraser.binding.modePanel.performClick();
        assertEquals(0, Color.alpha(middle()));
        assertEquals(0.5f, eraser.binding.redoButtonBar.getAlpha(), 0f);
        // Undo once more so there is something to redo, then draw a new stroke.
        eraser.binding.undoButtonBar.performClick();
        strokeMiddle();
        // A new stroke drops what was undone.
        assertTrue(eraser.undonePaths.isEmpty());
        assertEquals(0.5f, eraser.binding.redoButtonBar.getAlpha(), 0f);
    }

    @Test
    public void pinchZoomsAndPanDragsWithoutErasing() throws Exception {
        open(photo());
        float zoom = eraser.getZoom();
        touch(MotionEvent.ACTION_DOWN, new PointF(100, 200));
        // ACTION_POINTER_DOWN with index 1 shifted into the action bits adds the second finger 40
        // px from the first.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), new PointF(100, 200), new PointF(140, 200));
        // The finger gap grows from 40 to 80 px, so the zoom doubles.
        touch(MotionEvent.ACTION_MOVE, new PointF(80, 200), new PointF(160, 200));
        assertEquals(zoom * 2, eraser.getZoom(), 0.001f);
        // Clicking zoomIcon turns on pan mode, which panIndicator shows at full alpha.
        eraser.binding.zoomIcon.performClick();
        assertEquals(1f, eraser.binding.panIndicator.getAlpha(), 0f);
        PointF before = eraser.getTransform();
        touch(MotionEvent.ACTION_DOWN, new PointF(100, 200));
        // A one-finger drag of (30, 10) must shift the transform by exactly that amount and record
        // no path.
        touch(MotionEvent.ACTION_MOVE, new PointF(130, 210));
        touch(MotionEvent.ACTION_UP, new PointF(130, 210));
        assertEquals(before.x + 30, eraser.getTransform().x, 0.001f);
        assertEquals(before.y + 10, eraser.getTransform().y, 0.001f);
        assertTrue(eraser.strokePaths.isEmpty());
    }

    @Test
    public void backgroundPreviewSwitchesLightAndDark() throws Exception {
        open(photo());
        // Clicking cropIcon shows sliderRow. flipIcon and rotateIcon then swap dividerTop between
        // the dark and light preview drawables.
        eraser.binding.cropIcon.performClick();
        assertEquals(android.view.View.VISIBLE, eraser.binding.sliderRow.getVisibility());
        eraser.binding.flipIcon.performClick();
        // Constant states are compared because getDrawable builds a new Drawable on each call,
        // while drawables from the same resource share one ConstantState.
        assertEquals(activity.getDrawable(AppResources.DrawableIds.bg_preview_dark).getConstantState(),
                eraser.binding.dividerTop.getBackground().getConstantState());
        eraser.binding.rotateIcon.performClick();
        assertEquals(activity.getDrawable(AppResources.DrawableIds.bg_preview_light).getConstantState(),
                eraser.binding.dividerTop.getBackground().getConstantState());
    }

    @Test
    public void tipsOpenOverTheEraserAndClose() throws Exception {
        open(photo());
        // Clicking titleText puts TipsFragment into main_frame; the idle lets the transaction
        // commit before current() reads it.
        eraser.binding.titleText.performClick();
        idle(100);
        assertTrue(current() instanceof TipsFragment);
        assertEquals(activity.getString(R.string.eraser_tips_title), ((TextView) current().requireView().findViewById(R.id.tips_title)).getText().toString());
        current().requireView().findViewById(R.id.tips_close).performClick();
        idle(100);
        assertTrue(current() instanceof EraserFragment);
    }

    @Test
    public void saveOpensTheSaveScreenWithTheTransparentResult() throws Exception {
        open(photo());
        strokeMiddle();
        // The coordinates are taken from workBitmap before saving; the save result is expected to
        // have the same size.
        int x = eraser.workBitmap.getWidth() / 2;
        int y = eraser.workBitmap.getHeight() / 2;
        eraser.binding.previewImage.performClick();
        idle(100);
        SaveFragment save = (SaveFragment) current();
        // The save screen is expected in mode 3, with a bitmap that keeps its alpha channel.
        assertEquals(3, save.saveMode);
        assertTrue(save.bitmap.hasAlpha());
        assertEquals(0, Color.alpha(save.bitmap.getPixel(x, y)));
    }

    @Test
    public void saveFromBackgroundAfterRestoreHasNoGreenTint() throws Exception {
        open(photo());
        strokeMiddle();
        // Only the mode is switched to repair, with no repair stroke, and then the background
        // preview is shown. The saved result must still have a transparent middle and an exactly
        // BLUE bottom row (y = 39); any tint would break the equality.
        eraser.binding.opacityPanel.performClick();
        eraser.binding.cropIcon.performClick();
        eraser.binding.previewImage.performClick();
        idle(100);
        SaveFragment save = (SaveFragment) current();
        Bitmap result = save.bitmap;
        assertEquals(0, Color.alpha(result.getPixel(result.getWidth() / 2, result.getHeight() / 2)));
        assertEquals(BLUE, result.getPixel(result.getWidth() / 2, result.getHeight() - 1));
    }

    @Test
    public void backAsksOnlyOnceSomethingWasErased() throws Exception {
        open(photo());
        strokeMiddle();
        // Once a stroke exists, back raises ExitConfirmDialog instead of leaving.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitConfirmDialog);
        ShadowDialog.getLatestDialog().dismiss();
        // After the undo nothing is erased, so back leaves without a dialog and the eraser is no
        // longer in main_frame.
        eraser.binding.undoButtonBar.performClick();
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(100);
        assertNotEquals(eraser, current());
    }

    @Test
    public void saveBeforeThePhotoLoadedOnlyTells() throws Exception {
        // missing.png is never written, so the load fails and the polling in open runs out.
        open(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "missing.png")));
        assertNull(eraser.workBitmap);
        // Saving without a loaded bitmap only shows the image_not_loaded toast and keeps the
        // eraser on screen.
        eraser.binding.previewImage.performClick();
        idle(100);
        assertEquals(activity.getString(AppResources.StringResources.image_not_loaded), ShadowToast.getTextOfLatestToast());
        assertEquals(eraser, current());
    }
}
