/*
 * Places start, mid and end markers along a path and gives each an angle in degrees. buildMarkers
 * resets static fields, feeds each PathElement to processElement in order, then calls
 * addEndMarker. computeTangents and computeCurveTangents derive tangent vectors, and
 * computeMarkerAngle turns the previous element's end tangent and the current start tangent into
 * an angle. All working state lives in static fields shared by every call, so one build must
 * finish before the next begins.
 */
package com.game.paint.utils;

import java.util.ArrayList;

/*
 * Implementation of the SVG markers algorithm
 */
public class PathMarkers {

    public Point2 origin;
    public double angle;
    public RNSVGMarkerType markerType;

    public PathMarkers(RNSVGMarkerType markerType, Point2 origin, double angle) {
        this.markerType = markerType;
        this.origin = origin;
        this.angle = angle;

    }

    /**
     * Working state for the current build. buildMarkers resets markers, elementIndex, currentPoint
     * and subpathStart, but not the two tangents or reversed.
     */
    public static ArrayList<PathMarkers> markers;
    public static int elementIndex;
    public static Point2 currentPoint;
    public static Point2 subpathStart;
    public static Point2 endTangent;
    public static Point2 startTangent;
    /**
     * When set, start markers point 180 degrees away from their out tangent.
     */
    public static boolean reversed;

    /* ------------------------- Coordinate/Angle Logic -------------------------*/

    public static double angleOf(Point2 vector) {
        // Angle in radians from the positive x axis, in the range -π to π.
        return Math.atan2(vector.y, vector.x);
    }

    public static double toDegrees(double radians) {
        // For example, π/2 gives 90.
        return 180.0 / Math.PI * radians;
    }

    public static boolean isZeroVector(Point2 vector) {
        return vector.x == 0 && vector.y == 0;
    }

    public static Point2 vectorBetween(Point2 p1, Point2 p2) {
        return new Point2(p2.x - p1.x, p2.y - p1.y);
    }

    /**
     * Finds the element's end point and its tangent vectors against currentPoint, which still
     * holds the previous element's end when this runs. Close uses subpathStart as its end point;
     * move and line use their single point.
     */
    public static PathControls computeTangents(PathElement pathElement) {
        PathControls controls = new PathControls();
        Point2[] points = pathElement.points;

        switch (pathElement.type) {

            case kCGPathElementCloseSubpath:
                controls.point = subpathStart;
                controls.startTangent = vectorBetween(controls.point, currentPoint);
                controls.endTangent = vectorBetween(controls.point, currentPoint);
                break;

            case kCGPathElementMoveToPoint:
            case kCGPathElementAddLineToPoint:
                controls.point = points[0];
                controls.startTangent = vectorBetween(controls.point, currentPoint);
                controls.endTangent = vectorBetween(controls.point, currentPoint);
                break;

            case kCGPathElementAddQuadCurveToPoint:
                controls.point = points[1];
                computeCurveTangents(controls, currentPoint, points[0], points[1]);
                break;

            // For a cubic, the tangents come from the control points. If the first control point
            // equals the current point, the three control points are used instead. If the second
            // control equals the end point, the current point and first two points are used.
            case kCGPathElementAddCurveToPoint:
                controls.point = points[2];
                controls.startTangent = vectorBetween(points[0], currentPoint);
                controls.endTangent = vectorBetween(points[2], points[1]);
                if (isZeroVector(controls.startTangent)) {
                    computeCurveTangents(controls, points[0], points[1], points[2]);
                }
                else if (isZeroVector(controls.endTangent)) {
                    computeCurveTangents(controls, currentPoint, points[0], points[1]);
                }
                break;
        }

        return controls;
    }

    /**
     * Sets start to p0 - p1 and end to p1 - p2. When either is zero the other is copied, so a
     * degenerate end still has a direction: p0 = p1 makes both equal p1 - p2.
     */
    public static void computeCurveTangents(PathControls data, Point2 p0, Point2 p1, Point2 p2) {
        data.startTangent = vectorBetween(p1, p0);
        data.endTangent = vectorBetween(p2, p1);

        if (isZeroVector(data.startTangent)) {
            data.startTangent = data.endTangent;
        }
        else if (isZeroVector(data.endTangent)) {
            data.endTangent = data.startTangent;
        }
    }

    /* ------------------------- Main Logic -------------------------*/

    public static void processElement(PathElement element) {
        // startTangent is updated before the marker angle is computed, while endTangent still
        // belongs to the previous element. A mid marker therefore bisects the incoming and
        // outgoing directions at their shared point.
        PathControls tangents = computeTangents(element);
        startTangent = tangents.startTangent;

        // The marker sits at currentPoint, the end of the previous element, so the first element
        // emits nothing and the second emits the start marker. For n ≥ 1 elements the final list
        // holds n markers, counting the end marker.
        if (elementIndex > 0) {
            RNSVGMarkerType markerType;
            if (elementIndex == 1) {
                markerType = RNSVGMarkerType.kStartMarker;
            }
            else {
                markerType = RNSVGMarkerType.kMidMarker;
            }
            double angle = computeMarkerAngle(markerType);
            markers.add(new PathMarkers(markerType, currentPoint, angle));
        }

        endTangent = tangents.endTangent;
        currentPoint = tangents.point;
        ElementType type = element.type;
        // A move starts a new subpath. After a close the start falls back to the origin until the
        // next move.
        if (type == ElementType.kCGPathElementMoveToPoint) {
            subpathStart = element.points[0];
        }
        else if (type == ElementType.kCGPathElementCloseSubpath) {
            subpathStart = new Point2(0, 0);
        }
        elementIndex++;
    }

    public static void addEndMarker() {
        RNSVGMarkerType markerType = RNSVGMarkerType.kEndMarker;
        double angle = computeMarkerAngle(markerType);
        markers.add(new PathMarkers(markerType, currentPoint, angle));
    }

    /**
     * Averages two angles in degrees, adding 360 to the second when they are more than 180 apart
     * so the result falls on the shorter arc. For example, 170 and -170 give 180 rather than 0.
     */
    public static double bisectAngle(double angle1, double angle2) {
        double diff = Math.abs(angle1 - angle2);
        if (diff > 180) {
            angle2 += 360;
        }
        double angle = (angle2 + angle1) / 2;
        return angle;
    }

    public static double computeMarkerAngle(RNSVGMarkerType markerType) {
        // In is the previous element's end tangent and out is the current start tangent. The end
        // marker uses only the in angle.
        double inTangentAngle = toDegrees(angleOf(endTangent));
        double outTangentAngle = toDegrees(angleOf(startTangent));
        double result;
        switch (markerType){
            case kStartMarker:
                if (reversed) {
                    result = outTangentAngle + 180;
                }
                else {
                    result = outTangentAngle;
                }
                break;

            case kMidMarker:
                result = bisectAngle(inTangentAngle, outTangentAngle);
                break;

            case kEndMarker:
                result = inTangentAngle;
                break;

            default:
                result = 0;
                break;
        }

        return result;
    }

    /* ------------------------- Public Interface -------------------------*/

    public static ArrayList<PathMarkers> buildMarkers(ArrayList<PathElement> elements) {
        // Resets the list, the counter and both positions, so the path is taken to start at the
        // origin.
        markers = new ArrayList<PathMarkers>();
        elementIndex = 0;
        currentPoint = new Point2(0, 0);
        subpathStart = new Point2(0, 0);

        for (PathElement element : elements) {
            processElement(element);
        }
        // The end marker sits at the last element's end point, using that element's incoming
        // angle.
        addEndMarker();

        return markers;
    }
}
