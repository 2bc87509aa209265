package app.eraser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.gallery2.InitFragment;

import com.torvaren.photosquare.R;
import com.torvaren.photosquare.ui.activity.EditActivity;

/**
 * The eraser's tips screen, one text per tool. It is added over the eraser; the close button and
 * system back both pop it.
 */
public class TipsFragment extends InitFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.eraser_tips, container, false);
        view.findViewById(R.id.tips_close).setOnClickListener(this::onCloseClick);
        return view;
    }

    private void onCloseClick(View view) {
        ((EditActivity) requireContext()).popCurrentFragment();
    }
}
