package com.torvaren.lib.collage;

import android.graphics.Color;

import app.collage.template.RatioPuzzleTemplate;
import app.collage.template.VariantPuzzleTemplate;

import com.torvaren.lib.collage.template.StraightPuzzleLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Every layout offered for a number of photos: the variants of RatioPuzzleTemplate for 2 and of
 * VariantPuzzleTemplate for 12, and grids of rows or columns for the other counts from 1 to 15.
 */
public class PuzzleLayoutFactory {
    public static final int MAX_COUNT = 15;
    public static final int MAX_IN_LINE = 5;

    /**
     * The first layout for the count, or null when there is none.
     */
    public static PuzzleLayout createLayout(int count) {
        List<PuzzleLayout> layouts = createLayouts(count);
        return layouts.isEmpty() ? null : layouts.get(0);
    }

    public static List<PuzzleLayout> createLayouts(int count) {
        List<PuzzleLayout> layouts = new ArrayList<>();
        if (count == 2) {
            for (int i = 0; i < new RatioPuzzleTemplate(0).getPieceCount(); i++) {
                layouts.add(new RatioPuzzleTemplate(i));
            }
        } else if (count == 12) {
            for (int i = 0; i < new VariantPuzzleTemplate(0).getPieceCount(); i++) {
                layouts.add(new VariantPuzzleTemplate(i));
            }
        } else if (count >= 1 && count <= MAX_COUNT) {
            // The most even number of lines first, then the others that keep at most five photos
            // in a line; rows first, then the same as columns.
            List<Integer> lineCounts = new ArrayList<>();
            lineCounts.add(Math.round((float) Math.sqrt(count)));
            for (int lines = 1; lines <= Math.min(count, MAX_IN_LINE); lines++) {
                if ((count + lines - 1) / lines <= MAX_IN_LINE && !lineCounts.contains(lines)) {
                    lineCounts.add(lines);
                }
            }
            for (int lines : lineCounts) {
                layouts.add(new GridPuzzleLayout(count, lines, true));
            }
            for (int lines : lineCounts) {
                if (lines > 1 && lines < count) {
                    layouts.add(new GridPuzzleLayout(count, lines, false));
                }
            }
        }
        return layouts;
    }

    /**
     * count photos in `lines` rows (or columns), as even as can be, the longer ones last; each
     * line is cut into equal cells.
     */
    public static class GridPuzzleLayout extends StraightPuzzleLayout {
        public final int count;
        public final int lines;
        public final boolean rows;

        public GridPuzzleLayout(int count, int lines, boolean rows) {
            super(Color.WHITE, 0);
            this.count = count;
            this.lines = lines;
            this.rows = rows;
        }

        @Override
        public void layout() {
            Line.Direction across = rows ? Line.Direction.HORIZONTAL : Line.Direction.VERTICAL;
            Line.Direction along = rows ? Line.Direction.VERTICAL : Line.Direction.HORIZONTAL;
            // Cutting the first part again and again keeps the lines (and later the first cell of
            // each) at the indexes 0 to lines - 1, rows by their top and columns by their left.
            for (int i = lines; i > 1; i--) {
                addPiece(0, across, (i - 1f) / i);
            }
            for (int line = lines - 1; line >= 0; line--) {
                int cells = count / lines + (line >= lines - count % lines ? 1 : 0);
                for (int i = cells; i > 1; i--) {
                    addPiece(line, along, (i - 1f) / i);
                }
            }
        }
    }
}
