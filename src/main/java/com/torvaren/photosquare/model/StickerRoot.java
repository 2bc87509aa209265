/*
 * Wraps one public list of CategoriesSticker items, null until assigned.
 */
package com.torvaren.photosquare.model;

import java.util.ArrayList;

public class StickerRoot {
    public ArrayList<CategoriesSticker> categories_sticker;
}
