/*
 * Wraps a single string field, thumb, and sends it through an Android Parcel. writeToParcel writes
 * only that string, and the Parcel constructor reads it back, so instances are built from a
 * parcel.
 */
package com.torvaren.photosquare.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class ListTemplateTimeStamp implements Parcelable{
    public String thumb;

    /**
     * A null thumb survives the round trip, because Parcel.writeString and readString both carry
     * null.
     */
    public ListTemplateTimeStamp(Parcel in) {
        this.thumb = in.readString();
    }

    public static final Creator<ListTemplateTimeStamp> CREATOR = new Creator<ListTemplateTimeStamp>() {
        @Override
        public ListTemplateTimeStamp createFromParcel(Parcel in) {
            return new ListTemplateTimeStamp(in);
        }

        @Override
        public ListTemplateTimeStamp[] newArray(int size) {
            return new ListTemplateTimeStamp[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.thumb);
    }
}
