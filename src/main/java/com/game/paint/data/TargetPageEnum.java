/*
 * Page choices, each paired with a fixed lowercase string key returned by getValue.
 */
package com.game.paint.data;

import org.jetbrains.annotations.NotNull;

public enum TargetPageEnum {
    TARGET_PAGE_ALL("all"),
    TARGET_PAGE_DAILY("daily"),
    TARGET_PAGE_CATEGORY("category"),
    TARGET_PAGE_RECOMMEND("recommend");

    @NotNull
    private final String value;

    TargetPageEnum(String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
