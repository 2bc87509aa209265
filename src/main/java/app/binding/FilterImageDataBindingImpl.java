/*
 * Implements the filter image binding by keeping one dirty bit per variable in mDirtyFlags and
 * updating only the affected views. Each setter stores its value, sets its bit under the object
 * lock, announces the property id and requests a rebind. invalidateAll sets its own bit, which
 * every view group in executeBindings also watches. mapBindings fills a four-slot array: the root
 * ConstraintLayout at 0, the two ImageFilterViews at 1 and 2, and a LinearLayout at 3.
 * executeBindings snapshots and clears the flags, then pushes values to views through
 * BindingAdapters.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FilterImageDataBindingImpl extends FilterImageDataBinding {
  /**
   * Both null tables tell mapBindings there are no included layouts and no id-only views, so all
   * four views are found through their binding tags.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  @NonNull
  public final android.widget.LinearLayout mboundView3;

  /**
   * Bits: 0x1 position, 0x2 timestamp, 0x4 clickListener, 0x8 secondClickListener, 0x10 checked,
   * 0x20 full invalidate; the starting value of -1 has every bit set.
   */
  public long mDirtyFlags = -1;

  public FilterImageDataBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 4 is the number of view slots mapBindings fills, indexed 0 to 3 as the other constructor
    // reads them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public FilterImageDataBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[1]
        , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[2]
        );
    // Clearing the tags used for mapping leaves the views' tags free for other uses.
    this.filterImage.setTag(null);
    this.checkImage.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (android.widget.LinearLayout) bindings[3];
    this.mboundView3.setTag(null);
    // Tags the root so a later lookup from that view returns this binding.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning rather than OR-ing is enough here, because every mask in executeBindings
        // includes 0x20.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Each id matches the one its setter passes to notifyPropertyChanged; unknown ids return
      // false. For id 6 the (int) cast unboxes, so a null value throws NullPointerException.
      if (6 == variableId) {
        setPosition((int) variable);
      }
      else if (7 == variableId) {
        setTimestamp((java.lang.Long) variable);
      }
      else if (1 == variableId) {
        setClickListener((android.view.View.OnClickListener) variable);
      }
      else if (2 == variableId) {
        setSecondClickListener((android.view.View.OnClickListener) variable);
      }
      else if (3 == variableId) {
        setChecked((java.lang.Boolean) variable);
      }
      else {
        variableSet = false;
      }
      return variableSet;
  }

  @Override
  public void setPosition(int Position) {
    this.position = Position;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public void setTimestamp(@Nullable java.lang.Long Timestamp) {
    this.timestamp = Timestamp;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
    this.clickListener = ClickListener;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setSecondClickListener(@Nullable android.view.View.OnClickListener SecondClickListener) {
    this.secondClickListener = SecondClickListener;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setChecked(@Nullable java.lang.Boolean Checked) {
    this.checked = Checked;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (local field count 0), so no field change ever triggers
    // a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // Flags are cleared under the lock before fields are read; a setter that runs afterwards
        // sets a fresh bit and requests its own rebind.
        mDirtyFlags = 0;
    }
    int position = this.position;
    java.lang.Long timestamp = this.timestamp;
    long timestampGet_0 = 0;
    android.view.View.OnClickListener clickListener = this.clickListener;
    android.view.View.OnClickListener secondClickListener = this.secondClickListener;
    java.lang.Boolean checked = this.checked;
    boolean checkedGet_0 = false;

    // Example: setChecked(true) sets only 0x10. Since 0x10 & 0x30 is nonzero, both bindSelected
    // calls run, while masks 0x21, 0x26 and 0x28 give zero and leave the image and listeners
    // alone.
    long dirtyFlagsHandleFalse = dirtyFlags & 0x21L;
    long dirtyFlagsHandle = dirtyFlags & 0x26L;
    if (dirtyFlagsHandle != 0) {
        // safeUnbox turns a null timestamp into 0 instead of throwing.
        timestampGet_0 = safeUnbox(timestamp);
    }
    long dirtyFlagsHandleTrue = dirtyFlags & 0x28L;
    long dirtyFlagsHandleGet = dirtyFlags & 0x30L;
    if (dirtyFlagsHandleGet != 0) {
        // A null checked value becomes false.
        checkedGet_0 = safeUnbox(checked);
    }
    if (dirtyFlagsHandleFalse != 0) {
        app.binding.adapters.BindingAdapters.loadFilterImage(this.filterImage, position);
    }
    if (dirtyFlagsHandleGet != 0) {
        app.binding.adapters.BindingAdapters.bindSelected(this.checkImage, checkedGet_0);
        app.binding.adapters.BindingAdapters.bindSelected(this.mboundView3, checkedGet_0);
    }
    if (dirtyFlagsHandleTrue != 0) {
        this.checkImage.setOnClickListener((android.view.View.OnClickListener)secondClickListener);
    }
    if (dirtyFlagsHandle != 0) {
        // The root listener depends on both clickListener and timestamp, which is why its mask
        // 0x26 covers bits 0x4 and 0x2.
        app.binding.adapters.BindingAdapters.setSafeClickListener(this.mboundView0, (android.view.View.OnClickListener)clickListener, timestampGet_0);
    }
  }
}
