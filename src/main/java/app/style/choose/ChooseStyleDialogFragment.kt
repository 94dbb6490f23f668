/*
 * Bottom-sheet dialog where the user picks a style from a grid that is filtered by category. In
 * onCreate the fragment clears the activity-scoped StyleViewModel selection and starts the fetch.
 * In onViewCreated it sizes the sheet and builds both lists, and each true loadCompleted emission
 * refills them. A style click goes through the shared StyleViewModel, whose observer logs
 * analytics and then invokes styleSelectedCallback. Callers set both callbacks before show,
 * because showCallback fires right after super.show.
 */
package app.style.choose

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.adapter.StyleClickListener
import app.adapter.StylesAnimationAdapter
import app.binding.ChooseStyleBinding
import adapter.CategoryAdapter
import app.core.AnalyticsTracker
import app.core.KeyboardUtils
import settings.AppSettings
import app.settings.StyleMediumProvider
import app.style2.StyleViewModel
import app.theme.ThemeIds
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.main.coreai.model.StyleModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ChooseStyleDialogFragment : BottomSheetDialogFragment() {

    private lateinit var binding: ChooseStyleBinding
    /**
     * Scoped to this fragment and built lazily by the companion factory, unlike styleViewModel,
     * which is shared with the activity.
     */
    private val viewModel: ChooseStyleViewModel by viewModels { createViewModelFactory() }

    private lateinit var categoryAdapter: CategoryAdapter
    private lateinit var stylesAnimationAdapter: StylesAnimationAdapter
    /**
     * Receives the picked style and StyleMediumProvider.intensity. While it is null, a pick is
     * only logged.
     */
    private var styleSelectedCallback: ((StyleModel, Int) -> Unit)? = null
    private var showCallback: (() -> Unit)? = null
    private lateinit var styleViewModel: StyleViewModel

    override fun getTheme(): Int = ThemeIds.chooseStyle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        styleViewModel = ViewModelProvider(requireActivity())[StyleViewModel::class.java]
        // Resetting to null means the observer added in onViewCreated starts from null, which
        // handleStyleModel ignores, rather than replaying an earlier pick.
        styleViewModel.setSelectedStyle(null)
        // The fetch starts before any view exists. Its results reach the lists through
        // observeStyles.
        viewModel.fetchData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ChooseStyleBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { dialogWindow ->
            KeyboardUtils.applyWindowFlags(dialogWindow)
            KeyboardUtils.applyWindowInsets(dialogWindow)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsTracker.logEvent("pregen_choose_style_view")
        // The cast relies on BottomSheetDialogFragment creating a BottomSheetDialog.
        val bottomSheetBehavior = (dialog as BottomSheetDialog).behavior
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        // The sheet is sized to 670/800 of the screen height
        val maxHeight = displayMetrics.heightPixels * 670 / 800
        bottomSheetBehavior.setState(3)
        bottomSheetBehavior.setPeekHeight(maxHeight)
        // Max height is tied to peek height, so the sheet cannot be dragged taller than the
        // computed size.
        bottomSheetBehavior.setMaxHeight(bottomSheetBehavior.getPeekHeight())

        // handleStyleModel reads categoryAdapter, which setupCategoryList creates just below.
        // Values are only dispatched once the view lifecycle is started.
        styleViewModel.selectedStyle.observe(viewLifecycleOwner) { handleStyleModel(it) }
        setupCategoryList()
        setupStyleList()
        observeStyles()
    }

    private fun observeStyles() {
        // False emissions are ignored. Each true emission resubmits both the visible styles and
        // the categories, and collection is bound to the fragment's lifecycleScope.
        viewModel.loadCompleted
            .onEach { loaded ->
                if (loaded) {
                    stylesAnimationAdapter.submitStyles(viewModel.visibleStyles)
                    categoryAdapter.submitCategories(viewModel.categories)
                }
            }.launchIn(lifecycleScope)
    }

    fun setShowCallback(callback: (() -> Unit)?) {
        // Nullable, so passing null clears a callback that was set earlier.
        this.showCallback = callback
    }

    fun setStyleSelectedCallback(callback: (StyleModel, Int) -> Unit) {
        this.styleSelectedCallback = callback
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // Runs as soon as super.show returns, which may be before the view is created.
        showCallback?.invoke()
    }

    private fun setupStyleList() {
        stylesAnimationAdapter = StylesAnimationAdapter(requireContext())
        // Submits whatever visibleStyles holds now, which may be empty until loadCompleted emits
        // true.
        stylesAnimationAdapter.submitStyles(viewModel.visibleStyles)
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.stylesRecyclerView.layoutManager = layoutManager
        (binding.stylesRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.stylesRecyclerView.setHasFixedSize(true)
        binding.stylesRecyclerView.adapter = stylesAnimationAdapter
        stylesAnimationAdapter.setStyleClickListener(object: StyleClickListener {
            override fun onStyleClick(
                style: StyleModel,
                index: Int
            ) {
                // The index is stored before setSelectedStyle triggers the observer.
                StyleMediumProvider.setSelectedIndex(index)
                styleViewModel.setSelectedStyle(style)
            }
        })
    }

    private fun handleStyleModel(model: StyleModel?) {
        model?.let {
            Bundle().apply {
                putString("template_name", it.name)
                // The adapter's current category is copied into the session store on every style
                // pick, and category_name is only added when that category is non-null.
                AppSettings.sessionStore.instance.selectedCategory = categoryAdapter.selectedCategory
                AppSettings.sessionStore.instance.selectedCategory?.let { cat -> putString("category_name", cat.name) }
                // A type of "free" logs "no". Any other value, including null, logs "yes".
                putString("sub_template", if (it.type == "free") "no" else "yes")
                AnalyticsTracker.logEventWithBundle("pregen_choose_style_template_click", this)
            }
            // The second argument is StyleMediumProvider.intensity, not the clicked index.
            styleSelectedCallback?.invoke(it, StyleMediumProvider.intensity)
        }
    }

    private fun setupCategoryList() {
        categoryAdapter = CategoryAdapter()
        // categoryPosition indexes the current categories list, so a position outside it throws.
        categoryAdapter.setOnItemClickListener { _, _, categoryPosition ->
            val categories = viewModel.categories
            AppSettings.sessionStore.instance.selectedCategory = categories[categoryPosition]

            AnalyticsTracker.logEventWithParam(
                "pregen_choose_style_category_click",
                "category_name",
                categories[categoryPosition].name
            )
            categoryAdapter.setSelectedPosition(categoryPosition)
            val categoryId = viewModel.categories[categoryPosition].id
            // Filtering uses the category id, while the session store keeps the whole category
            // object.
            viewModel.selectCategory(categoryId)
            // Returns to the top so the newly filtered styles start from their first item.
            binding.stylesRecyclerView.scrollToPosition(0)
        }
        binding.categoryRecyclerView.adapter = categoryAdapter
        (binding.categoryRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return ChooseStyleViewModel.viewModelFactory
    }

    companion object
}
