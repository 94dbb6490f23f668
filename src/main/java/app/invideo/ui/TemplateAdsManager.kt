/*
 * Decides which banner goes into binding.frAds and which reward or interstitial ads are preloaded
 * or shown around the back, download and watermark-removal actions. Each decision combines the
 * SubscriptionGate premium check with flags and free-use counters from AppPreferences;
 * isDownloadAdAllowed and isRemoveAdAllowed compare those counters. loadAds is the entry point: it
 * picks the collapsible bottom banner or the plain banner, falling back to the plain one on
 * failure, and then preloads ads. The show methods wrap the caller's action so that it runs
 * through the ad helper, or runs at once when no ad applies.
 */
package app.invideo.ui

import app.ads.AdCallback
import app.ads.BannerConfig
import app.ads.AdLoadResult
import app.core.AdsUtils
import app.core.AppPreferences
import app.navigation.SubscriptionGate
import app.ads.AdRequestConfig
import app.ads.BannerAdHelper
import com.ads.control.helper.banner.params.BannerAdParam
import com.ixlaro.aivideo.ui.india.INDalroRenActivity
import databinding.TemplateBinding
import app.di.DrawableRes as DrawableIds

class TemplateAdsManager(
    private val activity: INDalroRenActivity,
    private val binding: TemplateBinding
) {
    private val settings = AppPreferences.holder.getInstance()
    /**
     * Lazy, so a BannerAdHelper is built only for the banner path that is actually taken, either
     * by loadBannerByConfig or by the failure fallback.
     */
    private val bottomBannerAd by lazy { createBottomBanner() }
    private val interstitialAd by lazy { createInterstitialAd() }
    private var adsLoaded = false

    /** Tạo quảng cáo banner dưới cùng */
    private fun createBottomBanner() = BannerAdHelper(
        activity,
        activity,
        AdRequestConfig(
            "YOUR_COLLAPSIBLE_BANNER_AD_UNIT_ID",
            settings.isBannerResult,
            true,
            BannerConfig.Collapsible(BannerConfig.Collapsible.Position.Bottom)
        )
    )

    /** Tạo quảng cáo banner thường */
    private fun createInterstitialAd() = BannerAdHelper(
        activity,
        activity,
        AdRequestConfig(
            "YOUR_BANNER_AD_UNIT_ID",
            settings.isBannerResult,
            true
        )
    )

    /** Kiểm tra người dùng đã mua premium chưa */
    fun isPremium(): Boolean = SubscriptionGate.getInstance().isPremium()

    /** Quảng cáo khi bấm Back */
    fun showBackAd(onBack: () -> Unit) {
        // With isInterBackResult off, the back action runs directly and no ad is involved.
        if (settings.isInterBackResult) {
            AdsUtils.instance.showBackInterAd(activity, onBack)
        } else onBack()
    }

    /** Quảng cáo khi tải video */
    fun showDownloadAd(onDownload: () -> Unit) {
        // Premium users, and users still inside their free download count, skip the reward ad. The
        // same callback is passed for both outcomes, so the download proceeds whichever one the
        // helper invokes.
        if (!isPremium() && isDownloadAdAllowed()) {
            AdsUtils.instance.showDownloadRewardAd(activity, onDownload, onDownload)
        } else onDownload()
    }

    /** Quảng cáo khi gỡ watermark */
    fun showRemoveAd(onRemove: () -> Unit) {
        // Both callbacks run onRemove and then markReady. Once markReady has run, the activity's
        // isReady is set, and the watermark checks in TemplateDownloader and TemplatePreviewHelper
        // read that flag.
        AdsUtils.instance.showWatermarkRewardOrNext(
            activity,
            {
                onRemove()
                activity.markReady()
            },
            {
                onRemove()
                activity.markReady()
            }
        )
    }

    /** Load banner theo cấu hình */
    fun loadAds() {
        // The banner is requested first, then the same preloads as showAdsOnResume.
        loadBannerByConfig()
        showAdsOnResume()
    }

    /** Kiểm tra có cho phép hiển thị reward ad hay không */
    fun isDownloadAdAllowed(): Boolean {
        // The reward applies only once the free quota is used up. For example, with
        // artpDownFreeTimes 3, a current value of 2 gives false, and 3 or more gives true, but
        // only while isShow443DowpOReward is also set.
        val freeTimesUsed = settings.currentArtpDownFreeTimes >= settings.artpDownFreeTimes
        return settings.isShow443DowpOReward && freeTimesUsed
    }

    /**
     * Uses the same rule as isDownloadAdAllowed but with the Artv counters, which scanSavedFile
     * increments. It gates the watermark TTM reward and the icon when isGetVideo is false.
     */
    fun isRemoveAdAllowed(): Boolean {
        val freeTimesUsed = settings.currentArtvDownFreeTimes >= settings.artvDownFreeTimes
        return settings.isShow444DowvOReward && freeTimesUsed
    }

    /** Request ads chính */
    fun showPrimaryAds() {
        tryShowDownloadAd()
        tryShowInterstitial()
    }

    /** Request các ads cần dùng */
    private fun showAdsOnResume() {
        tryShowDownloadAd()
        tryShowInterstitial()
        tryShowNativeAd()
        tryShowRating()
    }

    /**
     * Preloads the back interstitial under the same isInterBackResult flag that showBackAd checks,
     * so it is ready when back is pressed.
     */
    private fun tryShowRating() {
        val needRating = settings.isInterBackResult
        if (needRating) {
            AdsUtils.instance.requestBackInter(activity)
        }
    }

    private fun tryShowDownloadAd() {
        if (!isPremium() && isDownloadAdAllowed()) {
            AdsUtils.instance.requestDownloadRewardAd(activity)
        }
    }

    /**
     * Requests the TTM watermark reward through AdsUtils.TTM rather than AdsUtils.instance, and
     * only when isRemoveAdAllowed is true.
     */
    private fun tryShowInterstitial() {
        if (!isPremium() && isRemoveAdAllowed()) {
            AdsUtils.TTM.requestWatermarkTtmRewardAd(activity)
        }
    }

    /**
     * Applies no counter check: every non-premium user gets the watermark reward ad requested,
     * which showRemoveAd later shows.
     */
    private fun tryShowNativeAd() {
        if (!isPremium()) {
            AdsUtils.instance.requestWatermarkRewardAd(activity)
        }
    }

    private fun loadBannerByConfig() {
        if (settings.isCollapseBannerResult) loadBottomBanner()
        else loadInterstitialAd()
    }

    /** Load banner dưới cùng */
    private fun loadBottomBanner() {
        bottomBannerAd.setContainer(binding.frAds)
        // On load failure, the plain banner is requested into the same frAds container, so the
        // slot is not left empty.
        bottomBannerAd.setAdListener(object : AdCallback() {
            /** Banner lỗi thì load banner thường */
            override fun onAdFailedToLoad(loadResult: AdLoadResult) {
                super.onAdFailedToLoad(loadResult)
                loadInterstitialAd()
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                adsLoaded = false
            }
        })
        bottomBannerAd.requestAds(BannerAdParam.Request.create())
    }

    /** Load banner thường */
    private fun loadInterstitialAd() {
        // Shares binding.frAds with the bottom banner; only one of the two normally loads.
        interstitialAd.setContainer(binding.frAds)
        interstitialAd.requestAds(BannerAdParam.Request.create())
        adsLoaded = true
    }

    fun updateRemoveIcon(isGetVideo: Boolean) {
        // isGetVideo picks the counter rule: true uses the download rule, false uses the remove
        // rule. The reward icon marks the button when an ad would gate the action; otherwise the
        // icon is cleared.
        val isSelected = if (isGetVideo) isDownloadAdAllowed() else isRemoveAdAllowed()
        if (!isPremium() && isSelected) {
            activity.btnDownload.setIconResource(DrawableIds.rewardIcon)
        } else {
            activity.btnDownload.icon = null
        }
    }
}
