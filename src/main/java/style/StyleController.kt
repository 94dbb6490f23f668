/*
 * Wires the pager and recyclers for AlleDorFragment. setStyles builds a fresh banner adapter from
 * style models, attaches it and the page indicator, and passes the item count to the view model's
 * autoUpdatePageNumber. The page-change callback keeps viewModel.pageNumber in step with the pager
 * and toggles updateEnabled by scroll state. setupViews binds the tool list and, unless a
 * preference hides it, the AI tool list, while onContinueClicked schedules notifications and has
 * the view model choose the daily style.
 */
package style

import banner.BannerItem
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.adapter.ListFragmentAdapter
import app.art.AlleDorFragment
import app.art.INAlleDorViewModel
import app.binding.PagerLayoutBinding
import app.core.AppPreferences
import com.elrino.genius.data.model.listAiTool
import com.main.coreai.model.StyleModel
import notification2.NotificationScheduler
import ui.style.adapter.ToolAdapter
import aitool.AiToolAdapter

/**
 * Handles adapter/view wiring and listeners for AlleDorFragment.
 */
class StyleController(
    private val fragment: AlleDorFragment,
    private val binding: PagerLayoutBinding,
    private val viewModel: INAlleDorViewModel,
) {
    /**
     * Null until setStyles runs, so refreshBannerAdapter does nothing and getBannerAdapter returns
     * null before then.
     */
    private var bannerAdapter: ListFragmentAdapter? = null
    val toolAdapter = ToolAdapter()

    fun createPageChangeListener(): ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int){
                super.onPageScrollStateChanged(state)
                // updateEnabled is true while the user drags and false once the pager is idle; the
                // settling state leaves it unchanged.
                when (state) {
                    ViewPager2.SCROLL_STATE_IDLE -> viewModel.updateEnabled = false
                    ViewPager2.SCROLL_STATE_DRAGGING -> viewModel.updateEnabled = true
                    else -> { /* no-op */ }
                }
            }
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Writes only when the position differs, so reselecting the current page sets
                // nothing.
                if (viewModel.pageNumber.value != position) viewModel.pageNumber.value = position
            }
        }

    fun refreshBannerAdapter(){
        bannerAdapter?.notifyDataSetChanged()
    }

    fun setStyles(styles: ArrayList<StyleModel>) {
        // Each call replaces the previous adapter rather than updating it in place.
        bannerAdapter = ListFragmentAdapter(fragment)
        val banner = styles.map { model ->
            BannerItem
                .create(model)
                .also { item -> item.setOnStyleClick { fragment.eventHandler.onStyleClicked(it) } }
        }
        bannerAdapter?.setFragments(banner)
        // Attaches the newly built adapter, so the pager always shows the current styles.
        binding.viewPager.adapter = bannerAdapter
        binding.pageIndicator.attachTo(binding.viewPager)
        viewModel.autoUpdatePageNumber(bannerAdapter?.itemCount ?: 0)
    }

    fun setupViews() {
        bindToolAdapter()
        setupAiTools()
    }

    fun getBannerAdapter() = bannerAdapter

    fun onContinueClicked(){
        // Without an attached context, scheduling is skipped, yet the daily style is still chosen
        // on the next line.
        fragment.context?.let { NotificationScheduler.getInstance(it) }?.schedule()
        viewModel.setupStyleForNotificationDaily()
    }

    private fun bindToolAdapter() {
        binding.firstRecycler.adapter = toolAdapter
    }

    private fun setupAiTools() {
        // The same preference drives both the visibility and the early return, so when true the
        // list stays hidden and gets no adapter.
        binding.secondRecycler.visibility =
            if (!AppPreferences.holder.getInstance().getExpandEnhanceNavigationIndia())
                View.VISIBLE else View.GONE

        if (AppPreferences.holder.getInstance().getExpandEnhanceNavigationIndia()) return

        // The position argument is ignored; only the selected tool's type is forwarded, with false
        // as the second argument.
        val aiToolAdapter = AiToolAdapter { position, selected ->
            fragment.eventHandler.onMenuAction(selected.type, false)
        }
        aiToolAdapter.setTools(listAiTool)
        binding.secondRecycler.adapter = aiToolAdapter
    }


}
