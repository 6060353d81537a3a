/*
 * Custom view that draws a circular progress ring: a full inactive ring, with an active arc over
 * it that starts at the top and sweeps clockwise in proportion to progress over max. Colors,
 * stroke width and the reversed and dimmed flags come from resources and optional XML attributes
 * at construction. setProgress stores the values and requests a redraw, while setColor restyles
 * only the active arc.
 */
package com.game.paint.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.color.by.numbers.focus.color.R;
import com.game.paint.utils.DeviceUtils;

public class TaskCircularProgressView extends View {
  public Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public int progress = 0;
  public int max = 0;
  public boolean dimmed = false;
  public boolean reversed = false;

  public float strokeWidth;

  public TaskCircularProgressView(Context context) {
    super(context);

    applyAttributes(context, null);
  }

  public TaskCircularProgressView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

    applyAttributes(context, attrs);
  }

  public TaskCircularProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    applyAttributes(context, attrs);
  }

  public RectF arcBounds = new RectF();

  /**
   * Resource defaults load first, so a view built without attrs, or with attrs lacking an entry,
   * still gets a stroke width and both colors. Styleable indices 0 to 4 map to active color,
   * inactive color, reversed, stroke width and dimmed.
   */
  public final void applyAttributes(Context context, @Nullable AttributeSet attrs) {
    Resources resources = getResources();
    strokeWidth = resources.getDimension(R.dimen.default_circular_progress_stroke_width);

    @ColorInt int activeColor = getResources().getColor(R.color.default_circular_progress_active_color);
    @ColorInt int inactiveColor = getResources().getColor(R.color.default_circular_progress_inactive_color);

    if (attrs != null) {
      TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView);
      activeColor = typedArray.getColor(0, getResources().getColor(R.color.default_circular_progress_active_color));
      inactiveColor = typedArray.getColor(1, getResources().getColor(R.color.default_circular_progress_inactive_color));
      reversed = typedArray.getBoolean(2, false);
      strokeWidth = typedArray.getDimension(3, resources.getDimension(R.dimen.default_circular_progress_stroke_width));
      dimmed = typedArray.getBoolean(4, false);

      typedArray.recycle();
    }

    activePaint.setColor(activeColor);
    activePaint.setStyle(Paint.Style.STROKE);
    activePaint.setStrokeWidth(strokeWidth);
    // Only the active arc gets rounded ends; the inactive ring is a closed circle and needs none.
    activePaint.setStrokeCap(Paint.Cap.ROUND);
    activePaint.setAntiAlias(true);

    inactivePaint.setColor(inactiveColor);
    inactivePaint.setStyle(Paint.Style.STROKE);
    inactivePaint.setStrokeWidth(strokeWidth);
    inactivePaint.setAntiAlias(true);
  }

  public void setProgress(int max, int progress) {
    // When reversed, the stored value counts what remains: max 10 with progress 3 stores 7, so the
    // arc shrinks as progress grows.
    if (reversed) {
      this.progress = max - progress;
    } else {
      this.progress = progress;
    }
    this.max = max;
    invalidate();
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // A stroke straddles the oval outline, so insetting by half the stroke width keeps the whole
    // ring inside the view bounds.
    arcBounds.set(strokeWidth / 2, strokeWidth / 2, getWidth() - strokeWidth / 2, getHeight() - strokeWidth / 2);

    // For example, 3 of 12 gives 90 degrees; max 0 yields an empty arc instead of a division by
    // zero.
    float sweep = max > 0 ? ((float) (progress * 360)) / max : 0;

    // Android measures angles clockwise from three o'clock, so 270 starts at the top. The full
    // ring is drawn first so the active arc paints over it.
    canvas.drawArc(arcBounds, 270, 360, false, inactivePaint);
    canvas.drawArc(arcBounds, 270, sweep, false, activePaint);
  }

  @Override
  public void setBackgroundColor(int color) {
    ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
    drawable.getPaint().setColor(color);
    setBackground(drawable);
  }

  public void setColor(@ColorInt int color) {
    if (dimmed) {
      // In dimmed mode the active color shifts by 0.2 away from its brightness class: colors not
      // reported dark are darkened and dark ones are lightened.
      boolean dark = DeviceUtils.isColorDark(color, 0.5f);
      if (!dark) {
        color = DeviceUtils.darkenColor(color, 0.2f);
        activePaint.setColor(color);
      } else {
        color = DeviceUtils.lightenColor(color, 0.2f);
        activePaint.setColor(color);
      }
    } else {
      boolean dark = DeviceUtils.isColorDark(color, 0.5f);
      // Otherwise only alpha changes: 0x80 (about half opacity) for dark colors and 0xCC (about 80
      // percent) for the rest.
      color = Color.argb(dark ? 0x80 : 0xCC, Color.red(color), Color.green(color), Color.blue(color));
      activePaint.setColor(color);
    }
  }
}
