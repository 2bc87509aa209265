/*
 * Parcelable holder for six float image adjustments: brightness, contrast, saturation, vignette,
 * sharpen and temp. One constructor takes all six values and the other rebuilds an item from a
 * Parcel. writeToParcel writes the same six floats in the same order, so those two methods must
 * stay in step. The getters and setters give plain access without range checks.
 */
package com.torvaren.photosquare.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class AdjustItem implements Comparable<AdjustItem>, Parcelable {

    private float brightness = 0;
    private float contrast = 1;
    private float saturation = 1;
    private float vignette = 0.6f;
    private float sharpen = 0;
    private float temp = 0;

    @Override
    public int compareTo(AdjustItem o) {
        // Returns 0 for every argument, so a natural-order sort treats all items as equal.
        return 0;
    }

    public AdjustItem(float brightness, float contrast, float saturation, float vignette, float sharpen, float temp) {
        this.brightness = brightness;
        this.contrast = contrast;
        this.saturation = saturation;
        this.vignette = vignette;
        this.sharpen = sharpen;
        this.temp = temp;
    }

    public AdjustItem(Parcel in) {
        // Reads the floats in exactly the order writeToParcel writes them. If either side is
        // reordered, values land in the wrong fields; for example, a contrast of 1.2 could come
        // back as brightness.
        brightness = in.readFloat();
        contrast = in.readFloat();
        saturation = in.readFloat();
        vignette = in.readFloat();
        sharpen = in.readFloat();
        temp = in.readFloat();
    }

    /**
     * Android uses this factory to rebuild items, and arrays of items, from a Parcel.
     */
    public static final Creator<AdjustItem> CREATOR = new Creator<AdjustItem>() {
        @Override
        public AdjustItem createFromParcel(Parcel in) {
            return new AdjustItem(in);
        }

        @Override
        public AdjustItem[] newArray(int size) {
            return new AdjustItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public float getBrightness() {
        return brightness;
    }

    public float getContrast() {
        return contrast;
    }

    public float getSaturation() {
        return saturation;
    }

    public float getSharpen() {
        return sharpen;
    }

    public float getTemp() {
        return temp;
    }

    public float getVignette() {
        return vignette;
    }

    /**
     * Setters store whatever float they are given, with no clamping.
     */
    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    public void setSharpen(float sharpen) {
        this.sharpen = sharpen;
    }

    public void setTemp(float temp) {
        this.temp = temp;
    }

    public void setVignette(float vignette) {
        this.vignette = vignette;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Writes six floats in field order: brightness, contrast, saturation, vignette, sharpen,
        // temp.
        dest.writeFloat(brightness);
        dest.writeFloat(contrast);
        dest.writeFloat(saturation);
        dest.writeFloat(vignette);
        dest.writeFloat(sharpen);
        dest.writeFloat(temp);
    }
}
