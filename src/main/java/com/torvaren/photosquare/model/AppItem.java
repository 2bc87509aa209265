/*
 * Holds one immutable record of a drawable resource id and three strings. The constructor sets
 * them once and the getters return them without checks or conversion.
 */
package com.torvaren.photosquare.model;

import androidx.annotation.DrawableRes;

/**
 * A promoted app: its icon, title, one-line description and store package name.
 */
public class AppItem {
    @DrawableRes
    private final int icon;
    private final String title;
    private final String content;
    private final String application_id;

    /**
     * Stores the arguments exactly as given, so null strings are kept and later returned as null.
     */
    public AppItem(@DrawableRes int icon, String title, String content, String application_id) {
        this.icon = icon;
        this.title = title;
        this.content = content;
        this.application_id = application_id;
    }

    @DrawableRes
    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getApplication_id() {
        return application_id;
    }
}
