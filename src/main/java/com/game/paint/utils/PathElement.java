/*
 * One path segment: its ElementType and the points that type uses.
 */
package com.game.paint.utils;

public class PathElement {
    public ElementType type;
    public Point2[] points;

    public PathElement(ElementType type, Point2[] points) {
        this.type = type;
        this.points = points;

    }
}
