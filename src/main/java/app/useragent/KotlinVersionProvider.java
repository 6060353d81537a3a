package app.useragent;

import androidx.annotation.Nullable;

import kotlin.w_2;

/**
 * Helper class for fetching the current Kotlin version.
 */
public final class KotlinVersionProvider {

    /**
     * Gets the current Kotlin version if the application is using it.
     *
     * @return null if the Kotlin class is not on the classpath, its text otherwise.
     */
    @Nullable
    public static String getVersion() {
        // Reading w_2 throws NoClassDefFoundError when its class is missing at runtime, and that
        // case returns null.
        try {
            return w_2.h.toString();
        } catch (NoClassDefFoundError error) {
            return null;
        }
    }
}
