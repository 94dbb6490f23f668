/*
 * Base activity for a ViewPager onboarding flow whose pages can hold native ads. setupPager must
 * run before any navigation method, because pagerAdapter is lateinit and every lookup goes through
 * it. Subclasses supply the pager, the pages and what finishing the flow means. onNextClicked
 * either moves one page forward or, on the last page, shows a matching splash interstitial, opens
 * the Onboarding5 screen, or ends the flow. Ad pages are found by their index in the adapter's
 * page list.
 */
package firstopen.onboarding

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import app.ads.AdHandle
import firstopen.pager.PageChild
import firstopen.pager.PageHolder
import firstopen.pager.PageItem
import firstopen.pager.PagerAdapter
import firstopen.pager.PagerNavigator
import app.provider.AdRemoteConfig
import ads.InterstitialAdManager
import ads.NativeAdFactory
import nordazo.PreloadRequest
import com.elrino.firstopen.pelletix.onboarding.ob5.VslTemplate4Onboarding5Activity
import app.ads.AdOptions
import adconfig.AdSettings
import base.BaseOnboardingActivity

abstract class OnboardingPagerActivity : BaseOnboardingActivity(), PagerNavigator {

    abstract val pager: ViewPager

    abstract fun createPages(): List<PageHolder<PageItem>>

    protected lateinit var pagerAdapter: PagerAdapter<PageItem>

    override fun setupPager(savedInstanceState: Bundle?) {
        // createPages is called once here, and the result is copied into a mutable list for the
        // adapter.
        pagerAdapter = PagerAdapter(
            fm = supportFragmentManager, pages = createPages().toMutableList(), navigator = this
        )
        pagerAdapter.attach(pager)
    }

    abstract fun finishOnboardingFlow()

    fun createConfiguredAd(config: PreloadRequest): AdHandle {
        val nativeAd = NativeAdFactory.createNativeAd(
            this, this, NativeAdFactory.createNativeAdConfig(
                config.adUnitId,
                config.persistent,
                true,
                config.position,
            )
        )
        nativeAd.setPreloadOptions(config.cached, config.preloadKey)
        nativeAd.setAdOptions(AdOptions.builder().setEnabled(false).build())
        return nativeAd
    }

    override fun showPendingInterstitial() {
        // Example: with pages content, ad, content, ad and currentItem 1, index 3 is chosen. The
        // page at the current index is never picked because the comparison is strict.
        val currentPosition = pager.currentItem

        // The first ad page after the current one; throws if there is none
        val nextAppItem = pagerAdapter.getPages().mapIndexed { index, onboarding -> index to onboarding.getItem() }.first { (index, it) ->
            it is PageChild.AdPage && index > currentPosition
        }.second

        (nextAppItem as? PageChild.AdPage)?.show()
    }

    /**
     * The page is located through indexOfChild, so a child not in the adapter fails there before
     * getAd runs.
     */
    override fun getFragmentFor(children: PageChild): AdHandle? {
        return pagerAdapter.getPages()[indexOfChild(children)].getAd()
    }

    override fun onNextClicked() {
        val currentPosition = pager.currentItem

        if (pagerAdapter.getPages().lastIndex == currentPosition) {
            // On the last page, the interstitial is shown only when one is loaded, the remote flag
            // allows it, and its ad unit is the splash one. Otherwise control falls through to the
            // next check.
            if (InterstitialAdManager.currentAd != null && AdRemoteConfig.isShowInterSplashHomeEnabled) {
                val insterCrossOnboarding =
                    InterstitialAdManager.currentAd?.adUnitId == AdRemoteConfig.splashInterOId
                if (insterCrossOnboarding) {
                    // The flow is finished only inside onNextAction, after the ad, and the return
                    // stops the fallback branches from also running.
                    InterstitialAdManager.showInterstitialAd(
                        this, InterstitialAdManager.currentAd, onNextAction = {
                            finishOnboardingFlow()
                            finish()
                        })
                    return
                }
            }

            // Both branches close this activity, but only the else branch calls
            // finishOnboardingFlow.
            if (AdSettings.isAdEnabled() && AdRemoteConfig.isOnb5ScreenEnabled ) {
                VslTemplate4Onboarding5Activity.start(this)
                finish()
            } else {
                finishOnboardingFlow()
                finish()
            }
        } else {
            pager.setCurrentItem(pager.currentItem + 1)
        }
    }

    override fun indexOfChild(children: PageChild): Int {
        // The page is matched by equality with ==, and !! throws a NullPointerException when no
        // page matches.
        return pagerAdapter.findIndex { it == children }!!
    }
}
