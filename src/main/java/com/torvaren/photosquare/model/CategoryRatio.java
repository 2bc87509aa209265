/*
 * Named group of RatioItem entries with an int res value. It offers plain getters and setters and
 * is not parcelable.
 */
package com.torvaren.photosquare.model;

import java.util.List;

public class CategoryRatio {

    private String name;
    private int res;
    private List<RatioItem> list;

    public CategoryRatio(String name, int res, List<RatioItem> list) {
        this.name = name;
        this.res = res;
        this.list = list;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<RatioItem> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public int getRes() {
        return res;
    }

    public void setList(List<RatioItem> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRes(int res) {
        this.res = res;
    }
}
