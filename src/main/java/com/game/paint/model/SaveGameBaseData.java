/*
 * Abstract save-game data that subclasses merge into, or apply onto, local state using a Context.
 */
package com.game.paint.model;

import org.jetbrains.annotations.NotNull;

import android.content.Context;

public abstract class SaveGameBaseData {

    public abstract void mergeLocalData(@NotNull Context mContext, boolean isSyncLevel, boolean isIgnoreTime);

    public abstract void applyToLocal(@NotNull Context mContext);
}
