/*
 * Holds a name, a type string, an integer icon and an active flag, set together in the constructor
 * and changed one at a time through the setters. Nothing is validated, so null strings and any int
 * pass through.
 */
package com.torvaren.photosquare.model;

public class TimeStampCustomItem {
    private String name;
    private String type;
    private int icon;
    private boolean isActive;

    public TimeStampCustomItem(String name, String type, int icon, boolean isActive) {
        this.name = name;
        this.type = type;
        this.icon = icon;
        this.isActive = isActive;
    }

    /**
     * Reads the isActive field; the getter and setActive drop the usual is prefix from the name.
     */
    public boolean getActive() {
        return isActive;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
