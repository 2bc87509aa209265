/*
 * Describes one photo by a Uri, a path, a creation time, a count and an error flag, with getters
 * and setters for each field. It can be sent through an Android Parcel, and writeToParcel and the
 * Parcel constructor must handle the fields in the same order: Uri, string, long, int, byte.
 */
package com.torvaren.photosquare.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class PhotoItem implements Comparable<PhotoItem>, Parcelable {
    public static final Parcelable.Creator<PhotoItem> CREATOR = new Parcelable.Creator<PhotoItem>() {
        @Override
        public PhotoItem createFromParcel(Parcel source) {
            return new PhotoItem(source);
        }

        @Override
        public PhotoItem[] newArray(int size) {
            return new PhotoItem[size];
        }
    };
    private Uri uri;
    private String path;
    private long created_time;
    private int img_count;
    private boolean is_error;

    /**
     * Sets every field at once; the setters below can change any of them later, so instances are
     * mutable.
     */
    public PhotoItem(Uri uri, String path, long created_time, int img_count, boolean is_error) {
        this.uri = uri;
        this.path = path;
        this.created_time = created_time;
        this.img_count = img_count;
        this.is_error = is_error;
    }

    public PhotoItem(Parcel in) {
        // readParcelable needs a class loader to rebuild the Uri, so Uri's own loader is passed. A
        // null Uri written by writeParcelable reads back as null.
        this.uri = in.readParcelable(Uri.class.getClassLoader());
        this.path = in.readString();
        this.created_time = in.readLong();
        this.img_count = in.readInt();
        this.is_error = in.readByte() != 0;
    }

    @Override
    public int compareTo(PhotoItem o) {
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getCreated_time() {
        return created_time;
    }

    public int getImg_count() {
        return img_count;
    }

    public String getPath() {
        return path;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean isIs_error() {
        return is_error;
    }

    public void setCreated_time(long created_time) {
        this.created_time = created_time;
    }

    public void setImg_count(int img_count) {
        this.img_count = img_count;
    }

    public void setIs_error(boolean is_error) {
        this.is_error = is_error;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Uri is written as a nested Parcelable, and the caller's flags are passed on to it.
        dest.writeParcelable(this.uri, flags);
        dest.writeString(this.path);
        dest.writeLong(this.created_time);
        dest.writeInt(this.img_count);
        // true becomes byte 1 and false becomes 0; the constructor treats any nonzero byte as
        // true.
        dest.writeByte(this.is_error ? (byte) 1 : (byte) 0);
    }
}
