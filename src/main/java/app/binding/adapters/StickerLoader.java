/*
 * Builds sticker categories from a bundled JSON asset, filling each category's thumbnail and
 * sticker paths from its folder name and count, and supplies the fixed list of text fonts. Parse
 * failures and empty data give an empty list instead of an exception.
 */
package app.binding.adapters;

import android.content.Context;

import com.torvaren.photosquare.model.CategoriesSticker;
import com.torvaren.photosquare.model.FontItem;
import com.torvaren.photosquare.model.StickerRoot;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StickerLoader {
    /**
     * Each call parses the asset again and returns new category objects, so the generated paths
     * never stack on paths from an earlier call.
     */
    public static List<CategoriesSticker> loadStickerCategories(Context context) {
        try {
            if (context == null) {
                return new ArrayList<>();
            }

            String json = AppItems.readAssetText(context, "json/sticker.json");
            if (json == null) {
                return new ArrayList<>();
            }

            Gson gsonParser = new Gson();
            StickerRoot stickerRoot = gsonParser.fromJson(json, StickerRoot.class);

            if (stickerRoot == null) {
                return new ArrayList<>();
            }

            List<CategoriesSticker> categoriesSticker = stickerRoot.categories_sticker;

            if (categoriesSticker == null) {
                return new ArrayList<>();
            }

            if (categoriesSticker.size() == 0) {
                return new ArrayList<>();
            }

            for (int j = 0; j < categoriesSticker.size(); j++) {
                CategoriesSticker categoriesStickerItem = categoriesSticker.get(j);

                // Null entries are skipped but left in the list, so they still reach the sort.
                if (categoriesStickerItem != null) {
                    categoriesStickerItem.thumb = "sticker/" + categoriesStickerItem.category_folder + "/thumb.webp";
                    ArrayList<String> stickerItems = new ArrayList<>();
                    // Numbers stickers from 1 to size inclusive: a size of 3 in folder "x" gives
                    // sticker/x/1.webp, sticker/x/2.webp and sticker/x/3.webp, and a size of 0 or
                    // less gives an empty list.
                    for (int number = 1; number <= categoriesStickerItem.size; number++) {
                        stickerItems.add("sticker/" + categoriesStickerItem.category_folder + "/" + String.valueOf(number) + ".webp");
                    }
                    categoriesStickerItem.list_sticker = stickerItems;
                }
            }

            // Sorts in place by CategoriesSticker's own compareTo, so the returned order does not
            // follow the JSON order.
            Collections.sort(categoriesSticker);

            return categoriesSticker;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Returns a new list on every call; the first entry, "Default", has an empty path.
     */
    public static List<FontItem> loadFontItems() {
        List<FontItem> fontNames = new ArrayList<>();

        fontNames.add(new FontItem("Default", ""));
        fontNames.add(new FontItem("Andalia", "font/andalia.ttf"));
        fontNames.add(new FontItem("Bricyte Howela", "font/bricyte_howela.otf"));
        fontNames.add(new FontItem("Calling", "font/calling.otf"));
        fontNames.add(new FontItem("Chloe Mate", "font/chloe_mate.otf"));
        fontNames.add(new FontItem("Country Wedding", "font/country_wedding.ttf"));
        fontNames.add(new FontItem("Fantasia", "font/fantasia.ttf"));
        fontNames.add(new FontItem("Fruid Banana", "font/fruid_banana.otf"));
        fontNames.add(new FontItem("Lemands", "font/lemands.ttf"));
        fontNames.add(new FontItem("Pale Stylish", "font/pale_stylish.otf"));
        fontNames.add(new FontItem("Rohs Simplicity", "font/rohs_simplicity.ttf"));
        fontNames.add(new FontItem("The Golden Pussy", "font/the_golden_pussy.ttf"));

        return fontNames;
    }
}
