package app.core

import android.app.Activity
import android.content.Context
import android.util.Log
import app.R

/**
 * Reward, interstitial and native ad slots of the result and tool screens. No ad network is part
 * of this build: a request is logged and ends without an ad, and a show finds no ad ready, so it
 * runs the caller's fallback (close) callback at once and the flow goes on.
 */
object AdsUtils {

    private const val TAG = "AdsUtils"

    val instance: AdsUtils get() = this

    /** Layout of a Facebook-mediated native ad: the large ("media") native layout. */
    val rewardRequestCode: Int get() = R.layout.native_ad_layout_media_select_photo

    private fun request(slot: String, vararg adUnitIds: String) {
        Log.d(TAG, "request $slot ${adUnitIds.toList()}: no ad available")
    }

    private fun showOrSkip(slot: String, onNoAd: () -> Unit) {
        Log.d(TAG, "show $slot: no ad ready")
        onNoAd()
    }

    // ----- Reward ads of the tool screens (generate, enhance, expand, remove object) -----

    /** Loads the reward ad of a tool screen; the high-floor unit first when it is enabled. */
    fun requestRewardAd(
        context: Context,
        autoHighRewardId: String,
        autoRewardId: String,
        showAutoHigh: Boolean,
        showAuto: Boolean,
    ) {
        if (!showAutoHigh && !showAuto) return
        request("reward", *listOfNotNull(autoHighRewardId.takeIf { showAutoHigh }, autoRewardId.takeIf { showAuto }).toTypedArray())
    }

    /** Shows the tool's reward ad; without one, [onRewardedFailed] runs at once. */
    fun showRewardAction(
        context: Activity,
        onRewardedSuccess: () -> Unit,
        onRewardedFailed: () -> Unit,
        rewardOne: String,
        rewardHigh: String,
        isRewardHigh: Boolean,
        isReward: Boolean,
    ) {
        if (!isRewardHigh && !isReward) {
            onRewardedFailed()
            return
        }
        showOrSkip("reward", onRewardedFailed)
    }

    // ----- Result screen: download and watermark reward ads -----

    fun requestDownloadRewardAd(activity: Activity) = request("download_reward")

    fun requestWatermarkRewardAd(activity: Activity) = request("watermark_reward")

    fun loadWatermarkRewardAd(activity: Activity) = requestWatermarkRewardAd(activity)

    /** Loads the download reward ad; it would be shown on load, and no ad arrives. */
    fun loadAndShowDownloadRewardAd(activity: Activity) = requestDownloadRewardAd(activity)

    /** Loads the text-to-image watermark reward ad; it would be shown on load, and no ad arrives. */
    fun loadAndShowTTMWatermarkRewardAd(activity: Activity) = TTM.requestWatermarkTtmRewardAd(activity)

    fun showDownloadRewardAd(activity: Activity, onRewardEarned: () -> Unit, onAdDismissed: () -> Unit) =
        showOrSkip("download_reward", onAdDismissed)

    fun showWatermarkRewardOrNext(activity: Activity, onRewardEarned: () -> Unit, onAdDismissed: () -> Unit) =
        showOrSkip("watermark_reward", onAdDismissed)

    /** Preloads the native ad of the loading screen that opens next. */
    fun loadLoadingScreenNative(activity: Activity) = request("loading_native")

    // ----- Interstitials -----

    fun requestBackInter(activity: Activity) = request("back_inter")

    fun loadBackInterAd(activity: Activity) = requestBackInter(activity)

    fun showBackInterAd(activity: Activity, onFinish: () -> Unit) = showOrSkip("back_inter", onFinish)

    fun showBackInter(activity: Activity, onFinish: () -> Unit) = showBackInterAd(activity, onFinish)

    /** Preloads the interstitial shown before a text-to-image generation. */
    fun preloadRegenInter(activity: Activity) = request("generate_inter")

    fun showGeneratedInterAd(activity: Activity, onDone: () -> Unit) = showOrSkip("generate_inter", onDone)

    /** Ad slots of the text-to-image (TTM) result screen. */
    object TTM {

        fun requestWatermarkTtmRewardAd(activity: Activity) = request("ttm_watermark_reward")

        fun showTtmWatermarkRewardOrNext(activity: Activity, onNextAction: () -> Unit, onLoadFail: () -> Unit) =
            showOrSkip("ttm_watermark_reward", onLoadFail)

        fun requestBackInter(activity: Activity) = request("ttm_back_inter")

        fun showBackInterAd(activity: Activity, onFinish: () -> Unit) = showOrSkip("ttm_back_inter", onFinish)
    }

    // ----- Pre-generate screen -----

    /** Same as [requestRewardAd]. */
    fun loadRewardAd(context: Context, autoHighRewardId: String, autoRewardId: String, showAutoHigh: Boolean, showAuto: Boolean) =
        requestRewardAd(context, autoHighRewardId, autoRewardId, showAutoHigh, showAuto)

    /** Same as [showRewardAction]. */
    fun showRewardAd(
        context: Activity,
        onRewardedSuccess: () -> Unit,
        onRewardedFailed: () -> Unit,
        rewardOne: String,
        rewardHigh: String,
        isRewardHigh: Boolean,
        isReward: Boolean,
    ) = showRewardAction(context, onRewardedSuccess, onRewardedFailed, rewardOne, rewardHigh, isRewardHigh, isReward)

    /** Readies the generate interstitial before the generate screen opens. */
    fun prepareForGenerate(activity: Activity) = preloadRegenInter(activity)
    // ----- Expand result screen -----

    /** Loads the reward ad that unlocks the expand result without a watermark. */
    fun requestOutPaintInRewardAd(activity: Activity) = request("outpaint_reward")

    /** Loads the interstitial shown before a regeneration. */
    fun requestRegenInter(activity: Activity) = request("regen_inter")

    /** Shows the expand reward ad; without one, [onNext] runs at once. */
    fun showOutPaintInRewardOrNext(activity: Activity, onNext: () -> Unit) = showOrSkip("outpaint_reward", onNext)

    /**
     * Shows the regeneration interstitial, then goes on: [onShowLoading] puts up the loading screen
     * and [onNext] starts the regeneration. Without an ad both run at once.
     */
    fun showRegenInterOrNext(activity: Activity, onNext: () -> Unit, onShowLoading: () -> Unit) =
        showOrSkip("regen_inter") {
            onShowLoading()
            onNext()
        }
}
