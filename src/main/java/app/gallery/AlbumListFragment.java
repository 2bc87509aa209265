package app.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AlbumAdapter;

import com.torvaren.photosquare.R;
import com.torvaren.photosquare.model.AlbumItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The album picker shown over the gallery grid: one row per album with its cover and count. A tap
 * reports the album and its position to the listener.
 */
public class AlbumListFragment extends Fragment implements AlbumAdapter.OnAlbumClickListener {
    public final List<AlbumItem> albums = new ArrayList<>();
    public OnAlbumSelectedListener listener = null;

    public interface OnAlbumSelectedListener {
        void onAlbumSelected(AlbumItem album, int position);
    }

    /**
     * Keeps a copy of the list, so a rescan of the gallery does not change the rows shown.
     */
    public static AlbumListFragment newInstance(List<AlbumItem> albums) {
        AlbumListFragment fragment = new AlbumListFragment();
        fragment.albums.addAll(albums);
        return fragment;
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public AlbumListFragment setListener(OnAlbumSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.album_list, container, false);
        RecyclerView albumList = view.findViewById(R.id.album_list);
        albumList.setLayoutManager(new LinearLayoutManager(requireContext()));
        albumList.setAdapter(new AlbumAdapter(requireContext(), albums).setOnItemClickListener(this));
        return view;
    }

    @Override
    public void onItemClick(AlbumItem album, int position) {
        if (listener != null) {
            listener.onAlbumSelected(album, position);
        }
    }
}
