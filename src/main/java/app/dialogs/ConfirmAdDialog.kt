/*
 * Shows a confirm dialog with a title, a message, positive and negative actions, a close button
 * and a native ad slot. Callers pass texts and callbacks through one of three constructors. The
 * secondary ones fill in the remove-watermark texts or set cancelability, and the fullest records
 * its choice in allowCancel for onCreate to read later. On first creation the dialog inflates its
 * binding, fills the texts and starts the native ad load. Only then does it wire the click
 * listeners, so every handler runs against an inflated binding. Positive and negative run their
 * callback before dismissing, while close only dismisses.
 */
package app.dialogs

import app.util.WindowInsetsHelper
import app.ads.AdHandle
import app.ads.AdRequest
import app.adnetwork.AdNetwork
import app.adnetwork.NetworkConfig
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import app.binding.ConfirmAdBinding
import app.core.AppPreferences
import app.di.ResourceIdsSetFour
import app.di.ResourceIdsSetOne
import app.remote.RemoteConfig
import com.ads.control.helper.adnative.params.NativeAdParam

class ConfirmAdDialog(
    private val context: Context,
    private val onPositiveButtonClick: () -> Unit,
    private val onNegativeButtonClick: () -> Unit,
    private val title: String,
    private val message: String,
    private val positiveButtonTitle: String,
    private val negativeButtonTitle: String,
    private val showReward: Boolean,
    private val showNativeAd: Boolean,
    private val adNativeId: String
): Dialog(context, ResourceIdsSetFour.RewardExitDialogTheme) {

    /**
     * Assigned in onCreate. setupViews and loadNativeAd read it, so calling either one before
     * onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ConfirmAdBinding

    /**
     * Becomes false only through the full constructor with cancelable = false. onCreate then skips
     * enabling close-on-outside-touch.
     */
    private var allowCancel = true

    private fun setupViews() {
        binding.layoutPositive.setOnClickListener {
            onPositiveClicked(it)
        }

        binding.tvNegative.setOnClickListener {
            onNegativeClicked(it)
        }

        binding.btnClose.setOnClickListener {
            onDismissClicked(it)
        }
    }

    private fun onPositiveClicked(view: View) {
        // The callback runs while the dialog is still showing, because dismiss comes after it.
        onPositiveButtonClick()
        dismiss()
    }

    private fun onNegativeClicked(view: View) {
        onNegativeButtonClick()
        dismiss()
    }

    private fun onDismissClicked(view: View) {
        dismiss()
    }

    private fun loadNativeAd() {
        // Remote config picks the layout: the large native layout when isLargeNativeAd is on,
        // otherwise the custom one. showNativeAd is passed as the second argument.
        val request = AdRequest(adNativeId, showNativeAd, true, if (RemoteConfig.getInstance().isLargeNativeAd) ResourceIdsSetOne.admob_native_confirm_large else ResourceIdsSetOne.native_ad_layout_custom)
        // Ads mediated through Facebook always use the large layout, whatever the remote flag
        // says.
        request.setMediationLayouts(arrayOf(NetworkConfig(AdNetwork.FACEBOOK, ResourceIdsSetOne.admob_native_confirm_large)))
        // Both casts need context to be an AppCompatActivity. Any other Context throws
        // ClassCastException here, during onCreate.
        val adHandle = AdHandle(context as Activity, context as AppCompatActivity, request)
        adHandle.setContainer(binding.flNativeAds)
            .setShimmerView(binding.includeShimmer.shimmerContainerNative)
        adHandle.setParams(NativeAdParam.Request.create())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowInsetsHelper.enableEdgeToEdge(context)
        // When the full constructor passed cancelable = false, this step is skipped and
        // setCancelable(false) stays in force.
        if (allowCancel) setCanceledOnTouchOutside(true)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // requestFeature has to run before setContentView, or Android throws.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding = ConfirmAdBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The reward badge shows only when the caller asks for it and the app is not purchased.
        // For example, showReward true on a purchased app leaves the badge hidden.
        binding.imgAdReward.isVisible = showReward && !AppPreferences.getInstance().isAppPurchased

        binding.tvTitle.text = title
        binding.tvMessage.text = message
        binding.tvPositive.text = positiveButtonTitle
        binding.tvNegative.text = negativeButtonTitle

        // The binding is inflated by this point, which both calls below depend on.
        loadNativeAd()
        setupViews()
    }

    /**
     * The reward form: a confirm dialog offering a rewarded ad (badge shown) with the remove-watermark
     * texts. [isHighEcpm] picks the high-floor ad unit, which this build does not load.
     */
    constructor(
        context: Context,
        onPositiveButtonClick: () -> Unit,
        onNegativeButtonClick: () -> Unit,
        isHighEcpm: Boolean,
        isNative: Boolean,
        nativeAdId: String,
        lifecycleOwner: androidx.lifecycle.LifecycleOwner
    ) : this(
        context, onPositiveButtonClick, onNegativeButtonClick,
        context.getString(app.R.string.remove_watermark_dialog_title),
        context.getString(app.R.string.remove_watermark_dialog_message),
        context.getString(app.R.string.remove_watermark_dialog_positive),
        context.getString(app.R.string.remove_watermark_dialog_negative),
        true, isNative, nativeAdId
    )

    /** The full form, with whether a back press or an outside touch may close the dialog. */
    constructor(
        context: Context,
        onPositiveButtonClick: () -> Unit,
        onNegativeButtonClick: () -> Unit,
        title: String,
        message: String,
        positiveButtonTitle: String,
        negativeButtonTitle: String,
        showReward: Boolean,
        isNative: Boolean,
        nativeAdId: String,
        lifecycleOwner: androidx.lifecycle.LifecycleOwner,
        cancelable: Boolean
    ) : this(
        context, onPositiveButtonClick, onNegativeButtonClick, title, message,
        positiveButtonTitle, negativeButtonTitle, showReward, isNative, nativeAdId
    ) {
        // Stored for onCreate, which runs later, when the dialog is first shown.
        allowCancel = cancelable
        setCancelable(cancelable)
    }
}
