/*
 * Wraps one public list of CategoriesPattern items, null until assigned.
 */
package com.torvaren.photosquare.model;

import java.util.ArrayList;

public class PatternRoot {
    public ArrayList<CategoriesPattern> categories_pattern;
}
