package com.game.paint.data;

import al.k_2;

/**
 * Each constant carries a lowercase string key that getValue() returns unchanged.
 */
public enum TargetPageEnum {
    TARGET_PAGE_ALL("all"),
    TARGET_PAGE_DAILY("daily"),
    TARGET_PAGE_CATEGORY("category"),
    TARGET_PAGE_RECOMMEND("recommend");

    @k_2
    private final String value;

    TargetPageEnum(String value) {
        this.value = value;
    }

    @k_2
    public final String getValue() {
        return value;
    }
}
