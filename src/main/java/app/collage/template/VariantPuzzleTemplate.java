/*
 * Holds fourteen fixed recipes of eleven addPiece calls each, picked by the variant number given
 * to the constructor. layout switches on variant and issues that case's list of index, direction
 * and fraction triples in order, then returns, so no two recipes mix. Variants 0 to 13 each have a
 * case. Any other value falls to the default, which repeats case 0 call for call. getPieceCount
 * reports 14 and adjustLayout gives back null.
 */
package app.collage.template;

import com.torvaren.lib.collage.Line;
import com.torvaren.lib.collage.PuzzleLayout;

public class VariantPuzzleTemplate extends BasePuzzleTemplate {
    public VariantPuzzleTemplate(int variant) {
        super(variant);
    }

    /**
     * The second argument is never read or stored, so this constructor leaves the same state as
     * the one-argument form.
     */
    public VariantPuzzleTemplate(int variant, int ignored) {
        super(variant);
    }

    @Override 
    public int getPieceCount() {
        // Equals the number of explicit cases in layout, 0 through 13; the default case is not
        // counted because it duplicates case 0.
        return 14;
    }

    @Override 
    public PuzzleLayout adjustLayout(PuzzleLayout puzzleLayout) {
        return null;
    }

    @Override 
    public void layout() {
        // Every case makes eleven calls and opens with one cut on index 0. That cut is horizontal
        // in all cases except 7. Many fractions follow the series (n-1)/n: 0.75, 2/3, 0.5 is n =
        // 4, 3, 2.
        switch (this.variant) {
            // The run 0.75, 2/3, 0.5 on index 1 appears twice, split by a horizontal 0.5 on index
            // 0, and appears once more on index 0 at the end.
            case 0: {
                Line.Direction horizontal = Line.Direction.HORIZONTAL;
                addPiece(0, horizontal, 2.0f / 3.0f);
                Line.Direction vertical = Line.Direction.VERTICAL;
                addPiece(1, vertical, 0.75f);
                addPiece(1, vertical, 2.0f / 3.0f);
                addPiece(1, vertical, 0.5f);
                addPiece(0, horizontal, 0.5f);
                addPiece(1, vertical, 0.75f);
                addPiece(1, vertical, 2.0f / 3.0f);
                addPiece(1, vertical, 0.5f);
                addPiece(0, vertical, 0.75f);
                addPiece(0, vertical, 2.0f / 3.0f);
                addPiece(0, vertical, 0.5f);
                return;
            }
            // Opens at 0.75 rather than 2/3 and uses 1/3 three times. A single call on index 2
            // sits between the index 1 runs.
            case 1: {
                Line.Direction horizontal = Line.Direction.HORIZONTAL;
                addPiece(0, horizontal, 0.75f);
                Line.Direction vertical = Line.Direction.VERTICAL;
                addPiece(1, vertical, 0.75f);
                addPiece(1, vertical, 1.0f / 3.0f);
                addPiece(0, horizontal, 1.0f / 3.0f);
                addPiece(1, vertical, 0.75f);
                addPiece(2, horizontal, 0.5f);
                addPiece(1, vertical, 2.0f / 3.0f);
                addPiece(1, vertical, 0.5f);
                addPiece(1, horizontal, 0.5f);
                addPiece(0, vertical, 0.75f);
                addPiece(0, vertical, 1.0f / 3.0f);
                return;
            }
            case 2: {
                Line.Direction horizontal = Line.Direction.HORIZONTAL;
                addPiece(0, horizontal, 0.75f);
                Line.Direction vertical = Line.Direction.VERTICAL;
                addPiece(1, vertical, 0.75f);
                addPiece(1, vertical, 2.0f / 3.0f);
                addPiece(1, vertical, 0.5f);
                addPiece(0, horizontal, 1.0f / 3.0f);
                addPiece(1, vertical, 0.75f);
                addPiece(1, vertical, 1.0f / 3.0f);
                addPiece(2, horizontal, 0.5f);
                addPiece(0, vertical, 0.75f);
                addPiece(0, vertical, 2.0f / 3.0f);
                addPiece(0, vertical, 0.5f);
                return;
            }
            // Shares its first six calls with case 2. After that, the index 2 cut comes before the
            // vertical 1/3, a horizontal 0.5 on index 1 is added, and the closing index 0 run
            // drops its 0.75 step.
            case 3: {
                Line.Direction horizontal = Line.Direction.HORIZONTAL;
                addPiece(0, horizontal, 0.75f);
                Line.Direction vertical = Line.Direction.VERTICAL;
                addPiece(1, vertical, 0.75f);
                addPiece(1, vertical, 2.0f / 3.0f);
                addPiece(1, vertical, 0.5f);
                addPiece(0, horizontal, 1.0f / 3.0f);
                addPiece(1, vertical, 0.75f);
                addPiece(2, horizontal, 0.5f);
                addPiece(1, vertical, 1.0f / 3.0f);
                addPiece(1, horizontal, 0.5f);
                addPiece(0, vertical, 2.0f / 3.0f);
                addPiece(0, vertical, 0.5f);
                return;
            }
            // Three horizontal cuts on index 0, at 0.75, 2/3 and 0.5, are each followed by
            // vertical cuts on index 1, ahead of the closing 0.75, 2/3, 0.5 run on index 0.
            case 4: {
                Line.Direction horizontal = Line.Direction.HORIZONTAL;
                addPiece(0, horizontal, 0.75f);
                Line.Direction vertical = Line.Direction.VERTICAL;
                addPiece(1, vertical, 0.75f);
                addPiece(1, vertical, 2.0f / 3.0f);
                addPiece(1, vertical, 0.5f);
                addPiece(0, horizontal, 2.0f / 3.0f);
                addPiece(1, vertical, 0.5f);
                addPiece(0, horizontal, 0.5f);
                addPiece(1, vertical, 0.5f);
                addPiece(0, vertical, 0.75f);
                addPiece(0, vertical, 2.0f / 3.0f);
                addPiece(0, vertical, 0.5f);
                return;
            }
            // Every fraction here is 0.5, so this case differs from others only in index and
            // direction order. It reaches index 3 at its fourth call, sooner than any other case.
            case 5: {
                Line.Direction horizontal = Line.Direction.HORIZONTAL;
                addPiece(0, horizontal, 0.5f);
                Line.Direction vertical = Line.Direction.VERTICAL;
                addPiece(1, vertical, 0.5f);
                addPiece(2, vertical, 0.5f);
                addPiece(3, horizontal, 0.5f);
                addPiece(2, horizontal, 0.5f);
                addPiece(1, vertical, 0.5f);
                addPiece(0, vertical, 0.5f);
                addPiece(1, vertical, 0.5f);
                addPiece(0, vertical, 0.5f);
                addPiece(1, horizontal, 0.5f);
                addPiece(0, horizontal, 0.5f);
                return;
            }
            // The only case that uses 0.4. It appears twice on index 1 and once on index 0, and
            // each time 0.5 cuts follow.
            case 6: {
                Line.Direction horizontal = Line.Direction.HORIZONTAL;
                addPiece(0, horizontal, 2.0f / 3.0f);
                Line.Direction vertical = Line.Direction.VERTICAL;
                addPiece(1, vertical, 0.4f);
                addPiece(2, horizontal, 0.5f);
                addPiece(1, vertical, 0.5f);
                addPiece(0, horizontal, 0.5f);
                addPiece(1, vertical, 0.4f);
                addPiece(2, vertical, 0.5f);
                addPiece(1, vertical, 0.5f);
                addPiece(0, vertical, 0.4f);
                addPiece(1, vertical, 0.5f);
                addPiece(0, horizontal, 0.5f);
                return;
            }
            // The only case whose first cut is vertical. It also uses the highest index in the
            // file, 6, at its ninth call.
            case 7: {
                Line.Direction vertical = Line.Direction.VERTICAL;
                addPiece(0, vertical, 2.0f / 3.0f);
                Line.Direction horizontal = Line.Direction.HORIZONTAL;
                addPiece(1, horizontal, 2.0f / 3.0f);
                addPiece(2, vertical, 0.5f);
                addPiece(1, horizontal, 0.5f);
                addPiece(2, vertical, 0.5f);
                addPiece(0, vertical, 0.5f);
                addPiece(1, horizontal, 0.5f);
                addPiece(0, horizontal, 2.0f / 3.0f);
                addPiece(6, vertical, 0.5f);
                addPiece(0, horizontal, 0.5f);
                addPiece(3, vertical, 0.5f);
                return;
            }
            // Repeats case 0's two index 1 runs, but its horizontal cuts on index 0 are at 0.75
            // and 2/3 instead of 2/3 and 0.5. It then ends with a vertical 1/3 on index 0 and two
            // 0.5 cuts on index 1.
            case 8: {
                Line.Direction horizontal = Line.Direction.HORIZONTAL;
                addPiece(0, horizontal, 0.75f);
                Line.Direction vertical = Line.Direction.VERTICAL;
                addPiece(1, vertical, 0.75f);
                addPiece(1, vertical, 2.0f / 3.0f);
                addPiece(1, vertical, 0.5f);
                addPiece(0, horizontal, 2.0f / 3.0f);
                addPiece(1, vertical, 0.75f);
                addPiece(1, vertical, 2.0f / 3.0f);
                addPiece(1, vertical, 0.5f);
                addPiece(0, vertical, 1.0f / 3.0f);
                addPiece(1, horizontal, 0.5f);
                addPiece(1, vertical, 0.5f);
                return;
            }
            // The only case opening at 0.8, which is 4/5, the same series with n = 5.
            case 9: {
                Line.Direction horizontal = Line.Direction.HORIZONTAL;
                addPiece(0, horizontal, 0.8f);
                Line.Direction vertical = Line.Direction.VERTICAL;
                addPiece(1, vertical, 2.0f / 3.0f);
                addPiece(1, vertical, 0.5f);
                addPiece(0, horizontal, 0.75f);
                addPiece(1, vertical, 2.0f / 3.0f);
                addPiece(1, vertical, 0.5f);
                addPiece(0, vertical, 2.0f / 3.0f);
                addPiece(1, horizontal, 2.0f / 3.0f);
                addPiece(1, horizontal, 0.5f);
                addPiece(2, vertical, 0.5f);
                addPiece(1, vertical, 0.5f);
                return;
            }
            // Starts with two identical vertical 0.5 cuts on index 1 in a row, and later uses 2/3
            // on index 2 in both directions.
            case 10: {
                Line.Direction horizontal = Line.Direction.HORIZONTAL;
                addPiece(0, horizontal, 0.5f);
                Line.Direction vertical = Line.Direction.VERTICAL;
                addPiece(1, vertical, 0.5f);
                addPiece(1, vertical, 0.5f);
                addPiece(2, horizontal, 2.0f / 3.0f);
                addPiece(2, horizontal, 0.5f);
                addPiece(1, horizontal, 0.5f);
                addPiece(0, vertical, 0.5f);
                addPiece(1, horizontal, 0.5f);
                addPiece(2, vertical, 2.0f / 3.0f);
                addPiece(2, vertical, 0.5f);
                addPiece(1, vertical, 0.5f);
                return;
            }
            case 11: {
                Line.Direction horizontal = Line.Direction.HORIZONTAL;
                addPiece(0, horizontal, 2.0f / 3.0f);
                Line.Direction vertical = Line.Direction.VERTICAL;
                addPiece(1, vertical, 2.0f / 3.0f);
                addPiece(1, vertical, 0.5f);
                addPiece(0, horizontal, 0.5f);
                // Five vertical cuts on index 1 run 5/6, 0.8, 0.75, 2/3, 0.5, that is (n-1)/n for
                // n = 6 down to 2. This is the longest such run in the file.
                addPiece(1, vertical, 5.0f / 6.0f);
                addPiece(1, vertical, 0.8f);
                addPiece(1, vertical, 0.75f);
                addPiece(1, vertical, 2.0f / 3.0f);
                addPiece(1, vertical, 0.5f);
                addPiece(0, vertical, 2.0f / 3.0f);
                addPiece(0, vertical, 0.5f);
                return;
            }

            // After index 1 cuts at 0.75 and 1/3, the recipe steps to index 2 and then index 3
            // with 0.5 cuts.
            case 12: {
                Line.Direction horizontal = Line.Direction.HORIZONTAL;
                addPiece(0, horizontal, 0.75f);
                Line.Direction vertical = Line.Direction.VERTICAL;
                addPiece(1, vertical, 2.0f / 3.0f);
                addPiece(1, vertical, 0.5f);
                addPiece(0, horizontal, 1.0f / 3.0f);
                addPiece(1, vertical, 0.75f);
                addPiece(1, vertical, 1.0f / 3.0f);
                addPiece(2, vertical, 0.5f);
                addPiece(3, horizontal, 0.5f);
                addPiece(2, horizontal, 0.5f);
                addPiece(0, vertical, 2.0f / 3.0f);
                addPiece(0, vertical, 0.5f);
                return;
            }
            // Shares its first four calls and its last two with case 12; only the five calls
            // between them differ.
            case 13: {
                Line.Direction horizontal = Line.Direction.HORIZONTAL;
                addPiece(0, horizontal, 0.75f);
                Line.Direction vertical = Line.Direction.VERTICAL;
                addPiece(1, vertical, 2.0f / 3.0f);
                addPiece(1, vertical, 0.5f);
                addPiece(0, horizontal, 1.0f / 3.0f);
                addPiece(1, vertical, 2.0f / 3.0f);
                addPiece(2, horizontal, 0.5f);
                addPiece(1, vertical, 0.5f);
                addPiece(2, vertical, 0.5f);
                addPiece(1, horizontal, 0.5f);
                addPiece(0, vertical, 2.0f / 3.0f);
                addPiece(0, vertical, 0.5f);
                return;
            }

            // Any variant outside 0 to 13, negative values included, lands here. The calls match
            // case 0 one for one, so the two stay equal only if they are edited together.
            default: {
                Line.Direction horizontal = Line.Direction.HORIZONTAL;
                addPiece(0, horizontal, 2.0f / 3.0f);
                Line.Direction vertical = Line.Direction.VERTICAL;
                addPiece(1, vertical, 0.75f);
                addPiece(1, vertical, 2.0f / 3.0f);
                addPiece(1, vertical, 0.5f);
                addPiece(0, horizontal, 0.5f);
                addPiece(1, vertical, 0.75f);
                addPiece(1, vertical, 2.0f / 3.0f);
                addPiece(1, vertical, 0.5f);
                addPiece(0, vertical, 0.75f);
                addPiece(0, vertical, 2.0f / 3.0f);
                addPiece(0, vertical, 0.5f);
                return;
            }
        }
    }
}
