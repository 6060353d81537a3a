/*
 * Holds six process-wide boolean switches as static fields, all starting false. The getters and
 * setters on the singleton INSTANCE read and write those same statics, so a change made through
 * any path is seen by every caller. Five of the switches have a getter and setter pair, while
 * flagSix has none and is read or written only as a public static field.
 */
package com.game.paint.config;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.JvmField;

public final class FlagStore {
    @JvmField
    public static boolean flagSix = false;
    public static boolean flagOne = false;
    public static boolean flagFive = false;
    public static boolean flagTwo = false;
    public static boolean flagThree = false;
    public static boolean flagFour = false;
    @NotNull
    public static final FlagStore INSTANCE = new FlagStore();

    public final boolean getFlagOne() {
        return flagOne;
    }

    public final boolean getFlagFive() {
        return flagFive;
    }

    public final boolean getFlagTwo() {
        return flagTwo;
    }

    public final boolean getFlagThree() {
        return flagThree;
    }

    public final boolean getFlagFour() {
        return flagFour;
    }

    /**
     * Writes the shared static rather than instance state, so every reference to the class sees
     * the new value at once.
     */
    public final void setFlagOne(boolean value) {
        flagOne = value;
    }

    public final void setFlagFive(boolean value) {
        FlagStore.flagFive = value;
    }

    public final void setFlagTwo(boolean value) {
        FlagStore.flagTwo = value;
    }

    public final void setFlagThree(boolean value) {
        FlagStore.flagThree = value;
    }

    public final void setFlagFour(boolean value) {
        flagFour = value;
    }
}
