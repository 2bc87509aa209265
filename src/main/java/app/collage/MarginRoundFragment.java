/*
 * Lets the user adjust collage margin and corner rounding with two seek bars. newInstance stores
 * the starting margin, round and slant flag as arguments, and onCreate copies them into fields.
 * setupViews sets the starting progress, then the ranges, and only then attaches the change
 * listeners. Every progress change updates the matching field and reports the new value to
 * MarginRoundListener, and the icon tap reports close.
 */
package app.collage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.VolumeControlBinding;

public class MarginRoundFragment extends Fragment {
    /**
     * Argument key for the starting margin, shown on volumeBar.
     */
    public static final String ARG_MARGIN = "EXTRA_MARGIN";
    /**
     * Argument key for the starting corner rounding, shown on brightnessBar.
     */
    public static final String ARG_ROUND = "EXTRA_ROUND";
    public static final String ARG_IS_SLANT = "EXTRA_IS_SLANT";

    /**
     * The latest margin, kept in step with volumeBar progress.
     */
    public int margin = 0;
    /**
     * The latest corner rounding, kept in step with brightnessBar progress.
     */
    public int round = 0;
    public boolean slant = true;

    public MarginRoundListener listener = null;
    public VolumeControlBinding binding;

    public interface MarginRoundListener {
        void onMarginChanged(int margin);
        void onRoundChanged(int round);
        void close();
    }

    public static MarginRoundFragment newInstance(int margin, int round, boolean isSlant) {
        MarginRoundFragment fragment = new MarginRoundFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_MARGIN, margin);
        args.putInt(ARG_ROUND, round);
        args.putBoolean(ARG_IS_SLANT, isSlant);
        fragment.setArguments(args);
        return fragment;
    }

    public MarginRoundFragment setListener(MarginRoundListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.margin = getArguments().getInt(ARG_MARGIN);
            this.round = getArguments().getInt(ARG_ROUND);
            this.slant = getArguments().getBoolean(ARG_IS_SLANT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is created through inflateWithParent, unlike the plain inflate used by the
        // other fragments.
        binding = VolumeControlBinding.inflateWithParent(inflater, container, false);
        View rootView = binding.rootLayout;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViews();
    }

    private void setupViews() {
        binding.iconImage.setOnClickListener(this::onCloseClicked);

        binding.volumeBar.setProgress(margin);
        binding.brightnessBar.setProgress(round);

        // Margin runs from 0 to 30 and rounding from 0 to 100.
        binding.volumeBar.setMax(30);
        binding.brightnessBar.setMax(100);

        // The listeners are attached after the starting progress is set, so those first values are
        // not reported back as changes.
        binding.volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for both user drags and programmatic changes, and stores the raw progress,
                // for example 15 on the 0 to 30 bar.
                margin = progress;

                int value = progress * 100 / 30;

                if (listener != null) {
                    listener.onMarginChanged(margin);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        binding.brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Stores the raw 0 to 100 progress as the rounding and reports it unchanged.
                round = progress;

                if (listener != null) {
                    listener.onRoundChanged(round);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void onCloseClicked(View view) {
        if (listener != null) {
            listener.close();
        }
    }
}
