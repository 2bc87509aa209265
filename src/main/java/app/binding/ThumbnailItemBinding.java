/*
 * Binds the thumbnail item layout, a ConstraintLayout root with an image, a title and an overlay,
 * to typed final references. inflate loads the layout, attaches it only on request, and calls
 * bind, which finds the three children in order and throws a NullPointerException naming the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.photosquare.AppResources;

public final class ThumbnailItemBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootLayout;
	@NonNull
	public final ImageView thumbnailImage;
	@NonNull
	public final TextView titleText;
	@NonNull
	public final RelativeLayout overlayLayout;

	/**
	 * Stores the four references unchecked; bind is the path that guarantees each one was found.
	 */
	public ThumbnailItemBinding(@NonNull ConstraintLayout rootview, @NonNull ImageView thumbnailimageview,
			@NonNull TextView titletextview, @NonNull RelativeLayout overlaylayoutview) {
		this.rootLayout = rootview;
		this.thumbnailImage = thumbnailimageview;
		this.titleText = titletextview;
		this.overlayLayout = overlaylayoutview;
	}

	@NonNull
	public ConstraintLayout getRootLayout() {
		return rootLayout;
	}

	@NonNull
	@Override
	public View getRoot() {
		return rootLayout;
	}

	@NonNull
	public static ThumbnailItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ThumbnailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Uses parent for layout params only; the explicit addView, run only when attachToParent
		// is true, needs a non-null parent.
		View root = inflater.inflate(AppResources.Layout2.thumbnail_item, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ThumbnailItemBinding bind(@NonNull View rootView) {
		// Every child view is required; the first missing id is reported.
		int id;
		// Each id is recorded before its lookup, so a break leaves id naming the first missing
		// child; if only overlay_layout is absent, the message names it.
		missingId: {
			id = AppResources.Id.thumbnail_image;
			ImageView thumbnailimageview = ViewBindings.findChildViewById(rootView, id);
			if (thumbnailimageview == null) {
				break missingId;
			}

			// titleText comes from the thumbnail_title id, not from one named title_text.
			id = AppResources.Id.thumbnail_title;
			TextView titletextview = ViewBindings.findChildViewById(rootView, id);
			if (titletextview == null) {
				break missingId;
			}

			id = AppResources.Id.overlay_layout;
			RelativeLayout overlaylayoutview = ViewBindings.findChildViewById(rootView, id);
			if (overlaylayoutview == null) {
				break missingId;
			}

			// Throws ClassCastException if the layout's top element is not a ConstraintLayout.
			return new ThumbnailItemBinding((ConstraintLayout) rootView, thumbnailimageview, titletextview,
					overlaylayoutview);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
