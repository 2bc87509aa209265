/*
 * Parcelable gradient description: an int type plus an int array of colors. Both constructors
 * store the values as given, and the Parcel form writes type before colors. A null colors array
 * survives the round trip as null.
 */
package com.torvaren.photosquare.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GradientItem implements Parcelable {

    private int type;
    private int[] colors;

    public GradientItem(int type, int[] colors) {
        this.type = type;
        // Stores the caller's array reference. getColors returns the same array, so later edits by
        // either side are shared.
        this.colors = colors;
    }

    public GradientItem(Parcel in) {
        type = in.readInt();
        // createIntArray reads the length written by writeIntArray and returns null if null was
        // written.
        colors = in.createIntArray();
    }

    public static final Creator<GradientItem> CREATOR = new Creator<GradientItem>() {
        @Override
        public GradientItem createFromParcel(Parcel in) {
            return new GradientItem(in);
        }

        @Override
        public GradientItem[] newArray(int size) {
            return new GradientItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int[] getColors() {
        return colors;
    }

    public int getType() {
        return type;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeIntArray(colors);
    }
}
