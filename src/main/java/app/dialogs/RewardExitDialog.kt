/*
 * Shows an exit dialog with exit, save and close buttons above a native ad slot. onCreate inflates
 * the binding, sets the reward badge, starts the native ad load and then wires the buttons. Exit
 * and save each run their callback before dismissing, while close only dismisses. Whether the
 * native ad is enabled comes from AppPreferences.getNativePopupExitResult, not from the caller.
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
import app.binding.RewardExitBinding
import app.core.AppPreferences
import app.di.ResourceIdsSetFour
import app.di.ResourceIdsSetOne
import app.remote.RemoteConfig
import com.ads.control.helper.adnative.params.NativeAdParam

class RewardExitDialog(
    private val context: Context,
    private val onExitResult: () -> Unit,
    private val onSave: () -> Unit,
    private val showRewardAd: Boolean
): Dialog(context, ResourceIdsSetFour.RewardExitDialogTheme) {

    /**
     * Assigned in onCreate before loadNativeAd and setupViews read it.
     */
    private lateinit var binding: RewardExitBinding

    private fun setupViews() {
        binding.btnExit.setOnClickListener {
            onExitClicked(it)
        }

        binding.btnSave.setOnClickListener {
            onSaveClicked(it)
        }

        binding.btnClose.setOnClickListener {
            onCloseClicked(it)
        }
        // setupViews runs after onCreate's own assignment to imgAdReward, so showRewardAd alone
        // decides the badge's final visibility.
        binding.imgAdReward.isVisible = showRewardAd
    }

    private fun onExitClicked(view: View) {
        onExitResult()
        dismiss()
    }

    private fun onSaveClicked(view: View) {
        onSave()
        dismiss()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun loadNativeAd() {
        // The enabled flag comes from AppPreferences. The layout follows the same remote-config
        // choice between the large and custom layouts.
        val request = AdRequest("ca-app-pub-0000000000000000/0000000000", AppPreferences.getInstance().getNativePopupExitResult(), true, if (RemoteConfig.getInstance().isLargeNativeAd) ResourceIdsSetOne.admob_native_confirm_large else ResourceIdsSetOne.native_ad_layout_custom)
        request.setMediationLayouts(arrayOf(NetworkConfig(AdNetwork.FACEBOOK, ResourceIdsSetOne.admob_native_confirm_large)))
        // context has to be an AppCompatActivity, or these casts throw ClassCastException.
        val adHandle = AdHandle(context as Activity, context as AppCompatActivity, request)
        adHandle.setContainer(binding.flNativeAds)
            .setShimmerView(binding.includeShimmer.shimmerContainerNative)
        adHandle.setParams(NativeAdParam.Request.create())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowInsetsHelper.enableEdgeToEdge(context)
        // Unlike ConfirmAdDialog, this dialog always closes on an outside touch.
        setCanceledOnTouchOutside(true)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Has to come before setContentView, or Android throws.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding = RewardExitBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.imgAdReward.isVisible = AppPreferences.getInstance().isShow443DowpOReward() && !AppPreferences.getInstance().isAppPurchased

        loadNativeAd()
        setupViews()
    }

}
