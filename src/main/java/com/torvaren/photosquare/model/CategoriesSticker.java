/*
 * Parcelable description of a sticker category. It holds folder, size, thumbnail name and a list
 * of sticker names. It is built only from a Parcel or through its public fields. Reading and
 * writing follow the same four-field order.
 */
package com.torvaren.photosquare.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

public class CategoriesSticker implements Comparable<CategoriesSticker>, Parcelable {

    public String category_folder;
    public int size;
    public String thumb;
    public List<String> list_sticker;

    @Override
    public int compareTo(CategoriesSticker o) {
        // Returns 0 for every argument, so all categories compare as equal.
        return 0;
    }

    public CategoriesSticker(Parcel in) {
        category_folder = in.readString();
        size = in.readInt();
        thumb = in.readString();
        // A null list written by writeStringList comes back as null.
        list_sticker = in.createStringArrayList();
    }

    public static final Creator<CategoriesSticker> CREATOR = new Creator<CategoriesSticker>() {
        @Override
        public CategoriesSticker createFromParcel(Parcel in) {
            return new CategoriesSticker(in);
        }

        @Override
        public CategoriesSticker[] newArray(int size) {
            return new CategoriesSticker[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(category_folder);
        dest.writeInt(size);
        dest.writeString(thumb);
        // Writes fields in the same order the Parcel constructor reads them: folder, size, thumb,
        // stickers.
        dest.writeStringList(list_sticker);
    }
}
