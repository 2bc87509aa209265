/*
 * Holds typed references to the 31 named views of the editor layout plus its RelativeLayout root,
 * so callers reach them as final fields instead of repeated id lookups. inflate and
 * inflateWithParent inflate the layout and pass its root to bind. bind looks each id up in a fixed
 * order, wraps the included bar's view in an ItemFilterBinding, and calls the constructor only
 * after every lookup succeeds. The first missing view aborts binding with a NullPointerException
 * naming its id, so bind never returns a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.torvaren.lib.collage.SquarePuzzleView;
import com.torvaren.lib.sticker.StickerView;
import com.torvaren.photosquare.AppResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at the same
 * view objects for its whole life; binding a fresh view tree means calling bind again.
 */
public final class EditorBinding implements ViewBinding {

    /**
     * The layout root, filled by casting the view given to bind; getRootLayout and getRoot both
     * return this same object.
     */
    @NonNull public final RelativeLayout rootView;

    @NonNull public final FrameLayout container;

    @NonNull public final RelativeLayout topBar;

    @NonNull public final RelativeLayout bottomBar;

    @NonNull public final LinearLayoutCompat toolTabs;

    @NonNull public final RelativeLayout colorPanel;

    @NonNull public final RelativeLayout borderPanel;

    @NonNull public final RelativeLayout filterPanel;

    @NonNull public final RelativeLayout stickerPanel;

    @NonNull public final RelativeLayout textPanel;

    @NonNull public final TextView label;

    @NonNull public final RelativeLayout rotatePanel;

    @NonNull public final RelativeLayout cropPanel;

    /**
     * Unlike the other fields this is a nested binding, not a View: bind wraps the view found
     * under included_bar with ItemFilterBinding.bind, and the bar's children are reached through
     * this object.
     */
    @NonNull public final ItemFilterBinding includedBar;

    @NonNull public final FrameLayout previewFrame;

    @NonNull public final View divider;

    @NonNull public final RelativeLayout scrollPanel;

    @NonNull public final HorizontalScrollView scrollView;

    @NonNull public final RelativeLayout menuPanel;

    @NonNull public final RelativeLayout resultPanel;

    @NonNull public final FrameLayout canvasFrame;

    /**
     * Typed as the library view class so callers can use its own methods without casting; bind's
     * assignment throws ClassCastException if the layout puts a view of an unrelated class under
     * puzzle_view.
     */
    @NonNull public final SquarePuzzleView puzzleView;

    @NonNull public final StickerView stickerView;

    @NonNull public final View dividerTop;

    @NonNull public final View dividerBottom;

    @NonNull public final View handleLeft;

    @NonNull public final View handleRight;

    @NonNull public final View handleTop;

    @NonNull public final View handleBottom;

    @NonNull public final View guideLeft;

    @NonNull public final View guideRight;

    @NonNull public final View guideCenter;

    public EditorBinding(
            @NonNull RelativeLayout rootView,
            @NonNull FrameLayout container,
            @NonNull RelativeLayout topBar,
            @NonNull RelativeLayout bottomBar,
            @NonNull LinearLayoutCompat toolTabs,
            @NonNull RelativeLayout colorPanel,
            @NonNull RelativeLayout borderPanel,
            @NonNull RelativeLayout filterPanel,
            @NonNull RelativeLayout stickerPanel,
            @NonNull RelativeLayout textPanel,
            @NonNull TextView label,
            @NonNull RelativeLayout rotatePanel,
            @NonNull RelativeLayout cropPanel,
            @NonNull ItemFilterBinding includedBar,
            @NonNull FrameLayout previewFrame,
            @NonNull View divider,
            @NonNull RelativeLayout scrollPanel,
            @NonNull HorizontalScrollView scrollView,
            @NonNull RelativeLayout menuPanel,
            @NonNull RelativeLayout resultPanel,
            @NonNull FrameLayout canvasFrame,
            @NonNull SquarePuzzleView puzzleView,
            @NonNull StickerView stickerView,
            @NonNull View dividerTop,
            @NonNull View dividerBottom,
            @NonNull View handleLeft,
            @NonNull View handleRight,
            @NonNull View handleTop,
            @NonNull View handleBottom,
            @NonNull View guideLeft,
            @NonNull View guideRight,
            @NonNull View guideCenter) {
        // Plain field assignments in parameter order; nothing here reads or changes the views
        // themselves.
        this.rootView = rootView;
        this.container = container;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.toolTabs = toolTabs;
        this.colorPanel = colorPanel;
        this.borderPanel = borderPanel;
        this.filterPanel = filterPanel;
        this.stickerPanel = stickerPanel;
        this.textPanel = textPanel;
        this.label = label;
        this.rotatePanel = rotatePanel;
        this.cropPanel = cropPanel;
        this.includedBar = includedBar;
        this.previewFrame = previewFrame;
        this.divider = divider;
        this.scrollPanel = scrollPanel;
        this.scrollView = scrollView;
        this.menuPanel = menuPanel;
        this.resultPanel = resultPanel;
        this.canvasFrame = canvasFrame;
        this.puzzleView = puzzleView;
        this.stickerView = stickerView;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.handleLeft = handleLeft;
        this.handleRight = handleRight;
        this.handleTop = handleTop;
        this.handleBottom = handleBottom;
        this.guideLeft = guideLeft;
        this.guideRight = guideRight;
        this.guideCenter = guideCenter;
    }

    /**
     * Gives the root with its concrete RelativeLayout type, so callers needing layout-specific
     * methods avoid casting the View returned by getRoot.
     */
    @NonNull
    public RelativeLayout getRootLayout() {
        return rootView;
    }

    /**
     * Required by ViewBinding; returns the same object as getRootLayout, only typed as View.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * view must be the root of an inflated editor layout: the ids are searched among its
     * descendants and the view itself is cast to RelativeLayout at the end, so passing a parent or
     * a child of that root fails.
     */
    @NonNull
    public static EditorBinding bind(@NonNull View view) {
        // id is one variable reassigned just before each lookup; when a lookup returns null,
        // control falls out of the nested ifs with id still holding the failing value, which the
        // code after the nest turns into the error message.
        int id = AppResources.Id.container;
        // findChildViewById is generic, so the cast to FrameLayout happens at this assignment: a
        // view with this id but of another class throws ClassCastException here rather than the
        // missing-view NullPointerException.
        FrameLayout container = ViewBindings.findChildViewById(view, id);
        if (container != null) {
            // Example: if container is found but top_bar is not, id stays top_bar, every later
            // lookup is skipped, and the thrown message names top_bar.
            id = AppResources.Id.top_bar;
            RelativeLayout topBar = ViewBindings.findChildViewById(view, id);
            if (topBar != null) {
                // Lookups run in the same order as the field declarations, so when several ids are
                // missing only the first in that order is reported; the rest surface one at a time
                // on later runs.
                id = AppResources.Id.bottom_bar;
                RelativeLayout bottomBar = ViewBindings.findChildViewById(view, id);
                if (bottomBar != null) {
                    id = AppResources.Id.tool_tabs;
                    // LinearLayoutCompat, not LinearLayout: the inflated view must be this class
                    // or a subclass of it, or the assignment throws ClassCastException.
                    LinearLayoutCompat toolTabs = ViewBindings.findChildViewById(view, id);
                    if (toolTabs != null) {
                        id = AppResources.Id.color_panel;
                        RelativeLayout colorPanel = ViewBindings.findChildViewById(view, id);
                        if (colorPanel != null) {
                            id = AppResources.Id.border_panel;
                            RelativeLayout borderPanel = ViewBindings.findChildViewById(view, id);
                            if (borderPanel != null) {
                                id = AppResources.Id.filter_panel;
                                RelativeLayout filterPanel = ViewBindings.findChildViewById(view, id);
                                if (filterPanel != null) {
                                    id = AppResources.Id.sticker_panel;
                                    RelativeLayout stickerPanel = ViewBindings.findChildViewById(view, id);
                                    if (stickerPanel != null) {
                                        id = AppResources.Id.text_panel;
                                        RelativeLayout textPanel = ViewBindings.findChildViewById(view, id);
                                        if (textPanel != null) {
                                            id = AppResources.Id.label;
                                            // label is declared as TextView, so any TextView
                                            // subclass placed in the layout under this id also
                                            // satisfies the assignment.
                                            TextView label = ViewBindings.findChildViewById(view, id);
                                            if (label != null) {
                                                id = AppResources.Id.rotate_panel;
                                                RelativeLayout rotatePanel = ViewBindings.findChildViewById(view, id);
                                                if (rotatePanel != null) {
                                                    id = AppResources.Id.crop_panel;
                                                    RelativeLayout cropPanel = ViewBindings.findChildViewById(view, id);
                                                    if (cropPanel != null) {
                                                        id = AppResources.Id.included_bar;
                                                        // The included bar is fetched as a plain View
                                                        // because its concrete type is left to
                                                        // ItemFilterBinding.bind, which receives it on the
                                                        // next line.
                                                        View inIncludedBar = ViewBindings.findChildViewById(view, id);
                                                        if (inIncludedBar != null) {
                                                            // Runs before the remaining lookups, and any
                                                            // exception thrown by this nested bind propagates
                                                            // unchanged, so a problem inside the included bar is
                                                            // reported before a missing preview_frame or any
                                                            // later view would be.
                                                            ItemFilterBinding includedBar = ItemFilterBinding.bind(inIncludedBar);
                                                            id = AppResources.Id.preview_frame;
                                                            FrameLayout previewFrame = ViewBindings.findChildViewById(view, id);
                                                            if (previewFrame != null) {
                                                                // The divider and the other fields declared as View
                                                                // accept any view class, so these lookups can fail
                                                                // only by the id being absent.
                                                                id = AppResources.Id.divider;
                                                                View divider = ViewBindings.findChildViewById(view, id);
                                                                if (divider != null) {
                                                                    id = AppResources.Id.scroll_panel;
                                                                    RelativeLayout scrollPanel = ViewBindings.findChildViewById(view, id);
                                                                    if (scrollPanel != null) {
                                                                        id = AppResources.Id.scroll_view;
                                                                        HorizontalScrollView scrollView = ViewBindings.findChildViewById(view, id);
                                                                        if (scrollView != null) {
                                                                            id = AppResources.Id.menu_panel;
                                                                            RelativeLayout menuPanel = ViewBindings.findChildViewById(view, id);
                                                                            if (menuPanel != null) {
                                                                                id = AppResources.Id.result_panel;
                                                                                RelativeLayout resultPanel = ViewBindings.findChildViewById(view, id);
                                                                                if (resultPanel != null) {
                                                                                    id = AppResources.Id.canvas_frame;
                                                                                    FrameLayout canvasFrame = ViewBindings.findChildViewById(view, id);
                                                                                    if (canvasFrame != null) {
                                                                                        id = AppResources.Id.puzzle_view;
                                                                                        SquarePuzzleView puzzleView = ViewBindings.findChildViewById(view, id);
                                                                                        if (puzzleView != null) {
                                                                                            id = AppResources.Id.sticker_view;
                                                                                            StickerView stickerView = ViewBindings.findChildViewById(view, id);
                                                                                            if (stickerView != null) {
                                                                                                id = AppResources.Id.divider_top;
                                                                                                View dividerTop = ViewBindings.findChildViewById(view, id);
                                                                                                if (dividerTop != null) {
                                                                                                    id = AppResources.Id.divider_bottom;
                                                                                                    View dividerBottom = ViewBindings.findChildViewById(view, id);
                                                                                                    if (dividerBottom != null) {
                                                                                                        // If two descendants carry the same id,
                                                                                                        // findChildViewById returns the first one met in
                                                                                                        // child order, so the binding holds only that one.
                                                                                                        id = AppResources.Id.handle_left;
                                                                                                        View handleLeft = ViewBindings.findChildViewById(view, id);
                                                                                                        if (handleLeft != null) {
                                                                                                            id = AppResources.Id.handle_right;
                                                                                                            View handleRight = ViewBindings.findChildViewById(view, id);
                                                                                                            if (handleRight != null) {
                                                                                                                id = AppResources.Id.handle_top;
                                                                                                                View handleTop = ViewBindings.findChildViewById(view, id);
                                                                                                                if (handleTop != null) {
                                                                                                                    id = AppResources.Id.handle_bottom;
                                                                                                                    View handleBottom = ViewBindings.findChildViewById(view, id);
                                                                                                                    if (handleBottom != null) {
                                                                                                                        id = AppResources.Id.guide_left;
                                                                                                                        View guideLeft = ViewBindings.findChildViewById(view, id);
                                                                                                                        if (guideLeft != null) {
                                                                                                                            id = AppResources.Id.guide_right;
                                                                                                                            View guideRight = ViewBindings.findChildViewById(view, id);
                                                                                                                            if (guideRight != null) {
                                                                                                                                id = AppResources.Id.guide_center;
                                                                                                                                View guideCenter = ViewBindings.findChildViewById(view, id);
                                                                                                                                if (guideCenter != null) {
                                                                                                                                    // Reached only when all 31 lookups returned
                                                                                                                                    // non-null; the root cast throws ClassCastException
                                                                                                                                    // if the layout's root is some other ViewGroup type.
                                                                                                                                    return new EditorBinding(
                                                                                                                                            (RelativeLayout) view, container, topBar, bottomBar, toolTabs, colorPanel, borderPanel, filterPanel, stickerPanel, textPanel, label, rotatePanel, cropPanel, includedBar, previewFrame, divider, scrollPanel, scrollView, menuPanel, resultPanel, canvasFrame, puzzleView, stickerView, dividerTop, dividerBottom, handleLeft, handleRight, handleTop, handleBottom, guideLeft, guideRight, guideCenter);
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; getResourceName turns the numeric id into a
        // string of the form package:id/name, and throws Resources.NotFoundException if the id
        // cannot be resolved.
        String missingId = view.getResources().getResourceName(id);
        // The message carries the resolved name, for example ending in id/guide_center when only
        // the last lookup failed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes from XML are not turned into
     * LayoutParams and the root is returned unattached.
     */
    @NonNull
    public static EditorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static EditorBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching is requested: with true, inflate would return
        // parent instead of the layout root that bind needs. Passing parent still lets the
        // inflater build matching layout params, and the addView below does the attaching.
        View root = inflater.inflate(AppResources.Layout2.editor, parent, false);
        // attachToParent true requires a non-null parent, as addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a view is missing, the root is already attached to
        // parent when the exception is thrown.
        return bind(root);
    }

}
