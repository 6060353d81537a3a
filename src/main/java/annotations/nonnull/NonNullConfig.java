/*
 * Empty interface that exists only to carry the NonNullApi annotation.
 */
package annotations.nonnull;

import io.bidmachine.media3.common.util.NonNullApi;

@NonNullApi
public interface NonNullConfig {}
