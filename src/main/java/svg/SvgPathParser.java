package svg;

import android.graphics.Path;

import androidx.core.graphics.PathParser;

/**
 * Turns SVG path data ("M0 0 L10 0 …") into a Path.
 */
public class SvgPathParser {

    public static Path parse(String pathData) {
        return PathParser.createPathFromPathData(pathData);
    }
}
