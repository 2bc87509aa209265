package com.torvaren.lib.collage;

import android.graphics.RectF;

import com.torvaren.lib.collage.freeform.FreePuzzleLayout;
import com.torvaren.lib.collage.template.StraightPuzzleLayout;

/**
 * Builds a new layout from PuzzleLayout.generateInfo, so a view can take a copy of a layout that
 * another view already shows.
 */
public class PuzzleLayoutParser {

    public static PuzzleLayout parse(final PuzzleLayout.Info info) {
        PuzzleLayout layout;
        if (info.type == PuzzleLayout.Type.STRAIGHT) {
            layout = new StraightPuzzleLayout(info.color, 0) {
                @Override
                public void layout() {
                    for (PuzzleLayout.Step step : info.steps) {
                        addPiece(step.index, step.direction, step.ratio);
                    }
                }
            };
        } else {
            layout = new FreePuzzleLayout(info.color, 0);
        }
        for (RectF area : info.areas) {
            layout.addArea(area.left, area.top, area.right, area.bottom);
        }
        layout.setPadding(info.padding);
        layout.setRadian(info.radian);
        return layout;
    }
}
