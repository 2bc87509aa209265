package app.collage.template;

import android.graphics.Color;

import com.torvaren.lib.collage.PuzzleLayout;
import com.torvaren.lib.collage.template.StraightPuzzleLayout;

/**
 * A family of straight layouts, one per variant. layout() cuts the outer area with addPiece, where
 * addPiece(index, direction, ratio) splits area #index (areas sorted top to bottom, then left to
 * right) by a line at ratio of its height (HORIZONTAL) or width (VERTICAL) from its top or left.
 */
public abstract class BasePuzzleTemplate extends StraightPuzzleLayout {
    public int variant;

    public BasePuzzleTemplate(int variant) {
        super(Color.WHITE, 0);
        this.variant = variant;
    }

    /**
     * The number of variants of the family.
     */
    public abstract int getPieceCount();

    public abstract PuzzleLayout adjustLayout(PuzzleLayout puzzleLayout);

    @Override
    public abstract void layout();
}
