/*
 * Carries one entry's name, an integer count, four strings and a boolean flag, and copies them
 * through an Android Parcel. Only the Parcel constructor is declared, so writeToParcel and that
 * constructor must agree field by field.
 */
package com.torvaren.photosquare.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class ListTemplate implements Parcelable {
    public static final Parcelable.Creator<ListTemplate> CREATOR = new Parcelable.Creator<ListTemplate>() {
        @Override
        public ListTemplate createFromParcel(Parcel source) {
            return new ListTemplate(source);
        }

        @Override
        public ListTemplate[] newArray(int size) {
            return new ListTemplate[size];
        }
    };
    public String name;
    public int img_cnt;
    public String svg_path;
    public String thumb_path;
    public String frame_path;
    public String filter;
    public boolean watch_ad;

    /**
     * The order here is string, int, four strings, then byte, mirroring writeToParcel. Inserting a
     * field in one method but not the other would misread everything after it.
     */
    public ListTemplate(Parcel in) {
        this.name = in.readString();
        this.img_cnt = in.readInt();
        this.svg_path = in.readString();
        this.thumb_path = in.readString();
        this.frame_path = in.readString();
        this.filter = in.readString();
        // Any nonzero byte reads back as true; writeToParcel only ever writes 1 or 0.
        this.watch_ad = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.img_cnt);
        dest.writeString(this.svg_path);
        dest.writeString(this.thumb_path);
        dest.writeString(this.frame_path);
        dest.writeString(this.filter);
        dest.writeByte((byte) (this.watch_ad ? 1 : 0));
    }
}
