/*
 * Provides a static function that does nothing when called.
 */
package com.game.paint

class NoOpHolder {

    companion object {

        fun doNothing() {}
    }
}
