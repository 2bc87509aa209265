/*
 * Binds the eraser screen's layout. inflate builds the view tree, adds it to a parent if asked,
 * and hands it to bind. bind looks up each required child by resource id and throws a
 * NullPointerException naming the first id it cannot find. It then passes the found views,
 * together with a binding for the included toolbar layout, to the constructor, which keeps them in
 * public final fields. Three extra fields point at views already held under other names, so either
 * name reaches the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.photosquare.ui.view.eraser.BrushView;
import com.torvaren.photosquare.ui.view.eraser.TouchImageView;

/**
 * Holds references fixed at construction; nothing is looked up again, so a view removed or
 * replaced later in the tree is still the one these fields point at.
 */
public final class EraserPanelBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final RelativeLayout toolbarLayout;

    @NonNull
    public final LinearLayoutCompat toolsPanel;

    @NonNull
    public final RelativeLayout sizePanel;

    @NonNull
    public final RelativeLayout colorPanel;

    @NonNull
    public final LinearLayoutCompat modePanel;

    @NonNull
    public final RelativeLayout opacityPanel;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final LinearLayoutCompat undoButtonBar;

    @NonNull
    public final LinearLayoutCompat bottomRow;

    /**
     * Wraps the included toolbar layout; bind finds its root view by id and hands it to
     * ItemFilterBinding.bind, so its children are reached through this nested binding rather than
     * as fields here.
     */
    @NonNull
    public final ItemFilterBinding includedToolbar;

    /**
     * An app-defined view type; bind assigns the looked-up view to this type, so a layout that
     * puts a different class under brush_view fails with a ClassCastException during bind.
     */
    @NonNull
    public final BrushView brushView;

    @NonNull
    public final ImageView eraserIcon;

    /**
     * Another app-defined view type, filled from image_canvas; like brushView, the cast to
     * TouchImageView happens when bind assigns the found view.
     */
    @NonNull
    public final TouchImageView imageCanvas;

    @NonNull
    public final ImageView zoomIcon;

    @NonNull
    public final ImageView rotateIcon;

    @NonNull
    public final ImageView flipIcon;

    @NonNull
    public final ImageView cropIcon;

    @NonNull
    public final FrameLayout overlayFrame;

    @NonNull
    public final LinearLayout sliderRow;

    @NonNull
    public final LinearLayout sizeRow;

    @NonNull
    public final RelativeLayout shapeLayout;

    @NonNull
    public final LinearLayout hardnessRow;

    @NonNull
    public final LinearLayout spacingRow;

    @NonNull
    public final RelativeLayout strokeLayout;

    @NonNull
    public final LinearLayout fillRow;

    @NonNull
    public final LinearLayout alphaRow;

    /**
     * Despite the field name, bind fills this from the view whose id is content_layout.
     */
    @NonNull
    public final RelativeLayout gridLayout;

    /**
     * The three seek bars are only located here; their ranges and listeners come from the layout
     * or from callers.
     */
    @NonNull
    public final SeekBar sizeSeekBar;

    @NonNull
    public final SeekBar hardnessSeekBar;

    @NonNull
    public final SeekBar opacitySeekBar;

    /**
     * The five divider fields are typed as plain View, so any view class in the layout satisfies
     * the lookup as long as the id is present.
     */
    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerMiddle;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final View dividerLeft;

    @NonNull
    public final View dividerRight;

    /**
     * The pan toggle, undo and redo buttons under the names the eraser dims them by.
     */
    @NonNull
    public final View panIndicator;

    /**
     * Not a separate view: the constructor sets this to the same object as undoButtonBar.
     */
    @NonNull
    public final View undoIcon;

    /**
     * The constructor sets this to the same object as modePanel, so a change made through either
     * name shows on both.
     */
    @NonNull
    public final View redoButtonBar;

    public EraserPanelBinding(@NonNull final RelativeLayout rootLayout,
                              @NonNull final FrameLayout frameContainer,
                              @NonNull final RelativeLayout toolbarLayout,
                              @NonNull final LinearLayoutCompat toolsPanel,
                              @NonNull final RelativeLayout sizePanel,
                              @NonNull final RelativeLayout colorPanel,
                              @NonNull final LinearLayoutCompat modePanel,
                              @NonNull final RelativeLayout opacityPanel,
                              @NonNull final TextView titleText,
                              @NonNull final ImageView previewImage,
                              @NonNull final LinearLayoutCompat undoButtonBar,
                              @NonNull final LinearLayoutCompat bottomRow,
                              @NonNull final ItemFilterBinding includedToolbar,
                              @NonNull final BrushView brushView,
                              @NonNull final ImageView eraserIcon,
                              @NonNull final TouchImageView imageCanvas,
                              @NonNull final ImageView zoomIcon,
                              @NonNull final ImageView rotateIcon,
                              @NonNull final ImageView flipIcon,
                              @NonNull final ImageView cropIcon,
                              @NonNull final FrameLayout overlayFrame,
                              @NonNull final LinearLayout sliderRow,
                              @NonNull final LinearLayout sizeRow,
                              @NonNull final RelativeLayout shapeLayout,
                              @NonNull final LinearLayout hardnessRow,
                              @NonNull final LinearLayout spacingRow,
                              @NonNull final RelativeLayout strokeLayout,
                              @NonNull final LinearLayout fillRow,
                              @NonNull final LinearLayout alphaRow,
                              @NonNull final RelativeLayout gridLayout,
                              @NonNull final SeekBar sizeSeekBar,
                              @NonNull final SeekBar hardnessSeekBar,
                              @NonNull final SeekBar opacitySeekBar,
                              @NonNull final View dividerTop,
                              @NonNull final View dividerMiddle,
                              @NonNull final View dividerBottom,
                              @NonNull final View dividerLeft,
                              @NonNull final View dividerRight) {
        this.rootLayout = rootLayout;
        this.frameContainer = frameContainer;
        this.toolbarLayout = toolbarLayout;
        this.toolsPanel = toolsPanel;
        this.sizePanel = sizePanel;
        this.colorPanel = colorPanel;
        this.modePanel = modePanel;
        this.opacityPanel = opacityPanel;
        this.titleText = titleText;
        this.previewImage = previewImage;
        this.undoButtonBar = undoButtonBar;
        this.bottomRow = bottomRow;
        this.includedToolbar = includedToolbar;
        this.brushView = brushView;
        this.eraserIcon = eraserIcon;
        this.imageCanvas = imageCanvas;
        this.zoomIcon = zoomIcon;
        this.rotateIcon = rotateIcon;
        this.flipIcon = flipIcon;
        this.cropIcon = cropIcon;
        this.overlayFrame = overlayFrame;
        this.sliderRow = sliderRow;
        this.sizeRow = sizeRow;
        this.shapeLayout = shapeLayout;
        this.hardnessRow = hardnessRow;
        this.spacingRow = spacingRow;
        this.strokeLayout = strokeLayout;
        this.fillRow = fillRow;
        this.alphaRow = alphaRow;
        this.gridLayout = gridLayout;
        this.sizeSeekBar = sizeSeekBar;
        this.hardnessSeekBar = hardnessSeekBar;
        this.opacitySeekBar = opacitySeekBar;
        this.dividerTop = dividerTop;
        this.dividerMiddle = dividerMiddle;
        this.dividerBottom = dividerBottom;
        this.dividerLeft = dividerLeft;
        this.dividerRight = dividerRight;
        // panIndicator aliases zoomIcon rather than taking its own argument, so no separate lookup
        // exists for it.
        this.panIndicator = zoomIcon;
        // undoIcon aliases undoButtonBar.
        this.undoIcon = undoButtonBar;
        // redoButtonBar aliases modePanel.
        this.redoButtonBar = modePanel;
    }

    /**
     * Returns the same object as getRoot, typed as RelativeLayout so callers need no cast.
     */
    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Satisfies ViewBinding by returning the root RelativeLayout that bind received.
        return rootLayout;
    }

    @NonNull
    public static EraserPanelBinding inflate(@NonNull final LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params derived from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EraserPanelBinding inflate(@NonNull final LayoutInflater inflater,
                                             @Nullable final ViewGroup parent,
                                             final boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for it; attaching is
        // deferred to the explicit addView below, which keeps attachment under this method's
        // control.
        final View root = inflater.inflate(com.torvaren.photosquare.R.layout.eraser_panel, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so the binding covers the same tree whether or not it was
        // added to the parent.
        return bind(root);
    }

    @NonNull
    public static EraserPanelBinding inflateAttach(@NonNull final LayoutInflater inflater,
                                                   @Nullable final ViewGroup parent,
                                                   final boolean attachToParent) {
        // Delegates unchanged to the three-argument inflate; the two produce identical results.
        return inflate(inflater, parent, attachToParent);
    }

    /**
     * Each required view is looked up in turn and checked before the next, so only the first
     * missing id is reported. The root itself must be a RelativeLayout for the final cast to
     * succeed.
     */
    @NonNull
    public static EraserPanelBinding bind(@NonNull final View rootView) {
        final int frameContainerId = com.torvaren.photosquare.R.id.frame_container;
        final FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, frameContainerId);
        if (frameContainer == null) {
            // getResourceName turns the numeric id into its full resource name, so the message
            // states which layout entry is absent.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(frameContainerId));
        }
        final int toolbarLayoutId = com.torvaren.photosquare.R.id.toolbar_layout;
        final RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, toolbarLayoutId);
        if (toolbarLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(toolbarLayoutId));
        }
        final int toolsPanelId = com.torvaren.photosquare.R.id.tools_panel;
        final LinearLayoutCompat toolsPanel = ViewBindings.findChildViewById(rootView, toolsPanelId);
        if (toolsPanel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(toolsPanelId));
        }
        final int sizePanelId = com.torvaren.photosquare.R.id.size_panel;
        final RelativeLayout sizePanel = ViewBindings.findChildViewById(rootView, sizePanelId);
        if (sizePanel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(sizePanelId));
        }
        final int colorPanelId = com.torvaren.photosquare.R.id.color_panel;
        final RelativeLayout colorPanel = ViewBindings.findChildViewById(rootView, colorPanelId);
        if (colorPanel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(colorPanelId));
        }
        final int modePanelId = com.torvaren.photosquare.R.id.mode_panel;
        final LinearLayoutCompat modePanel = ViewBindings.findChildViewById(rootView, modePanelId);
        if (modePanel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(modePanelId));
        }
        final int opacityPanelId = com.torvaren.photosquare.R.id.opacity_panel;
        final RelativeLayout opacityPanel = ViewBindings.findChildViewById(rootView, opacityPanelId);
        if (opacityPanel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(opacityPanelId));
        }
        final int titleTextId = com.torvaren.photosquare.R.id.title_text;
        final TextView titleText = ViewBindings.findChildViewById(rootView, titleTextId);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(titleTextId));
        }
        final int previewImageId = com.torvaren.photosquare.R.id.preview_image;
        final ImageView previewImage = ViewBindings.findChildViewById(rootView, previewImageId);
        if (previewImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(previewImageId));
        }
        final int undoButtonBarId = com.torvaren.photosquare.R.id.undo_button_bar;
        final LinearLayoutCompat undoButtonBar = ViewBindings.findChildViewById(rootView, undoButtonBarId);
        if (undoButtonBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(undoButtonBarId));
        }
        final int bottomRowId = com.torvaren.photosquare.R.id.bottom_row;
        final LinearLayoutCompat bottomRow = ViewBindings.findChildViewById(rootView, bottomRowId);
        if (bottomRow == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(bottomRowId));
        }
        final int includedToolbarId = com.torvaren.photosquare.R.id.included_toolbar;
        // Fetched as a plain View because it is the root of an included layout, not a widget used
        // directly here.
        final View includedToolbarView = ViewBindings.findChildViewById(rootView, includedToolbarId);
        if (includedToolbarView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(includedToolbarId));
        }
        // Only runs after the null check above, so ItemFilterBinding.bind always receives a found
        // view.
        final ItemFilterBinding includedToolbar = ItemFilterBinding.bind(includedToolbarView);
        final int brushViewId = com.torvaren.photosquare.R.id.brush_view;
        final BrushView brushView = ViewBindings.findChildViewById(rootView, brushViewId);
        if (brushView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(brushViewId));
        }
        final int eraserIconId = com.torvaren.photosquare.R.id.eraser_icon;
        final ImageView eraserIcon = ViewBindings.findChildViewById(rootView, eraserIconId);
        if (eraserIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(eraserIconId));
        }
        final int imageCanvasId = com.torvaren.photosquare.R.id.image_canvas;
        // findChildViewById is generic, so a layout view of another class under this id fails with
        // a ClassCastException at this assignment rather than with the null check.
        final TouchImageView imageCanvas = ViewBindings.findChildViewById(rootView, imageCanvasId);
        if (imageCanvas == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(imageCanvasId));
        }
        final int zoomIconId = com.torvaren.photosquare.R.id.zoom_icon;
        final ImageView zoomIcon = ViewBindings.findChildViewById(rootView, zoomIconId);
        if (zoomIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(zoomIconId));
        }
        final int rotateIconId = com.torvaren.photosquare.R.id.rotate_icon;
        final ImageView rotateIcon = ViewBindings.findChildViewById(rootView, rotateIconId);
        if (rotateIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(rotateIconId));
        }
        final int flipIconId = com.torvaren.photosquare.R.id.flip_icon;
        final ImageView flipIcon = ViewBindings.findChildViewById(rootView, flipIconId);
        if (flipIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(flipIconId));
        }
        final int cropIconId = com.torvaren.photosquare.R.id.crop_icon;
        final ImageView cropIcon = ViewBindings.findChildViewById(rootView, cropIconId);
        if (cropIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(cropIconId));
        }
        final int overlayFrameId = com.torvaren.photosquare.R.id.overlay_frame;
        final FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, overlayFrameId);
        if (overlayFrame == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(overlayFrameId));
        }
        final int sliderRowId = com.torvaren.photosquare.R.id.slider_row;
        final LinearLayout sliderRow = ViewBindings.findChildViewById(rootView, sliderRowId);
        if (sliderRow == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(sliderRowId));
        }
        final int sizeRowId = com.torvaren.photosquare.R.id.size_row;
        final LinearLayout sizeRow = ViewBindings.findChildViewById(rootView, sizeRowId);
        if (sizeRow == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(sizeRowId));
        }
        final int shapeLayoutId = com.torvaren.photosquare.R.id.shape_layout;
        final RelativeLayout shapeLayout = ViewBindings.findChildViewById(rootView, shapeLayoutId);
        if (shapeLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(shapeLayoutId));
        }
        final int hardnessRowId = com.torvaren.photosquare.R.id.hardness_row;
        final LinearLayout hardnessRow = ViewBindings.findChildViewById(rootView, hardnessRowId);
        if (hardnessRow == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(hardnessRowId));
        }
        final int spacingRowId = com.torvaren.photosquare.R.id.spacing_row;
        final LinearLayout spacingRow = ViewBindings.findChildViewById(rootView, spacingRowId);
        if (spacingRow == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(spacingRowId));
        }
        final int strokeLayoutId = com.torvaren.photosquare.R.id.stroke_layout;
        final RelativeLayout strokeLayout = ViewBindings.findChildViewById(rootView, strokeLayoutId);
        if (strokeLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(strokeLayoutId));
        }
        final int fillRowId = com.torvaren.photosquare.R.id.fill_row;
        final LinearLayout fillRow = ViewBindings.findChildViewById(rootView, fillRowId);
        if (fillRow == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(fillRowId));
        }
        final int alphaRowId = com.torvaren.photosquare.R.id.alpha_row;
        final LinearLayout alphaRow = ViewBindings.findChildViewById(rootView, alphaRowId);
        if (alphaRow == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(alphaRowId));
        }
        // The content_layout id is looked up into the gridLayout variable; TextEditorBinding reads
        // the same id name for its own contentLayout.
        final int gridLayoutId = com.torvaren.photosquare.R.id.content_layout;
        final RelativeLayout gridLayout = ViewBindings.findChildViewById(rootView, gridLayoutId);
        if (gridLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(gridLayoutId));
        }
        final int sizeSeekBarId = com.torvaren.photosquare.R.id.size_seek_bar;
        final SeekBar sizeSeekBar = ViewBindings.findChildViewById(rootView, sizeSeekBarId);
        if (sizeSeekBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(sizeSeekBarId));
        }
        final int hardnessSeekBarId = com.torvaren.photosquare.R.id.hardness_seek_bar;
        final SeekBar hardnessSeekBar = ViewBindings.findChildViewById(rootView, hardnessSeekBarId);
        if (hardnessSeekBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(hardnessSeekBarId));
        }
        final int opacitySeekBarId = com.torvaren.photosquare.R.id.opacity_seek_bar;
        final SeekBar opacitySeekBar = ViewBindings.findChildViewById(rootView, opacitySeekBarId);
        if (opacitySeekBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(opacitySeekBarId));
        }
        // The five divider lookups follow the same pattern; each is required even though it is
        // typed only as View.
        final int dividerTopId = com.torvaren.photosquare.R.id.divider_top;
        final View dividerTop = ViewBindings.findChildViewById(rootView, dividerTopId);
        if (dividerTop == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(dividerTopId));
        }
        final int dividerMiddleId = com.torvaren.photosquare.R.id.divider_middle;
        final View dividerMiddle = ViewBindings.findChildViewById(rootView, dividerMiddleId);
        if (dividerMiddle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(dividerMiddleId));
        }
        final int dividerBottomId = com.torvaren.photosquare.R.id.divider_bottom;
        final View dividerBottom = ViewBindings.findChildViewById(rootView, dividerBottomId);
        if (dividerBottom == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(dividerBottomId));
        }
        final int dividerLeftId = com.torvaren.photosquare.R.id.divider_left;
        final View dividerLeft = ViewBindings.findChildViewById(rootView, dividerLeftId);
        if (dividerLeft == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(dividerLeftId));
        }
        final int dividerRightId = com.torvaren.photosquare.R.id.divider_right;
        final View dividerRight = ViewBindings.findChildViewById(rootView, dividerRightId);
        if (dividerRight == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(dividerRightId));
        }
        // The cast of rootView runs after every lookup has succeeded, so a root of the wrong class
        // is reported only once all children are present. The argument order must match the
        // constructor's parameter list exactly.
        return new EraserPanelBinding((RelativeLayout) rootView, frameContainer, toolbarLayout, toolsPanel,
                sizePanel, colorPanel, modePanel, opacityPanel, titleText, previewImage, undoButtonBar,
                bottomRow, includedToolbar, brushView, eraserIcon, imageCanvas, zoomIcon, rotateIcon,
                flipIcon, cropIcon, overlayFrame, sliderRow, sizeRow, shapeLayout, hardnessRow,
                spacingRow, strokeLayout, fillRow, alphaRow, gridLayout, sizeSeekBar, hardnessSeekBar,
                opacitySeekBar, dividerTop, dividerMiddle, dividerBottom, dividerLeft, dividerRight);
    }
}
