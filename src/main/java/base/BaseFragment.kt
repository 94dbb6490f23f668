package base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.R
import app.model.ConfigModel
import app.uiconfig.UiConfigDataStore
import com.facebook.shimmer.ShimmerFrameLayout
import firstopen.pager.PagerNavigator
import java.util.concurrent.atomic.AtomicBoolean
import model.AppUiConfig

/**
 * Base of an onboarding page of the pager, laid out by fragment_onboarding: a story page with a
 * native ad slot ([nativeAdView] with its [shimmerContainer]) and a next button. The page shows
 * the remote title and subtitle of [findOnboardingItem] when there is one. It is selected while it
 * is the resumed page of the pager ([onFragmentSelected], [onFragmentUnselected]).
 */
abstract class BaseFragment : Fragment() {

    /** Where the page stands in the onboarding story. */
    abstract val pageIndex: Int

    /** Whether the page may show native ads. */
    open val isAdEnabled: Boolean
        get() = false

    /** Whether the remote layout 1 of the page is in use. */
    open val isLayout1: Boolean
        get() = true

    abstract val shimmerContainer: ShimmerFrameLayout

    abstract val nativeAdView: FrameLayout

    private val loadAds by lazy { AtomicBoolean(isAdEnabled) }

    /** True while the page may request ads. */
    fun canLoadAds(): AtomicBoolean = loadAds

    /** Whether the next button starts in its first state. */
    open fun shouldSetFirstState(): Boolean = false

    /** The remote content of this page; null, or a blank text in it, keeps the layout's own texts. */
    open fun findOnboardingItem(): ConfigModel? = null

    /** The remote look of the first-open flow. */
    fun configRepository(): ConfigRepository = ConfigRepository(requireContext())

    /** Moves the pager on. */
    fun onboardingNavigator(): Navigator = Navigator(requireActivity() as PagerNavigator)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_onboarding, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        nativeAdView.isVisible = isAdEnabled
        shimmerContainer.isVisible = isAdEnabled
        findOnboardingItem()?.let { item ->
            item.title.takeIf { it.isNotBlank() }?.let { view.findViewById<TextView?>(R.id.tvTitle)?.text = it }
            item.subtitle.takeIf { it.isNotBlank() }?.let { view.findViewById<TextView?>(R.id.tvSubtitle)?.text = it }
        }
    }

    override fun onResume() {
        super.onResume()
        onFragmentSelected()
    }

    override fun onPause() {
        onFragmentUnselected()
        super.onPause()
    }

    open fun onFragmentSelected() {}

    open fun onFragmentUnselected() {}

    class ConfigRepository(private val context: Context) {
        /** The stored remote config; null when it is off or not read in time. */
        fun currentConfig(): AppUiConfig? = UiConfigDataStore(context).fetchConfig()
    }

    class Navigator(private val pager: PagerNavigator) {
        fun goToNextPage() = pager.onNextClicked()
    }
}
