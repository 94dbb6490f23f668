/*
 * Bottom-sheet dialog that shows a native ad together with an FAQ button and an exit button.
 * onCreateView inflates the binding. onViewCreated then wires the buttons, dims the background
 * and, on its first access to adHelper, builds the AdHandle before handing it the ad container and
 * shimmer and making the request. The binding must therefore exist before adHelper is touched.
 */
package app.ui.dialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ads.AdHandle
import app.adnetwork.AdNetwork
import app.ads.AdOptions
import app.ads.AdRequest
import app.adnetwork.NetworkConfig
import app.binding.FragmentAdsBinding
import network.ConnectivityChecker
import app.core.AppPreferences
import app.di.ResourceIdsSetFour
import app.di.ResourceIdsSetOne
import app.di.ResourceIdsSetThree
import app.synevan.bitmap.DebugToast
import app.remote.RemoteConfig
import com.ads.control.helper.adnative.params.NativeAdParam
import com.elrino.genius.classes.us.home.FAQActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.system.exitProcess

class NativeAdsBottomSheet : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentAdsBinding
    /**
     * The lazy delays building the AdHandle until onViewCreated, when requireActivity succeeds.
     * After that, the same handle is reused.
     */
    private val adHelperLazy: Lazy<AdHandle> = lazy(::createAdHelper)


    override fun getTheme(): Int {
        return ResourceIdsSetFour.bottomSheetDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // This inflates with the fragment's own layoutInflater and no parent, so the root is
        // returned unattached for the dialog to place.
        binding = FragmentAdsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()

        dialog?.window?.setDimAmount(0.6f)

        adHelper.setContainer(binding.frNativeAdsActivity)

        adHelper.setShimmerLayout(binding.shimmerContainerNative1)

        adHelper.requestAds(NativeAdParam.Request.create())
    }

    private val adHelper: AdHandle
        get() = adHelperLazy.value

    private fun createAdHelper(): AdHandle {
        // The stored getNativeExit value goes unchanged into the request as its second argument.
        val preLoadedBackItemAds = AppPreferences.getInstance().getNativeExit()
        // The remote flag picks the large or small shimmer layout for the main request, while the
        // Facebook config below always uses the large one.
        val backAdId =
            if (RemoteConfig.getInstance().isLargeNativeEnabled())
                ResourceIdsSetOne.adResIdShimmerLarge
            else
                ResourceIdsSetOne.adResIdShimmerSmall

        val request = AdRequest(
            "ca-app-pub-0000000000000000/0000000000",
            preLoadedBackItemAds,
            true,
            backAdId,
        )
        request.setNetworkConfigs(
            arrayOf(
                NetworkConfig(
                    adNetwork = AdNetwork.FACEBOOK,
                    layoutId = ResourceIdsSetOne.adResIdShimmerLarge,
                )
            )
        )

        return AdHandle(requireActivity(), this,  request).apply {
            setEnabled(true)
            setAdOptions(
                AdOptions.builder()
                    .setEnabled(false)
                    .build(),
            )
        }
    }


    private fun bindClickListeners() {

        binding.btnFaq.setOnClickListener {

            // Checks connectivity first. When offline, the FAQ screen is not opened and the user
            // sees a no-connection toast instead.
            if (ConnectivityChecker.isNetworkAvailable(it.context)) {
                startActivity(Intent(it.context, FAQActivity::class.java))
            } else {
                DebugToast.show(it.context, ResourceIdsSetThree.msg_no_connection)
            }
        }


        binding.btnExit.setOnClickListener {
            // This ends the whole process with status 0, not just the sheet, so no further
            // lifecycle callbacks run.
            exitProcess(0)
        }
    }


    companion object

}
