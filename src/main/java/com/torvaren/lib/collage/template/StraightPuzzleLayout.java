package com.torvaren.lib.collage.template;

import android.graphics.PointF;

import com.torvaren.lib.collage.Line;
import com.torvaren.lib.collage.PuzzleArea;
import com.torvaren.lib.collage.PuzzleLayout;

import java.util.Collections;

/**
 * A layout of straight cuts. Subclasses cut in layout() with addPiece; this class itself keeps the
 * areas given with addArea.
 */
public class StraightPuzzleLayout extends PuzzleLayout {

    public StraightPuzzleLayout(int color, int padding) {
        super(color);
        setPadding(padding);
    }

    @Override
    public Type getType() {
        return Type.STRAIGHT;
    }

    @Override
    public void layout() {
    }

    /**
     * Splits area #index by a line at ratio of its height (HORIZONTAL) or width (VERTICAL),
     * measured from its top or left. The areas stay sorted top to bottom, then left to right.
     */
    protected void addPiece(int index, Line.Direction direction, float ratio) {
        PuzzleArea area = areas.remove(index);
        steps.add(new Step(index, direction, ratio));
        if (direction == Line.Direction.HORIZONTAL) {
            float y = area.getTop() + (area.getBottom() - area.getTop()) * ratio;
            lines.add(new Line(new PointF(area.getLeft(), y), new PointF(area.getRight(), y)));
            areas.add(newArea(area.getLeft(), area.getTop(), area.getRight(), y));
            areas.add(newArea(area.getLeft(), y, area.getRight(), area.getBottom()));
        } else {
            float x = area.getLeft() + (area.getRight() - area.getLeft()) * ratio;
            lines.add(new Line(new PointF(x, area.getTop()), new PointF(x, area.getBottom())));
            areas.add(newArea(area.getLeft(), area.getTop(), x, area.getBottom()));
            areas.add(newArea(x, area.getTop(), area.getRight(), area.getBottom()));
        }
        Collections.sort(areas, (a, b) -> a.getTop() != b.getTop()
                ? Float.compare(a.getTop(), b.getTop())
                : Float.compare(a.getLeft(), b.getLeft()));
    }
}
