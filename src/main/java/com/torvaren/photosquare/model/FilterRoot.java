/*
 * Top-level holder for a list of filter categories, each a CategoriesFilter.
 */
package com.torvaren.photosquare.model;

import java.util.ArrayList;

public class FilterRoot {

    public ArrayList<CategoriesFilter> categories_filter;
}
