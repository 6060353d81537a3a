/*
 * Callback with no arguments and no result, which Listenable accepts as its listener.
 */
package com.game.paint.data;

public interface Callback2 {
    void onResult();
}
