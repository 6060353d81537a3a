/*
 * Empty marker interface carrying the NonNullApi annotation, with no members.
 */
package app.nullness.holder;

import io.bidmachine.media3.common.util.NonNullApi;

@NonNullApi
public interface NonNullHolder {}
