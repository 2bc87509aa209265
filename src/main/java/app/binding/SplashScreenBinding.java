/*
 * Binds the splash screen layout. inflate builds it, and bind looks up eleven required children by
 * id in a fixed order. One of them, the included toolbar, is wrapped in its own ItemFilterBinding.
 * Everything is then passed to the constructor, which only stores the references. A missing child
 * stops the lookups and raises a NullPointerException naming its resource id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torvaren.photosquare.AppResources;
import com.torvaren.photosquare.ui.view.SplashBlurView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SplashScreenBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Binding of the included layout rather than a View; its root is the child found under the
   * includedToolbar id.
   */
  @NonNull
  public final ItemFilterBinding includedToolbar;

  @NonNull
  public final LinearLayoutCompat toolbarLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final RelativeLayout bannerLayout;

  @NonNull
  public final SplashBlurView blurView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView thumbnailImage;

  public SplashScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull LinearLayoutCompat toolbarLayout,
      @NonNull TextView titleText, @NonNull ItemFilterBinding includedToolbar,
      @NonNull ImageView thumbnailImage, @NonNull FrameLayout contentFrame,
      @NonNull RelativeLayout headerLayout, @NonNull RelativeLayout footerLayout,
      @NonNull RelativeLayout bannerLayout, @NonNull RecyclerView recyclerView,
      @NonNull SplashBlurView blurView) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.toolbarLayout = toolbarLayout;
    this.titleText = titleText;
    this.includedToolbar = includedToolbar;
    this.thumbnailImage = thumbnailImage;
    this.contentFrame = contentFrame;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.bannerLayout = bannerLayout;
    this.recyclerView = recyclerView;
    this.blurView = blurView;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters. The view is added by
    // hand only when attachToParent is true, so parent must be non-null in that case.
    View root = inflater.inflate(AppResources.Layout2.splashScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashScreenBinding bind(@NonNull View rootView) {

    int id;
    // Any null lookup breaks out to the exception below; only a complete set of views reaches the
    // constructor call.
    missingId: {
      id = AppResources.Id.frameContainer;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = AppResources.Id.toolbarLayout;
      LinearLayoutCompat toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = AppResources.Id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.Id.includedToolbar;
      // Found as a plain View because only its id is checked here; the typed views inside it are
      // left to ItemFilterBinding.bind.
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      // Wrapping happens as soon as the include is found, before the remaining lookups run, so it
      // is done even when a later required view turns out to be missing.
      ItemFilterBinding binding_includedToolbar = ItemFilterBinding.bind(includedToolbar);

      id = AppResources.Id.thumbnailImage;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = AppResources.Id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = AppResources.Id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = AppResources.Id.footerLayout;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = AppResources.Id.bannerLayout;
      RelativeLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = AppResources.Id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = AppResources.Id.blurView;
      SplashBlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of another type fails with
      // ClassCastException rather than the missing-view error.
      return new SplashScreenBinding((RelativeLayout) rootView, frameContainer, toolbarLayout,
          titleText, binding_includedToolbar, thumbnailImage, contentFrame, headerLayout,
          footerLayout, bannerLayout, recyclerView, blurView);
    }
    // id still holds the id of the lookup that failed, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
