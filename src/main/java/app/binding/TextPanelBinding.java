/*
 * Declares the typed fields of the text_panel data binding, which include five caption text views,
 * a title, three frames and a divider. It routes every bind and inflate request to the
 * ViewDataBinding entry points with the text_panel layout id. The concrete object is created by
 * the data binding library and cast to this type. The entry points that take no component fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.torvaren.photosquare.AppResources.Layout;

/**
 * Data binding for the {@link Layout#text_panel} layout.
 */
public abstract class TextPanelBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView captionFive;

    @NonNull
    public final AppCompatTextView captionFour;

    @NonNull
    public final AppCompatTextView captionOne;

    @NonNull
    public final AppCompatTextView captionThree;

    @NonNull
    public final AppCompatTextView captionTwo;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final View dividerView;

    @NonNull
    public final FrameLayout overlayFrame;

    @NonNull
    public final FrameLayout thumbnailFrame;

    @NonNull
    public final AppCompatTextView titleLabel;

    /**
     * The first three arguments go straight to ViewDataBinding. The rest are stored as given, so
     * the subclass decides which mapped view each field receives.
     */
    public TextPanelBinding(Object _BindingComponent, View _Root, int _LocalLayoutId,
            AppCompatTextView aCaptionFive, FrameLayout aThumbnailFrame, FrameLayout aContentFrame,
            FrameLayout aOverlayFrame, AppCompatTextView aCaptionOne, AppCompatTextView aCaptionTwo,
            AppCompatTextView aCaptionThree, AppCompatTextView aCaptionFour,
            AppCompatTextView aTitleLabel, View aDividerView) {
        super(_BindingComponent, _Root, _LocalLayoutId);
        captionFive = aCaptionFive;
        thumbnailFrame = aThumbnailFrame;
        contentFrame = aContentFrame;
        overlayFrame = aOverlayFrame;
        captionOne = aCaptionOne;
        captionTwo = aCaptionTwo;
        captionThree = aCaptionThree;
        captionFour = aCaptionFour;
        titleLabel = aTitleLabel;
        dividerView = aDividerView;
    }

    /**
     * Binds an already inflated root using the default component.
     */
    public static TextPanelBinding bindFromView(@NonNull View _RootView) {
        return bindWithComponent(_RootView, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TextPanelBinding bindWithComponent(@NonNull View _Root,
             @Nullable Object _BindingComponent) {
        // The cast assumes ViewDataBinding.bind returns a binding for text_panel, which is the
        // layout id passed here.
        return ((TextPanelBinding)ViewDataBinding.bind(_BindingComponent, _Root, Layout.text_panel));
    }

    @NonNull
    public static TextPanelBinding inflateDefault(@NonNull LayoutInflater _Inflater) {
        // Inflates without a parent, through inflateWithoutParent with the default component.
        return inflateWithoutParent(_Inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TextPanelBinding inflateWithParent(@NonNull LayoutInflater _Inflater,
            @Nullable ViewGroup _Parent, boolean attachToParent) {
        // Adds the default component and delegates to inflateWithComponent. attachToParent is
        // passed through to the library's inflate, which does the attaching itself.
        return inflateWithComponent(_Inflater, _Parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TextPanelBinding inflateWithComponent(@NonNull LayoutInflater _Inflater,
            @Nullable ViewGroup _Parent, boolean attachToParent,
            @Nullable Object _BindingComponent) {
        // Inflation and attaching are both left to ViewDataBinding.inflateInternal, under the
        // fixed text_panel layout id.
        return ((TextPanelBinding)ViewDataBinding.inflateInternal(_Inflater, Layout.text_panel, _Parent, attachToParent, _BindingComponent));
    }

    @Deprecated
    @NonNull
    public static TextPanelBinding inflateWithoutParent(@NonNull LayoutInflater _Inflater,
            @Nullable Object _BindingComponent) {
        // Same as inflateWithComponent with a null parent and no attaching.
        return ((TextPanelBinding)ViewDataBinding.inflateInternal(_Inflater, Layout.text_panel, null, false, _BindingComponent));
    }
}
