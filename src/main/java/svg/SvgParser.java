package svg;

import android.util.Xml;

import com.lib.template.customviews.SVGItem;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

/**
 * Reads a template's SVG, or the same as an Android vector drawable: the size of the drawing in
 * the units of its paths (viewBox or android:viewportWidth/Height, else width and height) and the
 * data of each path (d or android:pathData).
 */
public class SvgParser {

    public static SVGItem parse(InputStream inputStream) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(inputStream, null);
        SVGItem item = new SVGItem();
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String tag = parser.getName();
            if ("svg".equals(tag) || "vector".equals(tag)) {
                String viewBox = attribute(parser, "viewBox");
                if (viewBox != null) {
                    String[] parts = viewBox.trim().split("[\\s,]+");
                    item.width = Float.parseFloat(parts[2]);
                    item.height = Float.parseFloat(parts[3]);
                } else if (attribute(parser, "viewportWidth") != null) {
                    item.width = Float.parseFloat(attribute(parser, "viewportWidth"));
                    item.height = Float.parseFloat(attribute(parser, "viewportHeight"));
                } else {
                    item.width = size(attribute(parser, "width"));
                    item.height = size(attribute(parser, "height"));
                }
            } else if ("path".equals(tag)) {
                String data = attribute(parser, "d");
                if (data == null) {
                    data = attribute(parser, "pathData");
                }
                if (data != null) {
                    item.paths.add(data);
                }
            }
        }
        item.count = item.paths.size();
        return item;
    }

    /**
     * The value of the attribute of this name, with or without a namespace prefix.
     */
    public static String attribute(XmlPullParser parser, String name) {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String attributeName = parser.getAttributeName(i);
            if (attributeName.equals(name) || attributeName.endsWith(":" + name)) {
                return parser.getAttributeValue(i);
            }
        }
        return null;
    }

    /**
     * The number at the start of a size such as "1080", "1080px" or "360dp".
     */
    public static float size(String value) {
        return Float.parseFloat(value.replaceAll("[^0-9.].*$", ""));
    }
}
