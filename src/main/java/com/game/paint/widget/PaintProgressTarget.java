/*
 * Contract for views that show paint progress against a maximum and expose their content view.
 */
package com.game.paint.widget;

import org.jetbrains.annotations.NotNull;

import android.view.View;

public interface PaintProgressTarget {
  int getPaintProgress();

  void setPaintProgress(int progress);

  void setPaintMax(int max);

  @NotNull
  View getContentView();
}
