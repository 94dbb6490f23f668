package com.elrino.firstopen.pelletix.onboarding

import android.view.View
import androidx.viewpager.widget.ViewPager
import app.R
import app.ads.DeepLinkKey
import app.pelletix.onboarding.Onboarding21Fragment
import app.pelletix.onboarding.Onboarding22Fragment
import config.TrackingConfig
import firstopen.onboarding.OnboardingPagerActivity
import firstopen.pager.PageChild
import firstopen.pager.PageHolder
import firstopen.pager.PageItem
import onboarding.fullscreen.OnboardingFullScreenFragment
import screens.NativeAdGroupConfig

/**
 * The onboarding of the first-open flow: the story pages of the native ad config the splash set
 * (its first two ad specs), with a full-screen ad page for each ad placement, under a bar with the
 * page dots and the next button ([onboardingBar]). The last page hands over to the app.
 */
class VslTemplate4OnboardingActivity : OnboardingPagerActivity() {

    override val pager: ViewPager
        get() = findViewById(R.id.viewPager)

    val onboardingBar: View
        get() = findViewById(R.id.onboardingBar)

    override fun getLayoutId(): Int = R.layout.activity_vsl_template4_onboarding

    override fun getTrackingConfig(): TrackingConfig = TrackingConfig(TRACKING_ONBOARDING)

    override fun createPages(): List<PageHolder<PageItem>> {
        val items = DeepLinkKey.adsConfig?.nativeAdsConfig?.nativeAds.orEmpty()
        val specs = items.filterIsInstance<NativeAdGroupConfig.NativeAdItem.NativeAdSpec>()
        val pages = ArrayList<PageHolder<PageItem>>()
        specs.getOrNull(0)?.let { spec -> pages.add(PageHolder(PageChild.ContentPage { Onboarding21Fragment.newInstance(spec) })) }
        specs.getOrNull(1)?.let { spec -> pages.add(PageHolder(PageChild.ContentPage { Onboarding22Fragment.newInstance(spec) })) }
        items.filterIsInstance<NativeAdGroupConfig.NativeAdItem.NativeAdPlacement>().forEach { placement ->
            pages.add(PageHolder(PageChild.AdPage { OnboardingFullScreenFragment.newInstance(placement) }))
        }
        return pages
    }

    /** Leaves the first-open flow for the app, with the extras the splash passed on. */
    override fun finishOnboardingFlow() {
        DeepLinkKey.open(this, intent.extras)
    }

    private companion object {
        const val TRACKING_ONBOARDING = "onboarding"
    }
}
