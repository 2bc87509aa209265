/*
 * Parcelable per-item edit state: a filter path, a float intensity and an optional AdjustItem. The
 * Parcel constructor and writeToParcel move the three fields in the same order.
 * getCollageItemDefault gives the starting state.
 */
package com.torvaren.photosquare.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class CollageItem implements Parcelable {

    private String filterPath;
    private float intensity;
    private AdjustItem adjustItem;

    public CollageItem(Parcel in) {
        filterPath = in.readString();
        intensity = in.readFloat();
        // May come back null, because the default item carries no AdjustItem.
        adjustItem = in.readParcelable(AdjustItem.class.getClassLoader());
    }

    public static final Creator<CollageItem> CREATOR = new Creator<CollageItem>() {
        @Override
        public CollageItem createFromParcel(Parcel in) {
            return new CollageItem(in);
        }

        @Override
        public CollageItem[] newArray(int size) {
            return new CollageItem[size];
        }
    };

    public static CollageItem getCollageItemDefault() {
        // Starts with an empty filter path, intensity 0.5 and no adjustments.
        return new CollageItem("", 0.5f, null);
    }

    public CollageItem(String filterPath, float intensity, AdjustItem adjustItem) {
        this.filterPath = filterPath;
        this.intensity = intensity;
        this.adjustItem = adjustItem;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public AdjustItem getAdjustItem() {
        return adjustItem;
    }

    public String getFilterPath() {
        return filterPath;
    }

    public float getIntensity() {
        return intensity;
    }

    public void setAdjustItem(AdjustItem adjustItem) {
        this.adjustItem = adjustItem;
    }

    public void setFilterPath(String filterPath) {
        this.filterPath = filterPath;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(filterPath);
        dest.writeFloat(intensity);
        // writeParcelable accepts a null AdjustItem and records it as null.
        dest.writeParcelable(adjustItem, flags);
    }
}
