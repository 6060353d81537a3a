package com.game.paint.tracking

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.Looper
import app.attribution.InstallAttribution
import com.game.paint.activity.HomeActivity
import com.game.paint.tab.TabInfo
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.LooperMode

/** Events reach Firebase Analytics, crashes reach Crashlytics, and the install referrer sets the channel. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(
    shadows = [TrackingTest.AnalyticsRecorder::class, TrackingTest.CrashlyticsRecorder::class],
    instrumentedPackages = ["com.google.firebase.analytics", "com.google.firebase.crashlytics"]
)
class TrackingTest {

    /** Records what the app hands to Firebase Analytics. */
    @Implements(FirebaseAnalytics::class)
    class AnalyticsRecorder {
        @Implementation
        fun logEvent(name: String, params: Bundle?) {
            events.add(name to params)
        }
    }

    /** Records what the app hands to Crashlytics. */
    @Implements(FirebaseCrashlytics::class)
    class CrashlyticsRecorder {
        @Implementation
        fun recordException(throwable: Throwable) {
            crashes.add(throwable)
        }
    }

    companion object {
        val events = ArrayList<Pair<String, Bundle?>>()
        val crashes = ArrayList<Throwable>()
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun clear() {
        events.clear()
        crashes.clear()
    }

    @Test
    fun tabClickEventReachesAnalyticsWithItsBundle() {
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(app)).setup()
        shadowOf(Looper.getMainLooper()).idle()
        home.get().getTabViewFor(TabInfo.TAB_INFO_MY_WORK)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val click = events.last { it.first == "PaintingTaskListActivity_onClick" }
        assertEquals(TabInfo.TAB_INFO_MY_WORK.reportEventExtra, click.second!!.getString("tab"))
        assertTrue(click.second!!.containsKey("userType"))
    }

    @Test
    fun crashReportReachesCrashlytics() {
        val error = IllegalStateException("picture failed to load")
        CrashReporter.logException(error)
        assertEquals(listOf<Throwable>(error), crashes)
    }

    @Test
    fun installReferrerCampaignIsStoredAndSourceReadBackAsChannel() {
        // The Play Store's referrer service, answering this install's referrer.
        val service = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = service.packageName; longVersionCode = 80837300 })
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(service),
            ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = service.packageName; name = service.className } })
        shadowOf(app).setComponentNameAndServiceForBindService(service, object : IGetInstallReferrerService.Stub() {
            override fun c(request: Bundle) = Bundle().apply {
                putString("install_referrer", "utm_source=facebook_ads&utm_medium=cpc&utm_campaign=spring_cats")
            }
        })
        Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(app)).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("spring_cats", InstallAttribution.getInstallCampaign())
        assertEquals(InstallAttribution.facebookNetwork, InstallAttribution.getInstallChannel())
    }
}
