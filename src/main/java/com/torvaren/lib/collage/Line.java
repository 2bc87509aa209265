package com.torvaren.lib.collage;

import android.graphics.PointF;

/**
 * A straight dividing line of a puzzle layout, from start to end. A horizontal line has equal y at
 * both ends, a vertical one equal x.
 */
public class Line {
    public enum Direction {
        HORIZONTAL, VERTICAL
    }

    public final PointF start;
    public final PointF end;
    public final Direction direction;

    public Line(PointF start, PointF end) {
        this.start = start;
        this.end = end;
        this.direction = start.y == end.y ? Direction.HORIZONTAL : Direction.VERTICAL;
    }

    public PointF getStartPoint() {
        return start;
    }

    public PointF getEndPoint() {
        return end;
    }

    public Direction direction() {
        return direction;
    }
}
