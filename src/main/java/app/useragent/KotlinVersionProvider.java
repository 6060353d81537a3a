package app.useragent;

import androidx.annotation.Nullable;

import kotlin.KotlinVersion;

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
        // Reading KotlinVersion throws NoClassDefFoundError when its class is missing at runtime, and
        // that case returns null.
        try {
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError error) {
            return null;
        }
    }
}
