/*
 * Drives the collage editor under Robolectric with native drawing, and checks the collage
 * library's layout rules directly. open(count) writes plain-colour PNGs, starts EditActivity, adds
 * CollageFragment and waits until every piece is loaded; it sets the activity and collage fields
 * that every helper reads, so each UI test must call it first. Tests act through touches, button
 * clicks and callbacks, then read results back from pixels rendered by colorAt, from piece
 * geometry and from fragment fields. Loading and redrawing happen off the main thread, so idle and
 * waitUntil pump the main looper between steps. The last tests, apart from the unreadable-photo
 * case, build layouts without any screen.
 */
package app.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adjust.AdjustFragment;
import app.adjust.FilterEditFragment;
import app.adjust.SaveFragment;
import app.collage.geometry.MatrixUtils;
import app.collage.template.RatioPuzzleTemplate;
import app.collage.template.VariantPuzzleTemplate;
import app.editor.RatioEditFragment;
import app.gallery.GalleryFragment;
import app.sticker.ui.StickerCategoryFragment;
import app.sticker.ui.StickerListFragment;
import app.textsticker.TextSticker;
import editor.panels.FontFragment;
import editor.panels.OptionPickerFragment;
import editor.panels.TabbedEditorFragment;
import editor.panels.TextInputFragment;
import dialogs.ExitConfirmDialog;

import com.torvaren.lib.collage.PuzzleArea;
import com.torvaren.lib.collage.PuzzleLayout;
import com.torvaren.lib.collage.PuzzleLayoutFactory;
import com.torvaren.lib.collage.PuzzleLayoutParser;
import com.torvaren.lib.collage.PuzzlePiece;
import com.torvaren.lib.collage.SquarePuzzleView;
import com.torvaren.lib.sticker.Sticker;
import com.torvaren.lib.sticker.StickerView;
import com.torvaren.photosquare.R;
import com.torvaren.photosquare.TestMedia;
import com.torvaren.photosquare.TestTouch;
import com.torvaren.photosquare.model.RatioItem;
import com.torvaren.photosquare.ui.activity.EditActivity;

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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import textsticker.DrawableSticker;

/**
 * The collage editor as the gallery opens it: CollageFragment.newInstance(photo uris) added to
 * EditActivity. Photo i is a plain colour, 120 + 40i by 90 pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageTest {
    /**
     * Photo i gets COLORS[i], so open supports at most four photos.
     */
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
    private final Context context = RuntimeEnvironment.getApplication();
    private EditActivity activity;
    /**
     * Assigned only once the fragment is ready, so the helpers always see a loaded collage.
     */
    private CollageFragment collage;


    @Test
    public void photosFillTheFirstLayoutForTheirCountAndATapOpensThePhotoMenu() throws Exception {
        open(3);
        SquarePuzzleView view = collage.binding.puzzleView;
        // The puzzle view is square before any ratio is picked.
        assertEquals(view.getWidth(), view.getHeight());
        // The expected layout is built on the view's size with padding 10, so the match holds only
        // if the collage starts with a padding of 10.
        PuzzleLayout first = laidOut(PuzzleLayoutFactory.createLayout(3), view.getWidth(), view.getHeight());
        first.setPadding(10);
        for (int i = 0; i < 3; i++) {
            assertEquals(first.getArea(i).getBounds(), view.getPuzzleLayout().getArea(i).getBounds());
            assertTrue(covers(piece(i)));
            // Photos fill the cells in uri order, so cell i shows colour i.
            assertEquals(COLORS[i], colorAt(view, center(i)));
        }
        tap(view, center(1));
        // The photo menu opens in the collage's child container, and the tapped cell becomes the
        // selection.
        assertTrue(panel() instanceof EditorMenuFragment);
        assertEquals(1, collage.selectedIndex);
    }

    @Test
    public void photoMenuFlipsRotatesFiltersAdjustsAndReplacesThePhoto() throws Exception {
        open(2);
        EditorMenuFragment menu = menuFor(0);
        // The first mapped corner lands right of the cell centre, which a horizontal mirror of the
        // piece produces.
        menu.binding.topLayout.performClick();
        assertTrue(piece(0).getCornerPoints()[0] > center(0).x);
        menu.binding.rightLayout.performClick();
        // The first corner's y passing below the centre likewise shows a vertical mirror.
        assertTrue(piece(0).getCornerPoints()[1] > center(0).y);
        menu.binding.leftLayout.performClick();
        // Taking the absolute value modulo 180 accepts both 90 and 270 degrees, and the turned
        // photo must still fill its cell.
        assertEquals(90, Math.abs(piece(0).getRotation()) % 180, 0.5f);
        assertTrue(covers(piece(0)));

        menu.binding.contentLayout.performClick();
        assertTrue(panel() instanceof FilterEditFragment);
        back();
        // back() closes the menu, so the cell is tapped again to reopen it.
        menuFor(0).binding.rotateButton.performClick();
        assertTrue(panel() instanceof AdjustFragment);
        back();

        menuFor(0).binding.bottomLayout.performClick();
        idle();
        // Replacing opens the gallery over the editor. The test then plays the gallery's part by
        // calling onCollagePhotoSelected with a new yellow file.
        assertTrue(activityTop() instanceof GalleryFragment);
        Uri yellow = Uri.fromFile(writePhoto("yellow.png", 60, 60, Color.YELLOW));
        collage.onCollagePhotoSelected(yellow, 0);
        // The replacement loads in the background, so the test waits until imageUris changes.
        waitUntil(() -> collage.imageUris.get(0).equals(yellow));
        assertEquals(Color.YELLOW, colorAt(collage.binding.puzzleView, center(0)));
        // The loading panel is hidden once the new photo is in.
        assertEquals(View.GONE, collage.binding.menuPanel.getVisibility());
    }

    @Test
    public void aPhotoDraggedInItsCellSnapsBackZoomsAndDroppedOnAnotherCellSwaps() throws Exception {
        open(2);
        SquarePuzzleView view = collage.binding.puzzleView;
        PointF c = center(0);
        touch(view, MotionEvent.ACTION_DOWN, c.x, c.y);
        touch(view, MotionEvent.ACTION_MOVE, c.x + 40, c.y + 10);
        // While the finger is moved 40 right and 10 down, the photo no longer fills its cell.
        // After release it returns on its own, so the test waits rather than asserting at once.
        assertFalse(covers(piece(0)));
        touch(view, MotionEvent.ACTION_UP, c.x + 40, c.y + 10);
        waitUntil(() -> covers(piece(0)));

        float scale = MatrixUtils.getMatrixScale(piece(0).getMatrix());
        touch(view, MotionEvent.ACTION_DOWN, c.x, c.y);
        // Second pointer down (index 1): the fingers start 40 apart, centred on the cell.
        touch(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), c.x - 20, c.y, c.x + 20, c.y);
        // Spreading the fingers to 80 apart doubles their distance, so the photo's scale must
        // double, for example from 0.5 to 1.0.
        touch(view, MotionEvent.ACTION_MOVE, c.x - 40, c.y, c.x + 40, c.y);
        touch(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), c.x - 40, c.y, c.x + 40, c.y);
        touch(view, MotionEvent.ACTION_UP, c.x - 40, c.y);
        assertEquals(2 * scale, MatrixUtils.getMatrixScale(piece(0).getMatrix()), 0.01f);

        List<Uri> uris = new ArrayList<>(collage.imageUris);
        Drawable first = piece(0).getDrawable();
        touch(view, MotionEvent.ACTION_DOWN, c.x, c.y);
        // A drag from cell 0's centre to cell 1's centre swaps the two photos. The same Drawable
        // object moves, the uri list swaps, and both pieces refit their new cells.
        touch(view, MotionEvent.ACTION_MOVE, center(1).x, center(1).y);
        touch(view, MotionEvent.ACTION_UP, center(1).x, center(1).y);
        assertSame(first, piece(1).getDrawable());
        assertEquals(Arrays.asList(uris.get(1), uris.get(0)), collage.imageUris);
        assertTrue(covers(piece(0)) && covers(piece(1)));
    }

    @Test
    public void theLayoutPickerOffersEveryLayoutForTheCountAndMovesThePhotos() throws Exception {
        open(4);
        // This button opens the layout picker.
        collage.binding.stickerPanel.performClick();
        LayoutPickerFragment picker = (LayoutPickerFragment) panel();
        // The picker fills its list in the background; it offers exactly as many layouts as the
        // factory makes for four photos.
        waitUntil(() -> picker.adapter.getItemCount() == PuzzleLayoutFactory.createLayouts(4).size());
        clickItem(picker.binding.recyclerView, 2);
        SquarePuzzleView view = collage.binding.puzzleView;
        // The third layout for four photos, built independently with padding 10, must match the
        // view cell by cell, with each photo keeping its colour order.
        PuzzleLayout third = laidOut(PuzzleLayoutFactory.createLayouts(4).get(2), view.getWidth(), view.getHeight());
        third.setPadding(10);
        for (int i = 0; i < 4; i++) {
            assertEquals(third.getArea(i).getBounds(), view.getPuzzleLayout().getArea(i).getBounds());
            assertEquals(COLORS[i], colorAt(view, center(i)));
        }
        assertEquals(2, collage.layoutIndex);
    }

    @Test
    public void borderSlidersSetTheMarginAndTheCornerRadius() throws Exception {
        open(2);
        // This button opens the margin and corner panel.
        collage.binding.borderPanel.performClick();
        MarginRoundFragment border = (MarginRoundFragment) panel();
        // volumeBar sets the padding to 25 and brightnessBar the corner radius to 60. The padding
        // moves each cell's drawn bounds 25 in from its area.
        drag(border.binding.volumeBar, 25);
        drag(border.binding.brightnessBar, 60);
        SquarePuzzleView view = collage.binding.puzzleView;
        assertEquals(25, view.getPiecePadding(), 0);
        assertEquals(60, view.getPieceRadian(), 0);
        PuzzleArea area = view.getPuzzleLayout().getArea(0);
        assertEquals(area.getLeft() + 25, area.getBounds().left, 0.01f);
        assertTrue(covers(piece(0)));
    }

    @Test
    public void ratioBackgroundAndFilterApplyToTheWholeCollage() throws Exception {
        open(2);
        // This button opens the ratio list.
        collage.binding.textPanel.performClick();
        RatioEditFragment ratios = (RatioEditFragment) panel();
        waitUntil(() -> !ratios.ratios.isEmpty());
        // Finds the first ratio that is wider than it is tall.
        int wide = 0;
        while (ratios.ratios.get(wide).getRatioW() <= ratios.ratios.get(wide).getRatioH()) wide++;
        clickItem(ratios.binding.ratioList, wide);
        RatioItem picked = ratios.ratios.get(wide);
        float ratio = picked.getRatioW() / picked.getRatioH();
        SquarePuzzleView view = collage.binding.puzzleView;
        // The view resizes after a later layout pass, so the test waits until its aspect is within
        // 0.02 of the picked ratio; both photos must still fill their cells.
        waitUntil(() -> Math.abs(view.getWidth() / (float) view.getHeight() - ratio) < 0.02f);
        assertTrue(covers(piece(0)) && covers(piece(1)));

        collage.previewColor(1, Color.MAGENTA, 2);
        // After previewColor, the corner pixel at (2, 2) shows magenta, which is the background
        // around the cells.
        assertEquals(Color.MAGENTA, colorAt(view, new PointF(2, 2)));

        // The drawables are held in an array so the lambda below can read them.
        Drawable[] before = {piece(0).getDrawable(), piece(1).getDrawable()};
        collage.binding.filterPanel.performClick();
        FilterEditFragment filter = (FilterEditFragment) panel();
        waitUntil(() -> filter.filters.size() > 1);
        clickItem(filter.binding.queueView, 1);
        // Picking a filter from the whole-collage panel replaces both photos' drawables and gives
        // every item the same filter path.
        waitUntil(() -> piece(1).getDrawable() != before[1]);
        assertNotSame(before[0], piece(0).getDrawable());
        assertEquals(collage.collageItems.get(0).getFilterPath(), collage.collageItems.get(1).getFilterPath());

        collage.binding.label.performClick();
        idle();
        SaveFragment save = (SaveFragment) activityTop();
        // Save exports at a width of 1920 and keeps the collage's ratio. The test waits for the
        // save to end so it does not run past the test.
        assertEquals(1920, save.bitmap.getWidth());
        assertEquals(ratio, save.bitmap.getWidth() / (float) save.bitmap.getHeight(), 0.02f);
        waitUntil(() -> !save.saving);
    }

    @Test
    public void addingPhotosFromTheGalleryRebuildsTheCollage() throws Exception {
        open(2);
        collage.binding.topBar.performClick();
        idle();
        // Adding photos opens the gallery with type 21. The test then calls onCollageConfirmed
        // itself with the old uris plus a cyan one.
        assertEquals(21, ((GalleryFragment) activityTop()).type);
        List<Uri> uris = new ArrayList<>(collage.imageUris);
        uris.add(Uri.fromFile(writePhoto("added.png", 90, 90, Color.CYAN)));
        collage.onCollageConfirmed(uris, Arrays.asList(0, 1), true);
        // The collage rebuilds for three photos, with a three-area layout and the new photo in
        // cell 2.
        waitUntil(() -> collage.binding.puzzleView.getListPuzzlePieces().size() == 3);
        assertEquals(3, collage.binding.puzzleView.getPuzzleLayout().getAreaCount());
        assertEquals(Color.CYAN, colorAt(collage.binding.puzzleView, center(2)));
    }

    @Test
    public void saveExportsTheCollageWithItsStickersAtFullSizeAndBackAsksFirst() throws Exception {
        open(2);
        collage.binding.borderPanel.performClick();
        // A padding of 20 leaves a white gap around each cell that the export must also show.
        drag(((MarginRoundFragment) panel()).binding.volumeBar, 20);
        back();
        collage.onStickerPicked("sticker/hearts/1.webp");
        DrawableSticker sticker = (DrawableSticker) collage.binding.stickerView.getCurrentSticker();
        SquarePuzzleView view = collage.binding.puzzleView;
        collage.binding.label.performClick();
        idle();
        SaveFragment save = (SaveFragment) activityTop();
        Bitmap out = save.bitmap;
        assertEquals(1920, out.getWidth());
        // The export is scaled from view pixels. For example, a 960-wide view gives a scale of 2,
        // so the view point (100, 50) is read at (200, 100).
        float scale = 1920f / view.getWidth();
        for (int i = 0; i < 2; i++) {
            RectF area = view.getPuzzleLayout().getArea(i).getBounds();
            // A quarter of the way into each cell shows its photo's colour, while 10 view pixels
            // left of the cell's bounds, inside the 20 padding, show white.
            assertEquals(COLORS[i], out.getPixel((int) ((area.left + area.width() / 4) * scale), (int) (area.centerY() * scale)));
            assertEquals(Color.WHITE, out.getPixel((int) ((area.left - 10) * scale), (int) (area.centerY() * scale)));
        }
        PointF mid = sticker.getMappedCenter();
        Bitmap drawn = ((BitmapDrawable) sticker.drawable).getBitmap();
        // The sticker is drawn into the export: its centre pixel equals the centre pixel of its
        // own bitmap.
        assertEquals(drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2), out.getPixel((int) (mid.x * scale), (int) (mid.y * scale)));

        waitUntil(() -> !save.saving);
        // The first back leaves the save screen for the editor. A second back, after edits, shows
        // ExitConfirmDialog instead of leaving.
        back();
        assertSame(collage, activityTop());
        back();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitConfirmDialog);
    }

    // Stickers and text through the collage's own buttons

    @Test
    public void aStickerFromTheCollagePanelIsDraggedTurnedAndFlippedThroughItsIcons() throws Exception {
        open(2);
        // This button opens the sticker categories; a page is found once the pager has added it as
        // a child fragment.
        collage.binding.rotatePanel.performClick();
        StickerCategoryFragment stickers = (StickerCategoryFragment) panel();
        waitUntil(() -> page(stickers) != null);
        clickItem(page(stickers).binding.recycler, 1);
        StickerView view = collage.binding.stickerView;
        Sticker sticker = view.getCurrentSticker();
        assertTrue(sticker instanceof DrawableSticker);
        // A picked sticker is centred horizontally and selected, with its three corner icons
        // shown.
        assertEquals(view.getWidth() / 2f, sticker.getMappedCenter().x, 1f);
        assertTrue(view.iconsVisible);
        assertEquals(3, view.icons.size());

        float cx = view.getWidth() / 2f;
        float cy = view.getHeight() / 2f;
        // Dragging the sticker's body moves it 40 to the left.
        touch(view, MotionEvent.ACTION_DOWN, cx, cy);
        touch(view, MotionEvent.ACTION_MOVE, cx - 40, cy);
        touch(view, MotionEvent.ACTION_UP, cx - 40, cy);
        PointF mid = sticker.getMappedCenter();
        assertEquals(cx - 40, mid.x, 1f);
        float[] corners = sticker.getMappedCorners();
        // A tap on the corner at indices 6 and 7 of the mapped corners flips the sticker
        // horizontally.
        tap(view, new PointF(corners[6], corners[7]));
        assertTrue(sticker.isFlippedHorizontally());
        // The collage's top-left icon turns the sticker about its centre.
        corners = sticker.getMappedCorners();
        touch(view, MotionEvent.ACTION_DOWN, corners[0], corners[1]);
        // The grabbed corner is turned 90 degrees about the centre. For example, with centre (200,
        // 200) and corner (150, 170), turnedX = 200 - (170 - 200) = 230 and turnedY = 200 + (150 -
        // 200) = 150. The distance stays the same, so only the rotation changes and the centre
        // stays put.
        float turnedX = mid.x - (corners[1] - mid.y);
        float turnedY = mid.y + (corners[0] - mid.x);
        touch(view, MotionEvent.ACTION_MOVE, turnedX, turnedY);
        touch(view, MotionEvent.ACTION_UP, turnedX, turnedY);
        assertEquals(90f, Math.abs(sticker.getRotation()), 0.5f);
        assertEquals(mid.x, sticker.getMappedCenter().x, 1f);
        // Icon gestures neither add nor remove stickers.
        assertEquals(1, view.getStickersList().size());
    }

    @Test
    public void textFromTheCollageIsWhiteCentredEditedAgainAndTakesAFont() throws Exception {
        open(2);
        // The text button opens the text input screen at activity level. Whitespace-only input is
        // refused with a message.
        collage.binding.cropPanel.performClick();
        idle();
        TextInputFragment input = (TextInputFragment) activityTop();
        input.inputField.setText("  ");
        input.requireView().findViewById(R.id.submit_button).performClick();
        assertEquals(context.getString(R.string.text_input_empty), ShadowToast.getTextOfLatestToast());
        submitText("Hello");
        StickerView view = collage.binding.stickerView;
        TextSticker text = (TextSticker) view.getCurrentSticker();
        assertEquals("Hello", text.getText());
        // New text is white, fully opaque and centred horizontally.
        assertEquals(Color.WHITE, text.getTextPaint().getColor());
        assertEquals(255, text.getAlpha());
        assertEquals(view.getWidth() / 2f, text.getMappedCenter().x, 1f);

        ((OptionPickerFragment) panel()).binding.firstRow.performClick();
        idle();
        assertEquals("Hello", ((TextInputFragment) activityTop()).inputField.getText().toString());
        submitText("Bye");
        assertEquals("Bye", text.getText());
        assertEquals(1, view.getStickersList().size());

        ((OptionPickerFragment) panel()).binding.secondRow.performClick();
        // The second option opens a tabbed editor; its font page lists twelve fonts, and a pick is
        // stored as the sticker's subtitle.
        FontFragment fonts = tabPage((TabbedEditorFragment) panel(), FontFragment.class);
        waitUntil(() -> fonts.fonts.size() == 12);
        clickItem(fonts.binding.recyclerView, 2);
        assertEquals("font/bricyte_howela.otf", text.getSubtitle());
    }

    // Rules the jobs rest on

    @Test
    public void everyCountFrom1To15HasLayoutsThatTileTheCanvas() {
        // For each count from 1 to 15, every layout has exactly that many areas, and their areas
        // sum to the 300 by 200 canvas within 1.
        for (int count = 1; count <= 15; count++) {
            List<PuzzleLayout> layouts = PuzzleLayoutFactory.createLayouts(count);
            assertFalse(layouts.isEmpty());
            for (PuzzleLayout layout : layouts) {
                laidOut(layout, 300, 200);
                assertEquals(count, layout.getAreaCount());
                float covered = 0;
                for (PuzzleArea area : layout.getAreas()) {
                    covered += (area.getRight() - area.getLeft()) * (area.getBottom() - area.getTop());
                }
                assertEquals(300 * 200, covered, 1);
            }
        }
        // There are six layouts for two photos and fourteen for twelve, each default of the
        // expected template class. Counts of 0 and 16 give null.
        assertEquals(6, PuzzleLayoutFactory.createLayouts(2).size());
        assertTrue(PuzzleLayoutFactory.createLayout(2) instanceof RatioPuzzleTemplate);
        assertEquals(14, PuzzleLayoutFactory.createLayouts(12).size());
        assertTrue(PuzzleLayoutFactory.createLayout(12) instanceof VariantPuzzleTemplate);
        assertNull(PuzzleLayoutFactory.createLayout(0));
        assertNull(PuzzleLayoutFactory.createLayout(16));
    }

    @Test
    public void addPieceSplitsAtTheRatioFromTopOrLeftInReadingOrderAndParsesBackTheSame() {
        PuzzleLayout thirds = laidOut(new RatioPuzzleTemplate(4), 300, 300);
        // The ratio template for 4 cuts a 300-wide canvas at a third, so area 0 ends at 100.
        assertEquals(100, thirds.getArea(0).getRight(), 0.01f);
        // Variant 0 cuts 2/3, then runs of 3/4, 2/3, 1/2: three rows of four equal cells.
        PuzzleLayout grid = laidOut(new VariantPuzzleTemplate(0), 400, 300);
        // Padding is set before generateInfo, so the parse round trip is checked with padding in
        // place.
        grid.setPadding(6);
        PuzzleLayout copy = laidOut(PuzzleLayoutParser.parse(grid.generateInfo()), 400, 300);
        for (int i = 0; i < 12; i++) {
            // Area i sits in column i % 4 and row i / 4 of 100-pixel cells. For example, area 6
            // starts at left 200, top 100.
            assertEquals((i % 4) * 100, grid.getArea(i).getLeft(), 0.01f);
            assertEquals((i / 4) * 100, grid.getArea(i).getTop(), 0.01f);
            assertEquals(100, grid.getArea(i).getRight() - grid.getArea(i).getLeft(), 0.01f);
            assertEquals(grid.getArea(i).getBounds(), copy.getArea(i).getBounds());
        }
    }

    @Test
    public void aPhotoThatCannotBeReadLeavesThePieceAndHidesTheLoadingPanel() throws Exception {
        open(2);
        menuFor(1);
        Drawable before = piece(1).getDrawable();
        // Text bytes under a .png name, so decoding fails.
        File text = new File(context.getCacheDir(), "not-a-photo.png");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("text".getBytes());
        }
        collage.onCollagePhotoSelected(Uri.fromFile(text), 0);
        // The loading panel shows at once and hides when loading ends, while cell 1's piece keeps
        // the very same drawable.
        assertEquals(View.VISIBLE, collage.binding.menuPanel.getVisibility());
        waitUntil(() -> collage.binding.menuPanel.getVisibility() == View.GONE);
        assertSame(before, piece(1).getDrawable());
    }

    // Helpers

    private void open(int count) throws Exception {
        TestMedia.install(context, 1);
        // The activity starts without extras; the collage is added to it directly.
        activity = Robolectric.buildActivity(EditActivity.class).setup().get();
        ArrayList<Uri> uris = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            uris.add(Uri.fromFile(writePhoto("photo" + i + ".png", 120 + 40 * i, 90, COLORS[i])));
        }
        CollageFragment fragment = CollageFragment.newInstance(uris);
        activity.addFragment(fragment);
        // The wait covers both the ready flag and the full piece count, because the pieces arrive
        // after loading.
        waitUntil(() -> fragment.ready && fragment.binding.puzzleView.getListPuzzlePieces().size() == count);
        collage = fragment;
    }

    private EditorMenuFragment menuFor(int index) {
        tap(collage.binding.puzzleView, center(index));
        // The cast fails at once if the tap did not open the photo menu.
        return (EditorMenuFragment) panel();
    }

    private PuzzlePiece piece(int index) {
        return collage.binding.puzzleView.getListPuzzlePieces().get(index);
    }

    private PointF center(int index) {
        RectF bounds = collage.binding.puzzleView.getPuzzleLayout().getArea(index).getBounds();
        return new PointF(bounds.centerX(), bounds.centerY());
    }

    static boolean covers(PuzzlePiece piece) {
        // True when the piece's image still fills its area at its current rotation.
        return MatrixUtils.isWithinBounds(piece, piece.getRotation());
    }

    static PuzzleLayout laidOut(PuzzleLayout layout, float width, float height) {
        // The bounds must be set before layout(), which computes the areas from them.
        layout.setOuterBounds(new RectF(0, 0, width, height));
        layout.layout();
        return layout;
    }

    static int colorAt(View view, PointF point) {
        // Renders the whole view into a new bitmap and reads one pixel, with the point's
        // coordinates truncated to ints.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        return bitmap.getPixel((int) point.x, (int) point.y);
    }

    private Fragment panel() {
        // Pending fragment transactions are run first, so a panel opened by a click is found.
        idle();
        return collage.getChildFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private Fragment activityTop() {
        // Does not idle; callers run the looper before reading it.
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    private void submitText(String text) {
        TextInputFragment input = (TextInputFragment) activityTop();
        input.inputField.setText(text);
        input.requireView().findViewById(R.id.submit_button).performClick();
        idle();
    }

    private static StickerListFragment page(StickerCategoryFragment stickers) {
        // Returns null until the pager has added its first page, so callers poll it with
        // waitUntil.
        idle();
        for (Fragment fragment : stickers.getChildFragmentManager().getFragments()) {
            if (fragment instanceof StickerListFragment) return (StickerListFragment) fragment;
        }
        return null;
    }

    private static <T extends Fragment> T tabPage(TabbedEditorFragment tabs, Class<T> type) {
        idle();
        for (Fragment fragment : tabs.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        return null;
    }

    private void back() {
        // Goes through the back dispatcher, as a system back press does.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
    }

    private File writePhoto(String name, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static void clickItem(RecyclerView list, int position) {
        idle();
        // Scrolls and idles so the item is bound; the assert names the position if it is still
        // missing.
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no item " + position, holder);
        holder.itemView.performClick();
        idle();
    }

    static void drag(SeekBar bar, int progress) {
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        // setProgress alone does not end a drag, so onStopTrackingTouch is called as well, letting
        // code that acts on release run.
        bar.setProgress(progress);
        listener.onStopTrackingTouch(bar);
        idle();
    }

    static void tap(View view, PointF point) {
        touch(view, MotionEvent.ACTION_DOWN, point.x, point.y);
        touch(view, MotionEvent.ACTION_UP, point.x, point.y);
    }

    /** One touch event; xy holds each pointer's x and y. */
    static void touch(View view, int action, float... xy) {
        // The coordinates come in x, y pairs, one pair per pointer.
        TestTouch.dispatch(view, action, xy);
        idle();
    }

    static void idle() {
        ShadowLooper.idleMainLooper();
    }

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 400 rounds of idling plus a 5 ms sleep, about two seconds, then the check fails
        // with "timed out".
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(5);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
