/*
 * Parcelable description of a pattern category. It holds folder, display name, repeat flag, size
 * and a list of pattern names. It can only be built from a Parcel or by filling its public fields.
 * The read and write methods handle the five fields in the same order.
 */
package com.torvaren.photosquare.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

public class CategoriesPattern implements Comparable<CategoriesPattern>, Parcelable {

    public String category_folder;
    public String category_name;
    public boolean is_repeat;
    public int size;
    public List<String> list_pattern;

    @Override
    public int compareTo(CategoriesPattern o) {
        // Returns 0 for every argument, so all categories compare as equal.
        return 0;
    }

    public CategoriesPattern(Parcel in) {
        category_folder = in.readString();
        category_name = in.readString();
        // The repeat flag is stored as a byte, where nonzero means true.
        is_repeat = in.readByte() != 0;
        size = in.readInt();
        // A null list written by writeStringList comes back as null.
        list_pattern = in.createStringArrayList();
    }

    public static final Creator<CategoriesPattern> CREATOR = new Creator<CategoriesPattern>() {
        @Override
        public CategoriesPattern createFromParcel(Parcel in) {
            return new CategoriesPattern(in);
        }

        @Override
        public CategoriesPattern[] newArray(int size) {
            return new CategoriesPattern[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(category_folder);
        dest.writeString(category_name);
        dest.writeByte((byte) (is_repeat ? 1 : 0));
        dest.writeInt(size);
        dest.writeStringList(list_pattern);
    }
}
