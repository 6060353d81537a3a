/*
 * Two-valued choice between Direct and Process for a theme intent.
 */
package com.game.paint.data;

public enum ThemeIntentType {
    Direct, Process,
}
