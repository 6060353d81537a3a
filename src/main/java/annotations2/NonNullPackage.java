/*
 * Empty interface whose only content is the NonNullApi annotation.
 */
package annotations2;

import io.bidmachine.media3.common.util.NonNullApi;

@NonNullApi
public interface NonNullPackage {
}
