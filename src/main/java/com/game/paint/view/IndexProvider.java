/*
 * Contract for any object that reports one int index position.
 */
package com.game.paint.view;

public interface IndexProvider {
  int getIndex();
}
