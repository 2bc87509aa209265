/*
 * Builds the list of splash or blur overlay items for the editor from a bundled JSON asset. Each
 * item's asset paths are rewritten from the shared config prefixes and the item name.
 */
package app.binding.adapters;

import android.content.Context;

import com.torvaren.photosquare.model.ListSplash;
import com.torvaren.photosquare.model.SplashConfig;
import com.torvaren.photosquare.model.SplashRoot;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SplashLoader {
    /**
     * Returns a single item named "1" whose paths sit under "splash/" when isSplashBlur is true
     * and under "blur/" otherwise.
     */
    public static ListSplash createDefaultSplash(boolean isSplashBlur) {
        String prefix = "";

        if (isSplashBlur) {
            prefix = "splash/";
        } else {
            prefix = "blur/";
        }

        ListSplash splashItem = new ListSplash();
        splashItem.name = "1";
        splashItem.thumb_path = prefix + "thumb_1.webp";
        splashItem.frame_path = prefix + "frame_1.webp";
        splashItem.mask_path = prefix + "mask_1.webp";
        splashItem.watch_ad = false;

        return splashItem;
    }

    public static List<ListSplash> loadSplashList(Context context, boolean isSplashBlur) {
        if (context == null) {
            return new ArrayList<>();
        }

        try {
            // The flag picks both the JSON file and the folder prefix set further down.
            String json = AppItems.readAssetText(context, isSplashBlur ? "json/splash.json" : "json/blur.json");
            Gson gsonParser = new Gson();
            SplashRoot splashRoot = gsonParser.fromJson(json, SplashRoot.class);

            if (splashRoot == null) {
                return new ArrayList<>();
            }

            List<ListSplash> listSplash = splashRoot.list_splash;
            SplashConfig config = splashRoot.splash_config;

            if (listSplash == null) {
                return new ArrayList<>();
            }

            String prefix = "";
            if (isSplashBlur) {
                prefix = "splash/";
            } else {
                prefix = "blur/";
            }

            // Each path is prefix plus config part plus name plus ".webp". For example, a thumb
            // part "thumb_" and name "2" give "splash/thumb_2.webp". The list comes from a fresh
            // parse on every call, so prefixes are never applied twice. A missing splash_config
            // makes these lines throw, and the catch then returns an empty list.
            for (int j = 0; j < listSplash.size(); j++) {
                ListSplash splashItem = listSplash.get(j);

                splashItem.thumb_path = prefix + config.thumb + splashItem.name + ".webp";
                splashItem.frame_path = prefix + config.frame + splashItem.name + ".webp";
                splashItem.mask_path = prefix + config.mask + splashItem.name + ".webp";
            }

            return listSplash;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }
}
