/*
 * Reads the bundled template JSON and turns each template name into thumbnail, frame and SVG asset
 * paths under "template/", using the prefixes from the shared config. Any failure or empty data
 * yields an empty list.
 */
package app.binding.adapters;

import android.content.Context;

import com.torvaren.photosquare.model.ListTemplate;
import com.torvaren.photosquare.model.TemplateConfig;
import com.torvaren.photosquare.model.TemplateRoot;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class TemplateLoader {
    public static List<ListTemplate> loadTemplateList(Context context) {
        if (context == null) {
            return new ArrayList<>();
        }

        try {
            String json = AppItems.readAssetText(context, "json/template.json");
            Gson gsonParser = new Gson();
            TemplateRoot templateRoot = gsonParser.fromJson(json, TemplateRoot.class);

            if (templateRoot == null) {
                return new ArrayList<>();
            }

            List<ListTemplate> listTemplates = templateRoot.list_template;
            TemplateConfig config = templateRoot.template_config;

            if (listTemplates == null) {
                return new ArrayList<>();
            }

            if (listTemplates.size() == 0) {
                return new ArrayList<>();
            }

            // For example, a thumb prefix of "thumb_" and name "5" give template/thumb_5.webp. The
            // svg path ends in ".xml" rather than ".webp". A missing template_config makes these
            // lines throw, and the catch returns an empty list.
            for (int j = 0; j < listTemplates.size(); j++) {
                ListTemplate template = listTemplates.get(j);

                template.thumb_path = "template/" + config.thumb + template.name + ".webp";
                template.frame_path = "template/" + config.frame + template.name + ".webp";
                template.svg_path = "template/" + config.svg_path + template.name + ".xml";
            }

            return listTemplates;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }
}
