/*
 * Three-state status enum, where copyValues returns a new array of all constants.
 */
package com.game.paint.manager.resource;

public enum Status {
    SUCCESS,
    ERROR,
    LOADING;

    public static final Status[] copyValues() {
        return new Status[]{SUCCESS, ERROR, LOADING};
    }
}
