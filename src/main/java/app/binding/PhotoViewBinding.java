package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.torvaren.photosquare.R;

import f.o0_2;
import f.q0_2;
import g7.b_2;
import g7.c_2;

/**
 * Holds the plain ImageView and the PhotoView of R.layout.photo_view. Both must be present, or
 * bind throws.
 */
public final class PhotoViewBinding implements b_2 {
   @o0_2
   public final ConstraintLayout rootLayout;

   @o0_2
   public final ImageView imageView;

   @o0_2
   public final PhotoView photoView;

   public PhotoViewBinding(@o0_2 ConstraintLayout rootLayout, @o0_2 ImageView imageView,
       @o0_2 PhotoView photoView) {
     this.rootLayout = rootLayout;
     this.imageView = imageView;
     this.photoView = photoView;
   }

   @o0_2
   public ConstraintLayout getRootLayout() {
     return rootLayout;
   }

   @Override
   @o0_2
   public View getRoot() {
     return rootLayout;
   }

   @o0_2
   public static PhotoViewBinding inflate(@o0_2 LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @o0_2
   public static PhotoViewBinding inflate(@o0_2 LayoutInflater inflater,
       @q0_2 ViewGroup parent, boolean attachToParent) {
     // If attachToParent is true and parent is null, addView throws NullPointerException.
     View root = inflater.inflate(R.layout.photo_view, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @o0_2
   public static PhotoViewBinding bind(@o0_2 View rootView) {
     int id;
     // id tracks the current lookup, so the message names the view that was missing. image_view is
     // checked before photo_view.
     missingId: {
       id = R.id.image_view;
       ImageView imageView = (ImageView) c_2.a(rootView, id);
       if (imageView == null) {
         break missingId;
       }

       id = R.id.photo_view;
       PhotoView photoView = (PhotoView) c_2.a(rootView, id);
       if (photoView == null) {
         break missingId;
       }

       // The root must be a ConstraintLayout; any other root throws ClassCastException here.
       return new PhotoViewBinding((ConstraintLayout) rootView, imageView, photoView);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
