/*
 * Plain data holder for one filter category: name, folder, prefix and its ListFilter entries.
 */
package com.torvaren.photosquare.model;

import java.util.ArrayList;

public class CategoriesFilter {

    public String category_name;
    public String category_folder;
    public String prefix;

    public ArrayList<ListFilter> list_filter;
}
