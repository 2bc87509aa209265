/*
 * Drives the template feature the way a user reaches it, checking results through what the screen
 * draws and the state each screen keeps. The list test starts a list activity, clicks a template
 * row and follows the started intent into the editor activity, which opens the gallery. The editor
 * tests build an editor activity and add the edit fragment with generated solid-color photos
 * through open(), which loads the asset templates. Then they render the template view to a bitmap,
 * send touch events through TestTouch and read pixel colors. Every step that posts work runs the
 * main looper through idle() or waitUntil() before the test reads state.
 */
package app.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adjust.SaveFragment;
import app.gallery.GalleryFragment;
import collage.StickerItem;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.lib.template.TemplateView;
import com.lib.template.customviews.SVGItem;
import com.tech.libAds.AdsSDK;
import com.torvaren.photosquare.AdsItem2Model;
import com.torvaren.photosquare.R;
import com.torvaren.photosquare.TestMedia;
import com.torvaren.photosquare.TestTouch;
import com.torvaren.photosquare.model.ListTemplate;
import com.torvaren.photosquare.ui.activity.EditActivity;
import com.torvaren.photosquare.ui.activity.ListTemplateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import svg.SvgParser;

/**
 * Templates as the app reaches them: home's list (ListTemplateActivity), then the editor
 * (TemplateEditFragment.newInstance(template, photo uris) added to EditActivity, as the gallery
 * does). The assets hold duo (2 photos), trio (3) and quad (4).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateTest {
    /**
     * Photo i is filled with COLORS[i], so a sampled pixel's color tells which photo is drawn at
     * that spot; open() indexes this array by photo number, so a template needing more than three
     * photos would go past its end.
     */
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};
    /**
     * The application context serves both the cache directory for the generated photos and the
     * template loader.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Assigned by open() before any editor assertion runs.
     */
    private EditActivity activity;
    private TemplateEditFragment editor;


    @Test
    public void theListShowsTemplatesWithAnAdRowAndAPickAsksTheGalleryForItsCount() throws Exception {
        // The item count checked below expects one ad row beyond the templates, which this test
        // ties to a non-premium state.
        assertFalse(AdsSDK.INSTANCE.isPremium());
        ListTemplateActivity list = Robolectric.buildActivity(ListTemplateActivity.class).setup().get();
        EpoxyRecyclerView rows = list.findViewById(R.id.list_template_recycler);
        idle();
        // Each template gives one row and the ad gives one more, so for example 3 templates make 4
        // adapter items.
        assertEquals(list.templates.size() + 1, rows.getAdapter().getItemCount());
        assertTrue(((EpoxyViewHolder) row(rows, ListTemplateActivity.AD_POSITION)).getModel() instanceof AdsItem2Model);
        ImageView thumb = row(rows, 1).itemView.findViewById(R.id.template_style1_thumb);
        // The click waits until the row's thumbnail has loaded, so it lands on a fully bound row.
        waitUntil(() -> thumb.getDrawable() != null);
        row(rows, 1).itemView.performClick();

        // The click starts the editor activity rather than showing it in place, so the test reads
        // the intent recorded by the shadow and builds that activity itself.
        Intent next = shadowOf(list).getNextStartedActivity();
        ListTemplate picked = next.getParcelableExtra(EditActivity.EXTRA_TEMPLATE_ITEM_KEY);
        assertEquals(3, picked.img_cnt);
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, next).setup().get();
        idle();
        GalleryFragment gallery = (GalleryFragment) edit.getSupportFragmentManager().findFragmentById(R.id.main_frame);
        // The editor activity opened with a template shows the gallery first, and the gallery lets
        // the user pick exactly as many photos as the template has cells.
        assertEquals(3, gallery.maxCount);
    }

    @Test
    public void photosAreCroppedIntoTheCellsUnderTheFrameMoveZoomTurnAndALongPressDropSwapsThem() throws Exception {
        open("trio");
        TemplateView view = editor.binding.nativeAdView;
        // The view keeps the template's 200 by 300 shape, a width over height of about 0.667, give
        // or take 0.01.
        assertEquals(200 / 300f, view.getWidth() / (float) view.getHeight(), 0.01f);
        Bitmap shown = render(view);
        for (int i = 0; i < 3; i++) {
            RectF cell = editor.binding.nativeAdView.photoViewList.get(i).getBounds();
            // Each cell's center shows the photo with the same index, so the cell order follows
            // the order of the uris.
            assertEquals(COLORS[i], shown.getPixel((int) cell.centerX(), (int) cell.centerY()));
        }
        // The pixel at (1, 1) lies outside every cell and must hold this fixed color, not a photo
        // color.
        assertEquals(Color.rgb(255, 214, 102), shown.getPixel(1, 1));

        StickerItem top = view.photoViewList.get(0);
        RectF cell = top.getBounds();
        float x = cell.centerX();
        float y = cell.centerY();
        float[] before = top.getCenter();
        // Each touch() sends the event and idles, so the view handles each event before the next
        // one arrives.
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, x + 10, y + 5);
        touch(view, MotionEvent.ACTION_UP, x + 10, y + 5);
        // A one-finger drag of (+10, +5) moves the photo's center by the same x offset, within
        // half a pixel.
        assertEquals(before[0] + 10, top.getCenter()[0], 0.5f);
        float scale = app.collage.geometry.MatrixUtils.getMatrixScale(top.getMatrix());
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        // OR-ing the index shifted by ACTION_POINTER_INDEX_SHIFT marks pointer 1 as the finger
        // going down, at (x + 20, y).
        touch(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, x + 20, y);
        touch(view, MotionEvent.ACTION_MOVE, x, y, x, y + 40);
        touch(view, MotionEvent.ACTION_UP, x, y);
        // The two-finger span goes from (20, 0) to (0, 40). Its length doubles from 20 to 40, so
        // the scale doubles, and its direction turns from 0 to 90 degrees.
        assertEquals(2 * scale, app.collage.geometry.MatrixUtils.getMatrixScale(top.getMatrix()), 0.01f);
        assertEquals(90, app.collage.geometry.MatrixUtils.getRotationDegrees(top.getMatrix()), 0.5f);

        Bitmap red = top.getBitmap();
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        // Holding the finger still for one second of looper time lets the view's long-press
        // callback run before the move.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        RectF other = view.photoViewList.get(2).getBounds();
        touch(view, MotionEvent.ACTION_MOVE, other.centerX(), other.centerY());
        touch(view, MotionEvent.ACTION_UP, other.centerX(), other.centerY());
        // After the drop the third cell holds the very bitmap the first one had, not a copy of it.
        assertSame(red, view.photoViewList.get(2).getBitmap());
        // The first cell's center now shows the third photo's color, so the two photos traded
        // places instead of one being copied over the other.
        assertEquals(COLORS[2], render(view).getPixel((int) x, (int) y));
    }

    @Test
    public void saveRendersTheTemplateAtFullSizeAndBackLeaves() throws Exception {
        open("duo");
        editor.binding.titleText.performClick();
        idle();
        SaveFragment save = (SaveFragment) activityTop();
        // The save screen renders at 1920 px wide. The duo's 3:2 shape gives 1920 / 1.5 = 1280 px
        // of height, give or take 3 for rounding.
        assertEquals(1920, save.bitmap.getWidth());
        assertEquals(1280, save.bitmap.getHeight(), 3);
        assertEquals(Color.WHITE, save.bitmap.getPixel(5, 5));
        // (480, 640) is the center of the left half, 1920 / 4 and 1280 / 2, and (1440, 640) is the
        // center of the right half. Photo 0 sits left and photo 1 sits right.
        assertEquals(COLORS[0], save.bitmap.getPixel(480, 640));
        assertEquals(COLORS[1], save.bitmap.getPixel(1440, 640));

        // Back is pressed only after the save finishes, so the check that follows sees the editor
        // on top again.
        waitUntil(() -> !save.saving);
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertSame(editor, activityTop());
        editor.binding.headerBar.performClick();
        idle();
        assertTrue(activityTop() instanceof GalleryFragment);
    }

    // Rules the jobs rest on

    @Test
    public void theCellsAreReadFromAnSvgOrAVectorDrawableAndAMissingFileGivesNone() throws Exception {
        String vector = "<vector xmlns:android=\"http://schemas.android.com/apk/res/android\""
                + " android:width=\"24dp\" android:height=\"24dp\" android:viewportWidth=\"120\" android:viewportHeight=\"80\">"
                + "<path android:pathData=\"M0 0 L60 0 L60 80 Z\"/><path android:pathData=\"M60 0 L120 0 L120 80 Z\"/></vector>";
        SVGItem item = SvgParser.parse(new ByteArrayInputStream(vector.getBytes()));
        // Only the vector's viewport size counts, 120 by 80, and not its 24dp size. The path
        // strings keep their document order.
        assertEquals(2, item.count);
        assertEquals(120, item.width, 0);
        assertEquals(80, item.height, 0);
        assertEquals("M60 0 L120 0 L120 80 Z", item.paths.get(1));
        // A template asset path with no file behind it gives null instead of throwing.
        assertNull(TemplateEditFragment.loadSvg(context, "template/svg/missing.xml"));
    }

    // Helpers

    private void open(String name) throws Exception {
        // Sets up the test media before the activity is built.
        TestMedia.install(context, 1);
        activity = Robolectric.buildActivity(EditActivity.class).setup().get();
        ListTemplate template = null;
        // Keeps the last template whose name matches. An unknown name leaves template null, and
        // the test then stops with an exception at img_cnt.
        for (ListTemplate item : app.binding.adapters.TemplateLoader.loadTemplateList(context)) {
            if (item.name.equals(name)) template = item;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        for (int i = 0; i < template.img_cnt; i++) {
            // The photos are 150, 200 and 250 px wide and all 120 px high, so each differs in
            // shape from its cell and has to be cropped.
            uris.add(Uri.fromFile(writePhoto("photo" + i + ".png", 150 + 50 * i, 120, COLORS[i])));
        }
        TemplateEditFragment fragment = TemplateEditFragment.newInstance(template, uris);
        activity.addFragment(fragment);
        // The fragment sets up its view after work on other threads, so this waits until the
        // binding exists and the template view is visible.
        waitUntil(() -> fragment.binding != null && fragment.binding.nativeAdView.getVisibility() == View.VISIBLE);
        idle();
        editor = fragment;
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = null;
        // Scrolls and idles up to 20 times, because the holder may not be bound right after one
        // scroll. It returns null if it never appears.
        for (int i = 0; i < 20 && holder == null; i++) {
            list.scrollToPosition(position);
            idle();
            holder = list.findViewHolderForAdapterPosition(position);
        }
        return holder;
    }

    private static Bitmap render(View view) {
        // The bitmap has the view's current laid-out size, so this works only after layout.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }

    private Fragment activityTop() {
        // The fragment in the main frame is the screen currently shown.
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    private File writePhoto(String name, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so every pixel keeps the exact color given.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** One touch event; xy holds each pointer's x and y. */
    private static void touch(View view, int action, float... xy) {
        // TestTouch builds the event from the x, y pairs, so two pairs make a two-pointer event.
        // The idle lets posted handlers run.
        TestTouch.dispatch(view, action, xy);
        idle();
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Checks the condition up to 400 times, idling and then sleeping 5 ms each round, so work
        // posted from other threads gets at least about 2 seconds of real time.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(5);
        }
        // A last check after the loop fails the test if the condition never held.
        assertTrue("timed out", done.getAsBoolean());
    }
}
