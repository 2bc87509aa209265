package com.torvaren.lib.collage;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The cells of a collage inside its outer bounds. setOuterBounds starts again from one cell filling
 * the bounds (or from the areas given with addArea, in pixels), and layout() then cuts it as the
 * layout's kind describes. Padding and radian apply to every area.
 */
public abstract class PuzzleLayout {
    public enum Type {
        STRAIGHT, SLANT
    }

    /**
     * One cut: area #index split by a line of the direction at ratio of its height or width.
     */
    public static class Step {
        public final int index;
        public final Line.Direction direction;
        public final float ratio;

        public Step(int index, Line.Direction direction, float ratio) {
            this.index = index;
            this.direction = direction;
            this.ratio = ratio;
        }
    }

    /**
     * What PuzzleLayoutParser needs to build the same layout again.
     */
    public static class Info {
        public Type type;
        public final List<Step> steps = new ArrayList<>();
        public final List<RectF> areas = new ArrayList<>();
        public float padding;
        public float radian;
        public int color;
    }

    public final RectF bounds = new RectF();
    public final List<PuzzleArea> areas = new ArrayList<>();
    public final List<PuzzleArea> addedAreas = new ArrayList<>();
    public final List<Line> lines = new ArrayList<>();
    public final List<Step> steps = new ArrayList<>();
    public float padding;
    public float radian;
    public int color;

    public PuzzleLayout(int color) {
        this.color = color;
    }

    public abstract Type getType();

    public abstract void layout();

    public void setOuterBounds(RectF outerBounds) {
        bounds.set(outerBounds);
        areas.clear();
        lines.clear();
        steps.clear();
        if (addedAreas.isEmpty()) {
            areas.add(newArea(bounds.left, bounds.top, bounds.right, bounds.bottom));
        } else {
            areas.addAll(addedAreas);
        }
    }

    /**
     * Adds a cell at these view coordinates. The first one replaces the cell that fills the bounds.
     */
    public void addArea(float left, float top, float right, float bottom) {
        if (addedAreas.isEmpty()) {
            areas.clear();
        }
        PuzzleArea area = newArea(left, top, right, bottom);
        addedAreas.add(area);
        areas.add(area);
    }

    public final PuzzleArea newArea(float left, float top, float right, float bottom) {
        PuzzleArea area = new PuzzleArea(left, top, right, bottom);
        area.padding = padding;
        area.radian = radian;
        return area;
    }

    public List<PuzzleArea> getAreas() {
        return areas;
    }

    public PuzzleArea getArea(int index) {
        return areas.get(index);
    }

    public int getAreaCount() {
        return areas.size();
    }

    public List<Line> getLines() {
        return lines;
    }

    public List<Line> getOuterLines() {
        return Arrays.asList(
                new Line(new PointF(bounds.left, bounds.top), new PointF(bounds.right, bounds.top)),
                new Line(new PointF(bounds.right, bounds.top), new PointF(bounds.right, bounds.bottom)),
                new Line(new PointF(bounds.left, bounds.bottom), new PointF(bounds.right, bounds.bottom)),
                new Line(new PointF(bounds.left, bounds.top), new PointF(bounds.left, bounds.bottom)));
    }

    public void setPadding(float padding) {
        this.padding = padding;
        for (PuzzleArea area : areas) {
            area.padding = padding;
        }
    }

    public float getPadding() {
        return padding;
    }

    public void setRadian(float radian) {
        this.radian = radian;
        for (PuzzleArea area : areas) {
            area.radian = radian;
        }
    }

    public float getRadian() {
        return radian;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    /**
     * A layout never laid out is first laid out in a unit square, so its cuts are known.
     */
    public Info generateInfo() {
        if (areas.isEmpty()) {
            setOuterBounds(new RectF(0, 0, 1, 1));
            layout();
        }
        Info info = new Info();
        info.type = getType();
        info.steps.addAll(steps);
        for (PuzzleArea area : addedAreas) {
            info.areas.add(new RectF(area.rect));
        }
        info.padding = padding;
        info.radian = radian;
        info.color = color;
        return info;
    }
}
