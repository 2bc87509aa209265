/*
 * Hosts a six-parameter photo adjustment panel in which one seek bar edits whichever parameter the
 * selected tab names, converting between integer progress and that parameter's float range. It
 * reports the full set of six values to an AdjustListener. Arguments from newInstance seed the
 * values in onCreate, onCreateView inflates the binding, and onViewCreated syncs the seek bar and
 * tab highlighting before wiring clicks, so any call that touches the binding, such as loadItem,
 * needs the view to exist first. The changed flag, set by finished drags and resets, decides
 * whether Done and Cancel forward values or merely close.
 */
package app.adjust;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvaren.photosquare.model.AdjustItem;

import app.gallery2.InitFragment;

import app.binding.AdjustBinding;

import app.binding.adapters.AdjustDefaults;
import app.binding.adapters.EventTracker;

import util.MathUtil;

public class AdjustFragment extends InitFragment {
    public static final String KEY_FROM_COLLAGE = "IS_FROM_COLLAGE";
    public static final String KEY_ITEM = "EXTRA_ITEM";

    public AdjustBinding binding;

    /**
     * Selects which of the six float fields the seek bar reads and writes; progressToValue and
     * currentProgress both switch on it.
     */
    public AdjustType adjustType = AdjustType.BRIGHTNESS;

    public float brightness = AdjustDefaults.brightness;
    public float contrast = AdjustDefaults.contrast;
    public float saturation = AdjustDefaults.saturation;
    public float vignette = AdjustDefaults.vignette;
    public float sharpen = AdjustDefaults.sharpen;
    public float temp = AdjustDefaults.temp;

    /**
     * Set by a finished drag or a reset and never cleared here; Done and Cancel branch on it.
     */
    public boolean changed = false;
    /**
     * Read from the arguments in onCreate; when true the Cancel button is hidden and Done only
     * closes.
     */
    public boolean fromCollage = false;

    /**
     * Null is tolerated because every callback site checks it, so without a listener user actions
     * only update local state.
     */
    public AdjustListener listener = null;

    public enum AdjustType {
        BRIGHTNESS,
        CONTRAST,
        SATURATION,
        VIGNETTE,
        SHARPEN,
        TEMP;

        /**
         * Builds a new array on each call, in declaration order, so callers may modify it freely.
         */
        public static AdjustType[] allTypes() {
            return new AdjustType[]{BRIGHTNESS, CONTRAST, SATURATION, VIGNETTE, SHARPEN, TEMP};
        }
    }

    public interface AdjustListener {
        void onProgressCommitted(float brightness, float contrast, float saturation, float vignette, float sharpen, float temp);

        void onAdjustChanged(AdjustType adjustType, float brightness, float contrast, float saturation, float vignette, float sharpen, float temp);

        void onDone(float brightness, float contrast, float saturation, float vignette, float sharpen, float temp);

        void onCancelled2();

        void close();
    }

    public static AdjustFragment newInstance(boolean isFromCollage, AdjustItem item) {
        AdjustFragment fragment = new AdjustFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_FROM_COLLAGE, isFromCollage);
        // A null item is left out of the bundle, so onCreate keeps the field defaults.
        if (item != null) {
            bundle.putParcelable(KEY_ITEM, item);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupListeners() {
        binding.doneButton.setOnClickListener(this::onDoneClick);
        binding.cancelButton.setOnClickListener(this::onCancelClick);
        binding.brightnessTab.setOnClickListener(this::onBrightnessClick);
        binding.contrastTab.setOnClickListener(this::onContrastClick);
        binding.saturationTab.setOnClickListener(this::onSaturationClick);
        binding.vignetteTab.setOnClickListener(this::onVignetteClick);
        binding.sharpenTab.setOnClickListener(this::onSharpenClick);
        binding.tempTab.setOnClickListener(this::onTempClick);
        binding.resetButton.setOnClickListener(this::onResetClick);

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic setProgress calls from tab switches, resets and loadItem arrive
                // with fromUser false and are skipped, so they never overwrite the stored values.
                if (!fromUser) return;

                switch (adjustType) {
                    case BRIGHTNESS:
                        brightness = progressToValue(progress);
                        break;
                    case CONTRAST:
                        contrast = progressToValue(progress);
                        break;
                    case SATURATION:
                        saturation = progressToValue(progress);
                        break;
                    case VIGNETTE:
                        vignette = progressToValue(progress);
                        break;
                    case SHARPEN:
                        sharpen = progressToValue(progress);
                        break;
                    case TEMP:
                        temp = progressToValue(progress);
                        break;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The listener gets all six values once, when the drag ends, not on each progress
                // step.
                if (listener != null) {
                    listener.onProgressCommitted(brightness, contrast, saturation, vignette, sharpen, temp);
                }
                changed = true;
            }
        });
    }

    private void setupInitialState() {
        if (fromCollage) {
            binding.cancelButton.setVisibility(View.GONE);
        }

        // Relies on onCreate having already loaded fromCollage and the values; the listener is not
        // attached yet, and would ignore this non-user change anyway.
        binding.seekBar.setProgress(currentProgress());

        updateTabAlphas();
    }

    // Maps a 0..100 seek bar percentage into the [min, max] range
    public final float percentToValue(float percent, float min, float max) {
        // Turns the percentage into a 0..1 fraction, e.g. 50 becomes 0.5, before handing it to
        // MathUtil.mapRange.
        float p = percent / 100.0F;
        return MathUtil.mapRange(max, min, p, min);
    }

    public final float valueToPercent(float value, float min, float max) {
        // Inverse mapping: for brightness 0.0 in [-1, 1], (0 - -1) / 2 * 100 = 50; a value outside
        // [min, max] gives a result below 0 or above 100.
        return ((value - min) / (max - min)) * 100.0F;
    }

    public final float progressToValue(int progress) {
        // The ranges here must match those in currentProgress, or a value would reappear at a
        // different bar position than the one it was dragged to.
        switch (this.adjustType) {
            case BRIGHTNESS:
                return percentToValue(progress, -1.0F, 1.0F);
            case CONTRAST:
                return percentToValue(progress, 0.1F, 3.0F);
            case SATURATION:
                return percentToValue(progress, 0.0F, 3.0F);
            case VIGNETTE:
                return percentToValue(progress, 0.0F, 0.6F);
            case SHARPEN:
                return percentToValue(progress, -1.0F, 10.0F);
            case TEMP:
                return percentToValue(progress, -1.0F, 1.0F);
            default:
                // Every current AdjustType has a case, so this is reached only if a constant is
                // added without a matching case.
                throw new IncompatibleClassChangeError();
        }
    }

    public final int currentProgress() {
        switch (this.adjustType) {
            case BRIGHTNESS:
                // The int cast truncates: contrast 1.0 in [0.1, 3.0] gives 0.9 / 2.9 * 100 ≈
                // 31.03, shown as 31.
                return (int) valueToPercent(brightness, -1.0F, 1.0F);
            case CONTRAST:
                return (int) valueToPercent(contrast, 0.1F, 3.0F);
            case SATURATION:
                return (int) valueToPercent(saturation, 0.0F, 3.0F);
            case VIGNETTE:
                return (int) valueToPercent(vignette, 0.0F, 0.6F);
            case SHARPEN:
                return (int) valueToPercent(sharpen, -1.0F, 10.0F);
            case TEMP:
                return (int) valueToPercent(temp, -1.0F, 1.0F);
            default:
                throw new IncompatibleClassChangeError();
        }
    }

    public final void onDoneClick(View view) {
        EventTracker.logEvent("edit_adjust_click_done");
        if (listener != null) {
            // In collage mode Done closes even after edits; onDone is sent only outside collage
            // mode.
            if (fromCollage) {
                listener.close();
            } else if (changed) {
                listener.onDone(brightness, contrast, saturation, vignette, sharpen, temp);
            } else {
                listener.close();
            }
        }
    }

    private void onCancelClick(View view) {
        EventTracker.logEvent("edit_adjust_click_cancel");
        if (listener != null) {
            // Edits go to onCancelled2 so the host can handle discarding them; an untouched panel
            // just closes.
            if (changed) {
                listener.onCancelled2();
            } else {
                listener.close();
            }
        }
    }

    private void onBrightnessClick(View view) {
        EventTracker.logEvent("edit_adjust_click_brightness");
        // Reselecting the active tab does nothing; otherwise the mode changes first, because
        // currentProgress reads adjustType to pick the range.
        if (adjustType != AdjustType.BRIGHTNESS) {
            adjustType = AdjustType.BRIGHTNESS;
            updateTabAlphas();
            binding.seekBar.setProgress(currentProgress());
        }
    }

    private void onContrastClick(View view) {
        EventTracker.logEvent("edit_adjust_click_contrast");
        if (adjustType != AdjustType.CONTRAST) {
            adjustType = AdjustType.CONTRAST;
            updateTabAlphas();
            binding.seekBar.setProgress(currentProgress());
        }
    }

    private void onSaturationClick(View view) {
        EventTracker.logEvent("edit_adjust_click_saturation");
        if (adjustType != AdjustType.SATURATION) {
            adjustType = AdjustType.SATURATION;
            updateTabAlphas();
            binding.seekBar.setProgress(currentProgress());
        }
    }

    private void onVignetteClick(View view) {
        EventTracker.logEvent("edit_adjust_click_vignette");
        if (adjustType != AdjustType.VIGNETTE) {
            adjustType = AdjustType.VIGNETTE;
            updateTabAlphas();
            binding.seekBar.setProgress(currentProgress());
        }
    }

    private void onSharpenClick(View view) {
        EventTracker.logEvent("edit_adjust_click_sharpen");
        if (adjustType != AdjustType.SHARPEN) {
            adjustType = AdjustType.SHARPEN;
            updateTabAlphas();
            binding.seekBar.setProgress(currentProgress());
        }
    }

    private void onTempClick(View view) {
        EventTracker.logEvent("edit_adjust_click_temp");
        if (adjustType != AdjustType.TEMP) {
            adjustType = AdjustType.TEMP;
            updateTabAlphas();
            binding.seekBar.setProgress(currentProgress());
        }
    }

    private void onResetClick(View view) {
        EventTracker.logEvent("edit_adjust_click_reset");
        // Only the active parameter returns to its default; the other five keep their values.
        switch (adjustType) {
            case BRIGHTNESS:
                brightness = AdjustDefaults.brightness;
                break;
            case CONTRAST:
                contrast = AdjustDefaults.contrast;
                break;
            case SATURATION:
                saturation = AdjustDefaults.saturation;
                break;
            case VIGNETTE:
                vignette = AdjustDefaults.vignette;
                break;
            case SHARPEN:
                sharpen = AdjustDefaults.sharpen;
                break;
            case TEMP:
                temp = AdjustDefaults.temp;
                break;
        }
        binding.seekBar.setProgress(currentProgress());
        if (listener != null) {
            // Reset reports through onAdjustChanged with the active type rather than
            // onProgressCommitted, and marks the panel changed even if the value already equalled
            // the default.
            listener.onAdjustChanged(adjustType, brightness, contrast, saturation, vignette, sharpen, temp);
        }
        changed = true;
    }

    private void updateTabAlphas() {
        // The selected tab's icon and label are fully opaque and the other five are at half
        // opacity.
        binding.brightnessIcon.setAlpha(adjustType == AdjustType.BRIGHTNESS ? 1.0F : 0.5F);
        binding.contrastIcon.setAlpha(adjustType == AdjustType.CONTRAST ? 1.0F : 0.5F);
        binding.saturationIcon.setAlpha(adjustType == AdjustType.SATURATION ? 1.0F : 0.5F);
        binding.vignetteIcon.setAlpha(adjustType == AdjustType.VIGNETTE ? 1.0F : 0.5F);
        binding.sharpenIcon.setAlpha(adjustType == AdjustType.SHARPEN ? 1.0F : 0.5F);
        binding.tempIcon.setAlpha(adjustType == AdjustType.TEMP ? 1.0F : 0.5F);

        binding.brightnessText.setAlpha(adjustType == AdjustType.BRIGHTNESS ? 1.0F : 0.5F);
        binding.contrastText.setAlpha(adjustType == AdjustType.CONTRAST ? 1.0F : 0.5F);
        binding.saturationText.setAlpha(adjustType == AdjustType.SATURATION ? 1.0F : 0.5F);
        binding.vignetteText.setAlpha(adjustType == AdjustType.VIGNETTE ? 1.0F : 0.5F);
        binding.sharpenText.setAlpha(adjustType == AdjustType.SHARPEN ? 1.0F : 0.5F);
        binding.tempText.setAlpha(adjustType == AdjustType.TEMP ? 1.0F : 0.5F);
    }

    /**
     * Returns this so creation and listener setup can be chained, e.g.
     * newInstance(...).setListener(l).
     */
    public AdjustFragment setListener(AdjustListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Replaces all six values with the item's, or with the defaults when item is null, then moves
     * the bar to the active parameter's position; binding must already exist.
     */
    public void loadItem(AdjustItem item) {
        if (item != null) {
            brightness = item.getBrightness();
            contrast = item.getContrast();
            saturation = item.getSaturation();
            vignette = item.getVignette();
            sharpen = item.getSharpen();
            temp = item.getTemp();
        } else {
            brightness = AdjustDefaults.brightness;
            contrast = AdjustDefaults.contrast;
            saturation = AdjustDefaults.saturation;
            vignette = AdjustDefaults.vignette;
            sharpen = AdjustDefaults.sharpen;
            temp = AdjustDefaults.temp;
        }
        binding.seekBar.setProgress(currentProgress());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getBoolean yields false when the key is missing.
            this.fromCollage = getArguments().getBoolean(KEY_FROM_COLLAGE);
            // When no item was passed, the field initializers' defaults remain.
            AdjustItem item = getArguments().getParcelable(KEY_ITEM);
            if (item != null) {
                this.brightness = item.getBrightness();
                this.contrast = item.getContrast();
                this.saturation = item.getSaturation();
                this.vignette = item.getVignette();
                this.sharpen = item.getSharpen();
                this.temp = item.getTemp();
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        binding = AdjustBinding.inflate(inflater, container, false);
        return binding.rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Initial state is applied before listeners are attached.
        setupInitialState();
        setupListeners();
    }

}
