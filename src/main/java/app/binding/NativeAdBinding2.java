/*
 * Binds the native ad layout, whose root is a ShimmerFrameLayout, to typed fields for its text,
 * image, media, rating and container views. inflate creates the layout and hands it to bind. bind
 * looks up ten children by id in a fixed order and throws with the first missing id. When bind
 * builds the binding, the root goes into both shimmerRoot and loadingView, so those two fields
 * refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.torvaren.photosquare.AppResources;

public final class NativeAdBinding2 implements ViewBinding {
    @NonNull
    public final ShimmerFrameLayout shimmerRoot;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final AppCompatTextView subtitle;
    @NonNull
    public final TextView caption;
    @NonNull
    public final AppCompatImageView icon;
    /**
     * Typed as the Google Mobile Ads MediaView, so the layout must declare that class under the
     * adMedia id or the cast in bind fails.
     */
    @NonNull
    public final MediaView media;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final RelativeLayout adContainer;
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final RelativeLayout footer;
    /**
     * This is the same object as shimmerRoot when bind builds the binding, although the
     * constructor accepts two different views.
     */
    @NonNull
    public final ShimmerFrameLayout loadingView;
    @NonNull
    public final TextView body;

    /**
     * Stores the arguments as given with no checks. In bind's call, the root is both the first and
     * the eleventh argument.
     */
    public NativeAdBinding2(@NonNull ShimmerFrameLayout shimmerRoot,
            @NonNull AppCompatTextView title,
            @NonNull AppCompatTextView subtitle,
            @NonNull TextView caption,
            @NonNull AppCompatImageView icon,
            @NonNull MediaView media,
            @NonNull RatingBar ratingBar,
            @NonNull RelativeLayout adContainer,
            @NonNull ConstraintLayout content,
            @NonNull RelativeLayout footer,
            @NonNull ShimmerFrameLayout loadingView,
            @NonNull TextView body) {
        this.shimmerRoot = shimmerRoot;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.icon = icon;
        this.media = media;
        this.ratingBar = ratingBar;
        this.adContainer = adContainer;
        this.content = content;
        this.footer = footer;
        this.loadingView = loadingView;
        this.body = body;
    }

    @NonNull
    public ShimmerFrameLayout getShimmerRoot() {
        return shimmerRoot;
    }

    @Override
    @NonNull
    public View getRoot() {
        return shimmerRoot;
    }

    @NonNull
    public static NativeAdBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NativeAdBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only provides layout params; when attachToParent is
        // true, addView attaches the view and parent must be non-null.
        View view = inflater.inflate(AppResources.Layout2.nativeAd, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Lookups run from title through footer, then the root is cast, then body is looked up. id is
     * set before each lookup, so the throw reports the one that returned null. For example, it
     * reports the footer id when every view up to content was found.
     */
    @NonNull
    public static NativeAdBinding2 bind(@NonNull View view) {
        int id = AppResources.Id.adTitle;
        AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (title != null) {
            id = AppResources.Id.adSubtitle;
            AppCompatTextView subtitle = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (subtitle != null) {
                id = AppResources.Id.adCaption;
                TextView caption = (TextView) ViewBindings.findChildViewById(view, id);
                if (caption != null) {
                    id = AppResources.Id.adIcon;
                    AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                    if (icon != null) {
                        id = AppResources.Id.adMedia;
                        MediaView media = (MediaView) ViewBindings.findChildViewById(view, id);
                        if (media != null) {
                            id = AppResources.Id.adRating;
                            RatingBar ratingBar = (RatingBar) ViewBindings.findChildViewById(view, id);
                            if (ratingBar != null) {
                                id = AppResources.Id.adContainer;
                                RelativeLayout adContainer = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                if (adContainer != null) {
                                    id = AppResources.Id.content;
                                    ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                    if (content != null) {
                                        id = AppResources.Id.footer;
                                        RelativeLayout footer = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                        if (footer != null) {
                                            // The root is the shimmer layout itself and is cast
                                            // here rather than on entry, so a root of the wrong
                                            // type shows up as ClassCastException only after nine
                                            // children have been found.
                                            ShimmerFrameLayout loadingView = (ShimmerFrameLayout) view;
                                            id = AppResources.Id.adBody;
                                            TextView body = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (body != null) {
                                                // loadingView fills both the first and the eleventh
                                                // parameters, which makes shimmerRoot and
                                                // loadingView one object.
                                                return new NativeAdBinding2(loadingView, title, subtitle, caption, icon, media, ratingBar, adContainer, content, footer, loadingView, body);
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
        // getResourceName converts the int id left by the failed lookup into a readable name, and
        // it throws Resources.NotFoundException if the id is unknown.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
