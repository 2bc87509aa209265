/*
 * True only for a non-null layout whose type is SLANT.
 */
package com.torvaren.lib.collage;

public class PuzzleUtils {

    public static boolean isSlantLayout(PuzzleLayout layout) {
        return layout != null && layout.getType() == PuzzleLayout.Type.SLANT;
    }
}
