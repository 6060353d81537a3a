/*
 * Empty marker interface carrying the NonNullApi annotation, with no members.
 */
package app.nullness.scope;

import io.bidmachine.media3.common.util.NonNullApi;

@NonNullApi
public interface NonNullScope {}
