package com.torvaren.photosquare.model;

import androidx.annotation.DrawableRes;

/**
 * One of the 12 timestamp stamps in the template strips: its number (1 to 12) and its thumbnail.
 */
public class ThumbTemplate {
    private final int id;
    @DrawableRes
    private final int thumb;

    public ThumbTemplate(int id, @DrawableRes int thumb) {
        this.id = id;
        this.thumb = thumb;
    }

    public int getId() {
        return id;
    }

    @DrawableRes
    public int getThumb() {
        return thumb;
    }
}
