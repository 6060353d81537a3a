/*
 * Declares five text getters, each marked non-null, that an implementation must supply. The nested
 * StringProviderDefaults class offers a static fallback for each getter.
 */
package com.game.paint.config;

import org.jetbrains.annotations.NotNull;

public interface StringProvider {
    @NotNull String getFirstText();

    @NotNull String getSecondText();

    @NotNull String getThirdText();

    @NotNull String getFourthText();

    @NotNull String getFifthText();

    /**
     * Implementations may delegate to these helpers. The provider argument is never read, so every
     * call returns the same empty string whatever the provider holds.
     */
    final class StringProviderDefaults {
        public static @NotNull String getFirstText(@NotNull StringProvider provider) {
            return "";
        }

        public static @NotNull String getSecondText(@NotNull StringProvider provider) {
            return "";
        }

        public static @NotNull String getThirdText(@NotNull StringProvider provider) {
            return "";
        }

        public static @NotNull String getFourthText(@NotNull StringProvider provider) {
            return "";
        }

        public static @NotNull String getFifthText(@NotNull StringProvider provider) {
            return "";
        }
    }
}
