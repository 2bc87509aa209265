/*
 * Stores a name with a width and height ratio as two floats, exposed through getters and setters
 * with no validation.
 */
package com.torvaren.photosquare.model;

public class RatioItem {
    private String name;
    private float ratioW;
    private float ratioH;
    /**
     * The two values are kept as given, not reduced; for example, 16 and 9 stay 16 and 9.
     */
    public RatioItem(String name, float ratioW, float ratioH) {
        this.name = name;
        this.ratioW = ratioW;
        this.ratioH = ratioH;
    }

    public String getName() {
        return name;
    }

    public float getRatioH() {
        return ratioH;
    }

    public float getRatioW() {
        return ratioW;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRatioH(float ratioH) {
        this.ratioH = ratioH;
    }

    public void setRatioW(float ratioW) {
        this.ratioW = ratioW;
    }
}
