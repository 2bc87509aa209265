/*
 * Holds one list of album items in a static field, reached through a lazily created, synchronized
 * singleton, so every instance returns that same list.
 */
package app.gallery2;

import com.torvaren.photosquare.model.AlbumItem;

import java.util.ArrayList;
import java.util.List;

public class AlbumHolder {
    public static volatile AlbumHolder instance = null;
    public static List<AlbumItem> albumItems = new ArrayList<>();

    public AlbumHolder() {

    }

    public synchronized static AlbumHolder getInstance(){
        if (instance == null) instance = new AlbumHolder(0);
        return instance;
    }

    public List<AlbumItem> getAlbumItems() {
        return albumItems;
    }

    public AlbumHolder(int i) {

    }
}
