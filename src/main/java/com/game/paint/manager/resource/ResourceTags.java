/*
 * Holds a shared string tag constant for resource data.
 */
package com.game.paint.manager.resource;

import org.jetbrains.annotations.NotNull;

public final class ResourceTags {
    @NotNull
    public static final String TAG_DATA = "tag_data";
}
