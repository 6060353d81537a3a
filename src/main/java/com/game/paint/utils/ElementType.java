/*
 * Lists the kinds of path element a PathElement can carry, each noting how many points it holds.
 * PathMarkers.computeTangents reads those points by index according to this type.
 */
package com.game.paint.utils;

enum ElementType{
    kCGPathElementAddCurveToPoint, // contains 3 points
    kCGPathElementAddQuadCurveToPoint, // contains 2 points
    kCGPathElementMoveToPoint , // contains 1 point
    kCGPathElementAddLineToPoint, // contains 1 point
    kCGPathElementCloseSubpath; // contains 0 points

    /**
     * Returns a fresh array in declaration order, so callers may change it without affecting the
     * enum.
     */
    public static ElementType[] getAll() {
        return new ElementType[] {
                ElementType.kCGPathElementAddCurveToPoint,
                ElementType.kCGPathElementAddQuadCurveToPoint,
                ElementType.kCGPathElementMoveToPoint,
                ElementType.kCGPathElementAddLineToPoint,
                ElementType.kCGPathElementCloseSubpath,
        };
    }
}
