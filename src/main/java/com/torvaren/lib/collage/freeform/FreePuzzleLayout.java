package com.torvaren.lib.collage.freeform;

import com.torvaren.lib.collage.PuzzleLayout;

/**
 * A layout made only of the areas given with addArea, in place of a slant layout.
 */
public class FreePuzzleLayout extends PuzzleLayout {

    public FreePuzzleLayout(int color, int padding) {
        super(color);
        setPadding(padding);
    }

    @Override
    public Type getType() {
        return Type.SLANT;
    }

    @Override
    public void layout() {
    }
}
