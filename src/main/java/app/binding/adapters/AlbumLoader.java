package app.binding.adapters;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.torvaren.photosquare.R;
import com.torvaren.photosquare.model.AlbumItem;
import com.torvaren.photosquare.model.PhotoItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the media store's images, newest first. Album 0 holds every photo, then one album per
 * bucket (folder) in the order of its newest photo. No photos gives an empty list.
 */
public class AlbumLoader {

    public static List<AlbumItem> loadAlbums(Context context) {
        List<AlbumItem> albums = new ArrayList<>();
        List<PhotoItem> allPhotos = new ArrayList<>();
        Map<Long, AlbumItem> buckets = new LinkedHashMap<>();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED};
        String sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC, " + MediaStore.Images.Media._ID + " DESC";
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, sortOrder)) {
            if (cursor == null) return albums;
            while (cursor.moveToNext()) {
                Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
                PhotoItem photo = new PhotoItem(uri, cursor.getString(1), cursor.getLong(4), 0, false);
                allPhotos.add(photo);
                AlbumItem bucket = buckets.get(cursor.getLong(2));
                if (bucket == null) {
                    bucket = new AlbumItem(cursor.getString(3), new ArrayList<>());
                    buckets.put(cursor.getLong(2), bucket);
                }
                bucket.getList_photo().add(photo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (allPhotos.size() > 0) {
            albums.add(new AlbumItem(context.getString(R.string.first_album_title), allPhotos));
            albums.addAll(buckets.values());
        }
        return albums;
    }

    /**
     * Loads the albums and appends to out one photo per uri, in the uris' order: the loaded photo
     * with that uri, or a photo without a path when the store no longer has it.
     */
    public static List<AlbumItem> loadAlbumsWithSelection(Context context, List<PhotoItem> out, List<Uri> uris) {
        List<AlbumItem> albums = loadAlbums(context);
        if (uris == null) return albums;
        for (Uri uri : uris) {
            PhotoItem match = new PhotoItem(uri, null, 0, 0, false);
            if (albums.size() > 0) {
                for (PhotoItem photo : albums.get(0).getList_photo()) {
                    if (photo.getUri().equals(uri)) {
                        match = photo;
                        break;
                    }
                }
            }
            out.add(match);
        }
        return albums;
    }
}
