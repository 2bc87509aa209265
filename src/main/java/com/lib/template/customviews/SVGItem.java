package com.lib.template.customviews;

import java.util.ArrayList;
import java.util.List;

/**
 * The cells of a template as read from its SVG: the drawing's size and one path-data string per
 * cell, in the drawing's units.
 */
public class SVGItem {
    public int count;
    public float width;
    public float height;
    public List<String> paths = new ArrayList<>();
}
