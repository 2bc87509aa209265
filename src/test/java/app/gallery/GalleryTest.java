/*
 * Exercises the photo picker that EditActivity opens from the EXTRA_TYPE in its intent. Covered
 * cases are single picks that open each type's tool, the pick strip for collages and templates,
 * the album picker, EventBus rescans, rotation and back handling. Most tests seed the media store
 * with TestMedia.install and start an activity through open. open records the controller so @After
 * can close it, then waits until the gallery hides its loading row. Lists are forced through a
 * fixed 1080×1920 measure and layout before rows are read, because RecyclerView creates view
 * holders only during layout.
 */
package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.AlbumLoader;
import app.collage.CollageFragment;
import app.editor.EditFragment;
import app.eraser.EraserFragment;
import app.template.TemplateEditFragment;
import app.timestamp.EditTimestampFragment;

import com.torvaren.photosquare.AppResources;
import com.torvaren.photosquare.R;
import com.torvaren.photosquare.TestMedia;
import com.torvaren.photosquare.model.ListTemplate;
import com.torvaren.photosquare.model.PhotoItem;
import com.torvaren.photosquare.ui.activity.EditActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import tools.ToolFragment;

/** Gallery picker from the app's start: EditActivity with EXTRA_TYPE hosts GalleryFragment. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private EditActivity activity;
    /**
     * Every activity a test builds goes here, including the several built by the loop in
     * singlePickOpensTheTool.
     */
    private final List<ActivityController<EditActivity>> started = new ArrayList<>();

    /**
     * The host's part: external storage is this test's folder. Robolectric makes it on first use and keeps it, so a
     * rescan an earlier test left running could have fixed it on that test's folder.
     */
    @Before
    public void storage() {
        // Called before each test so that files and rescans resolve inside the temp directory.
        ShadowEnvironment.setExternalStorageDirectory(RuntimeEnvironment.getTempDirectory().createIfNotExists("external-cache"));
    }

    /** The screens close, so their galleries leave the EventBus and later tests' saves do not rescan them. */
    @After
    public void close() {
        // Closing takes each activity through its teardown, which is when the galleries leave the
        // EventBus.
        started.forEach(ActivityController::close);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 500 rounds of a 10 ms sleep plus a looper idle, about five seconds. The
        // final assert turns a timeout into a test failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    static Bundle type(int type) {
        Bundle extras = new Bundle();
        // The key is the literal "EXTRA_TYPE" string, as the start screen sends it.
        extras.putInt("EXTRA_TYPE", type);
        return extras;
    }

    /** Starts EditActivity as home does and waits until the gallery's albums are shown. */
    private GalleryFragment open(Bundle extras) throws InterruptedException {
        // setup() runs create, start and resume; the controller is kept for close and recreate.
        started.add(Robolectric.buildActivity(EditActivity.class, new Intent(app, EditActivity.class).putExtras(extras)).setup());
        activity = started.get(started.size() - 1).get();
        return loaded((GalleryFragment) top());
    }

    private static GalleryFragment loaded(GalleryFragment gallery) throws InterruptedException {
        // itemRowFour going GONE is the sign that the gallery's load has finished.
        waitFor(() -> gallery.binding.itemRowFour.getVisibility() == View.GONE);
        return gallery;
    }

    private Fragment top() {
        // Idling first commits pending fragment transactions; the last entry of getFragments is
        // taken as the screen on top.
        ShadowLooper.idleMainLooper();
        List<Fragment> shown = activity.getSupportFragmentManager().getFragments();
        return shown.get(shown.size() - 1);
    }

    private static View item(RecyclerView list, int position) {
        // Exact specs give the list a size, so layout binds holders and
        // findViewHolderForAdapterPosition can find the row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static AlbumListFragment picker(GalleryFragment gallery) {
        ShadowLooper.idleMainLooper();
        // The picker lives in the gallery's child manager, so this returns null once it has been
        // closed.
        return (AlbumListFragment) gallery.getChildFragmentManager().findFragmentById(AppResources.Id.albumContainer);
    }

    /** All photos, then one album per folder with counts; picking an album switches the grid. */
    @Test
    public void albumPickerSwitchesTheGrid() throws Exception {
        TestMedia.install(app, 5);
        GalleryFragment gallery = open(type(2));
        assertEquals(5, gallery.photoAdapter.getItemCount());
        assertEquals("All photos", gallery.binding.titleText.getText().toString());

        // Clicking emptyLayout opens the album picker.
        gallery.binding.emptyLayout.performClick();
        RecyclerView albums = picker(gallery).requireView().findViewById(R.id.album_list);
        // Row 0 is the all-photos entry, counting all 5 seeded photos; row 2 is the folder named
        // Trips.
        assertEquals("(5)", text(item(albums, 0), R.id.item_count));
        View trips = item(albums, 2);
        assertEquals("Trips", text(trips, R.id.item_name));
        trips.performClick();

        // Picking Trips shows its 2 photos, renames the title and closes the picker.
        assertEquals(2, gallery.photoAdapter.getItemCount());
        assertEquals("Trips", gallery.binding.titleText.getText().toString());
        assertNull(picker(gallery));
    }

    /** An empty media store shows the empty row. */
    @Test
    public void noPhotosShowsTheEmptyRow() throws Exception {
        TestMedia.install(app, 0);
        // With no photos, itemRowThree, the empty row, is shown.
        assertEquals(View.VISIBLE, open(type(2)).binding.itemRowThree.getVisibility());
    }

    /** A tap opens the type's tool (7 after the interstitial). */
    @Test
    public void singlePickOpensTheTool() throws Exception {
        TestMedia.install(app, 1);
        // Pairs each type with the class expected on top after tapping the first photo; each round
        // builds a fresh activity.
        Object[][] tools = {{2, EditFragment.class}, {3, EraserFragment.class}, {4, ToolFragment.class},
                {5, ToolFragment.class}, {7, EditTimestampFragment.class}};
        for (Object[] tool : tools) {
            GalleryFragment gallery = open(type((Integer) tool[0]));
            item(gallery.binding.primaryList, 0).performClick();
            assertEquals(tool[1], top().getClass());
        }
    }

    /** Type 1 collects 2 to 15 photos in the strip; its badge counts, a tap removes, clear empties. */
    @Test
    public void multiPickBuildsTheCollage() throws Exception {
        TestMedia.install(app, 3);
        GalleryFragment gallery = open(type(1));
        RecyclerView grid = gallery.binding.primaryList;
        // With a single pick, tapping subtitleText to continue is refused with a toast.
        item(grid, 0).performClick();
        gallery.binding.subtitleText.performClick();
        assertEquals("Please select at least 2 photos", ShadowToast.getTextOfLatestToast());

        // The same photo picked twice counts twice: the caption reads (3), that is 1 + 2, and
        // photo 1's badge reads 02.
        item(grid, 1).performClick();
        item(grid, 1).performClick();
        assertEquals("(3)", gallery.binding.captionText.getText().toString());
        assertEquals("02", text(item(grid, 1), R.id.photo_count));
        // The overlay on the strip's first entry removes the photo 0 pick, so the caption drops to
        // (2) and photo 0's badge goes blank.
        item(gallery.binding.secondaryList, 0).findViewById(R.id.photo_overlay).performClick();
        assertEquals("(2)", gallery.binding.captionText.getText().toString());
        assertEquals("", text(item(grid, 0), R.id.photo_count));

        gallery.binding.subtitleText.performClick();
        assertTrue(top() instanceof CollageFragment);
        // Clicking rightPanel empties the strip, whose adapter here is albumAdapter, and the
        // caption returns to (0).
        gallery.binding.rightPanel.performClick();
        assertEquals(0, gallery.albumAdapter.getItemCount());
        assertEquals("(0)", gallery.binding.captionText.getText().toString());
    }

    /** Type 6 goes on only with exactly the template's count, and picks stop there. */
    @Test
    public void templateNeedsItsCount() throws Exception {
        TestMedia.install(app, 3);
        // The values are written in the order the ListTemplate constructor reads them, and
        // setDataPosition(0) rewinds so that reading starts at the string.
        Parcel parcel = Parcel.obtain();
        parcel.writeString("two");
        parcel.writeInt(2);
        parcel.setDataPosition(0);
        Bundle extras = type(6);
        extras.putParcelable("EXTRA_TEMPLATE_ITEM", new ListTemplate(parcel));
        GalleryFragment gallery = open(extras);
        RecyclerView grid = gallery.binding.primaryList;

        item(grid, 0).performClick();
        gallery.binding.subtitleText.performClick();
        assertEquals("Please select 2 photos", ShadowToast.getTextOfLatestToast());
        item(grid, 1).performClick();
        // A third pick past the template's 2 is refused with a toast; with exactly 2 picked,
        // continuing opens TemplateEditFragment.
        item(grid, 2).performClick();
        assertEquals("You can select up to 2 photos", ShadowToast.getTextOfLatestToast());
        gallery.binding.subtitleText.performClick();
        assertTrue(top() instanceof TemplateEditFragment);
    }

    /** Type 21 (the collage editor's edit) starts with the collage's photos and hands the edited set back. */
    @Test
    public void collageEditPreselectsAndReturns() throws Exception {
        TestMedia.install(app, 3);
        // Entry 0 of the loaded albums holds every photo in the store.
        List<PhotoItem> all = AlbumLoader.loadAlbums(app).get(0).getList_photo();
        open(type(1));
        // A plain Fragment is pushed below the edit gallery; after confirming it must be on top
        // again, which shows that the gallery removed itself.
        Fragment collage = new Fragment();
        activity.addFragment(collage);
        Bundle extras = type(21);
        // The collage's order is photo 2, then photo 0, so grid item 2 is badged 01.
        extras.putParcelableArrayList("EXTRA_LIST_COLLAGE_URI", new ArrayList<>(Arrays.asList(all.get(2).getUri(), all.get(0).getUri())));
        List<Object> confirmed = new ArrayList<>();
        activity.addFragment(GalleryFragment.newInstance(extras).setListener(new GalleryFragment.OnGalleryResultListener() {
            public void onPhotoSelected(Uri uri) {}
            public void onCollagePhotoSelected(Uri uri, int position) {}
            public void onCollageConfirmed(List<Uri> uriList, List<Integer> indexes, boolean dirty) {
                confirmed.addAll(Arrays.asList(uriList, indexes, dirty));
            }
            public void onCollageCancelled() {}
        }));
        GalleryFragment edit = loaded((GalleryFragment) top());
        assertEquals("01", text(item(edit.binding.primaryList, 2), R.id.photo_count));
        assertEquals("(2)", edit.binding.captionText.getText().toString());

        edit.binding.subtitleText.performClick();
        // The listener receives the uris in the collage's order, indexes 0 and 1, and dirty false
        // since the selection was not changed.
        assertEquals(Arrays.asList(Arrays.asList(all.get(2).getUri(), all.get(0).getUri()), Arrays.asList(0, 1), false), confirmed);
        assertSame(collage, top());
    }

    /** Type 21: a rescan while the collage's photos are selected keeps them once. */
    @Test
    public void collageEditRescanKeepsItsPhotosOnce() throws Exception {
        TestMedia.install(app, 3);
        List<PhotoItem> all = AlbumLoader.loadAlbums(app).get(0).getList_photo();
        Bundle extras = type(21);
        extras.putParcelableArrayList("EXTRA_LIST_COLLAGE_URI", new ArrayList<>(Arrays.asList(all.get(2).getUri(), all.get(0).getUri())));
        GalleryFragment edit = open(extras);

        // The string event asks open galleries to rescan; loaded then waits for the reload to
        // finish.
        EventBus.getDefault().post("EVENT_BUS_UPDATE_GALLERY");
        loaded(edit);
        assertEquals("(2)", edit.binding.captionText.getText().toString());
        // The strip still holds the two preselected photos once each, not a second copy of each.
        assertEquals(2, edit.albumAdapter.getItemCount());
    }

    /** A rotation keeps the shown gallery as the only screen. */
    @Test
    public void rotationKeepsTheGallery() throws Exception {
        TestMedia.install(app, 2);
        open(type(2));
        // recreate tears the activity down and rebuilds it; the restored gallery must be the only
        // back-stack entry.
        activity = started.get(0).recreate().get();
        loaded((GalleryFragment) top());
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    /** A saved photo shows up after the rescan the event asks for. */
    @Test
    public void newPhotoAppearsAfterRescan() throws Exception {
        TestMedia.install(app, 2);
        GalleryFragment gallery = open(type(2));
        // The new file goes into a Pictures subfolder of this test's external storage, where the
        // rescan can find it.
        File saved = new File(Environment.getExternalStorageDirectory(), "Pictures/FrameCraftStudio/image_new.png");
        saved.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(saved)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        EventBus.getDefault().post("EVENT_BUS_UPDATE_GALLERY");
        waitFor(() -> gallery.photoAdapter.getItemCount() == 3);
        // The new file must be the first photo displayed.
        assertEquals(saved.getAbsolutePath(), gallery.displayedPhotos.get(0).getPath());
    }

    /** A rescan that finds fewer albums than the open album's index goes back to all photos. */
    @Test
    public void rescanWithFewerAlbumsOpensAllPhotos() throws Exception {
        File[] photos = TestMedia.install(app, 2);
        GalleryFragment gallery = open(type(2));
        // Album 2 is opened directly; deleting the second seeded file and forcing a rescan leaves
        // two albums, so index 2 no longer exists.
        gallery.onAlbumSelected(gallery.albums.get(2), 2);
        photos[1].delete();

        gallery.loadAlbums(true);
        waitFor(() -> gallery.albums.size() == 2);
        // The gallery falls back to index 0, all photos, which now counts 1.
        assertEquals(0, gallery.albumIndex);
        assertEquals(1, gallery.photoAdapter.getItemCount());
    }

    /** Back closes the album picker first, then the screen. */
    @Test
    public void backClosesThePickerThenTheScreen() throws Exception {
        TestMedia.install(app, 2);
        GalleryFragment gallery = open(type(2));
        gallery.binding.emptyLayout.performClick();
        assertTrue(picker(gallery) != null);

        // The first back closes only the picker and leaves the gallery on top; the second back
        // finishes the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertNull(picker(gallery));
        assertSame(gallery, top());
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** Type 21's preselection follows the uris; a photo gone from the store stays, without a path. */
    @Test
    public void preselectionKeepsMissingPhotos() throws Exception {
        TestMedia.install(app, 2);
        List<PhotoItem> all = AlbumLoader.loadAlbums(app).get(0).getList_photo();
        // Id 999 belongs to none of the seeded photos.
        Uri gone = Uri.parse("content://media/external/images/media/999");
        List<PhotoItem> selected = new ArrayList<>();

        // selected is filled in uri order, and the missing photo keeps its place.
        AlbumLoader.loadAlbumsWithSelection(app, selected, Arrays.asList(all.get(1).getUri(), gone));

        assertEquals(all.get(1).getPath(), selected.get(0).getPath());
        // The entry for the missing photo holds the very Uri passed in, with no path.
        assertSame(gone, selected.get(1).getUri());
        assertNull(selected.get(1).getPath());
    }
}
