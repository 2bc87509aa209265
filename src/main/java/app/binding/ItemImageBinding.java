/*
 * Abstract data binding class for the item_image layout, exposing its ImageView and a bindable
 * label string. Each static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.item_image; the two non-deprecated overloads of each fill in
 * DataBindingUtil.getDefaultComponent() as the binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvaren.photosquare.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ItemImageBinding extends ViewDataBinding {
   @NonNull
  public final ImageView imageView;

   /**
    * Public and writable, so assigning it directly skips setLabel; getLabel simply returns what is
    * stored here, null included.
    */
   @Bindable
   public String label;

   public ItemImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
       ImageView imageView) {
     super(_bindingComponent, _root, _localFieldCount);
     this.imageView = imageView;
   }

   @Nullable
   public String getLabel() {
     return label;
   }

   /**
    * Left abstract, so the object returned by inflate or bind is a subclass that supplies this
    * setter.
    */
   public abstract void setLabel(@Nullable String label);

   @NonNull
   public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object _bindingComponent) {
     // attachToParent is passed straight to the library rather than handled here; the cast relies
     // on the library returning the binding made for item_image.
     return (ItemImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_image,
         parent, attachToParent, _bindingComponent);
   }

   @Deprecated
   @NonNull
   public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable Object _bindingComponent) {
     return (ItemImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_image,
         null, false, _bindingComponent);
   }

   public static ItemImageBinding bind(@NonNull View view) {
     return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static ItemImageBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
     return (ItemImageBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.item_image);
   }
 }
