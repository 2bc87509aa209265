/*
 * Robolectric tests that drive the square photo editor through its own views, from opening a photo
 * to saving it. Each test starts from openEditor, which builds EditActivity, writes a two-colour
 * PNG and waits until EditFragment has loaded it. Tests open panels by clicking editor layouts,
 * read the panel back as the child fragment in fragment_container, then click list items or drag
 * seek bars and check the editor's fields, its SquareView and its StickerView. Each UI step idles
 * the main looper so that posted work runs. Loads that finish off the main thread are awaited by
 * polling in waitUntil.
 */
package app.editor;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.torvaren.lib.sticker.Sticker;
import com.torvaren.lib.sticker.StickerView;
import com.torvaren.photosquare.AppResources;
import com.torvaren.photosquare.R;
import com.torvaren.photosquare.TestMedia;
import com.torvaren.photosquare.TestTouch;
import com.torvaren.photosquare.model.BackgroundItem;
import com.torvaren.photosquare.model.RatioItem;
import com.torvaren.photosquare.ui.activity.EditActivity;
import com.torvaren.photosquare.ui.view.square.SquareView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.adjust.AdjustFragment;
import app.adjust.BlankFragment;
import app.adjust.FilterEditFragment;
import app.adjust.SaveFragment;
import app.binding.adapters.RemoteConfigHelper;
import app.editor.fragment.BackgroundEditFragment;
import app.editor.fragment.BackgroundFragment;
import app.editor.fragment.ColorPickerFragment;
import app.editor.fragment.GradientPickerFragment;
import app.editor.fragment.PatternFragment;
import app.gallery.GalleryFragment;
import app.sticker.ui.StickerCategoryFragment;
import app.sticker.ui.StickerListFragment;
import app.textsticker.TextSticker;
import dialogs.ExitConfirmDialog;
import editor.panels.ColorGradientFragment;
import editor.panels.FontFragment;
import editor.panels.OptionPickerFragment;
import editor.panels.TabbedEditorFragment;
import editor.panels.TextInputFragment;
import editor.panels.TextStyleFragment;
import textsticker.DrawableSticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The square editor as the gallery opens it: EditFragment.newInstance(photo uri) added to
 * EditActivity. The photo is 300x200, its left half red and its right half blue.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class EditorTest {
    /**
     * Application context, used for resources, the cache directory and new stickers.
     */
    private Context context;
    /**
     * Kept so that a test can cycle the activity's lifecycle after setup.
     */
    private ActivityController<EditActivity> controller;
    private EditActivity activity;
    /**
     * The fragment under test, already loaded by openEditor before any test body runs.
     */
    private EditFragment editor;

    @Before
    public void openEditor() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Installed before the activity is built, so it is already in place when setup() runs the
        // activity's lifecycle.
        TestMedia.install(context, 1);
        // setup() takes the activity through create, start and resume, so fragments can be added
        // and shown straight away.
        controller = Robolectric.buildActivity(EditActivity.class).setup();
        activity = controller.get();
        // open returns only once the photo is decoded and the canvas has a size, so every test can
        // read the bitmaps directly.
        editor = open(Uri.fromFile(writePhoto("photo.png", Color.RED, Color.BLUE)));
    }


    @Test
    public void loadsPhotoOnSquareCanvasOverBlurredCopy() {
        // The editor draws the photo as SquareView's sticker and fills the rest of the canvas with
        // the BG fill type.
        SquareView square = editor.binding.squareView;
        assertSame(editor.previewBitmap, square.sticker.bitmap);
        assertEquals(editor.canvasWidth, editor.canvasHeight);
        assertEquals(SquareView.FillType.BG, square.fillType);
        Bitmap background = square.backgroundBitmap;
        // The centre of the background lies on the red/blue seam of the photo, so a blurred copy
        // mixes both colours there, while a sharp copy would give a pure red or pure blue pixel.
        int edge = background.getPixel(background.getWidth() / 2, background.getHeight() / 2);
        assertTrue(Color.red(edge) > 0 && Color.blue(edge) > 0);
    }

    @Test
    public void ratioRelaysCanvasOutAndFitOrFillShowsTheTappedButton() throws Exception {
        // headerLayout opens the ratio panel, whose categories load asynchronously.
        editor.binding.headerLayout.performClick();
        RatioEditFragment ratio = (RatioEditFragment) panel();
        waitUntil(() -> !ratio.categories.isEmpty());
        clickItem(ratio.binding.categoryList, 1);
        // Scans the second category for its first portrait ratio, one whose width is less than its
        // height (for example 3:4), so that the canvas must stop being square.
        int tall = 0;
        while (ratio.ratios.get(tall).getRatioW() >= ratio.ratios.get(tall).getRatioH()) tall++;
        clickItem(ratio.binding.ratioList, tall);
        RatioItem picked = ratio.ratios.get(tall);
        // The canvas size updates asynchronously. For 3:4 the test waits until width/height is
        // within 0.02 of 0.75.
        waitUntil(() -> Math.abs(editor.canvasWidth / (float) editor.canvasHeight - picked.getRatioW() / picked.getRatioH()) < 0.02f);

        ratio.binding.fillButton.performClick();
        // After Fill, getSquareType is expected to report false.
        assertFalse(editor.binding.squareView.getSquareType());
        // Only the tapped button takes the selected text colour, and the other takes the
        // unselected one.
        assertEquals(ContextCompat.getColor(context, AppResources.ColorIds.SELECTED_TEXT_COLOR), ratio.binding.fillButton.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(context, AppResources.ColorIds.UNSELECTED_TEXT_COLOR), ratio.binding.fitButton.getCurrentTextColor());
    }

    @Test
    public void backgroundPreviewsBlurColourGradientPatternAndAPhoto() throws Exception {
        SquareView square = editor.binding.squareView;
        // openBackground waits until the blur picker is the page shown.
        BackgroundEditFragment background = openBackground();
        Bitmap blurred = square.backgroundBitmap;
        ((BackgroundFragment) picker(background)).binding.seekBar.setProgress(90);
        assertNotSame(blurred, square.backgroundBitmap);

        // Items 1, 2 and 3 of the background list switch the picker page to colours, gradients and
        // patterns; item 0 returns to blur.
        clickItem(background.binding.recyclerView, 1);
        ColorPickerFragment colors = (ColorPickerFragment) picker(background);
        clickItem(colors.binding.recyclerView, 2);
        assertEquals(SquareView.FillType.COLOR, square.fillType);
        // The canvas takes the exact colour at the clicked index of the picker's colors array.
        assertEquals(colors.colors[2], square.backgroundColor);

        clickItem(background.binding.recyclerView, 2);
        clickItem(((GradientPickerFragment) picker(background)).binding.recyclerView, 3);
        assertEquals(SquareView.FillType.GRADIENT, square.fillType);

        clickItem(background.binding.recyclerView, 3);
        clickItem(((PatternFragment) picker(background)).binding.recycler, 1);
        assertEquals(SquareView.FillType.PATTERN, square.fillType);
        // A pattern fills the canvas as tiles.
        assertTrue(square.tiled);

        clickItem(background.binding.recyclerView, 0);
        BackgroundFragment blur = (BackgroundFragment) picker(background);
        // The right panel opens the gallery on the activity, on top of the editor.
        blur.binding.rightPanel.performClick();
        idle();
        assertTrue(activityTop() instanceof GalleryFragment);
        // The gallery's result is handed straight to the picker. A photo that is all green must
        // then show as the BG fill, green even at its corner.
        blur.onPhotoSelected(Uri.fromFile(writePhoto("custom.png", Color.GREEN, Color.GREEN)));
        assertEquals(SquareView.FillType.BG, square.fillType);
        assertEquals(Color.GREEN, square.backgroundBitmap.getPixel(0, 0));
    }

    @Test
    public void backgroundCancelRevertsAndDoneKeeps() throws Exception {
        SquareView square = editor.binding.squareView;
        BackgroundEditFragment background = openBackground();
        clickItem(background.binding.recyclerView, 1);
        clickItem(((ColorPickerFragment) picker(background)).binding.recyclerView, 2);
        // thumbnailImage acts as cancel: the panel closes and the canvas goes back to the blurred
        // BG fill, even though a colour was showing.
        background.binding.thumbnailImage.performClick();
        idle();
        assertTrue(panel() instanceof BlankFragment);
        assertEquals(SquareView.FillType.BG, square.fillType);

        background = openBackground();
        clickItem(background.binding.recyclerView, 1);
        clickItem(((ColorPickerFragment) picker(background)).binding.recyclerView, 4);
        // previewImage acts as done: the chosen colour is stored in editor.backgroundItem, and the
        // next panel starts from it.
        background.binding.previewImage.performClick();
        idle();
        assertTrue(panel() instanceof BlankFragment);
        assertEquals(BackgroundItem.TYPE.COLOR, editor.backgroundItem.type);
        assertEquals(4, editor.backgroundItem.color_index);
        assertEquals(SquareView.FillType.COLOR, square.fillType);
    }

    @Test
    public void filterPickAndIntensityAreKeptByDoneWhileNoneAndCancelRevert() throws Exception {
        FilterEditFragment filter = openFilter();
        // overlayFrame is shown while the filter panel is open (see
        // pressingTheCanvasWithAFilterOpenShowsTheOriginal).
        assertEquals(View.VISIBLE, editor.binding.overlayFrame.getVisibility());
        clickItem(filter.binding.playlistView, 1);
        // Choosing a category replaces the filter list with that category's filters.
        assertSame(filter.categories.get(1).list_filter.get(0), filter.filters.get(0));
        pickFilter(filter, 1);
        // Progress 80 ends as an intensity of 0.8 on the editor once done is pressed.
        drag(filter.binding.progressBar, 80);
        // playButton is done: it copies the panel's filter and intensity into editor.filterName
        // and editor.filterIntensity.
        filter.binding.playButton.performClick();
        idle();
        String picked = filter.filters.get(1).filter_path;
        assertEquals(picked, editor.filterName);
        assertEquals(0.8f, editor.filterIntensity, 1e-4f);

        FilterEditFragment again = openFilter();
        Bitmap filtered = editor.previewBitmap;
        // nextButton picks no filter (an empty path) and makes the preview render again without
        // one.
        again.binding.nextButton.performClick();
        assertEquals("", again.filterPath);
        waitUntil(() -> editor.previewBitmap != filtered);
        // previousButton cancels: the panel closes, and the filter committed earlier remains the
        // editor's.
        again.binding.previousButton.performClick();
        idle();
        assertTrue(panel() instanceof BlankFragment);
        assertEquals(picked, editor.filterName);
    }

    @Test
    public void adjustAppliesOnReleaseResetsAndCancelKeepsTheCommittedValues() throws Exception {
        // contentLayout opens the adjust panel.
        editor.binding.contentLayout.performClick();
        AdjustFragment adjust = (AdjustFragment) panel();
        adjust.binding.contrastTab.performClick();
        Bitmap before = editor.previewBitmap;
        // Dragging the contrast bar fully to 100 gives a contrast of 3, and the preview is rebuilt
        // only after the release.
        drag(adjust.binding.seekBar, 100);
        waitUntil(() -> editor.previewBitmap != before);
        assertEquals(3f, adjust.contrast, 1e-4f);
        // Reset returns contrast to 1, its neutral value.
        adjust.binding.resetButton.performClick();
        assertEquals(1f, adjust.contrast, 1e-4f);
        adjust.binding.vignetteTab.performClick();
        drag(adjust.binding.seekBar, 50);
        // Done commits all values: the vignette from progress 50 and the contrast that was reset.
        adjust.binding.doneButton.performClick();
        idle();
        assertEquals(0.3f, editor.adjustItem.getVignette(), 1e-4f);
        assertEquals(1f, editor.adjustItem.getContrast(), 1e-4f);

        editor.binding.contentLayout.performClick();
        AdjustFragment again = (AdjustFragment) panel();
        // The first tab of the reopened panel is dragged to 100 and then cancelled; brightness
        // must keep its committed 0.
        drag(again.binding.seekBar, 100);
        again.binding.cancelButton.performClick();
        idle();
        assertEquals(0f, editor.adjustItem.getBrightness(), 1e-4f);
    }

    @Test
    public void pressingTheCanvasWithAFilterOpenShowsTheOriginal() throws Exception {
        pickFilter(openFilter(), 1);
        View overlay = editor.binding.overlayFrame;
        SquareView square = editor.binding.squareView;
        // While a finger is down on the overlay, the square shows the unfiltered original bitmap;
        // lifting it brings back the filtered preview.
        touch(overlay, MotionEvent.ACTION_DOWN, 10, 10);
        assertSame(editor.originalBitmap, square.sticker.bitmap);
        touch(overlay, MotionEvent.ACTION_UP, 10, 10);
        assertSame(editor.previewBitmap, square.sticker.bitmap);
    }

    @Test
    public void backClosesThePanelThenAsksBeforeLeavingAnEditedPhoto() throws Exception {
        editor.binding.headerLayout.performClick();
        RatioEditFragment ratio = (RatioEditFragment) panel();
        waitUntil(() -> !ratio.categories.isEmpty());
        // Choosing a ratio marks the photo as edited.
        clickItem(ratio.binding.ratioList, 2);
        // The first back only closes the panel and shows the divider again.
        back();
        assertTrue(panel() instanceof BlankFragment);
        assertEquals(View.VISIBLE, editor.binding.dividerView.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
        // The second back would leave an edited photo, so the exit confirmation dialog is shown
        // instead.
        back();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitConfirmDialog && dialog.isShowing());
    }

    @Test
    public void theAdSlotFollowsTheRemoteConfig() {
        // Without a remote config (type 0) neither the ad slot nor the promo card shows.
        assertEquals(View.GONE, editor.binding.frameLayout.getVisibility());
        assertEquals(View.GONE, editor.binding.toolPanel.root.getVisibility());
        // The splash screen loads the remote config (its defaults here) before an editor opens:
        // type 1 hands the slot to the ads, which fill it only when an ad may show.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults);
        // After the defaults are set, the pause and resume cycle runs the resume path again, and
        // idling lets the posted work finish.
        controller.pause().resume().postResume();
        idle();
        assertEquals(1, RemoteConfigHelper.instance.getSquareShowAdType());
        // Under type 1 the promo card stays hidden.
        assertEquals(View.GONE, editor.binding.toolPanel.root.getVisibility());
    }


    @Test
    public void aStickerFromACategoryAppearsCentredWithItsIcons() throws Exception {
        editor.binding.actionLayout.performClick();
        StickerCategoryFragment stickers = (StickerCategoryFragment) panel();
        // Sticker pages are child fragments of the pager; page returns null until the first
        // category's page exists.
        waitUntil(() -> page(stickers, 0) != null);
        clickItem(page(stickers, 0).binding.recycler, 1);
        StickerView view = editor.binding.stickerView;
        assertEquals(1, view.getStickersList().size());
        // A sticker picked from a list is added as a DrawableSticker at the centre of the view,
        // selected, and showing its three icons.
        assertTrue(view.getCurrentSticker() instanceof DrawableSticker);
        PointF centre = view.getCurrentSticker().getMappedCenter();
        assertEquals(view.getWidth() / 2f, centre.x, 1f);
        assertEquals(view.getHeight() / 2f, centre.y, 1f);
        assertTrue(view.iconsVisible);
        assertEquals(3, view.icons.size());

        // Tapping a category in the tab list moves the pager to that category's page.
        clickItem(stickers.binding.recycler, 1);
        assertEquals(1, stickers.binding.pager.getCurrentItem());
    }

    @Test
    public void stickersAreSelectedDraggedScaledTurnedFlippedDeletedAndBroughtToFront() {
        StickerView view = editor.binding.stickerView;
        // Both stickers start at the centre, and the later one is drawn on top.
        editor.onStickerPicked("sticker/shapes/1.webp");
        editor.onStickerPicked("sticker/shapes/2.webp");
        Sticker first = view.getStickersList().get(0);
        Sticker second = view.getStickersList().get(1);
        float cx = view.getWidth() / 2f;
        float cy = view.getHeight() / 2f;
        // A press at the centre hits the top sticker, the second one, and drags it 80 px to the
        // left.
        touch(view, MotionEvent.ACTION_DOWN, cx, cy);
        touch(view, MotionEvent.ACTION_MOVE, cx - 80, cy);
        touch(view, MotionEvent.ACTION_UP, cx - 80, cy);
        assertEquals(cx - 80, second.getMappedCenter().x, 1f);

        // The centre now only hits the first sticker; selecting it moves it to the end of the
        // list, on top.
        tap(view, cx, cy);
        assertSame(first, view.getCurrentSticker());
        assertSame(first, view.getStickersList().get(1));

        touch(view, MotionEvent.ACTION_DOWN, cx - 10, cy);
        // The second finger goes down at index 1. The pair starts horizontal and ends vertical, so
        // the sticker turns by 90 degrees.
        touch2(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 10, cy, cx + 10, cy);
        touch2(view, MotionEvent.ACTION_MOVE, cx, cy - 20, cx, cy + 20);
        touch2(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy - 20, cx, cy + 20);
        touch(view, MotionEvent.ACTION_UP, cx, cy - 20);
        assertEquals(1f, first.getScale(), 0.01f);
        assertEquals(90f, Math.abs(first.getRotation()), 0.5f);

        float[] corners = first.getMappedCorners();
        // For this sticker the fourth corner pair (indices 6 and 7) holds the flip icon.
        tap(view, corners[6], corners[7]);
        assertTrue(first.isFlippedHorizontally());
        corners = first.getMappedCorners();
        // The second corner pair holds the scale icon. Dragging it to 2*corner - centre doubles
        // its distance from the centre, which doubles the scale.
        touch(view, MotionEvent.ACTION_DOWN, corners[2], corners[3]);
        touch(view, MotionEvent.ACTION_MOVE, 2 * corners[2] - cx, 2 * corners[3] - cy);
        touch(view, MotionEvent.ACTION_UP, 2 * corners[2] - cx, 2 * corners[3] - cy);
        assertEquals(2f, first.getScale(), 0.01f);
        corners = first.getMappedCorners();
        // The first corner pair holds the delete icon. Removing the first sticker leaves only the
        // second.
        tap(view, corners[0], corners[1]);
        assertEquals(1, view.getStickersList().size());
        assertSame(second, view.getStickersList().get(0));
    }

    @Test
    public void newTextIsWhiteCentredAndCanBeEditedAgain() throws Exception {
        // footerLayout opens the text input on the activity.
        editor.binding.footerLayout.performClick();
        idle();
        TextInputFragment input = (TextInputFragment) activityTop();
        // Text made only of spaces is refused with a toast, and no sticker is added.
        input.inputField.setText("   ");
        input.requireView().findViewById(R.id.submit_button).performClick();
        assertEquals(context.getString(R.string.text_input_empty), ShadowToast.getTextOfLatestToast());
        submitText("Hello");

        StickerView view = editor.binding.stickerView;
        // Submitted text becomes a selected TextSticker, white and centred, and the option picker
        // panel opens.
        TextSticker text = (TextSticker) view.getCurrentSticker();
        assertEquals("Hello", text.getText());
        assertEquals(Color.WHITE, text.getTextPaint().getColor());
        assertEquals(view.getWidth() / 2f, text.getMappedCenter().x, 1f);

        ((OptionPickerFragment) panel()).binding.firstRow.performClick();
        idle();
        assertEquals("Hello", ((TextInputFragment) activityTop()).inputField.getText().toString());
        submitText("Bye");
        assertEquals("Bye", text.getText());
        assertEquals(1, view.getStickersList().size());
    }

    @Test
    public void textFontFillAlignmentAndOpacity() throws Exception {
        TextSticker text = addText();
        ((OptionPickerFragment) panel()).binding.secondRow.performClick();
        idle();
        TabbedEditorFragment tabs = (TabbedEditorFragment) panel();
        FontFragment fonts = tabPage(tabs, FontFragment.class);
        waitUntil(() -> fonts.fonts.size() == 12);
        clickItem(fonts.binding.recyclerView, 2);
        // The sticker's subtitle holds the path of the chosen font.
        assertEquals("font/bricyte_howela.otf", text.getSubtitle());

        tabs.binding.secondTabButton.performClick();
        idle();
        TextStyleFragment fill = tabPage(tabs, TextStyleFragment.class);
        clickItem(fill.binding.playlistView, 3);
        assertEquals(fill.colors[3], text.getTextColor());
        // durationText switches from the colour list to the gradient list, and a gradient sets a
        // shader on the text paint.
        fill.binding.durationText.performClick();
        clickItem(fill.binding.queueView, 1);
        assertNotNull(text.getTextPaint().getShader());
        // nextButton moves the alignment to ALIGN_OPPOSITE.
        fill.binding.nextButton.performClick();
        assertEquals(Layout.Alignment.ALIGN_OPPOSITE, text.getAlignment());
        // The opacity bar at 0 leaves an alpha of 51, a fifth of 255, so the text stays partly
        // visible.
        drag(fill.binding.seekBar, 0);
        assertEquals(51, text.getAlpha());
    }

    @Test
    public void textBackgroundColourGradientOpacityCornerAndReset() throws Exception {
        TextSticker text = addText();
        ((OptionPickerFragment) panel()).binding.fourthRow.performClick();
        idle();
        ColorGradientFragment background = tabPage((TabbedEditorFragment) panel(), ColorGradientFragment.class);
        clickItem(background.binding.colorList, 2);
        assertEquals(background.colorValues[2], text.getBackgroundColor());
        drag(background.binding.opacitySeekBar, 100);
        assertEquals(151, text.getBackgroundAlpha());
        drag(background.binding.angleSeekBar, 40);
        assertEquals(40, text.getCornerRadius());
        background.binding.gradientsTab.performClick();
        clickItem(background.binding.gradientList, 1);
        // Picking a background gradient is expected to turn isUseShader off. Reset clears the
        // colour to 0 and turns it back on.
        assertFalse(text.isUseShader());
        background.binding.resetButton.performClick();
        assertEquals(0, text.getBackgroundColor());
        assertTrue(text.isUseShader());
    }

    @Test
    public void stickersAndTextAreDrawnIntoTheSavedImage() {
        StickerView view = editor.binding.stickerView;
        editor.onStickerPicked("sticker/shapes/1.webp");
        float cx = view.getWidth() / 2f;
        float cy = view.getHeight() / 2f;
        // The sticker is dragged 80 px left so that it no longer lies under the text, which is
        // added at the centre.
        touch(view, MotionEvent.ACTION_DOWN, cx, cy);
        touch(view, MotionEvent.ACTION_MOVE, cx - 80, cy);
        touch(view, MotionEvent.ACTION_UP, cx - 80, cy);
        // onSubmitted adds the text directly, without the input fragment.
        editor.onSubmitted("Hi", null);
        TextSticker text = (TextSticker) view.getCurrentSticker();

        // titleText opens SaveFragment on the activity, holding the rendered bitmap.
        editor.binding.titleText.performClick();
        idle();
        Bitmap saved = ((SaveFragment) activityTop()).bitmap;
        // The saved image can be larger than the canvas. With a canvas 1000 wide and a save 2000
        // wide, the scale is 2 and each canvas point doubles.
        float scale = saved.getWidth() / (float) editor.canvasWidth;
        // The sticker's centre is expected to keep this exact colour in the saved image.
        assertEquals(Color.rgb(249, 115, 22), saved.getPixel((int) ((cx - 80) * scale), (int) (cy * scale)));
        // For an unturned sticker, the first corner pair and the last corner pair span its box,
        // which is scanned in saved-image pixels.
        float[] box = text.getMappedCorners();
        int white = 0;
        for (int x = (int) (box[0] * scale); x < box[6] * scale; x++) {
            for (int y = (int) (box[1] * scale); y < box[7] * scale; y++) {
                if (saved.getPixel(x, y) == Color.WHITE) white++;
            }
        }
        assertTrue(white > 0);
    }

    // The rules the jobs rest on

    /** A text sticker made without a width takes its text's width when its padding changes. */
    @Test
    public void textWithoutAWidthIsAsWideAsItsText() {
        TextSticker text = new TextSticker(context).setText("Hello");
        text.setPaddingX(10);
        // Padding 10 plus 100 on each side plus the measured text width: with a measured width of
        // 60 this gives 110*2 + 60 = 280.
        assertEquals((10 + 100) * 2 + (int) text.getTextPaint().measureText("Hello"), text.getWidth());
    }

    @Test
    public void lockedTextIgnoresTouchesUntilTheInputCloses() throws Exception {
        TextSticker text = addText();
        StickerView view = editor.binding.stickerView;
        PointF centre = text.getMappedCenter();
        ((OptionPickerFragment) panel()).binding.firstRow.performClick();
        // Opening the input from the first row locks the text, so a press on it is not handled.
        idle();
        assertFalse(touch(view, MotionEvent.ACTION_DOWN, centre.x, centre.y));
        ((TextInputFragment) activityTop()).requireView().findViewById(R.id.cancel_button).performClick();
        idle();
        assertTrue(touch(view, MotionEvent.ACTION_DOWN, centre.x, centre.y));
        assertSame(text, view.getCurrentSticker());
    }

    @Test
    public void aSecondFingerAfterADragKeepsThePhotoWhereItWas() {
        SquareView square = editor.binding.squareView;
        PointF start = square.sticker.getMappedCenter();
        touch(square, MotionEvent.ACTION_DOWN, start.x, start.y);
        // One finger drags the photo 30 px to the right.
        touch(square, MotionEvent.ACTION_MOVE, start.x + 30, start.y);
        int second = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        // A second finger lands while the first is held. The following move repeats the same
        // positions, so the photo must not jump from its dragged place.
        touch2(square, second, start.x + 30, start.y, start.x + 60, start.y);
        touch2(square, MotionEvent.ACTION_MOVE, start.x + 30, start.y, start.x + 60, start.y);
        assertEquals(start.x + 30, square.sticker.getMappedCenter().x, 1f);
    }

    @Test
    public void anExportedGradientSpansTheWholeImage() {
        SquareView square = editor.binding.squareView;
        // A left-to-right red-to-blue gradient set directly on the square.
        square.setGradientBackground(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.RED, Color.BLUE});
        Bitmap export = square.renderToBitmap();
        // Quarter points near the top: the left one must be mostly red and the right one mostly
        // blue, which holds only if the gradient spans the whole export.
        int left = export.getPixel(export.getWidth() / 4, 1);
        int right = export.getPixel(export.getWidth() * 3 / 4, 1);
        assertTrue(Color.red(left) > Color.blue(left));
        assertTrue(Color.blue(right) > Color.red(right));
    }

    @Test
    public void aPhotoThatCannotBeReadLeavesAnEmptyCanvas() throws Exception {
        File broken = new File(context.getCacheDir(), "broken.png");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            // Three bytes that are not a valid PNG.
            out.write(new byte[]{1, 2, 3});
        }
        // open still returns, because a failed load still creates the sticker and sizes the
        // canvas; only the bitmap stays null.
        EditFragment empty = open(Uri.fromFile(broken));
        assertNull(empty.originalBitmap);
        assertNull(empty.binding.squareView.sticker.bitmap);
        assertEquals(View.GONE, empty.binding.stickerLayout.getVisibility());
    }

    // Helpers

    private EditFragment open(Uri photo) throws InterruptedException {
        // The photo Uri goes in through newInstance, the same way the gallery opens the editor.
        EditFragment fragment = EditFragment.newInstance(photo);
        activity.addFragment(fragment);
        // All three conditions are needed: the binding exists after the view is created, and the
        // sticker and canvas size exist only after loading.
        waitUntil(() -> fragment.binding != null && fragment.binding.squareView.sticker != null && fragment.canvasWidth > 0);
        return fragment;
    }

    private BackgroundEditFragment openBackground() throws InterruptedException {
        // previewLayout opens the background panel.
        editor.binding.previewLayout.performClick();
        BackgroundEditFragment background = (BackgroundEditFragment) panel();
        // Waits until the picker page is the blur page, which the other steps expect to find
        // first.
        waitUntil(() -> picker(background) instanceof BackgroundFragment);
        return background;
    }

    private FilterEditFragment openFilter() throws InterruptedException {
        // sideLayout opens the filter panel. More than one filter must load before an index such
        // as 1 can be clicked.
        editor.binding.sideLayout.performClick();
        FilterEditFragment filter = (FilterEditFragment) panel();
        waitUntil(() -> filter.filters.size() > 1);
        return filter;
    }

    private void pickFilter(FilterEditFragment filter, int index) throws InterruptedException {
        // The preview is replaced by a new bitmap after a filter renders, so an identity check
        // shows that the render has finished.
        Bitmap before = editor.previewBitmap;
        clickItem(filter.binding.queueView, index);
        waitUntil(() -> editor.previewBitmap != before);
    }

    private TextSticker addText() {
        // Adds text straight through the editor's callback, the same one the input reaches,
        // leaving the new sticker current.
        editor.onSubmitted("Text", null);
        idle();
        return (TextSticker) editor.binding.stickerView.getCurrentSticker();
    }

    private void submitText(String text) {
        TextInputFragment input = (TextInputFragment) activityTop();
        input.inputField.setText(text);
        // Submitting closes the input and updates the editor once the looper is idled.
        input.requireView().findViewById(R.id.submit_button).performClick();
        idle();
    }

    private Fragment panel() {
        // Idling first commits pending fragment transactions, so the panel found is the one just
        // opened.
        idle();
        return editor.getChildFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static Fragment picker(BackgroundEditFragment background) {
        idle();
        // Background pickers live in frame_gallery inside the background panel.
        return background.getChildFragmentManager().findFragmentById(R.id.frame_gallery);
    }

    private Fragment activityTop() {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // The activity's last fragment is the one most recently added on top of the editor. This
        // fails if the activity has no fragments.
        return fragments.get(fragments.size() - 1);
    }

    private static StickerListFragment page(StickerCategoryFragment stickers, int index) {
        idle();
        for (Fragment fragment : stickers.getChildFragmentManager().getFragments()) {
            // Pages are matched by category folder. null is returned while the categories are
            // unloaded or the page is not yet created, so callers poll with waitUntil.
            if (fragment instanceof StickerListFragment && stickers.categories.size() > index
                    && ((StickerListFragment) fragment).category.category_folder.equals(stickers.categories.get(index).category_folder)) {
                return (StickerListFragment) fragment;
            }
        }
        return null;
    }

    private static <T extends Fragment> T tabPage(TabbedEditorFragment tabs, Class<T> type) {
        idle();
        for (Fragment fragment : tabs.getChildFragmentManager().getFragments()) {
            // Returns the first page of the requested type; the test fails at once if there is
            // none.
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private void back() {
        // Goes through the back dispatcher, so the callbacks registered by the editor decide what
        // back does.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
    }

    private static void clickItem(RecyclerView list, int position) {
        idle();
        // Scrolling first makes the item's view holder bound. The idle calls before and after let
        // the adapter lay it out.
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no item " + position, holder);
        holder.itemView.performClick();
        idle();
    }

    /** A user drag of the seek bar to progress, ending with the release. */
    private static void drag(SeekBar bar, int progress) {
        // setProgress on its own reports fromUser as false, so the listener is called by hand with
        // true, in the start, change, stop order of a real drag.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onProgressChanged(bar, progress, true);
        listener.onStopTrackingTouch(bar);
        idle();
    }

    private static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    private static boolean touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A single pointer whose down time equals its event time. The result tells whether the
        // view took the event.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        boolean handled = view.dispatchTouchEvent(event);
        event.recycle();
        idle();
        return handled;
    }

    private static void touch2(View view, int action, float x0, float y0, float x1, float y1) {
        // Sends an event with two pointers at the given points.
        TestTouch.dispatch(view, action, x0, y0, x1, y1);
        idle();
    }

    private File writePhoto(String name, int left, int right) throws Exception {
        // 300x200 ARGB: columns 0 to 149 take the left colour and columns 150 to 299 take the
        // right one.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(left);
        for (int y = 0; y < 200; y++) {
            for (int x = 150; x < 300; x++) bitmap.setPixel(x, y, right);
        }
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the colours read back exactly as written.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void idle() {
        // Runs everything posted to the main looper up to now.
        ShadowLooper.idleMainLooper();
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Polls up to 400 times with 5 ms sleeps, about two seconds plus idling. Idling lets
        // main-thread callbacks from background work run between checks.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(5);
        }
        // A final check, so a condition that never became true fails the test instead of passing
        // silently.
        assertTrue("timed out", done.getAsBoolean());
    }
}
