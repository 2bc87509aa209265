/*
 * Builds the lists of named crop sizes offered for each social platform and groups them into
 * categories for a picker. Every platform method starts a fresh list, optionally adds an
 * "Original" entry sized from the current image, then appends fixed width-height pairs in display
 * order. getCategoryRatios calls each platform method with the same arguments and wraps each
 * result in a CategoryRatio keyed by a CategoryIds value.
 */
package app.binding.adapters;

import com.torvaren.photosquare.AppResources.CategoryIds;
import com.torvaren.photosquare.model.CategoryRatio;
import com.torvaren.photosquare.model.RatioItem;

import java.util.ArrayList;
import java.util.List;

public class AspectRatioProvider {
    /**
     * When showOriginal is set, "Original" comes first. A zero width or height becomes 1 so the
     * pair never holds a zero: 0 by 720 gives 1 by 720, and 0 by 0 gives 1 by 1. The ternary mixes
     * int and float, so both branches are promoted to float.
     */
    public static List<RatioItem> getLinkedinRatios(boolean showOriginal, int width, int height) {
        List<RatioItem> list = new ArrayList<>();
        if (showOriginal) {
            list.add(new RatioItem("Original", width != 0 ? width : 1f, height != 0 ? height : 1f));
        }
        // Entries are width-height pairs, e.g. 1920 by 1080 is a 16:9 landscape and 1584 by 396 is
        // 4:1.
        list.add(new RatioItem("Article Banner", 744, 400));
        list.add(new RatioItem("Post", 1920, 1080));
        list.add(new RatioItem("Header", 1584, 396));
        return list;
    }

    public static List<RatioItem> getTiktokRatios(boolean showOriginal, int width, int height) {
        List<RatioItem> list = new ArrayList<>();
        if (showOriginal) {
            list.add(new RatioItem("Original", width != 0 ? width : 1f, height != 0 ? height : 1f));
        }
        list.add(new RatioItem("Story", 1080, 1920));
        return list;
    }

    public static List<RatioItem> getTwitterRatios(boolean showOriginal, int width, int height) {
        List<RatioItem> list = new ArrayList<>();
        if (showOriginal) {
            list.add(new RatioItem("Original", width != 0 ? width : 1f, height != 0 ? height : 1f));
        }
        list.add(new RatioItem("Card Image", 800, 418));
        // Square entries here and in other lists are written as 1 by 1 rather than as a pixel
        // size; this gives the same proportion as 1080 by 1080.
        list.add(new RatioItem("Summary Card", 1, 1));
        list.add(new RatioItem("Post", 600, 335));
        list.add(new RatioItem("Header", 1500, 500));
        return list;
    }

    public static List<RatioItem> getYoutubeRatios(boolean showOriginal, int width, int height) {
        List<RatioItem> list = new ArrayList<>();
        if (showOriginal) {
            list.add(new RatioItem("Original", width != 0 ? width : 1f, height != 0 ? height : 1f));
        }
        list.add(new RatioItem("Profile", 1, 1));
        list.add(new RatioItem("Thumbnail", 1280, 720));
        return list;
    }

    public static List<RatioItem> getFacebookRatios(boolean showOriginal, int width, int height) {
        List<RatioItem> list = new ArrayList<>();
        if (showOriginal) {
            list.add(new RatioItem("Original", width != 0 ? width : 1f, height != 0 ? height : 1f));
        }
        list.add(new RatioItem("Story", 1280, 1920));
        list.add(new RatioItem("Profile", 1, 1));
        list.add(new RatioItem("Event Cover", 1920, 1005));
        list.add(new RatioItem("Post", 940, 788));
        list.add(new RatioItem("Banner", 1958, 745));
        return list;
    }

    public static List<RatioItem> getInstagramRatios(boolean showOriginal, int width, int height) {
        List<RatioItem> list = new ArrayList<>();
        if (showOriginal) {
            list.add(new RatioItem("Original", width != 0 ? width : 1f, height != 0 ? height : 1f));
        }
        list.add(new RatioItem("Square", 1080, 1080));
        list.add(new RatioItem("Story", 1080, 1920));
        list.add(new RatioItem("Portrait", 1080, 1350));
        list.add(new RatioItem("Landscape", 1080, 608));
        return list;
    }

    /**
     * Category order is fixed (Standard, Instagram, Facebook, Youtube, Twitter, Tiktok, Linkedin),
     * so index 0 is always Standard. Each call builds new lists, so changing one result does not
     * affect another.
     */
    public static List<CategoryRatio> getCategoryRatios(boolean showOriginal, int width, int height) {
        List<CategoryRatio> list = new ArrayList<>();
        list.add(new CategoryRatio("Standard", CategoryIds.STANDARD, getStandardRatios(showOriginal, width, height)));
        list.add(new CategoryRatio("Instagram", CategoryIds.INSTAGRAM, getInstagramRatios(showOriginal, width, height)));
        list.add(new CategoryRatio("Facebook", CategoryIds.FACEBOOK, getFacebookRatios(showOriginal, width, height)));
        list.add(new CategoryRatio("Youtube", CategoryIds.YOUTUBE, getYoutubeRatios(showOriginal, width, height)));
        list.add(new CategoryRatio("Twitter", CategoryIds.TWITTER, getTwitterRatios(showOriginal, width, height)));
        list.add(new CategoryRatio("Tiktok", CategoryIds.TIKTOK, getTiktokRatios(showOriginal, width, height)));
        list.add(new CategoryRatio("Linkedin", CategoryIds.LINKEDIN, getLinkedinRatios(showOriginal, width, height)));
        return list;
    }

    /**
     * The general-purpose list reuses several platform sizes, such as Story 1080 by 1920 (9:16)
     * and Banner 1958 by 745.
     */
    public static List<RatioItem> getStandardRatios(boolean showOriginal, int width, int height) {
        List<RatioItem> list = new ArrayList<>();
        if (showOriginal) {
            list.add(new RatioItem("Original", width != 0 ? width : 1f, height != 0 ? height : 1f));
        }
        list.add(new RatioItem("Square", 1, 1));
        list.add(new RatioItem("Story", 1080, 1920));
        list.add(new RatioItem("Post", 600, 335));
        list.add(new RatioItem("Portrait", 1080, 1350));
        list.add(new RatioItem("Landscape", 1080, 608));
        list.add(new RatioItem("Banner", 1958, 745));
        return list;
    }
}
