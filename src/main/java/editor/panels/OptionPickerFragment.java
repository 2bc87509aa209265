/*
 * Panel of four rows, each reporting a fixed value (-1, 0, 1 or 2 in row order) together with the
 * sticker it holds, plus a column area that asks the host to close. It keeps no selection of its
 * own: every click goes straight to the SelectionListener, and with no listener set, clicks do
 * nothing. The sticker is passed through unchanged and can be replaced at any time with setState.
 */
package editor.panels;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.textsticker.TextSticker;

import app.gallery2.InitFragment;

import app.binding.IconGridBinding;

/**
 * Panel that lets the user pick one of four values for a text sticker.
 */
public class OptionPickerFragment extends InitFragment {

    /**
     * onValueSelected receives the row's value and the state field as it is at click time, which
     * is null if no sticker was ever given.
     */
    public interface SelectionListener {
        void onValueSelected(int position, TextSticker state);
        void close();
    }

    public IconGridBinding binding;
    public SelectionListener listener = null;
    public TextSticker state;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = IconGridBinding.inflate(inflater, container, false);
        return binding.rootLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindClickListeners();
    }

    private void bindClickListeners() {
        binding.firstRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onValueMinusOneClick(v);
            }
        });
        binding.secondRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onValueZeroClick(v);
            }
        });
        binding.thirdRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onValueOneClick(v);
            }
        });
        binding.fourthRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onValueTwoClick(v);
            }
        });
        // Clicking the whole column layout is what closes the panel.
        binding.columnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDoneClick(v);
            }
        });
    }

    /**
     * The sticker can be given here or later through setState; each click reads the field when it
     * happens.
     */
    public static OptionPickerFragment newInstance(TextSticker state) {
        OptionPickerFragment fragment = new OptionPickerFragment();
        fragment.state = state;
        return fragment;
    }

    public OptionPickerFragment setListener(SelectionListener listener) {
        this.listener = listener;
        return this;
    }

    public void setState(TextSticker state) {
        this.state = state;
    }

    private void onValueMinusOneClick(View v) {
        if (listener != null) {
            listener.onValueSelected(-1, state);
        }
    }

    private void onValueZeroClick(View v) {
        if (listener != null) {
            listener.onValueSelected(0, state);
        }
    }

    private void onValueOneClick(View v) {
        if (listener != null) {
            listener.onValueSelected(1, state);
        }
    }

    private void onValueTwoClick(View v) {
        if (listener != null) {
            listener.onValueSelected(2, state);
        }
    }

    /**
     * Public, so a host can trigger the same close path as the column area.
     */
    public final void onDoneClick(View v) {
        if (listener != null) {
            listener.close();
        }
    }
}
