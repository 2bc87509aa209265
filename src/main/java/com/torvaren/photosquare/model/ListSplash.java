/*
 * Holds one entry's name, three path strings and a boolean flag as public fields, and flattens
 * them into an Android Parcel so the object can be passed between components. writeToParcel and
 * the Parcel constructor must handle the same fields in the same order.
 */
package com.torvaren.photosquare.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class ListSplash implements Parcelable {
    /**
     * Android uses CREATOR to rebuild instances. createFromParcel hands the parcel to the Parcel
     * constructor, and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<ListSplash> CREATOR = new Parcelable.Creator<ListSplash>() {
        @Override
        public ListSplash createFromParcel(Parcel source) {
            return new ListSplash(source);
        }

        @Override
        public ListSplash[] newArray(int size) {
            return new ListSplash[size];
        }
    };
    public String name;
    public String thumb_path;
    public String frame_path;
    public String mask_path;
    public boolean watch_ad;

    public ListSplash() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. Changing either order alone
     * would shift every later value into the wrong field.
     */
    public ListSplash(Parcel in) {
        this.name = in.readString();
        this.thumb_path = in.readString();
        this.frame_path = in.readString();
        this.mask_path = in.readString();
        this.watch_ad = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.thumb_path);
        dest.writeString(this.frame_path);
        dest.writeString(this.mask_path);
        // The boolean is sent as one byte, 1 or 0, and the constructor turns any nonzero byte back
        // into true.
        dest.writeByte((byte) (this.watch_ad ? 1 : 0));
    }
}
