/*
 * Collapsible keyword picker: a header toggles a category list and a horizontally scrolling
 * staggered grid of keyword tags. The grid shows the tags of the selected category, and the
 * caller's chosen tags are handed to the tag adapter with them. Hosts call loadCategories to fill
 * the categories and bindAdapters to attach the tag adapter and the category-change handler; until
 * bindAdapters runs, the tag list has no adapter. The remove-all, tag-visibility and remove-popup
 * callbacks are no-ops until the host sets them. Click handlers in the companion object change the
 * expanded, tagsVisible and keywordTags state through the view passed to them.
 */
package com.elrino.genius.classes.us.text2image.widget

import adapters.KeywordCategoryAdapter
import adapters.KeywordTagAdapter
import adapters.SpacingItemDecoration
import model.KeywordCategories
import model.KeywordTag
import model.KeywordTagMapper
import app.di.ColorRes
import app.di.DrawableRes
import app.res.StringRes
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding.KeywordExpandViewBinding

class KeywordExpandView(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {
    /**
     * Starts false, so the first header click expands the view and shows its sections.
     */
    private var expanded = false
    private var binding: KeywordExpandViewBinding
    private val keywordTagAdapter: KeywordTagAdapter by lazy { createTagAdapter() }
    private val keywordCategoryAdapter: KeywordCategoryAdapter by lazy { createCategoryAdapter() }
    /**
     * Starts true, so the first toggle click reports false to the host.
     */
    private var tagsVisible = true
    private var onRemoveAllKeyword: () -> Unit = { defaultRemoveAll() }
    private var onShowKeywordTag: (Boolean) -> Unit = { defaultShowTags(it) }
    private var onShowPopupRemove: () -> Unit = { defaultShowPopup() }
    /**
     * The caller's chosen tags; it stays empty until setKeywordTags or setTagRemoved runs, and
     * while empty the remove button does nothing.
     */
    private var keywordTags: List<KeywordTag> = emptyList()
    private val spanCount = 4
    private val edgeSpacing = 2
    private val itemSpacing = 6

    init {
        binding = KeywordExpandViewBinding.inflate(LayoutInflater.from(context), this, true)
        initViews()
        setupClicks()
    }

    private fun setupClicks() {
        binding.layoutHeader.setOnClickListener { onExpandClick(this) }
        binding.btnShowTag.setOnClickListener { onToggleTagsClick(this) }
        binding.btnRemoveAll.setOnClickListener { onRemoveClick(this) }
    }

    private fun initViews() {
        setupRecyclerViews()
    }

    private fun setupRecyclerViews() {
        binding.rcvKeywordCategory.apply {
            adapter = keywordCategoryAdapter
            itemAnimator = null
        }

        binding.rcvKeywordTag.apply {
            val recyclerView = this
            // With HORIZONTAL orientation the 4 spans are rows, so tags fill four rows and scroll
            // sideways.
            val manager = StaggeredGridLayoutManager(spanCount, RecyclerView.HORIZONTAL)
            layoutManager = manager
            // Lets the grid move items between rows to close gaps left by tags of different
            // widths.
            manager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
            addItemDecoration(
                SpacingItemDecoration(
                    recyclerView.context,
                    edgeSpacing,
                    itemSpacing
                )
            )
            // Turns off item animations so that resubmitting tags does not animate each change.
            itemAnimator = null
        }
    }

    /**
     * Stores the chosen tags and rebuilds the grid for the current category at once.
     */
    fun setKeywordTags(keyTags: List<KeywordTag>){
        keywordTags = keyTags
        updateTags()
    }

    private fun updateTags() {
        // Builds the tags from the category adapter's current category, not from all categories.
        val list = KeywordTagMapper.toKeywordTags(keywordCategoryAdapter.currentCategory())
        keywordTagAdapter.submitTags(list,keywordTags)
    }

    fun setKeywordTag(keywordTagString: String, suggestion: Int){
        // A blank string such as "  " counts as empty: the remove icon is tinted inactive and the
        // placeholder text is shown.
        val colorResource = if (keywordTagString.isBlank()) ColorRes.iconInactive
        else ColorRes.iconActive

        binding.tvKeyword.text = if (keywordTagString.isBlank()) context.getString(StringRes.keywordTagEmpty)
        else keywordTagString
        // The suggestion count is formatted into the string resource, so 3 fills that resource's
        // number placeholder with 3.
        binding.tvSuggestion.text = context.getString(StringRes.keywordSuggestionCount, suggestion)
        binding.btnRemoveAll.setColorFilter(ContextCompat.getColor(context, colorResource))
    }

    fun setOnRemoveAllKeyword(onRemove: () -> Unit) {
        onRemoveAllKeyword = onRemove
    }

    fun setOnShowKeywordTag(onShow: (Boolean) -> Unit) {
        onShowKeywordTag = onShow
    }

    fun setOnShowPopupRemove(onShow: () -> Unit) {
        onShowPopupRemove = onShow
    }

    fun setSelectedKeyword(onSelectedKey: (KeywordTag) -> Unit) {
        keywordTagAdapter.setOnTagSelected(onSelectedKey)
    }

    fun loadCategories(){
        keywordCategoryAdapter.submitCategories(KeywordCategories.all())
    }

    fun bindAdapters() {
        binding.rcvKeywordCategory.apply {
            keywordCategoryAdapter.apply {
                // A category change scrolls the grid back to the start and rebuilds it from the
                // new category, still passing the stored chosen tags.
                setOnCategorySelected { keywordCategories ->
                    binding.rcvKeywordTag.scrollToPosition(0)
                    val list = KeywordTagMapper.toKeywordTags(keywordCategories)
                    keywordTagAdapter.submitTags(list,keywordTags)
                }
                adapter = this
            }
        }
        binding.rcvKeywordTag.adapter = keywordTagAdapter
    }

    fun showConfirmRemoveAll(manager: FragmentManager){
        // The current onRemoveAllKeyword value is passed in, so a callback set after the dialog is
        // built does not reach it.
        ConfirmActionDialog.newInstance(
            context.getString(StringRes.removeAllKeywordTitle),
            context.getString(StringRes.removeAllKeywordMessage),
            context.getString(StringRes.cancel),
            context.getString(StringRes.confirm),
            { doNothing() },
            onRemoveAllKeyword
        ).show(manager,"PopUpConfirmAction")
    }

    companion object {
        private fun doNothing() {}
        private fun defaultRemoveAll() {}
        private fun defaultShowTags(visible: Boolean) {}
        private fun defaultShowPopup() {}

        /**
         * The companion handlers take the view as a parameter, and apply gives them access to its
         * private state and binding.
         */
        private fun onExpandClick(keywordExpandView: KeywordExpandView){
            keywordExpandView.apply {
                // One flag drives the icon and all three sections, so they always show or hide
                // together.
                val isExpanded = !expanded
                expanded = isExpanded
                binding.imgExpand.setImageResource(if (isExpanded) DrawableRes.icExpanded else DrawableRes.icCollapsed)
                binding.layoutInteraction.visibility = if (isExpanded) VISIBLE else GONE
                binding.rcvKeywordCategory.visibility = if (isExpanded) VISIBLE else GONE
                binding.rcvKeywordTag.visibility = if (isExpanded) VISIBLE else GONE
            }
        }

        private fun onToggleTagsClick(keywordExpandView: KeywordExpandView) {
            keywordExpandView.apply {
                val isVisible = !tagsVisible
                tagsVisible = isVisible
                binding.btnShowTag.setBackgroundResource(if (isVisible) DrawableRes.bgTagShown else DrawableRes.bgTagHidden)
                // Only the button background changes here; hiding the tags is left to the host's
                // callback.
                onShowKeywordTag.invoke(isVisible)
            }
        }

        private fun onRemoveClick(keywordExpandView: KeywordExpandView) {
            // With no chosen tags the click is ignored; otherwise the host's callback decides
            // whether to show the confirm dialog.
            if(keywordExpandView.keywordTags.isEmpty()) return
            keywordExpandView.onShowPopupRemove.invoke()
        }

        private fun createCategoryAdapter(): KeywordCategoryAdapter {
            return KeywordCategoryAdapter()
        }
        private fun createTagAdapter(): KeywordTagAdapter {
            return KeywordTagAdapter()
        }
    }

    // --- Names the India text-to-image screen uses ---

    fun setUpView() = loadCategories()

    /**
     * Alias for bindAdapters.
     */
    fun setUpListener() = bindAdapters()

    /**
     * Alias for showConfirmRemoveAll.
     */
    fun showRemovePopup(manager: FragmentManager) = showConfirmRemoveAll(manager)

    /** Shows as chosen the keywords whose names are in [names] (the prompt's tags). */
    fun setTagRemoved(names: Set<String>) {
        // Matching is by name across every category, so a name found in two categories adds two
        // tags, and an empty set clears the chosen tags.
        setKeywordTags(KeywordCategories.all().flatMap { KeywordTagMapper.toKeywordTags(it) }.filter { it.name in names })
    }
}
