/*
 * Builds a decoder for a subsampling image view, choosing between two tile renderers over the same
 * drawing facility.
 */
package com.game.paint.view

import android.content.Context
import com.davemorrissey.labs.subscaleview.decoder.DecoderFactory
import com.davemorrissey.labs.subscaleview.decoder.ImageRegionDecoder
import com.game.paint.utils.TaskDrawingFacility

class PaintingDecoderFactory(
    private val appContext: Context,
    private val drawingFacility: TaskDrawingFacility
) : DecoderFactory<ImageRegionDecoder> {
    override fun make(): ImageRegionDecoder {
        // The setting is read on every make() call, so a change affects only decoders created
        // afterwards.
        return if (PaintingTaskView.isRegionDecodeEnabled(appContext)) {
            PaintingRegionDecoder(drawingFacility)
        } else {
            SimpleRegionDecoder(drawingFacility)
        }
    }
}
