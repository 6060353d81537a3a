/*
 * Empty marker interface carrying the NonNullApi annotation, with no members.
 */
package app.nullness.marker;

import io.bidmachine.media3.common.util.NonNullApi;

@NonNullApi
public interface NonNullMarker {}
