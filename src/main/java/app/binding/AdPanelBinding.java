/*
 * Gives typed fields for the views of the ad_panel layout, so callers skip repeated id lookups.
 * bind takes an already inflated root, looks up eight required descendants in a fixed order and
 * stops with an exception at the first one that is absent. The include is wrapped in an
 * ItemFilterBinding. inflate and inflateWithParent inflate the layout and then hand the new root
 * to bind. getRoot and getRootLayout both return the same RelativeLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lib.template.TemplateView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.torvaren.photosquare.AppResources.Id;
import com.torvaren.photosquare.AppResources.Layout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdPanelBinding implements ViewBinding {
    /**
     * Filled from the view with id layout_toolbar. The layout_footer view goes to footerLayout
     * instead.
     */
    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final RelativeLayout footerLayout;

    /**
     * Filled from the view with id frame_content.
     */
    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final RelativeLayout contentLayout;

    /**
     * Built by ItemFilterBinding.bind on the view found under include_item, before the lookups
     * that follow it.
     */
    @NonNull
    public final ItemFilterBinding includedPanel;

    @NonNull
    public final TemplateView nativeAdView;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final LinearLayoutCompat headerBar;

    @NonNull
    public final TextView titleText;

    /**
     * Only stores the references. bind passes them in lookup order, with the cast root first.
     */
    public AdPanelBinding(@NonNull RelativeLayout aRootLayout,
            @NonNull LinearLayoutCompat aHeaderBar, @NonNull TextView aTitleText,
            @NonNull FrameLayout aAdContainer, @NonNull RelativeLayout aContentLayout,
            @NonNull ItemFilterBinding aIncludedPanel, @NonNull RelativeLayout aFooterLayout,
            @NonNull RelativeLayout aBottomLayout, @NonNull TemplateView aNativeAdView) {
        rootLayout = aRootLayout;
        headerBar = aHeaderBar;
        titleText = aTitleText;
        adContainer = aAdContainer;
        contentLayout = aContentLayout;
        includedPanel = aIncludedPanel;
        footerLayout = aFooterLayout;
        bottomLayout = aBottomLayout;
        nativeAdView = aNativeAdView;
    }

    @NonNull
    public static AdPanelBinding bind(@NonNull View aRootView) {
        // id is reassigned just before each lookup. When a lookup returns null, control falls
        // through to the throw with id still holding that view's id. For example, if text_header
        // is absent, the message names text_header.
        int id = Id.bar_secondary;
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat)ViewBindings.findChildViewById(aRootView, id);
        if (linearLayoutCompat != null) {
            id = Id.text_header;
            TextView textView = (TextView)ViewBindings.findChildViewById(aRootView, id);
            if (textView != null) {
                id = Id.frame_content;
                FrameLayout adContainer = (FrameLayout)ViewBindings.findChildViewById(aRootView, id);
                if (adContainer != null) {
                    id = Id.layout_content;
                    RelativeLayout relativeLayout = (RelativeLayout)ViewBindings.findChildViewById(aRootView, id);
                    if (relativeLayout != null) {
                        id = Id.include_item;
                        View findChildViewById = ViewBindings.findChildViewById(aRootView, id);
                        if (findChildViewById != null) {
                            // The include is bound at once. Any failure inside
                            // ItemFilterBinding.bind surfaces here, before layout_footer is looked
                            // up.
                            ItemFilterBinding includedPanel = ItemFilterBinding.bind(findChildViewById);
                            id = Id.layout_footer;
                            RelativeLayout relativeLayout2 = (RelativeLayout)ViewBindings.findChildViewById(aRootView, id);
                            if (relativeLayout2 != null) {
                                id = Id.layout_toolbar;
                                RelativeLayout relativeLayout3 = (RelativeLayout)ViewBindings.findChildViewById(aRootView, id);
                                if (relativeLayout3 != null) {
                                    id = Id.native_template;
                                    TemplateView templateView = (TemplateView)ViewBindings.findChildViewById(aRootView, id);
                                    if (templateView != null) {
                                        // The root itself must be a RelativeLayout. A root of
                                        // another type raises ClassCastException here, not the
                                        // missing-view exception.
                                        return new AdPanelBinding((RelativeLayout)aRootView, linearLayoutCompat, textView, adContainer, relativeLayout, includedPanel, relativeLayout2, relativeLayout3, templateView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(aRootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static AdPanelBinding inflate(@NonNull LayoutInflater aLayoutInflater) {
        return inflateWithParent(aLayoutInflater, null, false);
    }

    @NonNull
    public static AdPanelBinding inflateWithParent(@NonNull LayoutInflater aLayoutInflater,
            @Nullable ViewGroup aParent, boolean aAttachToParent) {
        // Inflates with attachToParent false, so the parent only supplies layout params. Attaching
        // happens explicitly below, and passing true with a null parent throws
        // NullPointerException at addView.
        View inflate = aLayoutInflater.inflate(Layout.ad_panel, aParent, false);
        if (aAttachToParent) {
            aParent.addView(inflate);
        }
        // bind runs on the same root whether or not it was attached, so the binding does not
        // depend on the parent.
        return bind(inflate);
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Returns the same object as getRootLayout, typed as View as the ViewBinding interface
     * requires.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
