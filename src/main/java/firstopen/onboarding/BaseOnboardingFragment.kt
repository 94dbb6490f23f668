package firstopen.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.ads.AdCallback
import app.ads.AdHandle
import app.ads.AdLoadResult
import com.ads.control.helper.adnative.params.NativeAdParam
import com.facebook.shimmer.ShimmerFrameLayout
import firstopen.pager.PagerNavigator

/**
 * Base of a full-screen ad page of the onboarding pager, laid out by [getLayoutRes]. Once the
 * view exists the page makes its native ad ([createAdScreen]) into [getNativeAdView] with the
 * [getShimmerView] placeholder, and hears the outcome in [onAdStateChanged] (null when an ad
 * loaded). It is selected while it is the resumed page of the pager.
 */
abstract class BaseOnboardingFragment : Fragment() {

    private var adHandle: AdHandle? = null

    abstract fun getLayoutRes(): Int

    abstract fun getNativeAdView(): FrameLayout

    abstract fun getShimmerView(): ShimmerFrameLayout

    /** Whether the user may swipe past the page. */
    open fun isSwipeEnabled(): Boolean = true

    /** The page's native ad; null for none. */
    open fun createAdScreen(): AdHandle? = null

    fun getAdHandle(): AdHandle? = adHandle

    val pagerNavigator: PagerNavigator
        get() = requireActivity() as PagerNavigator

    open fun onAdStateChanged(state: AdLoadResult?) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutRes(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adHandle = createAdScreen()?.also { ad ->
            ad.setContainer(getNativeAdView())
            ad.setShimmerLayout(getShimmerView())
            ad.setAdListener(object : AdCallback() {
                override fun onAdLoaded() = onAdStateChanged(null)
                override fun onAdFailedToLoad(error: AdLoadResult) = onAdStateChanged(error)
            })
            ad.requestAds(NativeAdParam.Request.create())
        }
    }

    override fun onResume() {
        super.onResume()
        onFragmentSelected()
    }

    override fun onPause() {
        onFragmentDeselected()
        super.onPause()
    }

    open fun onFragmentSelected() {}

    open fun onFragmentDeselected() {}
}
