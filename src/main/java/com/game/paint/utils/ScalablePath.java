package com.game.paint.utils;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * A path that can be drawn at any scale.
 */
public class ScalablePath {
    public Paint paint, shadowPaint;
    public Path path;
    public float offsetX = 0, offsetY = 0;
    public float panX = 0, panY = 0;
    public float scale = 1, baseScale = 1;
    public float strokeWidth = 0;
    public boolean transformed = false; // true once rescale has been applied
    public Matrix matrix = new Matrix();
    public RectF bounds = null;

    public ScalablePath() {
        paint = new Paint();

        paint.setFlags(Paint.DITHER_FLAG|Paint.ANTI_ALIAS_FLAG);

        shadowPaint = new Paint();
        shadowPaint.setFlags(Paint.DITHER_FLAG|Paint.ANTI_ALIAS_FLAG);

        path = new Path();
    }

    /**
     * Shifts the path by the stored offset. Bounds are measured after the shift, so they include
     * it. Each call shifts again, so two calls move the path twice.
     */
    public void applyOffset(Boolean computeBounds) {
        path.offset(offsetX, offsetY);
        if (computeBounds) {
            bounds = new RectF();
            path.computeBounds(bounds, true);
        }
    }

    public Boolean intersects(Rect rect) {
        // returns true if the path's bounding box overlaps the specified rectangle in scaled coordinates
        if (bounds != null) {
            // Bounds are in unscaled path space, so they are multiplied by scale and moved by pan
            // before comparing. The box is widened by 5 on every side.
            return (rect.right > bounds.left * scale + panX - 5) && (bounds.right * scale + panX + 5 > rect.left) &&
                    (rect.bottom > bounds.top * scale + panY - 5) && (bounds.bottom * scale + panY + 5 > rect.top) ;
        }
        else {
            // With no bounds computed yet, every rectangle counts as overlapping.
            return true;
        }
    }

    public void clearState() {
        // does nothing in this class
    }

    public void panTo(float x, float y) {
            // sets the pan to the specified value, moving the path accordingly

            path.offset(-panX, -panY);
            // The old pan is removed first so pans never add up; panTo(10,0) twice leaves panX at
            // 10.
            path.offset(x, y);
            panX = x;
            panY = y;
        }

    public void rescale(float newScale, float pathScale) {
            // scales the path once by newScale relative to the current scale,
            // then records pathScale as the current scale

            if (transformed) {
                return;
            }

            transformed = true;

            // The path is scaled by the ratio to the current scale, but the scale that is stored
            // is pathScale. Later zoomTo ratios are measured from pathScale.
            matrix.setScale(newScale / scale, newScale / scale, 0, 0);
            scale = pathScale;
            path.transform(matrix);
            baseScale = newScale;
        }

    public void zoomTo(float newScale) {
            // set the path's scale to match the current zoom level in the view

            if (scale == newScale) {
                return;
            }

            // revert to original spatial coordinates
            path.offset(-panX, -panY);

            // scale up path objects
            matrix.setScale(newScale / scale, newScale / scale, 0, 0);
            // The pan is removed before scaling about (0,0) so it is not scaled into the path. It
            // is then scaled by the same ratio: at scale 1→2, panX 10 becomes 20.
            path.transform(matrix);

            // scale up pan values and apply to path
            panX *= newScale / scale;
            panY *= newScale / scale;
            path.offset(panX, panY);

            // make stroke width relative to displayed zoom level
            if (strokeWidth != 0.0) {
                // The absolute zoom is used, not the ratio: stroke 2 at zoom 3 gives width 6.
                paint.setStrokeWidth(strokeWidth * newScale);
                shadowPaint.setStrokeWidth(strokeWidth * newScale);
            }

            scale = newScale;
        }

}
