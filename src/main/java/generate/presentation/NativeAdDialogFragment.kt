/*
 * Shows a native ad in a dialog that back presses and outside touches cannot dismiss. setupViews
 * makes the ad container and shimmer placeholder visible, attaches them to the ad handle, then
 * requests ads; the handle is created on that first use.
 */
package generate.presentation

import android.os.Bundle
import android.view.LayoutInflater
import app.binding.DialogNativeAdBinding
import app.core.AppPreferences
import app.di.ResourceIdsSetFour
import app.di.ResourceIdsSetOne
import app.remote.RemoteConfig
import app.ui.dialog.RewardAdDialog
import app.ads.AdHandle
import app.ads.AdRequest
import com.ads.control.helper.adnative.params.NativeAdParam
import app.adnetwork.AdNetwork
import app.adnetwork.NetworkConfig
import app.ads.AdOptions
import app.core.KeyboardUtils

/**
 * Non-cancelable dialog that shows a native ad.
 */
class NativeAdDialogFragment : RewardAdDialog<DialogNativeAdBinding>() {

    /**
     * Lazy because creating the handle reads requireActivity and viewLifecycleOwner, which exist
     * only once the view is created; reading the owner earlier throws.
     */
    private val nativeAdLoader by lazy { createNativeAdLoader(this) }

    override fun inflateBinding(inflater: LayoutInflater): DialogNativeAdBinding {
        return DialogNativeAdBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        // Set in onCreate so the style is in place before the dialog itself is built.
        setStyle(STYLE_NORMAL, ResourceIdsSetFour.b)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, once the dialog window exists, so the system bars stay hidden and
        // the content draws edge to edge.
        dialog?.window?.also {
            KeyboardUtils.hideSystemUi(it)
            KeyboardUtils.enableEdgeToEdge(it)
        }
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        binding.flNativeAds.visibility = android.view.View.VISIBLE
        binding.shimmer.shimmerContainerNative.visibility = android.view.View.VISIBLE
        val handle = nativeAdLoader.setContainer(binding.flNativeAds)
        handle.setShimmerLayout(binding.shimmer.shimmerContainerNative)
        nativeAdLoader.requestAds(NativeAdParam.Request.create())
    }

    private fun createNativeAdLoader(fragment: NativeAdDialogFragment): AdHandle {
        // canShowAds comes from a stored preference; the high layout is used when the remote
        // config flag is on, otherwise the default one.
        val adRequest = AdRequest(
            adUnitId = "ca-app-pub-0000000000000000/0000000000",
            canShowAds = AppPreferences.holder.getInstance().getNativeLoadingT2m(),
            canReloadAds = true,
            layoutId = if (RemoteConfig.getInstance().isNativeHighLoad()) {
                ResourceIdsSetOne.nativeLayoutHigh
            } else {
                ResourceIdsSetOne.nativeLayoutDefault
            }
        )
        // The Facebook config reuses the large layout as its ad unit id, whichever container was
        // chosen above.
        adRequest.setNetworkConfigs(arrayOf(
            NetworkConfig(adNetwork = AdNetwork.FACEBOOK, layoutId = ResourceIdsSetOne.nativeLayoutHigh)
        ))
        return AdHandle(fragment.requireActivity(), fragment.viewLifecycleOwner, adRequest).apply {
            setPreload(true)
            setAdOptions(AdOptions.builder().setAutoRefresh(false).build())
        }
    }

    companion object
}
