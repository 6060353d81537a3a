/*
 * Lets an object accept a nullable Callback2 listener. ListenableDefaults supplies a setListener
 * that does nothing, which implementations can delegate to.
 */
package com.game.paint.data;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Listenable {
    void setListener(@Nullable Callback2 listener);

    final class ListenableDefaults {
        public static void setListener(@NotNull Listenable listenable, @Nullable Callback2 listener) {
        }
    }
}
