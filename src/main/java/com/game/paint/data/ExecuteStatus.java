/*
 * Progress of a run: not started, underway, or complete.
 */
package com.game.paint.data;

public enum ExecuteStatus {
    None, Processing, Done
}
