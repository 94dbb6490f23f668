/*
 * Shows a result dialog with an optional reward icon and a native ad slot, and passes its clicks
 * to callbacks supplied by the caller. The with* builder calls store ad settings in a bundle that
 * show() attaches as the fragment arguments. setupViews() then reads those settings back into
 * fields before it first touches the lazily built ad handle, which captures the fields when it is
 * created.
 */
package com.elrino.genius.classes.main.enhance.result

import app.ads.AdHandle
import app.ads.AdRequest
import app.ads.AdOptions
import app.di.ResourceIdsSetOne
import app.ui.dialog.RewardAdDialog
import bundles.BundleBuilder
import app.binding.ItemLayoutBinding
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.ads.control.helper.adnative.params.NativeAdParam
import app.core.AppPreferences

class EnhanceResultDialog :
    RewardAdDialog<ItemLayoutBinding>() {

    /**
     * These callbacks live only in memory and are never written to the argument bundle.
     */
    private var onPositiveClickListener: (() -> Unit)? = null
    private var onNegativeClickListener: (() -> Unit)? = null
    private var shouldShowRewardIcon: Boolean = false
    private var shouldShowAdNative: Boolean = false
    private var nativeAdId: String = ""
    private var shouldPreloadAdsNative: Boolean = false
    private val args = BundleBuilder.create()

    /**
     * Built on first access from the field values at that moment, so it must not be read before
     * setupViews() has copied the arguments. It also uses viewLifecycleOwner, so the view must
     * already exist. Ads are turned off for purchased users.
     */
    private val nativeAdsHelper: AdHandle by lazy {
        val request = AdRequest(
            adUnitId = nativeAdId,
            canShowAds = shouldShowAdNative && !AppPreferences.holder.get().isAppPurchased,
            canReloadAds = true,
            layoutId = ResourceIdsSetOne.nativeAdLayout,
        )

        AdHandle(
            activity = hostActivity(),
            lifecycle = viewLifecycleOwner,
            request = request
        ).apply {
            if (shouldPreloadAdsNative) {
                setPreload(true)
                setAdOptions(
                    AdOptions.builder().setAutoRefresh(false).build()
                )
            }
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ItemLayoutBinding {
        return ItemLayoutBinding.inflate(layoutInflater)
    }

    /**
     * Each builder returns the same dialog for chaining and writes into args, which show()
     * attaches as the arguments.
     */
    fun withNativeAdId(nativeId: String) = this.apply {
        args.putString(ARG_NATIVE_ID_ADS, nativeId)
    }

    fun withNegativeClickListener(onNegativeButtonClick: () -> Unit) = this.apply {
        this.onNegativeClickListener = onNegativeButtonClick
    }

    fun withPositiveClickListener(onPositiveButtonClick: () -> Unit) = this.apply {
        this.onPositiveClickListener = onPositiveButtonClick
    }

    fun withShouldShowRewardIcon(shouldShow: Boolean) = this.apply {
        args.putBoolean(ARG_SHOULD_SHOW_REWARD_ICON, shouldShow)
    }

    fun withShouldShowAdNative(shouldShow: Boolean) = this.apply {
        args.putBoolean(ARG_SHOULD_SHOW_AD_NATIVE, shouldShow)
    }

    fun withShouldPreloadAdsNative(shouldPreload: Boolean) = this.apply {
        args.putBoolean(ARG_SHOULD_PRELOAD_ADS_NATIVE, shouldPreload)
    }
    override fun show(manager: FragmentManager, tag: String?) {
        // Set arguments before showing the dialog
        if (arguments == null) {
            // Only when no arguments exist yet, so a bundle supplied another way is not replaced.
            arguments = args
        }
        super.show(manager, tag)
    }

    override fun setupViews(savedInstanceState: Bundle?) = with(binding) {
        // Get arguments from bundle
        arguments?.let { bundleArgs ->
            shouldShowRewardIcon = bundleArgs.getBoolean(ARG_SHOULD_SHOW_REWARD_ICON)
            shouldShowAdNative = bundleArgs.getBoolean(ARG_SHOULD_SHOW_AD_NATIVE)
            // A missing id falls back to an empty string, and missing boolean keys read as false,
            // so the ad and the reward icon stay off unless enabled.
            nativeAdId = bundleArgs.getString(ARG_NATIVE_ID_ADS) ?: ""
            shouldPreloadAdsNative = bundleArgs.getBoolean(ARG_SHOULD_PRELOAD_ADS_NATIVE)
        }

        // show when user is a free user
        imgAdReward.isVisible = !AppPreferences.holder.get().isAppPurchased && shouldShowRewardIcon

        // attach the native ad container and shimmer, then request the ad
        nativeAdsHelper.also { handler ->
            handler.setContainer(flNativeAds).setShimmerLayout(toolbar.shimmerContainerNative)
            handler.requestAds(NativeAdParam.Request.create())
        }
        bindClickListeners()
    }

    private fun bindClickListeners() {
        // Each handler runs its callback, if one is set, and then dismisses. appIcon dismisses
        // without calling either callback.
        binding.run {
            linearLayout.setOnClickListener {
                onPositiveClickListener?.invoke()
                dismiss()
            }

            subtitleText.setOnClickListener {
                onNegativeClickListener?.invoke()
                dismiss()
            }

            appIcon.setOnClickListener {
                dismiss()
            }
        }
    }

    companion object {
        /**
         * Keys shared by the with* builders and setupViews(). Renaming a key on only one side
         * leaves its value unread.
         */
        private const val ARG_SHOULD_SHOW_REWARD_ICON = "ARG_SHOULD_SHOW_REWARD_ICON"
        private const val ARG_SHOULD_SHOW_AD_NATIVE = "ARG_SHOULD_SHOW_AD_NATIVE"
        private const val ARG_NATIVE_ID_ADS = "ARG_NATIVE_ID_ADS"
        private const val ARG_SHOULD_PRELOAD_ADS_NATIVE = "ARG_SHOULD_PRELOAD_ADS_NATIVE"
    }
}
