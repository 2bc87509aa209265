/*
 * Edits a text sticker's fill, alignment and opacity and reports each change through Listener.
 * onCreate loads the color palette and gradient items, then applyStyle copies the sticker's
 * settings into the fields. onViewCreated builds a horizontal color list and a horizontal gradient
 * list, syncs the tabs, alignment buttons and seek bar, and only then attaches the click and seek
 * listeners. Choosing a color clears the gradient selection and vice versa, so after a user pick
 * only one list shows a selection. setStyle repeats the apply-and-refresh path for a new sticker.
 */
package editor.panels;

import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ColorAdapter;
import app.adapter.GradientAdapter;
import app.binding.PlayerViewBinding;
import app.binding.adapters.Backgrounds;
import app.gallery2.InitFragment;
import app.textsticker.TextSticker;

import com.torvaren.photosquare.AppResources;
import com.torvaren.photosquare.model.GradientItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class TextStyleFragment extends InitFragment implements ColorAdapter.OnColorClickListener, GradientAdapter.OnGradientSelectedListener {

    public static final int MAX_ALPHA = 255;
    /**
     * The seek bar runs from 0 to MAX_ALPHA - ALPHA_OFFSET (204) and alpha is progress + 51, so
     * opacity never drops below 51: progress 0 gives 51 and progress 204 gives 255.
     */
    public static final int ALPHA_OFFSET = 51;
    public PlayerViewBinding binding;

    public interface Listener {
        void onColorChanged(int color);
        void onGradientChanged2(int index, int dir, int[] colors);
        void onAlphaChanged(int alpha);
        void onAlignmentChanged(Layout.Alignment alignment);
    }

    public int[] colors;
    public List<GradientItem> gradientItems = new ArrayList<>();
    public ColorAdapter colorAdapter;
    public GradientAdapter gradientAdapter;

    /**
     * -1 means no row is selected in that list.
     */
    public int colorIndex = -1;
    public int gradientIndex = -1;
    /**
     * True shows the color list and the solid tab; false shows the gradient list and the gradient
     * tab.
     */
    public boolean solid = true;
    public int alpha = MAX_ALPHA;

    public Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;

    public TextSticker style;

    public Listener listener = null;

    public TextStyleFragment setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public static TextStyleFragment newInstance(TextSticker style) {

        TextStyleFragment fragment = new TextStyleFragment();
        fragment.style = style;
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The palette must be loaded before applyStyle, which scans it for the text color.
        colors = getResources().getIntArray(AppResources.Arrays2.COLORS);
        gradientItems = Backgrounds.getGradientItems();

        applyStyle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PlayerViewBinding.inflate(inflater, container, false);
        return binding.root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are synced before listeners are attached, so the initial setProgress in refreshUi
        // cannot trigger the seek bar callback.
        setupViews();
        bindListeners();
    }

    private void setupViews() {
        setupColorList();
        setupGradientList();
        refreshUi();
    }

    private void setupColorList() {
        colorAdapter = new ColorAdapter(requireContext(), colors, colorIndex);
        colorAdapter.setOnColorClickListener(this);
        binding.playlistView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        binding.playlistView.setAdapter(colorAdapter);
    }

    private void setupGradientList() {
        gradientAdapter = new GradientAdapter(requireContext(), gradientItems, gradientIndex);
        gradientAdapter.listener = this;
        binding.queueView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        binding.queueView.setAdapter(gradientAdapter);
    }

    private void onSolidTabClick(View view) {
        // Clicking the tab that is already active does nothing.
        if (solid) return;
        solid = true;
        updateTabs();
    }

    private void onGradientTabClick(View view) {
        if (!solid) return;
        solid = false;
        updateTabs();
    }

    /**
     * Each alignment handler stores the value, re-dims the buttons, then notifies the listener.
     */
    private void onAlignStartClick(View view) {
        alignment = Layout.Alignment.ALIGN_NORMAL;
        updateAlignmentButtons();
        if (listener != null) listener.onAlignmentChanged(alignment);
    }

    private void onAlignCenterClick(View view) {
        alignment = Layout.Alignment.ALIGN_CENTER;
        updateAlignmentButtons();
        if (listener != null) listener.onAlignmentChanged(alignment);
    }

    private void onAlignEndClick(View view) {
        alignment = Layout.Alignment.ALIGN_OPPOSITE;
        updateAlignmentButtons();
        if (listener != null) listener.onAlignmentChanged(alignment);
    }

    private void bindListeners() {

        // elapsedText and durationText act as the solid and gradient tabs; previousButton,
        // mainButton and nextButton act as start, center and end alignment.
        binding.elapsedText.setOnClickListener(this::onSolidTabClick);
        binding.durationText.setOnClickListener(this::onGradientTabClick);

        binding.previousButton.setOnClickListener(this::onAlignStartClick);
        binding.mainButton.setOnClickListener(this::onAlignCenterClick);
        binding.nextButton.setOnClickListener(this::onAlignEndClick);

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser filters out programmatic changes such as the setProgress from setStyle,
                // so they are neither echoed back to the listener nor stored in alpha.
                if (fromUser && listener != null) {
                    listener.onAlphaChanged(alpha = progress + ALPHA_OFFSET);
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

    private void applyStyle() {
        TextSticker style = this.style;
        // With no sticker the defaults stay: start alignment, solid tab, alpha 255 and no
        // selection.
        if (style == null) return;
        alignment = style.getAlignment();
        gradientIndex = style.getGradientDirection();
        solid = style.isUseSolidColor();
        alpha = style.getAlpha();
        int textColor = style.getTextColor();
        // The first palette entry equal to the text color wins, e.g. a match at colors[2] gives
        // colorIndex 2; with no match colorIndex keeps its prior value.
        for (int i=0; i<colors.length; i++) {
            if (textColor == colors[i]) {
                colorIndex = i;
                break;
            }
        }
    }

    private void updateTabs() {
        binding.playlistView.setVisibility(solid ? View.VISIBLE : View.GONE);
        binding.queueView.setVisibility(solid ? View.GONE: View.VISIBLE);
        // The active tab is drawn at full opacity and the inactive one at half.
        binding.elapsedText.setAlpha(solid ? 1.0f: 0.5f);
        binding.durationText.setAlpha(solid ? 0.5f : 1.0f);
    }

    private void updateAlphaSeekBar() {
        binding.seekBar.setMax(MAX_ALPHA - ALPHA_OFFSET);
        // Example: alpha 128 gives progress 77; an alpha below 51 gives a negative progress, which
        // SeekBar clamps to 0.
        binding.seekBar.setProgress(alpha - ALPHA_OFFSET);
    }

    private void refreshUi() {
        updateTabs();
        updateAlignmentButtons();
        updateAlphaSeekBar();
    }

    public final void updateAlignmentButtons() {
        Layout.Alignment start = Layout.Alignment.ALIGN_NORMAL;
        Layout.Alignment center = Layout.Alignment.ALIGN_CENTER;
        Layout.Alignment opposite = Layout.Alignment.ALIGN_OPPOSITE;
        // The button for the current alignment is shown at full opacity and the other two at half.
        binding.previousButton.setAlpha(alignment == start ? 1.0f : 0.5f);
        binding.mainButton.setAlpha(alignment == center ? 1.0f : 0.5f);
        binding.nextButton.setAlpha(alignment == opposite ? 1.0f : 0.5f);
    }

    public void setStyle(TextSticker stickerStyle) {
        if (stickerStyle == null) return;
        try {
            style = stickerStyle;
            // applyStyle always overwrites gradientIndex but overwrites colorIndex only when the
            // new text color is in the palette.
            applyStyle();
            // Before the view exists binding is null, so this throws; the exception is caught and
            // printed after the fields were already updated.
            refreshUi();
            if (colorAdapter!=null) {
                colorAdapter.setSelectedPosition(colorIndex);
                colorAdapter.notifyDataSetChanged();
            }
            if (gradientAdapter!=null) {
                gradientAdapter.setSelectedPosition(gradientIndex);
                gradientAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGradientSelected(GradientItem gradient, int position) {
        if (gradient == null) return;
        // Clearing the color selection leaves only the gradient highlighted; the solid flag is
        // left unchanged.
        colorIndex = -1;
        if (colorAdapter!=null) {
            colorAdapter.setSelectedPosition(-1);
            colorAdapter.notifyDataSetChanged();
        }

        gradientIndex = position;
        // The gradient's type is passed as the direction argument.
        if (listener!=null) listener.onGradientChanged2(position, gradient.getType(), gradient.getColors());
    }


    @Override
    public void onColorSelected(int color, int position) {
        // Mirrors onGradientSelected: it stores the color position and clears the gradient
        // selection before notifying.
        colorIndex = position;
        gradientIndex = -1;
        if (gradientAdapter!=null) {
            gradientAdapter.setSelectedPosition(-1);
            gradientAdapter.notifyDataSetChanged();
        }

        if (listener!=null) listener.onColorChanged(color);
    }
}
