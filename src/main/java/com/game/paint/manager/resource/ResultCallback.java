/*
 * Callback contract that receives either a loaded result or the failure.
 */
package com.game.paint.manager.resource;

import org.jetbrains.annotations.NotNull;

public interface ResultCallback<T> {
    void onResult(T data);

    void onError(@NotNull Throwable exception);
}
