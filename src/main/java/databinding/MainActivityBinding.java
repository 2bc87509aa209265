/*
 * Turns the main_activity layout into a holder of its views. inflate builds the layout without
 * attaching it, optionally adds it to a parent, and hands the root to bind. bind looks up each
 * required id in a fixed order and either builds the binding or throws NullPointerException naming
 * the first id it could not find. The binding is only a set of final references to views it does
 * not create: it keeps no other state, and getRoot returns the top LinearLayout for the caller to
 * display.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvaren.photosquare.R;

/**
 * Holds the home screen's views (main_activity): titles, the tool buttons, the two banner
 * frames, the banner carousel and the template and timestamp lists; all are required.
 */
public final class MainActivityBinding implements ViewBinding {
  /**
   * The layout's top view, the rootView given to bind; the cast in bind requires it to be a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView homeTitle;

  @NonNull
  public final TextView proButton;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final ViewPager2 carouselPager;

  @NonNull
  public final LinearLayout collageButton;

  @NonNull
  public final TextView collageTitle;

  @NonNull
  public final LinearLayout removeButton;

  @NonNull
  public final TextView removeTitle;

  @NonNull
  public final LinearLayout editButton;

  @NonNull
  public final TextView editTitle;

  @NonNull
  public final LinearLayout splashButton;

  @NonNull
  public final TextView splashTitle;

  @NonNull
  public final LinearLayout blurButton;

  @NonNull
  public final TextView blurTitle;

  @NonNull
  public final LinearLayout galleryButton;

  @NonNull
  public final TextView galleryTitle;

  @NonNull
  public final TextView cameraButton;

  @NonNull
  public final FrameLayout bannerBottom;

  @NonNull
  public final TextView templateButton;

  @NonNull
  public final RecyclerView templateList;

  @NonNull
  public final RecyclerView timeStampList;

  @NonNull
  public final FrameLayout bannerTop;

  public MainActivityBinding(@NonNull LinearLayout root, @NonNull TextView homeTitle,
      @NonNull TextView proButton, @NonNull ImageView menuButton, @NonNull ViewPager2 carouselPager,
      @NonNull LinearLayout collageButton, @NonNull TextView collageTitle,
      @NonNull LinearLayout removeButton, @NonNull TextView removeTitle,
      @NonNull LinearLayout editButton, @NonNull TextView editTitle,
      @NonNull LinearLayout splashButton, @NonNull TextView splashTitle,
      @NonNull LinearLayout blurButton, @NonNull TextView blurTitle,
      @NonNull LinearLayout galleryButton, @NonNull TextView galleryTitle,
      @NonNull TextView cameraButton, @NonNull FrameLayout bannerBottom,
      @NonNull TextView templateButton, @NonNull RecyclerView templateList,
      @NonNull RecyclerView timeStampList, @NonNull FrameLayout bannerTop) {
    this.root = root;
    this.homeTitle = homeTitle;
    this.proButton = proButton;
    this.menuButton = menuButton;
    this.carouselPager = carouselPager;
    this.collageButton = collageButton;
    this.collageTitle = collageTitle;
    this.removeButton = removeButton;
    this.removeTitle = removeTitle;
    this.editButton = editButton;
    this.editTitle = editTitle;
    this.splashButton = splashButton;
    this.splashTitle = splashTitle;
    this.blurButton = blurButton;
    this.blurTitle = blurTitle;
    this.galleryButton = galleryButton;
    this.galleryTitle = galleryTitle;
    this.cameraButton = cameraButton;
    this.bannerBottom = bannerBottom;
    this.templateButton = templateButton;
    this.templateList = templateList;
    this.timeStampList = timeStampList;
    this.bannerTop = bannerTop;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the layout_
    // attributes on the layout's top tag are not applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent only supplies layout params,
    // and inflate then returns the layout's own root rather than the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    // attachToParent with a null parent throws NullPointerException.
    if (attachToParent) {
      // Adding after inflation keeps the returned root the layout's top view; from here the parent
      // holds it.
      parent.addView(root);
    }
    // bind runs after the attach, so a layout missing a required view still leaves its root added
    // to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Each lookup searches the views below rootView for one id; a view with that id but another
   * class fails with ClassCastException at the typed assignment, not with the missing-view
   * exception.
   */
  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that the exception names the first missing view.
    int id;
    // Every break leaves this block and falls through to the throw below; the only way out without
    // one is the return at its end.
    missingId: {
      id = R.id.home_title;
      TextView homeTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeTitle == null) {
        break missingId;
      }

      id = R.id.pro_button;
      TextView proButton = ViewBindings.findChildViewById(rootView, id);
      if (proButton == null) {
        break missingId;
      }

      id = R.id.menu_button;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.carousel_pager;
      ViewPager2 carouselPager = ViewBindings.findChildViewById(rootView, id);
      if (carouselPager == null) {
        break missingId;
      }

      id = R.id.collage_button;
      LinearLayout collageButton = ViewBindings.findChildViewById(rootView, id);
      if (collageButton == null) {
        break missingId;
      }

      id = R.id.collage_title;
      TextView collageTitle = ViewBindings.findChildViewById(rootView, id);
      if (collageTitle == null) {
        break missingId;
      }

      id = R.id.remove_button;
      LinearLayout removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.remove_title;
      TextView removeTitle = ViewBindings.findChildViewById(rootView, id);
      if (removeTitle == null) {
        break missingId;
      }

      id = R.id.edit_button;
      LinearLayout editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.edit_title;
      TextView editTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.splash_button;
      LinearLayout splashButton = ViewBindings.findChildViewById(rootView, id);
      if (splashButton == null) {
        break missingId;
      }

      id = R.id.splash_title;
      TextView splashTitle = ViewBindings.findChildViewById(rootView, id);
      if (splashTitle == null) {
        break missingId;
      }

      id = R.id.blur_button;
      LinearLayout blurButton = ViewBindings.findChildViewById(rootView, id);
      if (blurButton == null) {
        break missingId;
      }

      id = R.id.blur_title;
      TextView blurTitle = ViewBindings.findChildViewById(rootView, id);
      if (blurTitle == null) {
        break missingId;
      }

      id = R.id.gallery_button;
      LinearLayout galleryButton = ViewBindings.findChildViewById(rootView, id);
      if (galleryButton == null) {
        break missingId;
      }

      id = R.id.gallery_title;
      TextView galleryTitle = ViewBindings.findChildViewById(rootView, id);
      if (galleryTitle == null) {
        break missingId;
      }

      id = R.id.camera_button;
      TextView cameraButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      // banner_bottom is checked before banner_top, so a layout lacking both banners reports
      // banner_bottom.
      id = R.id.banner_bottom;
      FrameLayout bannerBottom = ViewBindings.findChildViewById(rootView, id);
      if (bannerBottom == null) {
        break missingId;
      }

      id = R.id.template_button;
      TextView templateButton = ViewBindings.findChildViewById(rootView, id);
      if (templateButton == null) {
        break missingId;
      }

      id = R.id.template_list;
      RecyclerView templateList = ViewBindings.findChildViewById(rootView, id);
      if (templateList == null) {
        break missingId;
      }

      id = R.id.time_stamp_list;
      RecyclerView timeStampList = ViewBindings.findChildViewById(rootView, id);
      if (timeStampList == null) {
        break missingId;
      }

      id = R.id.banner_top;
      FrameLayout bannerTop = ViewBindings.findChildViewById(rootView, id);
      if (bannerTop == null) {
        break missingId;
      }

      // The cast comes only after all twenty-two lookups succeed; a rootView that is not a
      // LinearLayout then throws ClassCastException.
      return new MainActivityBinding((LinearLayout) rootView, homeTitle, proButton, menuButton,
          carouselPager, collageButton, collageTitle, removeButton, removeTitle, editButton,
          editTitle, splashButton, splashTitle, blurButton, blurTitle, galleryButton, galleryTitle,
          cameraButton, bannerBottom, templateButton, templateList, timeStampList, bannerTop);
    }
    // id still holds the value of the failed lookup; getResourceName turns it into a name of the
    // form package:id/entry, for example ending in id/template_list when that is the first view
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    // The same LinearLayout that bind cast and passed to the constructor.
    return root;
  }
}
