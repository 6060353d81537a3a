/*
 * Empty interface that only carries Error Prone return-value checking and JSR-305 parameter
 * nonnull defaults.
 */
package app.annotation;

import com.google.errorprone.annotations.CheckReturnValue;

import javax.annotation.ParametersAreNonnullByDefault;

@CheckReturnValue
@ParametersAreNonnullByDefault
public interface Marker {
}
