package com.torvaren.photosquare.model;

/**
 * A font the text tools offer: its display name and its asset path (empty for the default
 * typeface).
 */
public class FontItem {
    private final String name;
    private final String path;

    public FontItem(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
