/*
 * Mutable 2D point or vector with double coordinates, used throughout the path code.
 */
package com.game.paint.utils;

public class Point2 {
    public double x;
    public double y;

    public Point2(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
