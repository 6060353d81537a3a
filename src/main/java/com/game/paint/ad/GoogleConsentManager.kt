/*
 * Wraps the User Messaging Platform consent flow and reads the IAB TCF values that the SDK stores
 * in default shared preferences. initialize must run first, because until then canRequestAds and
 * isPrivacyOptionsRequired return false, getConsentStatus returns null, and requestConsentUpdate
 * does nothing and never calls its listener. requestConsentUpdate refreshes the consent info and
 * then loads and shows the form when needed, and both the failure path and the form path report to
 * the listener with the error or null. The three has*Consent checks read the TCF strings as
 * characters at one-based positions and combine purpose bits with the bits at position 755 of the
 * vendor consent and vendor legitimate-interest strings.
 */
package com.game.paint.ad

import android.app.Activity
import android.content.Context
import androidx.preference.PreferenceManager
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

object GoogleConsentManager {
    private var consentInformation: ConsentInformation? = null

    fun initialize(context: Context) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context)
    }

    fun canRequestAds(): Boolean {
        return consentInformation?.canRequestAds() ?: false
    }

    /**
     * True only when the stored int is exactly 1, and a missing key reads as 0, so it returns
     * false.
     */
    fun isGdprApplicable(context: Context): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getInt("IABTCF_gdprApplies", 0) == 1
    }

    fun hasAdConsent(context: Context): Boolean {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // Missing keys read as empty strings, so every bit check fails and the method returns
        // false.
        val purposeConsents = prefs.getString("IABTCF_PurposeConsents", "") ?: ""
        val vendorConsents = prefs.getString("IABTCF_VendorConsents", "") ?: ""
        val vendorLegitimateInterests = prefs.getString("IABTCF_VendorLegitimateInterests", "") ?: ""
        val purposeLegitimateInterests = prefs.getString("IABTCF_PurposeLegitimateInterests", "") ?: ""

        val hasGoogleVendorConsent = hasConsentBit(vendorConsents, 755)
        val hasGoogleVendorLI = hasConsentBit(vendorLegitimateInterests, 755)

        // Needs the consent bit for id 1 plus the vendor consent bit, and for each of 2, 7, 9 and
        // 10 either the legitimate-interest route or the consent route.
        return checkPurposes(listOf(1),purposeConsents,hasGoogleVendorConsent) &&
                checkVendors(listOf(2, 7, 9, 10),purposeConsents,purposeLegitimateInterests,hasGoogleVendorConsent,hasGoogleVendorLI)
    }

    fun hasPersonalizedAdConsent(context: Context): Boolean {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val purposeConsents = prefs.getString("IABTCF_PurposeConsents", "") ?: ""
        val vendorConsents = prefs.getString("IABTCF_VendorConsents", "") ?: ""
        val vendorLegitimateInterests = prefs.getString("IABTCF_VendorLegitimateInterests", "") ?: ""
        val purposeLegitimateInterests = prefs.getString("IABTCF_PurposeLegitimateInterests", "") ?: ""

        val hasGoogleVendorConsent = hasConsentBit(vendorConsents, 755)
        val hasGoogleVendorLI = hasConsentBit(vendorLegitimateInterests, 755)

        // Same as hasAdConsent, but ids 3 and 4 must also have their consent bit.
        return checkPurposes(listOf(1,3,4),purposeConsents,hasGoogleVendorConsent) &&
                checkVendors(listOf(2, 7, 9, 10),purposeConsents,purposeLegitimateInterests,hasGoogleVendorConsent,hasGoogleVendorLI)
    }

    fun hasLimitedAdsConsent(context: Context): Boolean {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val purposeConsents = prefs.getString("IABTCF_PurposeConsents", "") ?: ""
        val vendorConsents = prefs.getString("IABTCF_VendorConsents", "") ?: ""
        val vendorLegitimateInterests = prefs.getString("IABTCF_VendorLegitimateInterests", "") ?: ""
        val purposeLegitimateInterests = prefs.getString("IABTCF_PurposeLegitimateInterests", "") ?: ""

        val hasGoogleVendorConsent = hasConsentBit(vendorConsents, 755)
        val hasGoogleVendorLI = hasConsentBit(vendorLegitimateInterests, 755)

        // Checks only id 2, through either route, and skips checkPurposes.
        return checkVendors(listOf(2),purposeConsents,purposeLegitimateInterests,hasGoogleVendorConsent,hasGoogleVendorLI)
    }

    private fun checkPurposes(purposes: List<Int>, consentString: String, hasVendor: Boolean): Boolean {
        // For an empty list, all is true, so the result is just hasVendor.
        return purposes.all {
            hasConsentBit(consentString, it)
        } && hasVendor
    }
    /**
     * Ids are looked up in the purpose strings, while the two booleans carry the position-755
     * vendor bits. For example, id 7 passes with purpose legitimate-interest string "0000001" and
     * vendor legitimate interest true, even if its consent bit is '0'.
     */
    private fun checkVendors(vendors: List<Int>,consentString: String, legitimateString: String, hasPurposeConsent: Boolean, hasPurposeLI: Boolean): Boolean{
        return vendors.all {
                hasConsentBit(legitimateString, it) && hasPurposeLI ||
                hasConsentBit(consentString, it) && hasPurposeConsent
        }
    }

    /**
     * Positions are one-based: "1011" gives true for 3 (index 2) and false for 5, because the
     * length 4 is too short, so no index error can occur.
     */
    private fun hasConsentBit(consentString: String, bitPosition: Int): Boolean {
        return consentString.length >= bitPosition &&
                consentString[bitPosition - 1] == '1'
    }





    fun requestConsentUpdate(activity: Activity, listener: OnConsentGatheringCompleteListener) {
        val params = ConsentRequestParameters.Builder().build() // 기본 파라미터 사용

        // On success the refreshed info leads on to the form, and on failure the error goes
        // straight to the listener.
        consentInformation?.requestConsentInfoUpdate(
            activity,
            params,
            {
                // 동의 정보 업데이트 성공 → 동의 폼 로드 및 표시
                loadAndShowForm(activity, listener)
            },
            { formError ->
                // 동의 정보 업데이트 실패
                notifyRequestResult(listener, formError)
            }
        )
    }

    /**
     * The callback receives a null error when no form is needed or the form is dismissed without
     * error.
     */
    private fun loadAndShowForm(activity: Activity, listener: OnConsentGatheringCompleteListener) {
        // 필요 시 동의 폼 표시ㅂ
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
            notifyFormResult(listener, formError)
        }
    }

    fun getConsentStatus(): Int? {
        return consentInformation?.consentStatus
    }

    interface OnConsentGatheringCompleteListener {
        fun onComplete(error: FormError?)
    }

    private fun notifyRequestResult(listener: OnConsentGatheringCompleteListener, formError: FormError?) {
        // 동의 정보 요청 결과 처리 (콜백 호출)
        listener.onComplete(formError)
    }

    private fun notifyFormResult(listener: OnConsentGatheringCompleteListener, formError: FormError?) {
        // 동의 폼 결과 처리 (콜백 호출)
        listener.onComplete(formError)
    }

    fun isPrivacyOptionsRequired(): Boolean {
        return consentInformation?.privacyOptionsRequirementStatus ==
                ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
    }

    fun showPrivacyOptionsForm(
        activity: Activity,
        onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener
    ) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, onConsentFormDismissedListener)
    }




}
