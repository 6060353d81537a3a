/*
 * Memberless interface carrying only the NonNullApi annotation.
 */
package nullness;

import io.bidmachine.media3.common.util.NonNullApi;

@NonNullApi
public interface NonNullApiMarker {
}
