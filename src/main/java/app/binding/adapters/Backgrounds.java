/*
 * Builds the data and bitmaps for background choices: solid colour, blur, gradient and tiled
 * pattern. getBackgroundItems lists the three fixed kinds, followed by one item per pattern
 * category; getCategoryPatterns derives each category's file paths from json/pattern.json, read
 * through AppItems.readAssetText. The eight GRADIENT_* codes are shared by createGradientBitmap,
 * createGradientShader and getOrientation, which turn a code into gradient endpoints or a
 * GradientDrawable orientation. getGradientItems expands a hard-coded colour table into
 * GradientItem objects, and the default* methods supply starting BackgroundItem values.
 */
package app.binding.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.GradientDrawable;

import com.torvaren.photosquare.R;
import com.torvaren.photosquare.model.BackgroundItem;
import com.torvaren.photosquare.model.CategoriesPattern;
import com.torvaren.photosquare.model.GradientItem;
import com.torvaren.photosquare.model.PatternRoot;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

public class Backgrounds {

    // Gradient Orientation
    public static final int GRADIENT_TOP_BOTTOM = 1;
    /**
     * Each step of one turns the gradient direction 45 degrees clockwise on screen, so opposite
     * directions differ by 4; for example, 1 runs downward and 5 runs upward.
     */
    public static final int GRADIENT_TR_BL = 2;
    public static final int GRADIENT_RIGHT_LEFT = 3;
    public static final int GRADIENT_BR_TL = 4;
    public static final int GRADIENT_BOTTOM_TOP = 5;
    public static final int GRADIENT_BL_TR = 6;
    public static final int GRADIENT_LEFT_RIGHT = 7;
    public static final int GRADIENT_TL_BR = 8;

    /**
     * Fills a new width x height ARGB_8888 bitmap with a linear gradient whose endpoints lie on
     * the sides or corners named by the orientation code. The colours are spread evenly because
     * the positions argument is null. An unknown orientation leaves the shader null, so drawPaint
     * fills the bitmap with the paint's plain white.
     */
    public static Bitmap createGradientBitmap(int orientation, int[] colors, int width, int height) {
        LinearGradient gradient = null;

        switch (orientation) {
            case GRADIENT_TOP_BOTTOM:
                gradient = new LinearGradient(0.0f, 0.0f, 0.0f, height, colors, null, TileMode.CLAMP);
                break;
            case GRADIENT_TR_BL:
                // Diagonal codes run corner to corner; for example, TR_BL goes from (width, 0) to
                // (0, height).
                gradient = new LinearGradient(width, 0.0f, 0.0f, height, colors, null, TileMode.CLAMP);
                break;
            case GRADIENT_RIGHT_LEFT:
                gradient = new LinearGradient(width, 0.0f, 0.0f, 0.0f, colors, null, TileMode.CLAMP);
                break;
            case GRADIENT_BR_TL:
                gradient = new LinearGradient(width, height, 0.0f, 0.0f, colors, null, TileMode.CLAMP);
                break;
            case GRADIENT_BOTTOM_TOP:
                gradient = new LinearGradient(0.0f, height, 0.0f, 0.0f, colors, null, TileMode.CLAMP);
                break;
            case GRADIENT_BL_TR:
                gradient = new LinearGradient(0.0f, height, width, 0.0f, colors, null, TileMode.CLAMP);
                break;
            case GRADIENT_LEFT_RIGHT:
                gradient = new LinearGradient(0.0f, 0.0f, width, 0.0f, colors, null, TileMode.CLAMP);
                break;
            case GRADIENT_TL_BR:
                gradient = new LinearGradient(0.0f, 0.0f, width, height, colors, null, TileMode.CLAMP);
                break;
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();

        paint.setColor(Color.WHITE);
        paint.setShader(gradient);
        canvas.drawPaint(paint);

        return bitmap;
    }

    /**
     * Tiles patternBmp in both directions across a new bitmap of the given size, starting at the
     * top-left corner. It takes ownership of patternBmp and recycles it before returning, so the
     * caller must not draw it again. A null pattern returns null.
     */
    public static Bitmap createPatternBitmap(Bitmap patternBmp, int width, int height) {
        if (patternBmp == null) return null;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setShader(new BitmapShader(patternBmp, TileMode.REPEAT, TileMode.REPEAT));
        canvas.drawPaint(paint);

        // Recycling has to wait until after drawPaint, because the shader reads the pattern's
        // pixels during that draw.
        if (!patternBmp.isRecycled()) {
            patternBmp.recycle();
        }
        return bitmap;
    }


    /**
     * Each of the three create*Item factories sets only the type and a localized name; every other
     * field keeps BackgroundItem's own defaults.
     */
    public static BackgroundItem createColorItem(Context context) {
        BackgroundItem item = new BackgroundItem();
        item.type = BackgroundItem.TYPE.COLOR;
        item.name = context.getString(R.string.color);
        return item;
    }

    public static BackgroundItem createGradientItem(Context context) {
        BackgroundItem item = new BackgroundItem();
        item.type = BackgroundItem.TYPE.GRADIENT;
        item.name = context.getString(R.string.gradient);
        return item;
    }

    public static BackgroundItem createBlurItem(Context context) {
        BackgroundItem item = new BackgroundItem();
        item.type = BackgroundItem.TYPE.BLUR;
        item.name = context.getString(R.string.blur);
        return item;
    }

    /**
     * Maps the same orientation codes to GradientDrawable.Orientation. Unlike the two gradient
     * builders, it falls back to LEFT_RIGHT for an unknown code instead of producing no gradient.
     */
    public static GradientDrawable.Orientation getOrientation(int orientationIndex) {
        switch (orientationIndex) {
            case GRADIENT_TOP_BOTTOM:
                return GradientDrawable.Orientation.TOP_BOTTOM;

            case GRADIENT_TR_BL:
                return GradientDrawable.Orientation.TR_BL;

            case GRADIENT_RIGHT_LEFT:
                return GradientDrawable.Orientation.RIGHT_LEFT;

            case GRADIENT_BR_TL:
                return GradientDrawable.Orientation.BR_TL;

            case GRADIENT_BOTTOM_TOP:
                return GradientDrawable.Orientation.BOTTOM_TOP;

            case GRADIENT_BL_TR:
                return GradientDrawable.Orientation.BL_TR;

            case GRADIENT_LEFT_RIGHT:
                return GradientDrawable.Orientation.LEFT_RIGHT;

            case GRADIENT_TL_BR:
                return GradientDrawable.Orientation.TL_BR;

            default:
                return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }


    /**
     * Starting state for a plain white colour background, with colour index 1 and gradient index
     * -1.
     */
    public static BackgroundItem defaultColorBackground() {
        BackgroundItem item = new BackgroundItem();
        item.type = BackgroundItem.TYPE.COLOR;
        item.color_code = Color.WHITE;
        item.blur_intensity = 25;
        item.gradient_item = null;
        item.category_pattern = null;
        item.color_index = 1;
        item.gradient_index = -1;
        item.is_repeat = true;
        return item;
    }

    /**
     * Sets the same fields as defaultColorBackground, but with type BLUR, both indexes at -1 and
     * color_code -111 instead of white. Both defaults use a blur intensity of 25 and repeat set to
     * true.
     */
    public static BackgroundItem defaultBlurBackground() {
        BackgroundItem item = new BackgroundItem();
        item.type = BackgroundItem.TYPE.BLUR;
        item.color_code = -111;
        item.blur_intensity = 25;
        item.gradient_item = null;
        item.category_pattern = null;
        item.color_index = -1;
        item.gradient_index = -1;
        item.is_repeat = true;
        return item;
    }

    /**
     * Returns the blur, colour and gradient entries first, in that order, then one PATTERN entry
     * per non-null category, carrying its name and repeat flag. A null context gives an empty
     * list, and a missing or empty pattern file still yields the three fixed entries.
     */
    public static List<BackgroundItem> getBackgroundItems(Context context) {
        List<BackgroundItem> items = new ArrayList<BackgroundItem>();
        if (context == null) return items;
        items.add(createBlurItem(context));
        items.add(createColorItem(context));
        items.add(createGradientItem(context));
        List<CategoriesPattern> patterns = getCategoryPatterns(context);
        if (patterns.size() == 0) return items;
        for (int i_ = 0; i_ < patterns.size(); i_++) {
            CategoriesPattern pattern = patterns.get(i_);
            if (pattern == null) continue;
            BackgroundItem item = new BackgroundItem();
            item.type = BackgroundItem.TYPE.PATTERN;
            item.category_pattern = pattern;
            item.name = pattern.category_name;
            item.is_repeat = pattern.is_repeat;
            items.add(item);
        }
        return items;
    }

    /**
     * Parses json/pattern.json with Gson and fills each category's list_pattern with asset paths
     * numbered from 1 to its size. Example: category_folder "stripes" with size 3 gives
     * background/stripes/1.webp, 2.webp and 3.webp, while a size of 0 or less gives an empty list.
     * A missing file makes readAssetText return null, Gson turns that into a null root, and an
     * empty list comes back, as it does for a null or empty category list.
     */
    public static List<CategoriesPattern> getCategoryPatterns(Context context) {
        if (context == null) return new ArrayList<>();
        String json = AppItems.readAssetText(context, "json/pattern.json");
        Gson gson = new Gson();
        PatternRoot patternRoot = gson.fromJson(json, PatternRoot.class);
        if (patternRoot == null) return new ArrayList<>();
        List<CategoriesPattern> list = patternRoot.categories_pattern;
        if (list == null) return new ArrayList<>();
        if (list.size() == 0) return new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            CategoriesPattern pattern = list.get(i);
            String cat_folder = pattern.category_folder;
            // The list is replaced rather than appended to, so any list_pattern value in the JSON
            // is discarded in favour of the generated paths.
            pattern.list_pattern = new ArrayList<>();
            if (pattern.size > 0) {
                for (int number = 1; number <= pattern.size; number++) {
                    String filePath = "background/" + cat_folder + "/" + number + ".webp";
                    pattern.list_pattern.add(filePath);
                }
            }
        }
        return list;
    }

    /**
     * Uses the same endpoint mapping as createGradientBitmap but returns the shader itself for the
     * caller to paint with. An unknown orientation returns null.
     */
    public static Shader createGradientShader(int orientation, int[] colors, int width, int height) {
        LinearGradient gradient = null;

        switch (orientation) {
            case GRADIENT_TOP_BOTTOM:
                gradient = new LinearGradient(0.0f, 0.0f, 0.0f, height, colors, null, TileMode.CLAMP);
                break;
            case GRADIENT_TR_BL:
                gradient = new LinearGradient(width, 0.0f, 0.0f, height, colors, null, TileMode.CLAMP);
                break;
            case GRADIENT_RIGHT_LEFT:
                gradient = new LinearGradient(width, 0.0f, 0.0f, 0.0f, colors, null, TileMode.CLAMP);
                break;
            case GRADIENT_BR_TL:
                gradient = new LinearGradient(width, height, 0.0f, 0.0f, colors, null, TileMode.CLAMP);
                break;
            case GRADIENT_BOTTOM_TOP:
                gradient = new LinearGradient(0.0f, height, 0.0f, 0.0f, colors, null, TileMode.CLAMP);
                break;
            case GRADIENT_BL_TR:
                gradient = new LinearGradient(0.0f, height, width, 0.0f, colors, null, TileMode.CLAMP);
                break;
            case GRADIENT_LEFT_RIGHT:
                gradient = new LinearGradient(0.0f, 0.0f, width, 0.0f, colors, null, TileMode.CLAMP);
                break;
            case GRADIENT_TL_BR:
                gradient = new LinearGradient(0.0f, 0.0f, width, height, colors, null, TileMode.CLAMP);
                break;
        }
        return gradient;
    }

    /**
     * Turns each row of getGradientColorPairs into a GradientItem. Column 3 is parsed into
     * real_time (8 when null), and columns 0 to 2 become two or three parsed colours. A row with a
     * single colour repeats it, giving a solid two-stop gradient. Every row in the table has a
     * null third colour and "8", so each item gets two colours and real_time 8. A malformed colour
     * makes Color.parseColor throw, and a non-numeric column 3 makes parseInt throw.
     */
    public static List<GradientItem> getGradientItems() {
        String[][] colors = getGradientColorPairs();
        List<GradientItem> list = new ArrayList<>();
        for (String[] strings : colors) {
            String color1 = strings[0];
            String color2 = strings[1];
            String color3 = strings[2];
            String rt = strings[3];
            int real_time = 8;
            if (rt != null) {
                real_time = Integer.parseInt(rt);
            }
            int[] colorsInt;
            if (color2 != null && color3 != null) {
                colorsInt = new int[]{Color.parseColor(color1), Color.parseColor(color2), Color.parseColor(color3)};
            } else if (color2 != null) {
                colorsInt = new int[]{Color.parseColor(color1), Color.parseColor(color2)};
            } else {
                colorsInt = new int[]{Color.parseColor(color1), Color.parseColor(color1)};
            }
            list.add(new GradientItem(real_time, colorsInt));
        }
        return list;
    }

    /**
     * Each row holds four strings: up to three "#RRGGBB" colours, with null for an unused slot,
     * then real_time as text. The array initializer builds a new array on every call.
     */
    public static String[][] getGradientColorPairs() {
        String[][] colors = {
                {"#00FE06", "#01FFEE", null, "8"},
                {"#FFF174", "#FFD600", null, "8"},
                {"#FF7474", "#FFD600", null, "8"},
                {"#9874FF", "#FFD600", null, "8"},
                {"#FF0AD8", "#FFD600", null, "8"},
                {"#FFA27B", "#00C2FF", null, "8"},
                {"#3AFFE7", "#59F04C", null, "8"},
                {"#42FF00", "#FF0000", null, "8"},
                {"#3AB8FF", "#3EE62F", null, "8"},
                {"#FF5D3A", "#5AF34D", null, "8"},
                {"#FFD74A", "#B163FF", null, "8"},
                {"#FFCD1C", "#0075FF", null, "8"},
                {"#7000FF", "#FF63F9", null, "8"},
                {"#00FFE0", "#6386FF", null, "8"},
                {"#FFD749", "#637CFF", null, "8"},
                {"#FF3B57", "#FFDA1A", null, "8"},
                {"#FF5FE5", "#FF8A02", null, "8"},
                {"#0CFE00", "#F3FF03", null, "8"},
                {"#71FF6E", "#9E51FF", null, "8"},
                {"#F00C69", "#22C6FB", null, "8"},
                {"#00A3FF", "#33FF00", null, "8"},
                {"#FFCF5B", "#FF473B", null, "8"},
                {"#00A3FF", "#FFC700", null, "8"},
                {"#EBFF00", "#33FF00", null, "8"},
                {"#B75BFF", "#FF473B", null, "8"},
                {"#FFE0A5", "#FF0000", null, "8"},
                {"#60FF8D", "#0038FF", null, "8"},
                {"#1BFF5B", "#FF6B00", null, "8"},
                {"#33FF6C", "#FA00FF", null, "8"},
                {"#E664C1", "#E93A3A", null, "8"},
                {"#FF8A00", "#D50000", null, "8"},
                {"#8FFF00", "#00BBD5", null, "8"},
                {"#0094FF", "#00E0FF", null, "8"},
                {"#DB00FF", "#00E0FF", null, "8"},
                {"#DB00FF", "#000AFF", null, "8"},
        };
        return colors;
    }
}
