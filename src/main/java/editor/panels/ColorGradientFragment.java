/*
 * Text colour and gradient panel. It copies a sticker's gradient index, list mode, background
 * alpha, angle and text colour into fields, shows a horizontal colour list and a gradient list
 * (only one visible at a time), and reports every user change to a StyleListener. Picking a colour
 * clears the gradient selection and picking a gradient clears the colour selection, so after a
 * pick at most one of the two indexes is not -1. setState reloads the fields from another sticker
 * and redraws the sliders and highlights. The binding and adapters exist only after onCreateView
 * and onViewCreated, and the selection methods check the adapters for null.
 */
package editor.panels;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvaren.photosquare.R;
import com.torvaren.photosquare.model.GradientItem;

import java.util.ArrayList;
import java.util.List;

import app.textsticker.TextSticker;

import app.gallery2.InitFragment;

import app.binding.ColorGradientBinding;

import app.binding.adapters.Backgrounds;

import app.adapter.ColorAdapter;
import app.adapter.GradientAdapter;

/**
 * Style panel providing text color and gradient controls.
 */
public class ColorGradientFragment extends InitFragment
        implements ColorAdapter.OnColorClickListener, GradientAdapter.OnGradientSelectedListener {

    /**
     * Callbacks to the host: opacity arrives in 51..255, angle is the raw angle slider progress,
     * onTypeChanged gets the picked palette colour or 0 on reset, and onGradientChanged gets the
     * gradient index, the item's type and its colours.
     */
    public interface StyleListener {
        void onOpacityChanged(int alpha);
        void onAngleChanged(int angle);
        void onTypeChanged(int position);
        void onGradientChanged(int x, int y, int[] gradient);
    }

    public StyleListener listener = null;
    public ColorGradientBinding binding;
    public int[] colorValues;
    public List<GradientItem> gradients = new ArrayList<>();
    public ColorAdapter colorAdapter;
    public GradientAdapter gradientAdapter;
    /**
     * Position in colorValues of the highlighted swatch; -1 means none is highlighted.
     */
    public int selectedColorIndex = -1;
    /**
     * Position in gradients of the highlighted item; -1 means none is highlighted.
     */
    public int selectedGradientIndex = -1;

    /**
     * True shows the colour list and false the gradient list; loaded from the sticker's
     * isUseShader.
     */
    public boolean showColors = true;

    /**
     * The opacity slider runs from 0 to MAX_OPACITY minus this offset (204), and each progress
     * value is shifted up by it, so opacity never falls below 51.
     */
    public static final int PROGRESS_OFFSET = 51;
    public static final int MAX_OPACITY = 255;

    /**
     * Full opacity until a sticker is loaded.
     */
    public int opacity = MAX_OPACITY;
    public int angle;
    public TextSticker state;

    /**
     * colorValues must be filled before loadStateValues runs, because its palette search reads the
     * array.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        colorValues = getResources().getIntArray(R.array.text_colors);
        gradients = Backgrounds.getGradientItems();
        loadStateValues();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ColorGradientBinding localBinding = ColorGradientBinding.inflate(inflater, container, false);
        binding = localBinding;
        return localBinding.root;
    }

    /**
     * Lists and slider positions are set before listeners are attached. The slider callbacks also
     * ignore changes not made by the user, so setProgress calls from refreshControls never reach
     * the host.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        bindClickListeners();
    }

    private void bindClickListeners() {
        binding.resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onResetClick(v);
            }
        });
        binding.colorsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShowColorsClick(v);
            }
        });
        binding.gradientsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShowGradientsClick(v);
            }
        });
        binding.opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 gives opacity 51 and progress 204 gives 255. While no listener is
                // set, even the opacity field stays unchanged.
                if (fromUser) {
                    if (listener != null) {
                        opacity = progress + PROGRESS_OFFSET;
                        listener.onOpacityChanged(opacity);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        binding.angleSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Angle equals progress with no offset; like opacity, it is only stored while a
                // listener is set.
                if (fromUser) {
                    if (listener != null) {
                        angle = progress;
                        listener.onAngleChanged(angle);
                    }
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

    /** Both lists highlight the selected indexes. */
    private void showSelection() {
        // The adapters are null before onViewCreated, so a setState arriving earlier updates only
        // the fields and the adapters pick them up when built.
        if (colorAdapter != null) {
            colorAdapter.setSelectedPosition(selectedColorIndex);
            colorAdapter.notifyDataSetChanged();
        }
        if (gradientAdapter != null) {
            gradientAdapter.setSelectedPosition(selectedGradientIndex);
            gradientAdapter.notifyDataSetChanged();
        }
    }

    private void onResetClick(View v) {
        // With nothing selected, reset does nothing and the host gets no callback.
        if (selectedColorIndex == -1 && selectedGradientIndex == -1) {
            return;
        }
        selectedColorIndex = -1;
        selectedGradientIndex = -1;
        showSelection();
        if (listener != null) {
            // After both selections are cleared, 0 is sent as the type value.
            listener.onTypeChanged(0);
        }
    }

    private void onShowColorsClick(View v) {
        if (!showColors) {
            showColors = true;
            updateModeVisibility();
        }
    }

    private void onShowGradientsClick(View v) {
        if (showColors) {
            showColors = false;
            updateModeVisibility();
        }
    }

    private void setupViews() {
        setupColorList();
        setupGradientList();
        refreshControls();
    }

    public final void setupColorList() {
        // The adapter is built with the index found in loadStateValues, so the saved colour is
        // highlighted on first draw.
        ColorAdapter adapter = new ColorAdapter(requireContext(), colorValues, selectedColorIndex);
        adapter.setOnColorClickListener(this);
        colorAdapter = adapter;
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.colorList.setLayoutManager(layoutManager);

        binding.colorList.setAdapter(colorAdapter);
    }

    public final void setupGradientList() {
        GradientAdapter adapter = new GradientAdapter(requireContext(), gradients, selectedGradientIndex);
        adapter.listener = this;
        gradientAdapter = adapter;
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.gradientList.setLayoutManager(layoutManager);
        binding.gradientList.setAdapter(gradientAdapter);
    }

    /**
     * The sticker is stored before onCreate, where loadStateValues reads it.
     */
    public static ColorGradientFragment newInstance(TextSticker state) {
        ColorGradientFragment fragment = new ColorGradientFragment();
        fragment.state = state;
        return fragment;
    }

    public ColorGradientFragment setListener(StyleListener listener) {
        this.listener = listener;
        return this;
    }

    public final void updateAngleSlider() {
        binding.angleSeekBar.setProgress(angle);
    }

    /**
     * A null sticker is ignored. Order matters: the fields are reloaded first, then sliders and
     * list visibility are redrawn from them, then the list highlights. Any exception in these
     * steps is printed and not rethrown.
     */
    public void setState(TextSticker state) {
        if(state == null)
            return;

        try {
            this.state = state;
            loadStateValues();
            refreshControls();
            showSelection();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Angle is read from getCornerRadius. The text colour is matched by value against the palette:
     * with palette [red, blue] and text colour blue, the index becomes 1. A colour not in the
     * palette leaves selectedColorIndex as it was.
     */
    public final void loadStateValues() {
        if (state != null) {
            selectedGradientIndex = state.getGradientColor();
            showColors = state.isUseShader();
            opacity = state.getBackgroundAlpha();
            angle = state.getCornerRadius();
            int color = state.getTextColor();
            // The sticker stores the color value; find its position in the palette.
            for (int i = 0; i < colorValues.length; i++) {
                if (color == colorValues[i]) {
                    selectedColorIndex = i;
                    break;
                }
            }
        }
    }

    /**
     * Exactly one list is visible; its tab is drawn at alpha 1 and the other tab at 0.5.
     */
    public final void updateModeVisibility() {
        binding.colorList.setVisibility(showColors ? View.VISIBLE : View.GONE);
        binding.gradientList.setVisibility(showColors ? View.GONE : View.VISIBLE);
        binding.colorsTab.setAlpha(showColors ? 1f : 0.5f);
        binding.gradientsTab.setAlpha(showColors ? 0.5f : 1f);
    }

    /**
     * The max must be set before the progress, since SeekBar clamps progress to the current max.
     * Opacity 255 maps to progress 204 and opacity 51 to progress 0.
     */
    public final void updateOpacitySlider() {
        binding.opacitySeekBar.setMax(MAX_OPACITY - PROGRESS_OFFSET);
        binding.opacitySeekBar.setProgress(opacity - PROGRESS_OFFSET);
    }

    public final void refreshControls() {
        updateModeVisibility();
        updateOpacitySlider();
        updateAngleSlider();
    }

    /**
     * A null item is ignored. The colour highlight is cleared at once in its adapter, while the
     * gradient index is only stored in the field.
     */
    @Override
    public void onGradientSelected(GradientItem item, int index) {
        if(item == null) {
            return;
        }

        selectedColorIndex = -1;
        if (colorAdapter != null) {
            colorAdapter.setSelectedPosition(selectedColorIndex);
            colorAdapter.notifyDataSetChanged();
        }
        selectedGradientIndex = index;
        if (listener != null) {
            listener.onGradientChanged(index, item.getType(), item.getColors());
        }
    }

    /**
     * The colour value itself, not its position, is forwarded through onTypeChanged.
     */
    @Override
    public void onColorSelected(int color, int position) {
        selectedColorIndex = position;
        selectedGradientIndex = -1;
        if (gradientAdapter != null) {
            gradientAdapter.setSelectedPosition(selectedGradientIndex);
            gradientAdapter.notifyDataSetChanged();
        }
        if (listener != null) {
            listener.onTypeChanged(color);
        }
    }
}
