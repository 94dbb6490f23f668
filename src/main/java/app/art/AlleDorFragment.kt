/*
 * Shows style art as a ViewPager2 banner pager above a category list, driven by INAlleDorViewModel
 * and an activity-scoped StyleViewModel. initManagers builds CategoryAdapter, StyleController and
 * HomeStyleHandler from the binding, and the observers and click handlers rely on all three. So
 * onSetupData must run before the callbacks registered in onSetupViews fire. A task-status flow
 * picks which of four containers is visible, and on completion it reloads banners and categories.
 * The page callback and the view model's auto update are switched on and off in step with onResume
 * and onPause.
 */
package app.art

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import app.binding.PagerLayoutBinding
import app.core.SourceListenerRegistrar
import app.di.ResourceIdsSetOne
import app.di.ResourceIdsSetThree
import app.synevan.bitmap.DebugToast
import app.style.HomeStyleHandler
import app.style2.StyleViewModel
import com.elrino.genius.classes.india.home.HomeActivity
import com.elrino.genius.data.model.StyleCategoryHorizontal
import com.main.coreai.model.StyleModel
import com.main.coreai.model.TaskStatus
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import style.StyleController
import app.ui.CategoryAdapter
import app.scroll.ScrollListener
import app.util.PermissionChecker

@AndroidEntryPoint
class AlleDorFragment :
    BaseBindingFragment<PagerLayoutBinding>() {

    private val layoutId = ResourceIdsSetOne.pagerLayout
    private lateinit var uiManager: CategoryAdapter

    private var pendingJob: Job? = null

    private var initialArgs: ScrollListener? = null

    private lateinit var dataManager: StyleController

    /**
     * Lazy, so the lateinit dataManager is first read when onResume registers the callback.
     * Reusing one instance lets onPause unregister exactly the callback that onResume added.
     */
    private val pageChangeListener: ViewPager2.OnPageChangeCallback by lazy {
        createPageChangeListener()
    }

    private fun createPageChangeListener(): ViewPager2.OnPageChangeCallback {
        return dataManager.createPageChangeListener()
    }

    /**
     * A null job makes this a no-op, and clearing the reference means a second call does nothing.
     */
    private fun cancelPendingJob() {
        pendingJob?.cancel()
        pendingJob = null
    }

    private fun bindUiCallbacks() {
        uiManager.setOnUiFlagsChangedListener { navVisible, tabsVisible ->
            onUiFlagsChanged(navVisible, tabsVisible)
        }
    }

    private fun onUiFlagsChanged(navVisible: Boolean, tabsVisible: Boolean) {
        // Intentionally empty.
    }

    lateinit var eventHandler: HomeStyleHandler
    val artViewModel: INAlleDorViewModel by viewModels()
    private val styleViewModel: StyleViewModel by activityViewModels()
    fun getHostActivity(): Activity = requireHostActivity()
    private fun requestReload() {
        artViewModel.getAllCategoryAndStyleArt()
    }

    /**
     * Only read in onSetupData, so a value set after setup never reaches uiManager.
     */
    fun setInitialArgs(args: ScrollListener?) {
        this.initialArgs = args
    }

    override fun getLayoutId(): Int = layoutId
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        cancelPendingJob()
        super.onDestroy()
    }

    private fun initManagers() {
        uiManager = CategoryAdapter(this, binding)
        dataManager = StyleController(this, binding, artViewModel)
        eventHandler = HomeStyleHandler(this)
    }

    override fun onPause() {
        super.onPause()
        // updateEnabled is set true while paused and false in onResume, alongside stopping auto
        // update here.
        artViewModel.updateEnabled = true
        artViewModel.stopAutoUpdate()
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
    }

    /**
     * Paired with the unregister in onPause, so page changes are reported only between resume and
     * pause.
     */
    override fun onResume() {
        super.onResume()
        binding.viewPager.registerOnPageChangeCallback(pageChangeListener)
        artViewModel.updateEnabled = false
        uiManager.showNavigation()
    }

    fun enableHomeNavigation() {
        uiManager.hideNavigation()
        (activity as? HomeActivity)?.setUiVisible(true)
    }

    override fun onSetupData() {
        super.onSetupData()
        // Must come first: the following calls dereference the lateinit helpers it assigns.
        initManagers()
        uiManager.initialize()
        uiManager.setScrollListener(initialArgs)
        dataManager.setupViews()
        bindUiCallbacks()
    }

    override fun onSetupViews() {
        super.onSetupViews()
        bindClickListeners()
    }

    /**
     * LiveData observers are bound to viewLifecycleOwner. Task status is collected only while the
     * fragment is RESUMED; the collection is cancelled on pause and restarted on each resume.
     */
    private fun observeViewModels() {
        artViewModel.bannerStyles.observe(viewLifecycleOwner) {
            updateDataList(it)
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                artViewModel.taskStatus.onEach { taskStatus ->
                    when (taskStatus){
                        TaskStatus.PROCESSING -> {
                            binding.pagerFrame.visibility = View.VISIBLE
                            binding.appBar.visibility = View.GONE
                            binding.contentLayout.visibility = View.GONE
                            binding.emptyInclude.ctlLoadDataFailed.visibility = View.GONE
                        }
                        TaskStatus.COMPLETED -> {
                            // Navigation reset errors are logged and swallowed so the banner and
                            // category reload below still runs.
                            try {
                                (this@AlleDorFragment.activity as? HomeActivity)?.resetNavigation()
                            } catch (e: Exception) {
                                android.util.Log.e("INAlleDorFragment", "configureNavigationInterface error: ${e.message}", e)
                            }
                            artViewModel.fetchBannerStyle()
                            this@AlleDorFragment.requestReload()
                            binding.appBar.visibility = View.VISIBLE
                            binding.pagerFrame.visibility = View.GONE
                            binding.contentLayout.visibility = View.GONE
                            binding.emptyInclude.ctlLoadDataFailed.visibility = View.GONE
                        }
                        TaskStatus.ERROR -> {
                            binding.appBar.visibility = View.VISIBLE
                            binding.pagerFrame.visibility = View.GONE
                            binding.contentLayout.visibility = View.VISIBLE
                            binding.emptyInclude.ctlLoadDataFailed.visibility = View.VISIBLE
                        }
                        else -> {
                            binding.pagerFrame.visibility = View.VISIBLE
                            binding.appBar.visibility = View.GONE
                            binding.contentLayout.visibility = View.GONE
                            binding.emptyInclude.ctlLoadDataFailed.visibility = View.GONE
                        }
                    }

                    // Runs after the visibility switch above, so onContinueClicked sees the
                    // completed layout.
                    if (taskStatus == TaskStatus.COMPLETED) {
                        dataManager.onContinueClicked()
                    }
                }.collect()
            }
        }
        // pageNumber has a second observer below; both receive every value, one moving the pager
        // and refreshing the indicator, the other syncing currentItem.
        artViewModel.pageNumber.observe(viewLifecycleOwner) { page ->
            onPageIndexChanged(page)
        }

        styleViewModel.selectedStyle.observe(viewLifecycleOwner) { style ->
            style ?: return@observe
            eventHandler.selectStyle(
                style
            )
        }

        artViewModel.pageNumber.observe(viewLifecycleOwner) {
            scrollToPage(it)
        }

        artViewModel.styleCategories.observe(viewLifecycleOwner) {
            submitArtList(it)
        }
    }
    private fun submitArtList(data: ArrayList<StyleCategoryHorizontal>) {
        dataManager.toolAdapter.submitList(data)
    }

    private fun updateDataList(data: ArrayList<StyleModel>) {
        dataManager.setStyles(data)
    }

    /**
     * Moves only when the page differs: with currentItem 2, page 2 does nothing and page 3 calls
     * setCurrentItem(3).
     */
    private fun scrollToPage(page: Int?) {
        if (page == null || page != binding.viewPager.currentItem) {
            binding.viewPager.setCurrentItem(page!!)
        }
    }

    private fun bindClickListeners() {
        // Observers are registered here, so they start only when click binding runs in
        // onSetupViews.
        observeViewModels()

        binding.titleText.setOnClickListener {
            artViewModel.getAlleDorDataFromApi()
        }

        SourceListenerRegistrar.registerSourceListener()

        binding.emptyInclude.permissionButton.setOnClickListener {
            // Returns when the fragment is detached. Otherwise permission is checked at click
            // time: if granted, the API fetch is retried; if not, a toast shows the denial
            // message.
            if (context == null) return@setOnClickListener
            val granted = PermissionChecker.isGranted(it.context)
            if (granted) {
                artViewModel.getAlleDorDataFromApi()
            } else {
                activity?.let { DebugToast.show(it, getString(ResourceIdsSetThree.permissionDeniedMessage)) }
            }
        }

        binding.emptyInclude.ctlLoadDataFailed.setOnClickListener {
        }

        // Converts the clicked category item to a StyleModel. isPremium becomes the string
        // "premium" or "free", and the other positional arguments are fixed null and false values.
        dataManager.toolAdapter.setOnItemClickListener { 
            val data = StyleModel(
                it.styleId,
                it.name,
                it.categoryId, it.thumbnails,
                if (it.isPremium) "premium" else "free",
                null, false, null, false,
                it.cmsStyleName
            )
            eventHandler.showPreviewDialog(
                data
            )
        }
        binding.addIcon.setOnClickListener {
            eventHandler.openMainActivity()
        }

        binding.menuIcon.setOnClickListener {
            eventHandler.openBilling()
        }
    }

    /**
     * A non-zero page jumps without animation; page 0 scrolls smoothly and also refreshes the page
     * indicator.
     */
    private fun onPageIndexChanged(page: Int?) {
        if (page != null && page != 0) {
            binding.viewPager.currentItem = page
        }
        else {
            binding.viewPager.setCurrentItem(page!!, true)
            binding.pageIndicator.refresh()
        }
        // Redraws the last banner item unless it is the current page. With itemCount 5 the last
        // index is 4: page 2 calls notifyItemChanged(4), and page 4 skips it. With no adapter, the
        // index becomes -1 and the safe call makes nothing happen.
        if (page != (dataManager.getBannerAdapter()?.itemCount ?: 0) - 1) {
            dataManager.getBannerAdapter()?.notifyItemChanged(
                (dataManager.getBannerAdapter()?.itemCount ?: 0) - 1
            )
        }
    }

    /**
     * Silences the lint check for NotifyDataSetChanged; the refresh itself is delegated to
     * StyleController.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun notifyDataChanged() {
        dataManager.refreshBannerAdapter()
    }
}
