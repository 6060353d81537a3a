/*
 * Wraps this Sink in a GzipSink that compresses written data.
 */
@file:JvmName("_GzipSinkExtensions")

package okio

inline fun Sink.gzip(): GzipSink = GzipSink(this)
