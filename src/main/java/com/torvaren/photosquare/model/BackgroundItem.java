/*
 * Background settings for one of five kinds: custom, blur, solid color, pattern or gradient. The
 * fields describing each kind live side by side. The no-argument constructor starts at BLUR with
 * intensity 25, empty name and pattern path, null gradient and pattern, and -1 for both indices.
 * The Parcel constructor and writeToParcel move the ten fields in one fixed order, with nested
 * GradientItem and CategoriesPattern written as parcelables.
 */
package com.torvaren.photosquare.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Background settings. Every field is public and parcelled.
 */
public class BackgroundItem implements Parcelable {


    /**
     * The type is parcelled by ordinal, so reordering or inserting constants changes what existing
     * parcels decode to.
     */
    public enum TYPE {
        CUSTOM, BLUR, COLOR, PATTERN, GRADIENT
    }

    public BackgroundItem() {
        // is_repeat is not set here, so it starts as false.
        this.type = TYPE.BLUR;
        this.blur_intensity = 25;
        this.color_code = 1111111;
        this.name = "";
        this.gradient_item = null;
        this.gradient_index = -1;
        this.color_index = -1;
        this.category_pattern = null;
        this.pattern_path = "";
    }

    public TYPE type;
    public int blur_intensity;
    public int color_code;
    public String name;
    public GradientItem gradient_item;
    public int gradient_index;
    public int color_index;
    public CategoriesPattern category_pattern;
    public String pattern_path;
    public boolean is_repeat;

    public BackgroundItem(Parcel in) {
        // The ordinal is mapped back through values(). An ordinal outside 0 to 4 throws
        // ArrayIndexOutOfBoundsException.
        type = TYPE.values()[in.readInt()];
        blur_intensity = in.readInt();
        color_code = in.readInt();
        name = in.readString();
        // Nested parcelables may be null. readParcelable returns null when null was written.
        gradient_item = in.readParcelable(GradientItem.class.getClassLoader());
        gradient_index = in.readInt();
        color_index = in.readInt();
        category_pattern = in.readParcelable(CategoriesPattern.class.getClassLoader());
        pattern_path = in.readString();
        // Booleans are carried as one byte, where any nonzero value reads as true.
        is_repeat = in.readByte() != 0;
    }

    public static final Creator<BackgroundItem> CREATOR = new Creator<BackgroundItem>() {
        @Override
        public BackgroundItem createFromParcel(Parcel in) {
            return new BackgroundItem(in);
        }

        @Override
        public BackgroundItem[] newArray(int size) {
            return new BackgroundItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // type must not be null here, because ordinal() is called on it.
        dest.writeInt(type.ordinal());
        dest.writeInt(blur_intensity);
        dest.writeInt(color_code);
        dest.writeString(name);
        dest.writeParcelable(gradient_item, flags);
        dest.writeInt(gradient_index);
        dest.writeInt(color_index);
        dest.writeParcelable(category_pattern, flags);
        dest.writeString(pattern_path);
        dest.writeByte((byte) (is_repeat ? 1 : 0));
    }
}
