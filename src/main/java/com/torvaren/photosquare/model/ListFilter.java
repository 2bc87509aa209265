/*
 * Plain data holder for one filter entry: name, filter path, thumbnail name and thumbnail path.
 */
package com.torvaren.photosquare.model;

public class ListFilter {

    public String name;
    public String filter_path;
    public String thumb_name;
    public String thumb_path;
}
