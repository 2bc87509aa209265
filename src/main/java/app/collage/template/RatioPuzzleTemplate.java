/*
 * Builds a two-part split. layout makes one addPiece call on index 0, choosing its direction and
 * fraction by variant: either the stored ratio or a fixed third.
 */
package app.collage.template;

import com.torvaren.lib.collage.Line;
import com.torvaren.lib.collage.PuzzleLayout;

public class RatioPuzzleTemplate extends BasePuzzleTemplate {
    /**
     * Fraction used by variant 1 and by the default branch. It is public, so it can change after
     * construction and before layout runs.
     */
    public float ratio;

    public RatioPuzzleTemplate(int variant) {
        super(variant);
        this.ratio = 0.5f;
    }

    public RatioPuzzleTemplate(float ratio, int variant) {
        super(variant);
        // The value set here and the check below are overwritten by the last line, so ratio always
        // ends up as the argument as passed.
        this.ratio = 0.5f;
        if (this.ratio > 1.0f) {
            this.ratio = 1.0f;
        }
        this.ratio = ratio;
    }

    @Override 
    public int getPieceCount() {
        return 6;
    }

    @Override 
    public PuzzleLayout adjustLayout(PuzzleLayout puzzleLayout) {
        return null;
    }

    @Override 
    public void layout() {
        Line.Direction horizontal = Line.Direction.HORIZONTAL;
        // This switch has six branches, matching the count of 6 above: variants 1 to 5 use fixed
        // cuts, and variant 0 or any other value takes the default horizontal cut at ratio.
        switch (this.variant) {
            case 1:
                addPiece(0, Line.Direction.VERTICAL, this.ratio);
                return;
            case 2:
                addPiece(0, horizontal, 1.0f / 3.0f);
                return;
            case 3:
                addPiece(0, horizontal, 2.0f / 3.0f);
                return;
            case 4:
                addPiece(0, Line.Direction.VERTICAL, 1.0f / 3.0f);
                return;
            case 5:
                addPiece(0, Line.Direction.VERTICAL, 2.0f / 3.0f);
                return;
            default:
                addPiece(0, horizontal, this.ratio);
                return;
        }
    }
}
