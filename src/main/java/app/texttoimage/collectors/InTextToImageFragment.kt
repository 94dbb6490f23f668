/*
 * Runs a text-to-image screen that ties a prompt box, a keyword tag picker, category and
 * inspiration lists, an aspect-ratio popup and a generate button to PositivePromptViewModel, while
 * ImageViewModel receives the picked inspiration and camera requests. The view model owns the
 * prompt text, tags, ratio, category and generation state; the fragment pushes user input into it
 * and redraws views from its flows and LiveData. onViewCreated builds adapters and listeners
 * before observeData starts collecting, so collectors find the adapters in place. Generate checks
 * connectivity, then either opens the loading screen at once or first shows an interstitial ad and
 * picks the next screen from the generation state.
 */
package app.texttoimage.collectors

import app.aisettings.AdvancedSettingsBottomSheet
import app.aisettings.PromptHistorySheet
import databinding.FragmentTextToImageBinding
import databinding.PopupRatioBinding
import app.core.AdsUtils
import app.core.AppPreferences
import app.dialogs.InspirationPromptDialog
import app.synevan.bitmap.DebugToast
import com.elrino.genius.classes.india.widget.InPositivePromptView
import com.elrino.genius.classes.main.MainActivity
import com.elrino.genius.classes.us.result.texttoimage.TextToImageLoadingActivity
import com.elrino.genius.classes.us.result.texttoimage.UsTextToImageResultActivity
import com.elrino.genius.classes.us.text2image.widget.ConfirmActionDialog
import com.elrino.genius.data.model.InspirationStyleModel
import com.main.coreai.model.StyleCategory
import com.main.coreai.model.TaskStatus
import dagger.hilt.android.AndroidEntryPoint
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.core.widget.NestedScrollView
import app.R
import imaging.ImageViewModel
import text2image.viewmodel.PositivePromptViewModel
import aimodel.name
import model.TextToImageModel
import data.Prompt
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import adapter.InspirationAdapter
import adapter.CategoryAdapter
import adconfig.ConfigPrefs
import network.ConnectivityChecker
import adapter.RatioAdapter
import app.scroll.ScrollListener
import security.CameraPermission
import style.DefaultStyle

/**
 * Hilt injection entry point; both view models are scoped to this fragment through viewModels().
 */
@AndroidEntryPoint
class InTextToImageFragment : BaseBindingFragment<FragmentTextToImageBinding>() {

    companion object {}

    /**
     * Measured size of the ratio popup content, written once when the popup is first built;
     * popupWidth feeds the horizontal offset in showRatioPopup.
     */
    private var popupHeight = 0
    private var popupWidth = 0
    /**
     * Kept so the history callbacks can dismiss the sheet after a prompt is chosen; each
     * showPromptHistory call replaces it.
     */
    private var promptHistorySheet: PromptHistorySheet? = null
    /**
     * Null until setUpAdapters runs, so onResume and the collectors reach it with safe calls.
     */
    private var categoryAdapter: CategoryAdapter? = null
    private var inspirationAdapter: InspirationAdapter? = null
    /**
     * Returned from getLayoutId.
     */
    private val layoutId: Int = R.layout.fragment_in_text_to_image

    private val imageViewModel: ImageViewModel by viewModels()

    private val textToImageViewModel: PositivePromptViewModel by viewModels()

    /**
     * Built on the first ratio tap and reused afterwards, so the adapter and measured size are
     * computed only once.
     */
    private var ratioPopup: PopupWindow? = null

    override fun getLayoutId(): Int = layoutId
    private var isInitialState = true
    /**
     * Consumes a one-shot preference flag: when set, settings are reset, the inspiration id
     * becomes "none" and the ratio label is redrawn from the reset selection, then the flag is
     * cleared so the reset does not repeat on later resumes.
     */
    private fun updateRatioText() {

        val manager = AppPreferences.getInstance()

        if (manager.getTriggerT2mSaveSuccessScreen()) {
            textToImageViewModel.resetSettings()
            textToImageViewModel.currentInspirationId = "none"
            binding.txtRatio.text = textToImageViewModel.selectedRatio?.ratioTitle
            manager.setTriggerT2mSaveSuccessScreen(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Preloads the regeneration interstitial only while the view model still reports its first
        // regeneration.
        if (textToImageViewModel.isFirstRegen) {
            AdsUtils.preloadRegenInter(hostActivity())
        }
    }


    /**
     * Without a connection it shows a toast and stops. Purchased users go straight to the loading
     * screen; everyone else sees the generated interstitial first and is routed by
     * navigateAfterCheck from the ad callback.
     */
    private fun startGeneratePhoto() {
        if (!ConnectivityChecker.isConnected(hostContext())) {
            DebugToast.show(hostContext(), R.string.us_network_no)
            return
        }
        if (AppPreferences.getInstance().getIsAppPurchased()) {
            openTextToImageLoading()
        } else {
            // When this preference is on, generation starts before the ad, so navigateAfterCheck
            // can later find isGenerating true and open the result screen instead of the loading
            // screen.
            if (AppPreferences.getInstance().isInterBackResult()) {
                textToImageViewModel.startGeneratePhoto(hostContext())
            }
            // The show-inter flag stays false while this ad is up and is set back to true in the
            // callback before navigating.
            ConfigPrefs.getInstance().setShowInter(false)
            AdsUtils.showGeneratedInterAd(hostActivity()) {
                ConfigPrefs.getInstance().setShowInter(true)
                navigateAfterCheck()
            }
        }
    }

    /**
     * Packs the generation model, the model name and the current inspiration id under plain string
     * keys; the receiving activity must read the same keys.
     */
    private fun openTextToImageLoading() {
        val intent = Intent(hostContext(), TextToImageLoadingActivity::class.java)
        val bundle = bundleOf().apply {
            putParcelable("ARG_MODEL_TEXT_TO_IMAGE", textToImageViewModel.createGenerateModel())
            putString("ARG_MODEL_NAME", textToImageViewModel.settingsFlow.value.model.name)
            putString("ARG_CATEGORY_INSPIRATION_NAME", textToImageViewModel.currentInspirationId)
        }
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Uses the same model and inspiration keys as the loading screen, plus the result and
     * watermark paths.
     */
    private fun openResultScreen(file: String, watermark: String, model: TextToImageModel) {
        val intent = Intent(hostActivity(), UsTextToImageResultActivity::class.java)
        val bundle = bundleOf(
            "TEXT_TO_IMG_RESULT_PATH" to file,
            "TEXT_TO_IMG_RESULT_PATH_WATERMARK" to watermark,
            "ARG_MODEL_TEXT_TO_IMAGE" to model,
            "ARG_MODEL_NAME" to textToImageViewModel.settingsFlow.value.model.name,
            "ARG_CATEGORY_INSPIRATION_NAME" to textToImageViewModel.currentInspirationId
        )
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Not generating means no result yet, so the loading screen takes over; otherwise the result
     * screen opens with the view model's current paths, a missing watermark path becoming an empty
     * string.
     */
    private fun navigateAfterCheck() {
        if (!textToImageViewModel.isGenerating) {
            openTextToImageLoading()
        } else {
            openResultScreen(
                textToImageViewModel.resultImagePath,
                textToImageViewModel.watermarkImagePath.orEmpty(),
                textToImageViewModel.createGenerateModel()
            )
        }
        // Runs on both branches, after the next screen has been started.
        textToImageViewModel.cancelGenerate()
    }

    /**
     * For purchased users, the inspiration adapter gets one full refresh the first time it is not
     * yet marked loaded; the flag stops later resumes from redrawing it again.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        if (AppPreferences.getInstance().getIsAppPurchased()) {
            inspirationAdapter?.let { adapter ->
                if (!adapter.isLoaded) {
                    adapter.isLoaded = true
                    adapter.notifyDataSetChanged()
                }
            }
        }
        // Runs on every resume so a reset requested elsewhere shows as soon as this screen
        // returns.
        updateRatioText()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        textToImageViewModel.initData()
        enableSmoothScroll()
        setUpRatioClick()
        setUpAdapters()
        setUpPrompt()
        setUpKeywordTag()
        setUpClicks()
        observeData()
    }

    /**
     * Collects only while resumed. All keywords of all categories are flattened to a set of names:
     * categories A{cat, dog} and B{dog} give {cat, dog}, each name once.
     */
    private fun setUpKeywordTag() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                textToImageViewModel.categoryKeywordsFlow.collectLatest { categories ->
                    val items = categories.map { category -> category.keywords }.flatten().map { tag -> tag.name }.toSet()
                    binding.keywordExpandView.setTagRemoved(items)
                }
            }
        }
        val keywordView = binding.keywordExpandView
        keywordView.setUpView()
        keywordView.setUpListener()
        // Selection goes to the view model; the keywordTags collector in observeData then redraws
        // both the chips and this view.
        keywordView.setSelectedKeyword { tag -> textToImageViewModel.toggleKeywordTag(tag) }
        keywordView.setOnRemoveAllKeyword { textToImageViewModel.clearKeywordTags() }
        keywordView.setOnShowKeywordTag(binding.positivePromptView::showKeywordTag)
        keywordView.setOnShowPopupRemove {
            keywordView.showRemovePopup(parentFragmentManager)
        }
    }

    /**
     * The prompt view's remove actions call the same view model methods as the keyword picker, so
     * removal from either place updates both through the keywordTags flow.
     */
    private fun setUpPrompt() {
        val inPositiveView = binding.positivePromptView
        inPositiveView.setUp()
        inPositiveView.setRemoveItemKeyTag { tag -> textToImageViewModel.toggleKeywordTag(tag) }
        inPositiveView.setRemoveAllKeyTag { textToImageViewModel.clearKeywordTags() }
        inPositiveView.setOnPromptTextChange { text -> onPromptTextChanged(inPositiveView, text) }
        inPositiveView.setOnClickHistoryPrompt { showPromptHistory() }
    }

    /**
     * Any edit marks the prompt as no longer taken from history and copies the view's
     * keep-settings state before storing the new text.
     */
    private fun onPromptTextChanged(
        inPositiveView: InPositivePromptView,
        text: String
    ) {
        textToImageViewModel.setPromptFromHistory(false)

        textToImageViewModel.isKeepSettings = inPositiveView.isKeepSettings()

        textToImageViewModel.promptText = text
    }

    private fun enableSmoothScroll() {
        binding.scrollView.isSmoothScrollingEnabled = true
    }

    private fun setUpAdapters() {
        val categoryAdapter = CategoryAdapter()
        categoryAdapter.setOnItemClick { _, view, position ->
            onCategoryClick(categoryAdapter, view, position)
        }
        this.categoryAdapter = categoryAdapter

        // Receives the purchase state only at creation; onResume refreshes it later through
        // isLoaded.
        val inspirationAdapter = InspirationAdapter(AppPreferences.getInstance().getIsAppPurchased())

        inspirationAdapter.setOnItemClick { _, view, position ->
            onInspirationClick(inspirationAdapter, view, position)
        }
        this.inspirationAdapter = inspirationAdapter
        binding.rvCategory.adapter = this.categoryAdapter
        binding.rvInspiration.adapter = this.inspirationAdapter
    }

    /**
     * The item is read from the field adapter, the same object as the parameter. A null item
     * stores a null category and passes a null id to the view model.
     */
    private fun onCategoryClick(categoryAdapter: CategoryAdapter, view: View, position: Int) {
        val item = this.categoryAdapter?.getItem(position)
        textToImageViewModel.currentCategory = item
        textToImageViewModel.setSelectedStyleCategory(item?.id)
        categoryAdapter.setSelected(position)
    }

    /**
     * The inspiration is handed to ImageViewModel before the dialog opens, so it is stored even if
     * the dialog is closed without confirming.
     */
    private fun onInspirationClick(inspirationAdapter: InspirationAdapter, view: View, position: Int) {
        imageViewModel.setSelectedModel(inspirationAdapter.getItem(position))
        InspirationPromptDialog(hostContext(), inspirationAdapter.getItem(position)) { model ->
            onInspirationSelected(model)
        }.show()
    }

    /**
     * The inspiration id is taken from the current category's name, not from the inspiration
     * itself, and is null when no category is set.
     */
    private fun onInspirationSelected(model: InspirationStyleModel) {
        binding.positivePromptView.setTryTextPrompt(model.textPositive)
        textToImageViewModel.currentInspirationId = textToImageViewModel.currentCategory?.name
        scrollToTop()
    }

    private fun setUpRatioClick() {
        binding.btnRatio.setOnClickListener { view -> onRatioButtonClick(view) }
    }

    /**
     * A second tap closes an open popup. Otherwise the button is highlighted and showing is posted
     * to run after the current click, and the dismiss listener later restores the normal
     * background.
     */
    private fun onRatioButtonClick(view: View) {
        if (ratioPopup == null) {
            ratioPopup = createRatioPopup()
        }
        ratioPopup?.let {
            if (it.isShowing) {
                it.dismiss()
            } else {
                view.setBackgroundResource(R.drawable.bg_ratio_selected)
                binding.btnRatio.post { showRatioPopup(view) }
            }
        }
    }

    /**
     * Space is measured against two thirds of the display height. With a 2400 px display the limit
     * is 1600; a button at y 1400 and a 300 px popup leave 200, so the popup goes above at 1400 -
     * 300 - spacing. The x offset is twice the button width minus popupWidth, e.g. 2 × 200 - 300 =
     * 100.
     */
    private fun showRatioPopup(view: View) {
        val location = intArrayOf(0, 0)
        binding.btnRatio.getLocationInWindow(location)
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels * 2 / 3
        val over = resources.getDimensionPixelSize(R.dimen.ratio_popup_spacing)
        val popupHeight = resources.getDimensionPixelSize(R.dimen.ratio_popup_height)
        val freeSpace = screenHeight - location.get(1)
        ratioPopup?.height = popupHeight
        // Not enough room below the button: show the popup above it
        if (freeSpace < popupHeight) {
            ratioPopup?.showAtLocation(binding.btnRatio, Gravity.TOP, binding.btnRatio.width * 2 - popupWidth, location[1] - popupHeight - over)
        } else {
            ratioPopup?.showAtLocation(binding.btnRatio, Gravity.TOP, binding.btnRatio.width * 2 - popupWidth, location.get(1) + view.height + over)
        }
    }

    /**
     * Focusable plus outside-touchable with a transparent background lets a tap outside close the
     * popup, and every close goes through onRatioPopupDismiss. The ratio list is copied into a new
     * mutable list for the adapter.
     */
    private fun createRatioPopup(): PopupWindow {
        val popup = PopupWindow(hostActivity())
        val binding = PopupRatioBinding.inflate(layoutInflater)
        val ratioAdapter = RatioAdapter().apply {
            setItems(textToImageViewModel.availableRatios.toMutableList())
            setOnItemClick { _, view, position ->
                onRatioSelected(this, popup, view, position)
            }
        }
        binding.rvRatio.adapter = ratioAdapter
        popup.width = WindowManager.LayoutParams.WRAP_CONTENT
        popup.height = WindowManager.LayoutParams.WRAP_CONTENT
        binding.layoutRatio.measure(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        popupWidth = binding.layoutRatio.measuredWidth
        popupHeight = binding.layoutRatio.measuredHeight
        popup.isFocusable = true
        popup.contentView = binding.root
        popup.isOutsideTouchable = true
        popup.setOnDismissListener {
            onRatioPopupDismiss()
        }
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return popup
    }

    /**
     * Dismissing here also fires the dismiss listener, which resets the button background.
     */
    private fun onRatioSelected(ratioAdapter: RatioAdapter, popup: PopupWindow, view: View, position: Int) {
        val ratioModel = ratioAdapter.getItem(position)
        binding.txtRatio.text = ratioModel.ratioTitle
        textToImageViewModel.selectRatio(ratioModel)
        popup.dismiss()
    }

    private fun onRatioPopupDismiss() {
        binding.btnRatio.setBackgroundResource(R.drawable.bg_ratio_normal)
    }


    private fun observeData() {
        // Bound to the view lifecycle, so it stops when the view is destroyed; a true value shows
        // the active style icon.
        textToImageViewModel.getIsLoading().observe(viewLifecycleOwner) { isFavorite -> updateStyleIcon(isFavorite) }
        // Generate is enabled only while the prompt with its tags is not blank and within 800
        // characters (and the negative prompt within 800).
        viewLifecycleOwner.lifecycleScope.launch {
            textToImageViewModel.enableGenerateFlow.collect { enabled -> updateGenerateButton(enabled) }
        }
        // The chosen keyword tags show as chips in the prompt box and count toward its limit.
        viewLifecycleOwner.lifecycleScope.launch {
            textToImageViewModel.keywordTags.collect { tags ->
                binding.positivePromptView.setDataAdapter(tags)
                binding.positivePromptView.setKeywordTagString(textToImageViewModel.keywordTag)
                binding.keywordExpandView.setKeywordTag(textToImageViewModel.keywordTag, tags.size)
                binding.positivePromptView.updateCharCount(textToImageViewModel.getPromptLength())
            }
        }
        // The inspirations of the selected category, from the catalogue the app stored at start.
        viewLifecycleOwner.lifecycleScope.launch {
            textToImageViewModel.inspirationStyles.collect { styles -> inspirationAdapter?.setItems(styles) }
        }
        // The count uses getPromptLength, which also covers the tag string, so it is redone on
        // every text change.
        viewLifecycleOwner.lifecycleScope.launch {
            textToImageViewModel.promptTextFlow.collect {
                binding.positivePromptView.updateCharCount(textToImageViewModel.getPromptLength())
            }
        }
        // Collects only while resumed; an empty list hides the row and leaves the adapter's old
        // items in place.
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.RESUMED) { textToImageViewModel.categoriesFlow.collect { categories ->
            if (categories.isEmpty()) {
                binding.rvCategory.visibility = View.GONE
            } else {
                categoryAdapter?.setItems(ArrayList(categories))
                binding.rvCategory.visibility = View.VISIBLE
            }
        } } }

        // COMPLETED loads categories, selects the default one, shows the lists and fetches
        // inspirations for the default style; ERROR shows the failure view and hides the top bar;
        // any other status shows loading. This collector runs in the fragment's lifecycleScope,
        // not the view's.
        textToImageViewModel.taskStatus.onEach { status ->
            when (status) {
                TaskStatus.COMPLETED -> {
                    textToImageViewModel.loadInspirationCategory()
                    textToImageViewModel.setSelectedStyleCategory()
                    setLoadingVisibility(View.GONE)
                    binding.ctlLoadDataFailed.visibility = View.GONE
                    binding.rvCategory.visibility = View.VISIBLE
                    binding.rvInspiration.visibility = View.VISIBLE
                    binding.llTopBar.visibility = View.VISIBLE
                    categoryAdapter?.setSelected(0)
                    textToImageViewModel.fetchInspirationStyles(DefaultStyle.get())
                }
                TaskStatus.ERROR -> {
                    setLoadingVisibility(View.GONE)
                    binding.ctlLoadDataFailed.visibility = View.VISIBLE
                    binding.llTopBar.visibility = View.GONE
                }
                else -> {
                    binding.ctlLoadDataFailed.visibility = View.GONE
                    setLoadingVisibility(View.VISIBLE)
                }
            }
        }.launchIn(lifecycleScope)
    }

    private fun setLoadingVisibility(visibility: Int) {
        binding.layoutLoading.visibility = visibility
    }

    /**
     * The glow image uses INVISIBLE rather than GONE, so it keeps its space and the layout does
     * not shift when the state toggles.
     */
    private fun updateGenerateButton(enabled: Boolean) {
        val textColor = if (enabled) R.color.generate_enabled else R.color.generate_disabled
        val backgroundRes = if (enabled) R.drawable.bg_generate_enabled else R.drawable.bg_generate_disabled
        val iconTintColor = if (enabled) R.color.generate_enabled else R.color.generate_disabled
        val button = binding.btnGenerate
        button.setIconTintResource(iconTintColor)
        button.isEnabled = enabled
        button.background = ContextCompat.getDrawable(hostContext(), backgroundRes)
        button.setTextColor(ContextCompat.getColor(hostContext(), textColor))
        binding.imgBgGenNow.visibility = if (enabled) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Set by the host; while null, scroll changes are ignored.
     */
    private var scrollListener: ScrollListener? = null

    fun setScrollListener(listener: ScrollListener?) {
        scrollListener = listener
    }

    /**
     * Jumps at once, unlike scrollToTopAnimated below.
     */
    private fun scrollToTop() {
        binding.scrollView.fullScroll(View.FOCUS_UP)
    }

    fun scrollToTopAnimated() {
        binding.scrollView.smoothScrollTo(0, 0)
    }

    private fun updateStyleIcon(isFavorite: Boolean) {
        val drawableRes = if (isFavorite) R.drawable.ic_style_active else R.drawable.ic_style_inactive
        binding.imgStyleIcon.setImageResource(drawableRes)
    }

    private fun setUpClicks() {
        binding.btnGenerate.setOnClickListener { view -> onPromptButtonClick(view) }
        binding.btnCamera.setOnClickListener { view -> onCameraButtonClick(view) }
        binding.btnAdvancedSettings.setOnClickListener { view -> onAdvancedSettingsClick(view) }

        // Scrolling down calls onLoadingHidden. Scrolling up calls onVisibleHidden, or
        // onVisibleShown when it lands exactly at 0. Equal positions call nothing.
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            scrollListener?.let { listener ->
                if (scrollY > oldScrollY) listener.onLoadingHidden()
                else if (scrollY < oldScrollY) if (scrollY != 0) listener.onVisibleHidden()
                else listener.onVisibleShown()
            }
        })
        binding.layoutContent.setOnClickListener { view -> hideKeyboardOnClick(view) }
        binding.imgHome.setOnClickListener { view -> onOpenMainClick(view) }
    }

    /**
     * updatePromptState runs first so isKeepSettings reflects the current input; in keep-settings
     * state only a warning shows and nothing is generated.
     */
    private fun onPromptButtonClick(view: View) {
        binding.positivePromptView.updatePromptState()
        if (binding.positivePromptView.isKeepSettings()) binding.positivePromptView.showPromptWarning()
        else {
            startGeneratePhoto()
        }
    }

    private fun onCameraButtonClick(view: View) {
        // Without permission only a toast appears; no permission request is made here.
        if (CameraPermission.hasPermission(hostActivity())) imageViewModel.openCamera()
        else DebugToast.showText(hostActivity(), hostActivity().getString(R.string.us_permission_camera))
    }

    /**
     * The sheet is shown on the child fragment manager before the view model is told it opened.
     */
    private fun onAdvancedSettingsClick(view: View) {
        AdvancedSettingsBottomSheet().show(childFragmentManager, "AdvancedSettingsBottomSheet")
        textToImageViewModel.setAdvancedSettingsOpened(true)
    }

    private fun hideKeyboardOnClick(view: View) {
        // Returns when the fragment is detached or nothing has focus, since the insets controller
        // needs a focused view.
        if (activity == null || requireActivity().currentFocus == null) return
        WindowCompat.getInsetsController(requireActivity().window, requireActivity().currentFocus!!)
            .hide(WindowInsetsCompat.Type.ime())
    }

    private fun onOpenMainClick(view: View) {
        openMainActivity()
    }

    private fun openMainActivity() {
        startActivity(Intent(hostActivity(), MainActivity::class.java))
    }

    /**
     * The sheet gets the history list as it stands now, with one callback for delete requests and
     * one for picking an entry.
     */
    private fun showPromptHistory() {
        promptHistorySheet = PromptHistorySheet.newInstance(
            textToImageViewModel.promptHistoryFlow.value, ::showPromptConfirm, ::handlePromptHistory
        ).also { popup ->
            popup.show(parentFragmentManager, "PromptHistorySheet")
        }
    }

    /**
     * Cancelling does nothing; confirming deletes this entry through the view model.
     */
    private fun showPromptConfirm(item: Prompt) {
        ConfirmActionDialog.newInstance(
            getString(R.string.us_prompt_history_delete_title),
            getString(R.string.us_prompt_history_delete_message),
            getString(R.string.us_perm_btn_cl),
            getString(R.string.us_perm_btn_cf),
            { },
            {
                textToImageViewModel.deletePromptHistory(item)
            }
        ).also {
            it.show(parentFragmentManager, "PopUpConfirmAction")
        }
    }

    /**
     * Confirming closes the history sheet and then replaces the prompt text.
     */
    private fun showPromptConfirmAction(text: String) {
        ConfirmActionDialog.newInstance(
            getString(R.string.us_prompt_history_dialog_title),
            getString(R.string.us_prompt_history_dialog_message),
            getString(R.string.us_perm_btn_cl),
            getString(R.string.us_prompt_history_dialog_positive_btn),
            { },
            {
                promptHistorySheet?.dismiss()
                binding.positivePromptView.setTryTextPrompt(text)
            }
        ).also {
            it.show(parentFragmentManager, "PopUpConfirmAction")
        }
    }

    /**
     * A blank prompt is replaced without asking, a different prompt needs confirmation, and an
     * identical one only closes the sheet. With the current text "cat", picking "cat" closes; with
     * only spaces, isBlank is true and the pick is inserted directly.
     */
    private fun handlePromptHistory(item: Prompt) {
        val isEmpty = textToImageViewModel.promptTextFlow.value.isBlank()
        val isSame = item.text == textToImageViewModel.promptTextFlow.value
        when {
            isEmpty -> {
                binding.positivePromptView.setTryTextPrompt(item.text)
                promptHistorySheet?.dismiss()
            }
            !isSame -> showPromptConfirmAction(item.text)
            else -> promptHistorySheet?.dismiss()
        }
    }

    private fun hideKeyboard() {
        // Focus is cleared first, then the keyboard is hidden using the root view's window token,
        // which is null when the view is gone.
        binding.positivePromptView.clearPromptFocus()
        val rootView = view?.rootView
        val windowToken = rootView?.windowToken
        val editTextKeyboard = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        editTextKeyboard.hideSoftInputFromWindow(windowToken, 1)
    }
}
