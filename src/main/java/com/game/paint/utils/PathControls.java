/*
 * Holds one element's end point together with the tangents PathMarkers computes for it.
 */
package com.game.paint.utils;

public class PathControls {
    public Point2 point;
    public Point2 startTangent;
    public Point2 endTangent;
}
