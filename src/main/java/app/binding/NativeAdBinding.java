/*
 * Binds the native ad layout, whose root is a Google Mobile Ads NativeAdView, to typed final
 * references for its text, image, media, rating, price and container views. inflate loads the
 * layout, attaches it only on request, and passes the root to bind. bind finds each child by id in
 * a fixed order and throws a NullPointerException naming the first absent one. adContainer is not
 * looked up: bind casts the root for it, so adView and adContainer hold the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import com.torvaren.photosquare.AppResources;

public final class NativeAdBinding implements ViewBinding {
	@NonNull
	public final NativeAdView adView;
	@NonNull
	public final AppCompatTextView headlineView;
	@NonNull
	public final AppCompatTextView bodyView;
	@NonNull
	public final AppCompatTextView callToActionView;
	@NonNull
	public final AppCompatImageView iconView;
	@NonNull
	public final MediaView mediaView;
	@NonNull
	public final RatingBar ratingBar;
	/**
	 * Holds the same object as adView, taken from the root cast in bind rather than from a child
	 * lookup.
	 */
	@NonNull
	public final NativeAdView adContainer;
	@NonNull
	public final RelativeLayout advertiserLayout;
	/**
	 * Found through the container_layout id, the same id name EditorBinding2 uses for its brush
	 * layout; each lookup searches only its own root, so the two do not collide.
	 */
	@NonNull
	public final ConstraintLayout contentLayout;
	@NonNull
	public final RelativeLayout footerLayout;
	@NonNull
	public final AppCompatTextView priceView;

	/**
	 * Takes twelve views; when bind calls it, rootview and adcontainerview come from the same
	 * root.
	 */
	public NativeAdBinding(@NonNull NativeAdView rootview, @NonNull AppCompatTextView headlineviewview,
			@NonNull AppCompatTextView bodyviewview, @NonNull AppCompatTextView calltoactionviewview,
			@NonNull AppCompatImageView iconviewview, @NonNull MediaView mediaviewview,
			@NonNull RatingBar ratingbarview, @NonNull NativeAdView adcontainerview,
			@NonNull RelativeLayout advertiserlayoutview, @NonNull ConstraintLayout contentlayoutview,
			@NonNull RelativeLayout footerlayoutview, @NonNull AppCompatTextView priceviewview) {
		this.adView = rootview;
		this.headlineView = headlineviewview;
		this.bodyView = bodyviewview;
		this.callToActionView = calltoactionviewview;
		this.iconView = iconviewview;
		this.mediaView = mediaviewview;
		this.ratingBar = ratingbarview;
		this.adContainer = adcontainerview;
		this.advertiserLayout = advertiserlayoutview;
		this.contentLayout = contentlayoutview;
		this.footerLayout = footerlayoutview;
		this.priceView = priceviewview;
	}

	/**
	 * Returns the root typed as NativeAdView, sparing callers the cast that getRoot would need.
	 */
	@NonNull
	public NativeAdView getAdView() {
		return adView;
	}

	@NonNull
	@Override
	public View getRoot() {
		return adView;
	}

	@NonNull
	public static NativeAdBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static NativeAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Inflates against parent only for layout params; addView runs afterwards when
		// attachToParent is true, and then requires a non-null parent.
		View root = inflater.inflate(AppResources.Layout2.native_ad, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static NativeAdBinding bind(@NonNull View rootView) {
		// Every child view is required; the first missing id is reported.
		int id;
		// Each id is stored before its lookup, so a break leaves id on the first absent view in
		// this order: for example media_view, if the headline, body, call-to-action and icon views
		// are all present.
		missingId: {
			id = AppResources.Id.headline_view;
			AppCompatTextView headlineviewview = ViewBindings.findChildViewById(rootView, id);
			if (headlineviewview == null) {
				break missingId;
			}

			id = AppResources.Id.body_view;
			AppCompatTextView bodyviewview = ViewBindings.findChildViewById(rootView, id);
			if (bodyviewview == null) {
				break missingId;
			}

			id = AppResources.Id.call_to_action_view;
			AppCompatTextView calltoactionviewview = ViewBindings.findChildViewById(rootView, id);
			if (calltoactionviewview == null) {
				break missingId;
			}

			id = AppResources.Id.icon_view;
			AppCompatImageView iconviewview = ViewBindings.findChildViewById(rootView, id);
			if (iconviewview == null) {
				break missingId;
			}

			id = AppResources.Id.media_view;
			MediaView mediaviewview = ViewBindings.findChildViewById(rootView, id);
			if (mediaviewview == null) {
				break missingId;
			}

			id = AppResources.Id.rating_bar;
			RatingBar ratingbarview = ViewBindings.findChildViewById(rootView, id);
			if (ratingbarview == null) {
				break missingId;
			}

			// No lookup here: the root is cast, which throws ClassCastException if the layout's
			// top element is not a NativeAdView, and sits between lookups without changing which
			// missing id is reported.
			NativeAdView adcontainerview = (NativeAdView) rootView;

			id = AppResources.Id.advertiser_layout;
			RelativeLayout advertiserlayoutview = ViewBindings.findChildViewById(rootView, id);
			if (advertiserlayoutview == null) {
				break missingId;
			}

			id = AppResources.Id.container_layout;
			ConstraintLayout contentlayoutview = ViewBindings.findChildViewById(rootView, id);
			if (contentlayoutview == null) {
				break missingId;
			}

			// footerLayout is bound from ad_footer_layout, not from an id named footer_layout.
			id = AppResources.Id.ad_footer_layout;
			RelativeLayout footerlayoutview = ViewBindings.findChildViewById(rootView, id);
			if (footerlayoutview == null) {
				break missingId;
			}

			id = AppResources.Id.price_view;
			AppCompatTextView priceviewview = ViewBindings.findChildViewById(rootView, id);
			if (priceviewview == null) {
				break missingId;
			}

			// This cast of rootView repeats the earlier one and cannot fail once that one has
			// succeeded.
			return new NativeAdBinding((NativeAdView) rootView, headlineviewview, bodyviewview, calltoactionviewview,
					iconviewview, mediaviewview, ratingbarview, adcontainerview, advertiserlayoutview,
					contentlayoutview, footerlayoutview, priceviewview);
		}
		// Names the last attempted id for the exception message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
