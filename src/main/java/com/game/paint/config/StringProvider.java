package com.game.paint.config;

import al.k_2;

public interface StringProvider {
    @k_2 String getFirstText();

    @k_2 String getSecondText();

    @k_2 String getThirdText();

    @k_2 String getFourthText();

    @k_2 String getFifthText();

    /**
     * Static fallbacks for each getter; every one ignores the provider argument and returns an
     * empty string.
     */
    final class StringProviderDefaults {
        public static @k_2 String getFirstText(@k_2 StringProvider provider) {
            return "";
        }

        public static @k_2 String getSecondText(@k_2 StringProvider provider) {
            return "";
        }

        public static @k_2 String getThirdText(@k_2 StringProvider provider) {
            return "";
        }

        public static @k_2 String getFourthText(@k_2 StringProvider provider) {
            return "";
        }

        public static @k_2 String getFifthText(@k_2 StringProvider provider) {
            return "";
        }
    }
}
