/*
 * Turns an attribution network name into a short channel key, keeps that key and a campaign id in
 * shared preferences, and answers which network the install came from by comparing the stored key
 * with the constants below. Writes use the context-taking SharedPrefsStore calls and reads use the
 * context-free ones. A changed channel also triggers a device-info check and a resource refresh.
 * The deeplink report event is sent at most once, guarded by a stored flag.
 */
package app.attribution

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.game.paint.manager.ResourceHolder
import com.game.paint.manager.SaveGameDataManager
import com.game.paint.tracking.EventReporter
import com.game.paint.utils.SharedPrefsStore

object InstallAttribution {
  /**
   * These are the channel keys compared against the stored channel; resolveNetwork can return each
   * of them except adsplayload.
   */
  const val snapNetwork = "snap"
  const val twitterNetwork = "twitter"
  const val mintegralNetwork = "mintegral"
  const val bigoNetwork = "bigo"
  const val taurusxNetwork = "taurusx"
  const val aarkiNetwork = "aarki"
  const val googleAdWordsNetwork = "google_ad_words"
  const val applovinNetwork = "applovin"
  const val adsPayloadNetwork = "adsplayload"
  const val facebookNetwork = "fb"
  const val fbListKey = "fb_list_key"
  const val tikTokAdsNetwork = "tik_tok_ads"
  const val unityAdsNetwork = "unity_ads"

  // Maps an attribution network name to its channel key, or "" when unknown.
  fun resolveNetwork(network: String): String {
    // Checks run top to bottom, ignore case, match substrings, and the first hit wins: "Instagram
    // Installs" gives "fb", and a name containing both "Google" and "TikTok" gives
    // "google_ad_words".
    return when {
      network.contains("Facebook", true) ||
          network.contains("Instagram", true) -> facebookNetwork
      network.contains("AdWords", true) || network.contains("Google", true) ->
        googleAdWordsNetwork
      network.contains("TikTok", true) -> tikTokAdsNetwork
      network.contains("Applovin", true) -> applovinNetwork
      network.contains("Unity", true) -> unityAdsNetwork
      network.contains("Snap", true) -> snapNetwork
      network.contains("Twitter", true) -> twitterNetwork
      network.contains("mintegral", true) -> mintegralNetwork
      network.contains("bigo", true) -> bigoNetwork
      network.contains("Taurusx", true) -> taurusxNetwork
      network.contains("Aarki", true) -> aarkiNetwork
      else -> ""
    }
  }

  // True when the install channel is any of the known ad networks.
  fun isTikTok(): Boolean {
    return getInstallChannel().run {
      // TextUtils.isEmpty covers both null and "", so an unset channel returns false before the
      // when runs.
      !TextUtils.isEmpty(this) &&
          when (this) {
            facebookNetwork -> true
            adsPayloadNetwork -> true
            googleAdWordsNetwork -> true
            tikTokAdsNetwork -> true
            applovinNetwork -> true
            unityAdsNetwork -> true
            snapNetwork -> true
            twitterNetwork -> true
            mintegralNetwork -> true
            bigoNetwork -> true
            taurusxNetwork -> true
            aarkiNetwork -> true
            else -> false
          }
    }
  }

  fun isFacebook(): Boolean {
    return getInstallChannel().run { !TextUtils.isEmpty(this) && this == facebookNetwork }
  }

  fun isAdsPayloadOrGoogle(): Boolean {
    return getInstallChannel().run {
      !TextUtils.isEmpty(this) && (this == adsPayloadNetwork || this == googleAdWordsNetwork)
    }
  }

  fun isSnap(): Boolean {
    return getInstallChannel().run { !TextUtils.isEmpty(this) && this == snapNetwork }
  }

  fun isApplovin(): Boolean {
    return getInstallChannel().run { !TextUtils.isEmpty(this) && this == applovinNetwork }
  }

  fun isUnity(): Boolean {
    return getInstallChannel().run { !TextUtils.isEmpty(this) && this == unityAdsNetwork }
  }

  fun isTikTokAds(): Boolean {
    return getInstallChannel().run { !TextUtils.isEmpty(this) && this == tikTokAdsNetwork }
  }

  fun isMintegral(): Boolean {
    return getInstallChannel().run { !TextUtils.isEmpty(this) && this == mintegralNetwork }
  }

  fun isBigo(): Boolean {
    return getInstallChannel().run { !TextUtils.isEmpty(this) && this == bigoNetwork }
  }

  fun isTaurusx(): Boolean {
    return getInstallChannel().run { !TextUtils.isEmpty(this) && this == taurusxNetwork }
  }

  fun isAarki(): Boolean {
    return getInstallChannel().run { !TextUtils.isEmpty(this) && this == aarkiNetwork }
  }

  /**
   * Nothing is cached here, so each call reads the stored value again.
   */
  fun getInstallCampaign(): String? {
    return SharedPrefsStore.getString("PalGames_pref_install_campaign")
  }

  /**
   * Every is* check calls this again, so each one sees the latest saved channel.
   */
  fun getInstallChannel(): String? {
    return SharedPrefsStore.getString("PalGames_pref_install_channel")
  }

  fun saveInstallCampaign(context: Context, campaignId: String) {
    SharedPrefsStore.getString(context, "PalGames_pref_install_campaign").run {
      // The write is skipped when the stored value already equals campaignId, so saving the same
      // campaign again does nothing.
      if (this != campaignId) {
        SharedPrefsStore.putString(context, "PalGames_pref_install_campaign", campaignId)
      }
    }
  }

  fun saveInstallChannel(context: Context, channel: String) {
    SharedPrefsStore.getString(context, "PalGames_pref_install_channel").run {
      // Only a real change writes the key and then runs the device-info check and the forced
      // resource refresh, both after the write. Saving the same channel again skips all three.
      if (this != channel) {
        SharedPrefsStore.putString(context, "PalGames_pref_install_channel", channel)
        SaveGameDataManager.checkDeviceInfoForType(context, "app_type_shared_preference")
        ResourceHolder.refresh(context, true)
      }
    }
  }

  fun reportDeeplinkInfo(context: Context, source: String, channel: String, category: String?) {
    // An empty channel returns before the flag is read or set, so a later call with a real channel
    // can still report.
    if (channel.isEmpty()) {
      return
    }

    if (SharedPrefsStore.getBoolean(context, "PalGames_pref_reported_channel")) {
      return
    }

    // The flag is set only after sendEvent returns, so if sending throws, the next call tries
    // again.
    EventReporter.sendEvent(
        "Deeplink_Info_Report",
        Bundle().apply {
          putString("from", source)
          putString("channel", channel)
          // category may be null, in which case the key is stored with a null value.
          putString("category", category)
        })

    SharedPrefsStore.putBoolean(context, "PalGames_pref_reported_channel", true)
  }

  fun isAarkiSource(installSource: InstallAttribution): Boolean {
    // InstallAttribution is an object, so the only instance that can be passed here is this object
    // itself.
    return installSource.isAarki()
  }
}
