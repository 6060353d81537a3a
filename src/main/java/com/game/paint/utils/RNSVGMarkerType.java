/*
 * Marker positions that PathMarkers assigns. getAll returns start, mid and end in that order, in a
 * new array each call.
 */
package com.game.paint.utils;

enum RNSVGMarkerType{
    kStartMarker ,kMidMarker, kEndMarker;

    public static RNSVGMarkerType[] getAll() {
        return new RNSVGMarkerType[] {
                RNSVGMarkerType.kStartMarker,
                RNSVGMarkerType.kMidMarker,
                RNSVGMarkerType.kEndMarker,
        };
    }
}
