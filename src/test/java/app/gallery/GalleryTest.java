package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.AlbumLoader;

import com.torvaren.photosquare.R;
import com.torvaren.photosquare.TestMedia;
import com.torvaren.photosquare.model.AlbumItem;
import com.torvaren.photosquare.model.PhotoItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Gallery picker (issue 7): albums from the media store and the album picker. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Job 1: all photos newest first, then one album per folder; the picker shows counts and reports a tap. */
    @Test
    public void albumsListAllPhotosThenEachFolderWithCounts() throws Exception {
        TestMedia.install(app, 5);
        List<AlbumItem> albums = AlbumLoader.loadAlbums(app);

        assertEquals(3, albums.size());
        assertEquals(5, albums.get(0).getList_photo().size());
        assertTrue(albums.get(0).getList_photo().get(0).getPath().endsWith("photo_4.jpg"));
        assertEquals("Camera", albums.get(1).getBucket_name());
        assertEquals(3, albums.get(1).getList_photo().size());
        assertEquals("Trips", albums.get(2).getBucket_name());

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Object> picked = new ArrayList<>();
        AlbumListFragment picker = AlbumListFragment.newInstance(albums).setListener((album, position) -> picked.addAll(Arrays.asList(album, position)));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, picker).commitNow();
        RecyclerView rows = picker.requireView().findViewById(R.id.album_list);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);

        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("All photos", ((TextView) first.findViewById(R.id.item_name)).getText().toString());
        assertEquals("(5)", ((TextView) first.findViewById(R.id.item_count)).getText().toString());
        View trips = rows.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("(2)", ((TextView) trips.findViewById(R.id.item_count)).getText().toString());
        trips.performClick();
        assertEquals(Arrays.asList(albums.get(2), 2), picked);
    }

    /** Collage edit (type 21) preselects its uris in their order; a photo gone from the store stays, without a path. */
    @Test
    public void preselectionFollowsTheUrisAndKeepsMissingOnes() throws Exception {
        TestMedia.install(app, 2);
        List<PhotoItem> all = AlbumLoader.loadAlbums(app).get(0).getList_photo();
        Uri gone = Uri.parse("content://media/external/images/media/999");
        List<PhotoItem> selected = new ArrayList<>();

        AlbumLoader.loadAlbumsWithSelection(app, selected, Arrays.asList(all.get(1).getUri(), gone, all.get(0).getUri()));

        assertEquals(3, selected.size());
        assertEquals(all.get(1).getPath(), selected.get(0).getPath());
        assertSame(gone, selected.get(1).getUri());
        assertNull(selected.get(1).getPath());
        assertEquals(all.get(0).getPath(), selected.get(2).getPath());
    }
}
