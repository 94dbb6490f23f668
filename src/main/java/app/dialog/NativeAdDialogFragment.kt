/*
 * Shows one native ad in a dialog fragment that cannot be cancelled. onCreate sets the style and
 * the cancel rules, onCreateView inflates the binding, and onViewCreated starts the ad load.
 * onStart removes the window's layout limits and hides the system bars. The AdHandle is created
 * lazily because it needs viewLifecycleOwner, which exists only once the view has been created.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ads.AdHandle
import app.core.AdManager
import app.databinding.FragmentNativeAdBinding
import app.synevan.bitmap.WindowUtil
import app.theme.ThemeRes

class NativeAdDialogFragment : DialogFragment() {

    private var binding: FragmentNativeAdBinding? = null

    /**
     * First used from loadNativeAd in onViewCreated; touching it before the view exists would
     * throw, because viewLifecycleOwner is not yet available.
     */
    private val adLoader: AdHandle by lazy { createAdLoader(this) }

    private fun createAdLoader(fragment: NativeAdDialogFragment) =
        AdManager.getInstance().loadAdWithLifecycle(
            fragment.requireActivity(),
            fragment.viewLifecycleOwner
        )

    private fun loadNativeAd() {
        // If the binding is null, no ad is loaded.
        binding?.apply {
            adLoader.setContainer(flNativeAds).setLoadingView(layoutShimmer.shimmerContainerNative)
            adLoader.load(com.ads.control.helper.adnative.params.NativeAdParam.b_3.a.a())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Blocks dismissal by the back button and by outside touches.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        setStyle(STYLE_NORMAL, ThemeRes.NativeAdDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNativeAdBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            WindowUtil.disableLayoutLimits(this)
            WindowUtil.hideSystemBars(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadNativeAd()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (_: Exception) {
            // When show's commit throws, for example after state has been saved, the fragment is
            // added anyway with a commit that tolerates losing state.
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        }
    }

    companion object
}
