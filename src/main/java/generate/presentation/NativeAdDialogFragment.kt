package generate.presentation

import android.os.Bundle
import android.view.LayoutInflater
import app.binding.DialogNativeAdBinding
import app.core.AppPreferences
import app.di.AppResources.ResourceIdsSetFour
import app.di.AppResources.ResourceIdsSetOne
import app.remote.RemoteConfig
import app.ui.dialog.RewardAdDialog
import ads.nativead.AdHandle
import ads.nativead.AdRequest
import com.ads.control.helper.adnative.params.b_2
import ads.network.AdNetwork
import ads.network.NetworkConfig
import ads.options.AdOptions
import app.core.KeyboardUtils

/**
 * Non-cancelable dialog that shows a native ad.
 */
class NativeAdDialogFragment : RewardAdDialog<DialogNativeAdBinding>() {

    /**
     * Lazy because creating the loader reads viewLifecycleOwner, which exists only once the view
     * is created; the first access is in setupView.
     */
    private val nativeAdLoader by lazy { createNativeAdLoader(this) }

    override fun createBinding(inflater: LayoutInflater): DialogNativeAdBinding {
        return DialogNativeAdBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        // DialogFragment applies its style when the dialog is built, so this must run in onCreate.
        setStyle(STYLE_NORMAL, ResourceIdsSetFour.b)
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog has been created, so the system UI is hidden here
        // on every start.
        dialog?.window?.also {
            KeyboardUtils.hideSystemUi(it)
            KeyboardUtils.enableEdgeToEdge(it)
        }
    }

    override fun setupView(savedInstanceState: Bundle?) {
        binding.flNativeAds.visibility = android.view.View.VISIBLE
        // The shimmer is shown as a placeholder, and the handle receives it so it can manage it
        // while the ad loads.
        binding.shimmer.shimmerContainerNative.visibility = android.view.View.VISIBLE
        val handle = nativeAdLoader.attachView(binding.flNativeAds)
        handle.setShimmer(binding.shimmer.shimmerContainerNative)
        nativeAdLoader.loadAd(b_2.b_3.a.a())
    }

    private fun createNativeAdLoader(fragment: NativeAdDialogFragment): AdHandle {
        val adRequest = AdRequest(
            adKey = "ca-app-pub-0000000000000000/0000000000",
            isEnabled = AppPreferences.holder.get().isNativeLoadingT2m(),
            isAutoReload = true,
            adContainerId = if (RemoteConfig.getInstance().isNativeHighLoad()) {
                ResourceIdsSetOne.B2
            } else {
                ResourceIdsSetOne.v2
            }
        )
        // The Facebook config reuses the B2 resource as its ad unit id, whichever container was
        // chosen above.
        adRequest.setNetworkConfigs(arrayOf(
            NetworkConfig(network = AdNetwork.FACEBOOK, adUnitId = ResourceIdsSetOne.B2)
        ))
        return AdHandle(fragment.requireActivity(), fragment.viewLifecycleOwner, adRequest).apply {
            setAutoLoad(true)
            setOptions(AdOptions.builder().setShowClose(false).build())
        }
    }

    companion object
}
