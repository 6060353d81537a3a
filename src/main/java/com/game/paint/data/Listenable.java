package com.game.paint.data;

import al.k_2;
import al.l_2;

public interface Listenable {
    void setListener(@l_2 Callback2 listener);

    final class ListenableDefaults {
        /**
         * Ignores both arguments; the listener is not stored anywhere.
         */
        public static void setListener(@k_2 Listenable listenable, @l_2 Callback2 listener) {
        }
    }
}
