/*
 * Presents a bottom sheet where the user picks a category and then a style from a two-column grid,
 * reporting the pick to a caller-supplied callback. Category and style data come from a
 * fragment-scoped ChooseStyleViewModel, fetched in onCreate and pushed into both adapters whenever
 * loadCompleted emits true. A style tap first stores the grid position in StyleMediumProvider,
 * then sets the style on the activity-scoped StyleViewModel. Its observer logs analytics and
 * forwards the style and that stored position to styleSelectedCallback. Selection is cleared on
 * creation so the observer starts empty.
 */
package app.dialogs

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding.FragmentChooseStyleBinding
import app.style.choose.ChooseStyleViewModel
import app.style2.StyleViewModel
import adapter.CategoryAdapter
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.main.coreai.model.StyleModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import settings.AppSettings
import app.settings.StyleMediumProvider
import theme.ChooseStyleTheme
import ui.style.adapter.StyleAdapter
import ui.style.adapter.StyleClickListener
import app.core.AnalyticsTracker

class ChooseStyleDialogFragment : BottomSheetDialogFragment() {
	private var styleSelectedCallback: ((StyleModel, Int) -> Unit)? = null
	private var showCallback: (() -> Unit)? = null
	override fun getTheme():Int {
			return ChooseStyleTheme.bottomSheetDialog
		}

	/**
	 * Fragment-scoped model holding categories, the current category filter and the resulting
	 * visibleStyles list.
	 */
	private val viewModel: ChooseStyleViewModel by viewModels(factoryProducer = { ChooseStyleViewModel.viewModelFactory })
	private lateinit var binding: FragmentChooseStyleBinding
	private lateinit var categoryAdapter: CategoryAdapter
	private lateinit var stylesAdapter: StyleAdapter
	private lateinit var styleViewModel: StyleViewModel

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Scoped to the activity, so the selected style is shared beyond this sheet; reset to null
		// so the observer attached in onViewCreated does not start with an earlier selection.
		styleViewModel = ViewModelProvider(requireActivity())[StyleViewModel::class.java]
		styleViewModel.setSelectedStyle(null)
		// Fetching starts before any view exists; results reach the lists through observeRefresh.
		viewModel.fetchData()
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = FragmentChooseStyleBinding.inflate(inflater)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		AnalyticsTracker.instance.logEvent("pregen_choose_style_view")

		val dialog = getDialog() as BottomSheetDialog
		val bottomSheetBehavior = dialog.behavior

		val displayMetrics = DisplayMetrics()
		requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)

// Initially expand the BottomSheet
		bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)

// Adjust the desired height as per your requirements
		val collapsedHeight = displayMetrics.heightPixels * 670 / 800 // Change the value as per your preference
		// The peek height is 670/800 of the screen height in integer pixels, e.g. a 1600 px tall
		// display gives 1600 * 670 / 800 = 1340 px.
		bottomSheetBehavior.setPeekHeight(collapsedHeight)
		// Capping the max height at the peek height stops the expanded sheet from growing past
		// that same 1340 px.
		bottomSheetBehavior.setMaxHeight(bottomSheetBehavior.getPeekHeight())

		styleViewModel.selectedStyle.observe(viewLifecycleOwner, this::onTemplateSelected)
		setupCategoryList()
		setupStyleList()
		observeRefresh()

	}

	/**
	 * super.show only commits the fragment transaction, so the callback can run before this
	 * fragment's view has been created.
	 */
	override fun show(manager: FragmentManager, tag: String?) {
		super.show(manager, tag)
		showCallback?.invoke()
	}

	fun setOnStyleSelected(callback: (StyleModel, Int) -> Unit) {
		styleSelectedCallback = callback
	}

	/** Runs each time the sheet is shown. */
	fun setShowCallback(callback: (() -> Unit)?) {
		showCallback = callback
	}


	/**
	 * Each true emission replaces both lists with the view model's current data; false emissions
	 * are ignored.
	 */
	private fun observeRefresh() {
		viewModel.loadCompleted
			.onEach { complete ->
				if(complete) {
					stylesAdapter.submitStyles(viewModel.visibleStyles)
					categoryAdapter.submitCategories(viewModel.categories)
				}
			}
			.launchIn(lifecycleScope)
	}

	/**
	 * A null style, such as the reset from onCreate, produces no analytics and no callback.
	 */
	private fun onTemplateSelected(style: StyleModel?) {
		if (style != null) {
			val bundle = Bundle()
			bundle.putString("template_name", style.name)
			// The adapter's highlighted category is saved first and then read back, so the logged
			// category_name matches what was just stored.
			AppSettings.get().setCategory(categoryAdapter.selectedCategory)
			val category = AppSettings.get().getCategory()
			if (category != null) {
				bundle.putString("category_name", category.name)
			}
			// Only styles whose type is exactly "free" are logged as ad_style "no"; every other
			// type logs "yes".
			bundle.putString("ad_style", if (style.type == "free") "no" else "yes")
			AnalyticsTracker.instance.logEventWithBundle(
				"pregen_choose_style_template_click",
				bundle
			)

			// Copying the nullable property into a local lets the compiler smart-cast it for the
			// null check and call.
			val styleSelectedCallback = this.styleSelectedCallback

			if(styleSelectedCallback != null) {
				// The position passed here is the one stored by the click listener just before the
				// selection changed.
				styleSelectedCallback.invoke(style, StyleMediumProvider.current())
			}
		}
	}

	private fun setupCategoryList() {
		categoryAdapter = CategoryAdapter()
		categoryAdapter.setOnCategoryClick(this::onCategoryClicked)
		// Submits whatever categories are loaded so far; observeRefresh resubmits once loading
		// completes.
		categoryAdapter.submitCategories(viewModel.categories)
		binding.categoryList.adapter = categoryAdapter
		(binding.categoryList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
	}

	@Suppress("UNUSED_PARAMETER")
	private fun onCategoryClicked(adapter: RecyclerView.Adapter<*>, view: View, position: Int) {
		val categories = viewModel.categories
		AppSettings.get().setCategory(categories[position])
		AnalyticsTracker.instance.logEventWithParam(
			"pregen_choose_style_category_click",
			"category_name",
			categories[position].name
		)
		categoryAdapter.setSelectedPosition(position)
		// The filter must change before visibleStyles is read on the next line, otherwise the grid
		// would show the previous category's styles.
		viewModel.selectCategory(viewModel.categories[position].id)
		stylesAdapter.submitStyles(viewModel.visibleStyles)
		binding.styleList.scrollToPosition(0)
	}

	private fun setupStyleList() {
		val glideRequesManager = Glide.with(this)
		stylesAdapter =
			StyleAdapter(requireContext(), glideRequesManager)
		stylesAdapter.submitStyles(viewModel.visibleStyles)
		val layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
		binding.styleList.layoutManager = layoutManager
		(binding.styleList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

		binding.styleList.setHasFixedSize(true)
		binding.styleList.adapter = stylesAdapter
		stylesAdapter.listener = object : StyleClickListener {
			override fun onStyleClick(style: StyleModel, position: Int) {
				// The position is stored before the style is set, because setting it triggers
				// onTemplateSelected, which reads the stored position.
				StyleMediumProvider.setCurrent(position)
				styleViewModel.setSelectedStyle(style)
			}
		}
	}

	companion object
}
