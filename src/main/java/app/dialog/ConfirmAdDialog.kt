/*
 * Shows a confirmation dialog with a title, a message, positive and negative buttons and a close
 * button, and loads a native ad below them for users outside the US region. onCreate sets up the
 * window, inflates the binding, applies the optional texts, decides whether to load the ad and
 * then wires the listeners. The binding must be inflated before bindContent, loadAd or
 * setupListeners touch it. The positive and negative clicks run their callbacks and then dismiss,
 * while close only dismisses. Ad loading needs a lifecycle owner, and useActivityLoader picks one
 * of two loaders; each builds an AdRequest with a Facebook network and gives an AdHandle the ad
 * container and a shimmer view.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.lifecycle.LifecycleOwner
import app.ads.AdHandle
import app.adnetwork.AdNetwork
import app.ads.AdRequest
import app.adnetwork.NetworkConfig
import app.config.RemoteConfig
import app.core.AppPreferences
import app.databinding.DialogConfirmAdBinding
import app.di.ResourceIdsSetOne
import app.navigation.SubscriptionGate
import app.theme.ThemeRes
import app.util.show

class ConfirmAdDialog(
    context: Context,
    private val onPositiveButtonClick: () -> Unit,
    private val onNegativeButtonClick: () -> Unit,
    private val title: String? = null,
    private val message: String? = null,
    private val positiveText: String? = null,
    private val negativeText: String? = null,
    private val showRewardIcon: Boolean = true,
    private val dismissOnOutsideTouch: Boolean = true,
    private val adNativeId: String = "",
    private val lifecycleOwner: LifecycleOwner? = null,
    private val useActivityLoader: Boolean = false,
) : Dialog(context, ThemeRes.ConfirmAdDialog) {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogConfirmAdBinding
    /**
     * Keeps the constructor argument itself, because the Activity casts in the ad loaders test
     * this value and not the dialog's themed context.
     */
    private val hostContext = context

    // ------------------- INIT & SETUP -------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Touching outside cancels the dialog only when dismissOnOutsideTouch is true, which is
        // the default.
        setCanceledOnTouchOutside(dismissOnOutsideTouch)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The framework throws if a window feature is requested after content is added, so this
        // must come before setContentView.
        window?.requestFeature(Window.FEATURE_NO_TITLE)

        binding = DialogConfirmAdBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Reward icon handling
        binding.imgAdReward.visibility = if (showRewardIcon) View.VISIBLE else View.GONE


        // Set content
        bindContent()

        // US-region users get no ad request, and GONE removes the ad container from the layout so
        // it takes no space.
        if (!AppPreferences.instance.isUsRegion()) {
            loadAd()
        } else {
            binding.flNativeAds.visibility = View.GONE
        }


        setupListeners()
    }

    /**
     * Each view keeps its layout text when the matching argument is null.
     */
    private fun bindContent() {
        title?.let { binding.tvTitle.text = it }
        message?.let { binding.tvMessage.text = it }
        positiveText?.let { binding.tvPositive.text = it }
        negativeText?.let { binding.btnNegative.text = it }

        // Premium check

        if (SubscriptionGate.getInstance().isPremium) {
            binding.imgAdReward.show()
        }
    }

    // ------------------- BUTTON LISTENERS -------------------
    private fun setupListeners() {
        binding.btnPositive.setOnClickListener { onPositiveClick(it) }
        binding.btnNegative.setOnClickListener { onNegativeClick(it) }
        binding.btnClose.setOnClickListener { onCloseClick(it) }
    }

    /**
     * The callback runs before dismiss, so if the callback throws, the dialog stays open.
     */
    private fun onPositiveClick(view: View) {
        onPositiveButtonClick.invoke()
        dismiss()
    }

    private fun onNegativeClick(view: View) {
        onNegativeButtonClick.invoke()
        dismiss()
    }

    /**
     * Close dismisses without calling either callback, so the caller gets no signal from it.
     */
    private fun onCloseClick(view: View) {
        dismiss()
    }

    // ------------------- ADS LOGIC -------------------
    private fun loadAd() {
        // Without a lifecycle owner no ad is requested, and the container keeps whatever
        // visibility the layout gives it.
        if (lifecycleOwner == null) return

        // useActivityLoader defaults to false, so the lifecycle loader runs unless the caller opts
        // in.
        if (useActivityLoader) {
            loadActivityAd()
        } else {
            loadLifecycleAd()
        }
    }

    // Skips loading when the context is not an Activity
    private fun loadActivityAd() {
        // A safe cast yields null for a non-Activity context, so the load is skipped.
        val activity = hostContext as? Activity ?: return

        // The shimmer flag comes from isNativePopupExitResultExpand, and the layout is the style
        // layout when the remote isNativeStyleOn flag is set, otherwise the default layout.
        val adRequest = AdRequest(
            adId = "ca-app-pub-0000000000000000/0000000001",
            enableShimmerByDefault = AppPreferences.instance.isNativePopupExitResultExpand(),
            adWatermark = true,
            defaultLayoutRes = if (RemoteConfig.getInstance().isNativeStyleOn) ResourceIdsSetOne.native_style_layout else ResourceIdsSetOne.native_default_layout
        )
        // chỉ facebook
        adRequest.addNetwork(
            NetworkConfig(AdNetwork.FACEBOOK, ResourceIdsSetOne.native_style_layout)
        )

        // loadAd already returned on a null owner, so this block runs whenever loadActivityAd is
        // reached from loadAd.
        lifecycleOwner?.let {
            val adHandle = AdHandle(activity, it, adRequest)
            // The container and loading view are attached before load, so the handle has views for
            // both the shimmer and the ad.
            adHandle.setContainer(binding.flNativeAds)
                .setLoadingView(binding.layoutShimmer.shimmerContainerNative)

            adHandle.load(com.ads.control.helper.adnative.params.NativeAdParam.b_3.a.a())
        }
    }

    /**
     * Differs from loadActivityAd in its ad id, its shimmer flag (isNativeRemoveWatermarkExpand)
     * and its use of a plain cast on hostContext.
     */
    private fun loadLifecycleAd() {
        val enableShimmerByDefault =
            AppPreferences.instance.isNativeRemoveWatermarkExpand()

        val defaultLayoutRes =
            if (RemoteConfig.getInstance().isNativeStyleOn) ResourceIdsSetOne.native_style_layout else ResourceIdsSetOne.native_default_layout

        val adRequest = AdRequest(
            adId = "ca-app-pub-0000000000000000/0000000002",
            enableShimmerByDefault = enableShimmerByDefault,
            adWatermark = true,
            defaultLayoutRes = defaultLayoutRes
        )
        lifecycleOwner?.let {
            adRequest.addNetwork(
                NetworkConfig(
                    AdNetwork.FACEBOOK, // chỉ facebook
                    ResourceIdsSetOne.native_style_layout
                )
            )

            val adHandle = AdHandle(hostContext as Activity, it, adRequest)
            adHandle.setContainer(binding.flNativeAds)
                .setLoadingView(binding.layoutShimmer.shimmerContainerNative)

            adHandle.load(com.ads.control.helper.adnative.params.NativeAdParam.b_3.a.a())
        }
    }
}
