package com.torvaren.photosquare.model;

import androidx.annotation.DrawableRes;

/**
 * One row of the language list: its display name, its language code (for example "en") and its
 * flag drawable.
 */
public class LanguageItem {
    private final String name;
    private final String language;
    @DrawableRes
    private final int flag;

    public LanguageItem(String name, String language, @DrawableRes int flag) {
        this.name = name;
        this.language = language;
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public String getLanguage() {
        return language;
    }

    @DrawableRes
    public int getFlag() {
        return flag;
    }
}
