/*
 * Parcelable pairing of a bucket name with its list of PhotoItem entries. The Parcel constructor
 * and writeToParcel must use the same order: the string first, then the typed list.
 */
package com.torvaren.photosquare.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AlbumItem implements Comparable<AlbumItem>, Parcelable {

    private String bucket_name;
    private List<PhotoItem> list_photo;

    @Override
    public int compareTo(AlbumItem o) {
        // Returns 0 for every argument, so all albums compare as equal.
        return 0;
    }

    public AlbumItem(String bucket_name, List<PhotoItem> list_photo) {
        this.bucket_name = bucket_name;
        this.list_photo = list_photo;
    }

    public AlbumItem(Parcel in) {
        bucket_name = in.readString();
        // Rebuilds the list through PhotoItem.CREATOR. A list written as null comes back as null.
        list_photo = in.createTypedArrayList(PhotoItem.CREATOR);
    }

    public static final Creator<AlbumItem> CREATOR = new Creator<AlbumItem>() {
        @Override
        public AlbumItem createFromParcel(Parcel in) {
            return new AlbumItem(in);
        }

        @Override
        public AlbumItem[] newArray(int size) {
            return new AlbumItem[size];
        }
    };

    public String getBucket_name() {
        return bucket_name;
    }

    /**
     * Returns the stored list itself, so changes made by the caller are seen by this item.
     */
    public List<PhotoItem> getList_photo() {
        return list_photo;
    }

    public void setBucket_name(String bucket_name) {
        this.bucket_name = bucket_name;
    }

    public void setList_photo(List<PhotoItem> list_photo) {
        this.list_photo = list_photo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bucket_name);
        // writeTypedList writes each PhotoItem through its own writeToParcel and accepts a null
        // list.
        dest.writeTypedList(list_photo);
    }
}
