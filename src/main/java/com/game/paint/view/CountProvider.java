/*
 * Contract for any object that reports a count as an int.
 */
package com.game.paint.view;

public interface CountProvider {
  int getCount();
}
