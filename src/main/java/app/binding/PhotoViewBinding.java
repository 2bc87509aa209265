/*
 * Gives typed access to the two image views of the photo_view layout: an ordinary ImageView and a
 * PhotoView. inflate builds the tree, may attach it to a parent, and passes it to bind, which
 * finds image_view and then photo_view and throws for the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.torvaren.photosquare.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhotoViewBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootLayout;

   @NonNull
   public final ImageView imageView;

   @NonNull
   public final PhotoView photoView;

   public PhotoViewBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView imageView,
       @NonNull PhotoView photoView) {
     this.rootLayout = rootLayout;
     this.imageView = imageView;
     this.photoView = photoView;
   }

   @NonNull
   public ConstraintLayout getRootLayout() {
     return rootLayout;
   }

   @Override
   @NonNull
   public View getRoot() {
     return rootLayout;
   }

   @NonNull
   public static PhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
     // Inflates with no parent, so the result is detached.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static PhotoViewBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The inflater does not attach; addView below does, so attachToParent true needs a non-null
     // parent.
     View root = inflater.inflate(R.layout.photo_view, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static PhotoViewBinding bind(@NonNull View rootView) {
     int id;
     // id is set before each lookup; if image_view is missing, the message names it and photo_view
     // is never looked up.
     missingId: {
       id = R.id.image_view;
       ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
       if (imageView == null) {
         break missingId;
       }

       id = R.id.photo_view;
       // The cast needs photo_view to be a PhotoView; a plain ImageView with that id throws
       // ClassCastException.
       PhotoView photoView = (PhotoView) ViewBindings.findChildViewById(rootView, id);
       if (photoView == null) {
         break missingId;
       }

       // The root is cast only after both children are found.
       return new PhotoViewBinding((ConstraintLayout) rootView, imageView, photoView);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
