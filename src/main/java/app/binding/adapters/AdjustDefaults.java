package app.binding.adapters;

import android.content.Context;

import com.google.gson.Gson;
import com.torvaren.photosquare.model.AdjustItem;
import com.torvaren.photosquare.model.CategoriesFilter;
import com.torvaren.photosquare.model.FilterRoot;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The neutral adjustment values, the filter list and the filter engine rule built from the six
 * adjustments.
 */
public final class AdjustDefaults {
    public static final float DEFAULT_BRIGHTNESS = 0f;
    public static final float DEFAULT_CONTRAST = 1f;
    public static final float DEFAULT_SATURATION = 1f;
    public static final float DEFAULT_VIGNETTE = 0.6f;
    public static final float DEFAULT_SHARPEN = 0f;
    public static final float DEFAULT_TEMP = 0f;

    public static final float brightness = DEFAULT_BRIGHTNESS;
    public static final float contrast = DEFAULT_CONTRAST;
    public static final float saturation = DEFAULT_SATURATION;
    public static final float vignette = DEFAULT_VIGNETTE;
    public static final float sharpen = DEFAULT_SHARPEN;
    public static final float temp = DEFAULT_TEMP;

    public static final String FILTER_JSON = "json/filter.json";

    private AdjustDefaults() {
    }

    public static AdjustItem createDefault() {
        return new AdjustItem(DEFAULT_BRIGHTNESS, DEFAULT_CONTRAST, DEFAULT_SATURATION, DEFAULT_VIGNETTE, DEFAULT_SHARPEN, DEFAULT_TEMP);
    }

    public static AdjustItem create() {
        return createDefault();
    }

    /**
     * The filter categories from json/filter.json; an empty list when the file is missing or
     * holds none.
     */
    public static List<CategoriesFilter> loadFilterCategories(Context context) {
        String json = AppItems.readAssetText(context, FILTER_JSON);
        FilterRoot root = json == null ? null : new Gson().fromJson(json, FilterRoot.class);
        if (root == null || root.categories_filter == null) return new ArrayList<>();
        return root.categories_filter;
    }

    /**
     * The filter engine rule for the six adjustments, e.g. "@adjust brightness 0.0 @adjust
     * contrast 1.0 @adjust saturation 1.0 @adjust sharpen 0.0 @adjust whitebalance 0.0 1
     * @vignette 0.6 0.9". Vignette is where the darkening starts, from the centre; at the default
     * 0.6 it touches only the corners.
     */
    public static String buildFilterSpec(float brightness, float contrast, float saturation, float vignette, float sharpen, float temp) {
        return String.format(Locale.US, "@adjust brightness %s @adjust contrast %s @adjust saturation %s @adjust sharpen %s @adjust whitebalance %s 1 @vignette %s 0.9",
                brightness, contrast, saturation, sharpen, temp, vignette);
    }
}
