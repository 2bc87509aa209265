/*
 * Binds the editor screen's layout to typed, final view references. inflate loads the layout
 * resource, attaches it to a parent only on request, and passes the root to bind. bind looks up
 * twenty-six child views by id in a fixed sequence and builds one EditorBinding2 from them. It
 * stops at the first id it cannot find and turns that id into a resource name for the thrown
 * NullPointerException. The root must be a RelativeLayout, and the tool panel child is wrapped in
 * its own ItemFilterBinding rather than kept as a raw view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.lib.sticker.StickerView;
import com.torvaren.photosquare.AppResources;
import com.torvaren.photosquare.ui.view.square.SquareView;

/**
 * One instance owns references into a single inflated editor view tree; create it through inflate
 * or bind so that the lookups run.
 */
public final class EditorBinding2 implements ViewBinding {
	@NonNull
	public final RelativeLayout rootLayout;
	@NonNull
	public final FrameLayout frameLayout;
	@NonNull
	public final RelativeLayout contentLayout;
	@NonNull
	public final LinearLayoutCompat toolbarLayout;
	@NonNull
	public final RelativeLayout previewLayout;
	@NonNull
	public final RelativeLayout sideLayout;
	@NonNull
	public final RelativeLayout headerLayout;
	@NonNull
	public final TextView titleText;
	@NonNull
	public final RelativeLayout actionLayout;
	@NonNull
	public final RelativeLayout footerLayout;
	/**
	 * Nested binding for the tool panel sub-layout; the panel's own views are reached through it,
	 * not through fields of this class.
	 */
	@NonNull
	public final ItemFilterBinding toolPanel;
	@NonNull
	public final ImageView previewImage;
	@NonNull
	public final FrameLayout overlayFrame;
	@NonNull
	public final View dividerView;
	@NonNull
	public final RelativeLayout filterLayout;
	@NonNull
	public final HorizontalScrollView scrollView;
	@NonNull
	public final RelativeLayout stickerLayout;
	/**
	 * Filled from the container_layout id rather than from an id matching this field's name, so
	 * renaming that id in the layout makes bind throw.
	 */
	@NonNull
	public final RelativeLayout brushLayout;
	@NonNull
	public final FrameLayout cropFrame;
	@NonNull
	public final SquareView squareView;
	@NonNull
	public final StickerView stickerView;
	@NonNull
	public final View overlayTop;
	@NonNull
	public final View overlayBottom;
	@NonNull
	public final View overlayLeft;
	@NonNull
	public final View overlayRight;
	@NonNull
	public final View overlayCenter;
	@NonNull
	public final View overlayCorner;

	/**
	 * Stores each argument as given, with no null or type checks; only bind guarantees that every
	 * view was found, so direct callers must pass real views themselves.
	 */
	public EditorBinding2(@NonNull RelativeLayout rootview, @NonNull FrameLayout frameview,
			@NonNull RelativeLayout contentlayoutview,
			@NonNull LinearLayoutCompat toolbarlayoutview, @NonNull RelativeLayout previewlayoutview,
			@NonNull RelativeLayout sidelayoutview, @NonNull RelativeLayout headerlayoutview,
			@NonNull TextView titletextview, @NonNull RelativeLayout actionlayoutview,
			@NonNull RelativeLayout footerlayoutview, @NonNull ItemFilterBinding toolpanelview,
			@NonNull ImageView previewimageview, @NonNull FrameLayout overlayframeview,
			@NonNull View dividerview, @NonNull RelativeLayout filterlayoutview,
			@NonNull HorizontalScrollView scrollviewview, @NonNull RelativeLayout stickerlayoutview,
			@NonNull RelativeLayout brushlayoutview, @NonNull FrameLayout cropframeview,
			@NonNull SquareView squareviewview, @NonNull StickerView stickerviewview,
			@NonNull View overlaytopview, @NonNull View overlaybottomview, @NonNull View overlayleftview,
			@NonNull View overlayrightview, @NonNull View overlaycenterview, @NonNull View overlaycornerview) {
		this.rootLayout = rootview;
		this.frameLayout = frameview;
		this.contentLayout = contentlayoutview;
		this.toolbarLayout = toolbarlayoutview;
		this.previewLayout = previewlayoutview;
		this.sideLayout = sidelayoutview;
		this.headerLayout = headerlayoutview;
		this.titleText = titletextview;
		this.actionLayout = actionlayoutview;
		this.footerLayout = footerlayoutview;
		this.toolPanel = toolpanelview;
		this.previewImage = previewimageview;
		this.overlayFrame = overlayframeview;
		this.dividerView = dividerview;
		this.filterLayout = filterlayoutview;
		this.scrollView = scrollviewview;
		this.stickerLayout = stickerlayoutview;
		this.brushLayout = brushlayoutview;
		this.cropFrame = cropframeview;
		this.squareView = squareviewview;
		this.stickerView = stickerviewview;
		this.overlayTop = overlaytopview;
		this.overlayBottom = overlaybottomview;
		this.overlayLeft = overlayleftview;
		this.overlayRight = overlayrightview;
		this.overlayCenter = overlaycenterview;
		this.overlayCorner = overlaycornerview;
	}

	/**
	 * Returns the same object as getRoot, typed as RelativeLayout so that callers need no cast.
	 */
	@NonNull
	public RelativeLayout getRootLayout() {
		return rootLayout;
	}

	@NonNull
	@Override
	public View getRoot() {
		return rootLayout;
	}

	@NonNull
	public static EditorBinding2 inflate(@NonNull LayoutInflater inflater) {
		// With a null parent the inflater has no container to resolve the root's layout attributes
		// against, and nothing is attached.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static EditorBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Passing parent while attach is false lets the inflater create layout params for the root
		// from the parent's type; attaching is left to the explicit addView below.
		View root = inflater.inflate(AppResources.Layout2.editor2, parent, false);
		if (attachToParent) {
			// Reached only when attachToParent is true, and the parent must then be non-null.
			parent.addView(root);
		}
		// Lookups run after any attach, so the same views are found whether or not the root was
		// added to parent.
		return bind(root);
	}

	@NonNull
	public static EditorBinding2 bind(@NonNull View rootView) {
		// Every child view is required; the first missing id is reported.
		int id;
		// id is written before each lookup, so breaking out of this block leaves it holding the
		// view that was not found. Example: if frame_layout is found but content_layout is absent,
		// the break happens with id equal to content_layout and the exception names that resource.
		missingId: {
			id = AppResources.Id.frame_layout;
			// findChildViewById searches the views below rootView, so the root itself never
			// satisfies one of these ids.
			FrameLayout frameview = ViewBindings.findChildViewById(rootView, id);
			if (frameview == null) {
				break missingId;
			}

			id = AppResources.Id.content_layout;
			RelativeLayout contentlayoutview = ViewBindings.findChildViewById(rootView, id);
			if (contentlayoutview == null) {
				break missingId;
			}

			id = AppResources.Id.toolbar_layout;
			LinearLayoutCompat toolbarlayoutview = ViewBindings.findChildViewById(rootView, id);
			if (toolbarlayoutview == null) {
				break missingId;
			}

			id = AppResources.Id.preview_layout;
			RelativeLayout previewlayoutview = ViewBindings.findChildViewById(rootView, id);
			if (previewlayoutview == null) {
				break missingId;
			}

			id = AppResources.Id.side_layout;
			RelativeLayout sidelayoutview = ViewBindings.findChildViewById(rootView, id);
			if (sidelayoutview == null) {
				break missingId;
			}

			id = AppResources.Id.header_layout;
			RelativeLayout headerlayoutview = ViewBindings.findChildViewById(rootView, id);
			if (headerlayoutview == null) {
				break missingId;
			}

			id = AppResources.Id.title_text;
			TextView titletextview = ViewBindings.findChildViewById(rootView, id);
			if (titletextview == null) {
				break missingId;
			}

			id = AppResources.Id.action_layout;
			RelativeLayout actionlayoutview = ViewBindings.findChildViewById(rootView, id);
			if (actionlayoutview == null) {
				break missingId;
			}

			id = AppResources.Id.footer_layout;
			RelativeLayout footerlayoutview = ViewBindings.findChildViewById(rootView, id);
			if (footerlayoutview == null) {
				break missingId;
			}

			id = AppResources.Id.tool_panel;
			// Found as a plain View because the panel is a sub-layout; the next step wraps it in
			// its own binding.
			View panelview = ViewBindings.findChildViewById(rootView, id);
			if (panelview == null) {
				break missingId;
			}
			// Runs only once the panel view is known to exist; any failure raised inside it comes
			// from ItemFilterBinding, not from this block's missing-id report.
			ItemFilterBinding toolpanelview = ItemFilterBinding.bind(panelview);

			id = AppResources.Id.preview_image;
			ImageView previewimageview = ViewBindings.findChildViewById(rootView, id);
			if (previewimageview == null) {
				break missingId;
			}

			id = AppResources.Id.overlay_frame;
			FrameLayout overlayframeview = ViewBindings.findChildViewById(rootView, id);
			if (overlayframeview == null) {
				break missingId;
			}

			id = AppResources.Id.divider_view;
			View dividerview = ViewBindings.findChildViewById(rootView, id);
			if (dividerview == null) {
				break missingId;
			}

			id = AppResources.Id.filter_layout;
			RelativeLayout filterlayoutview = ViewBindings.findChildViewById(rootView, id);
			if (filterlayoutview == null) {
				break missingId;
			}

			id = AppResources.Id.scroll_view;
			HorizontalScrollView scrollviewview = ViewBindings.findChildViewById(rootView, id);
			if (scrollviewview == null) {
				break missingId;
			}

			id = AppResources.Id.sticker_layout;
			RelativeLayout stickerlayoutview = ViewBindings.findChildViewById(rootView, id);
			if (stickerlayoutview == null) {
				break missingId;
			}

			// The sequence of these lookups decides which id is reported when several are absent:
			// the earliest one in this order wins.
			id = AppResources.Id.container_layout;
			RelativeLayout brushlayoutview = ViewBindings.findChildViewById(rootView, id);
			if (brushlayoutview == null) {
				break missingId;
			}

			id = AppResources.Id.crop_frame;
			FrameLayout cropframeview = ViewBindings.findChildViewById(rootView, id);
			if (cropframeview == null) {
				break missingId;
			}

			id = AppResources.Id.square_view;
			SquareView squareviewview = ViewBindings.findChildViewById(rootView, id);
			if (squareviewview == null) {
				break missingId;
			}

			id = AppResources.Id.sticker_view;
			StickerView stickerviewview = ViewBindings.findChildViewById(rootView, id);
			if (stickerviewview == null) {
				break missingId;
			}

			id = AppResources.Id.overlay_top;
			View overlaytopview = ViewBindings.findChildViewById(rootView, id);
			if (overlaytopview == null) {
				break missingId;
			}

			id = AppResources.Id.overlay_bottom;
			View overlaybottomview = ViewBindings.findChildViewById(rootView, id);
			if (overlaybottomview == null) {
				break missingId;
			}

			id = AppResources.Id.overlay_left;
			View overlayleftview = ViewBindings.findChildViewById(rootView, id);
			if (overlayleftview == null) {
				break missingId;
			}

			id = AppResources.Id.overlay_right;
			View overlayrightview = ViewBindings.findChildViewById(rootView, id);
			if (overlayrightview == null) {
				break missingId;
			}

			id = AppResources.Id.overlay_center;
			View overlaycenterview = ViewBindings.findChildViewById(rootView, id);
			if (overlaycenterview == null) {
				break missingId;
			}

			id = AppResources.Id.overlay_corner;
			View overlaycornerview = ViewBindings.findChildViewById(rootView, id);
			if (overlaycornerview == null) {
				break missingId;
			}

			// Every child has been found by this point; the cast still throws ClassCastException
			// if the layout's top element is not a RelativeLayout.
			return new EditorBinding2((RelativeLayout) rootView, frameview, contentlayoutview, toolbarlayoutview,
					previewlayoutview, sidelayoutview, headerlayoutview, titletextview, actionlayoutview,
					footerlayoutview, toolpanelview, previewimageview, overlayframeview, dividerview,
					filterlayoutview, scrollviewview, stickerlayoutview, brushlayoutview, cropframeview,
					squareviewview, stickerviewview, overlaytopview, overlaybottomview, overlayleftview,
					overlayrightview, overlaycenterview, overlaycornerview);
		}
		// getResourceName turns the numeric id into its package:type/name form for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
