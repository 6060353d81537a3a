/*
 * Three-stage lifecycle of an event: not begun, running, finished.
 */
package com.game.paint.data;

public enum EventState {
    NOT_START,
    IN_PROGRESS,
    END
}
