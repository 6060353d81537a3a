/*
 * Holds one task category read from JSON by either LoganSquare or Gson: an id, a localized name,
 * channel labels, an achievement and a preview image. The "organic" label in the channel list
 * switches channel filtering on. matchesChannel accepts a category with no such label for any
 * install, and otherwise turns the attribution provider name into a channel key with toCategoryKey
 * and checks that key against the list. The key property and toString both go through
 * hasOrganicChannel.
 */
package com.game.paint.tasklist

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.game.paint.utils.SharedPrefsStore
import app.attribution.InstallAttribution
import com.google.gson.annotations.SerializedName

@JsonObject
data class TaskCategory(
    @JsonField(name = ["id"])
    @SerializedName("id")  var id: String? = null,
    @JsonField(name = ["name"])
    @SerializedName("name")  var name: Name? = null,
    @JsonField(name = ["channel"])
    @SerializedName("channel") var channel: List<String?>? = null,
    @JsonField(name = ["achievement"])
    @SerializedName("achievement")  var achievement: String? = null,
    @JsonField(name = ["imgPreview"])
    @SerializedName("imgPreview")  var imgPreview: String? = null
) {
    // Every branch resolves to the id.
    val key: String? get() {
        return if (!hasOrganicChannel()) id else if (InstallAttribution.isTikTok() || !SharedPrefsStore.getString(
                com.game.paint.utils.AppContextHolder.getContext(), "fb_list_key"
            ).isNullOrEmpty() ) id else id
    }

    /**
     * Returns an empty string instead of null when name is null or getLocalized yields null for
     * the language.
     */
    fun getLocalizedName(language: String): String {
        val localizedName = name?.getLocalized(language)
        return localizedName ?: ""
    }

    fun hasOrganicChannel(): Boolean {
        val channels = channel
        if (channels == null) {
            return false
        }
        // Exact, case-sensitive match, so "Organic" does not count and null entries never match;
        // an empty or null list gives false.
        for (label in channels) {
            if (label == ORGANIC) {
                return true
            }
        }
        return false
    }

    /**
     * False when name is null or its English text is anything other than exactly "Online".
     */
    val isOnline: Boolean
        get() = name?.english == "Online"

    fun matchesChannel(attributionProvider: String?): Boolean {
        // Example: with channel ["organic","facebook"], provider "fb" maps to "facebook" and
        // matches, "snap" does not match, and a null provider maps to "organic" and matches; with
        // ["facebook"] alone, every provider matches.
        return if (channel == null || !hasOrganicChannel()) {
            true
        } else channel!!.contains(toCategoryKey(attributionProvider))
    }

    /**
     * Leaves out channel but includes key, which runs the key getter each time the object is
     * printed.
     */
    override fun toString(): String {
        return "TaskCategory(" +
                "id=" + id +
                ", name=" + name +
                ", achievement=" + achievement +
                ", imgPreview=" + imgPreview +
                ", key=" + key +
                ")"
    }

    companion object {
        const val ORGANIC = "organic"
        const val FACEBOOK = "facebook"
        const val GOOGLE = "google"
        const val UNITY = "unity"
        const val APPLOVIN = "applovin"
        const val TWITTER = "twitter"
        const val TIKTOK = "tiktok"
        const val SNAP = "snap"
        const val MINTEGRAL = "mintegral"
        const val BIGO = "bigo"
        const val TAURUSX = "taurusx"
        const val AARKI = "aarki"

        // Maps an attribution network name to the channel key used by categories.
        fun toCategoryKey(attributionProvider: String?): String {
            if (attributionProvider == null) {
                return ORGANIC
            }
            // Matching is exact, so any unlisted or differently cased name falls through to
            // ORGANIC, the same as null; "google_ad_words" and "adsplayload" both map to GOOGLE.
            when (attributionProvider) {
                "taurusx" -> return TAURUSX
                "mintegral" -> return MINTEGRAL
                "aarki" -> return AARKI
                "fb" -> return FACEBOOK
                "google_ad_words", "adsplayload" -> return GOOGLE
                "unity_ads" -> return UNITY
                "applovin" -> return APPLOVIN
                "twitter" -> return TWITTER
                "tik_tok_ads" -> return TIKTOK
                "snap" -> return SNAP
                "bigo" -> return BIGO
            }
            return ORGANIC
        }
    }
}
