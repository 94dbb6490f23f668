/*
 * A collapsible panel lists keyword categories and the tags of the current category, with a
 * summary line, a count and a remove-all button. The category recycler gets its adapter at init.
 * The tag recycler only gets its adapter, and category selection only starts refreshing tags, once
 * bindAdapters is called. setKeyTags stores the caller's keywords and re-renders tags for the
 * category adapter's current state, passing both to the tag adapter. Remove-all takes two steps:
 * the button asks the host through onShowPopupRemove, and showRemoveAllConfirm then opens a dialog
 * that receives onRemoveAll.
 */
package com.elrino.artimindchatbox.classes.us.text2image.widget

import ae.KeywordExpandViewBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import jd.KeywordCategoryAdapter
import jd.KeywordTagAdapter
import jd.SpacingItemDecoration
import lb.ColorRes
import lb.DrawableRes
import lb.StringRes
import md.KeywordCategoryState
import md.KeywordTag
import md.KeywordTagMapper

class KeywordExpandView(
    context: Context,
    attributeSet: AttributeSet,
) : LinearLayout(context, attributeSet) {

    // View binding & UI parts
    private val binding = KeywordExpandViewBinding.inflate(LayoutInflater.from(context), this, true)

    // Toggle flags
    private var expanded = false
    /**
     * Starts true, so the first tap on the show button sets the off background and reports false.
     */
    private var tagsShown = true

    private val tagAdapterLazy: Lazy<KeywordTagAdapter> = lazy {
        createTagAdapter()
    }

    private val categoryAdapterLazy: Lazy<KeywordCategoryAdapter> = lazy {
        createCategoryAdapter()
    }

    private val tagAdapter: KeywordTagAdapter by tagAdapterLazy

    private val categoryAdapter: KeywordCategoryAdapter by categoryAdapterLazy

    // Callbacks
    private var onRemoveAll: () -> Unit = {}
    private var onShowTagChanged: (Boolean) -> Unit = {}
    private var onShowPopupRemove: () -> Unit = {}

    // Data
    private var keyTags: List<KeywordTag> = emptyList()

    // Layout constants
    private val spanCount = 4
    private val horizontalSpacing = 2
    private val verticalSpacing = 6

    init {
        init()
        setupClicks()
    }

    private fun createTagAdapter(): KeywordTagAdapter {
        return KeywordTagAdapter()
    }

    private fun createCategoryAdapter(): KeywordCategoryAdapter {
        return KeywordCategoryAdapter()
    }

    private fun setupClicks() {
        binding.layoutExpand.setOnClickListener {
            // Collapsed is the initial state. Each tap flips it, shows or hides the controls and
            // both recyclers together, and swaps the expand/collapse icon.
            expanded = !expanded
            binding.imgExpand.setImageResource(if (expanded) DrawableRes.ic_collapse else DrawableRes.ic_expand)
            binding.layoutInteraction.visibility = if (expanded) View.VISIBLE else View.GONE
            binding.rcvKeywordCategory.visibility = if (expanded) View.VISIBLE else View.GONE
            binding.rcvKeywordTag.visibility = if (expanded) View.VISIBLE else View.GONE
        }

        binding.btnShowKeywordTag.setOnClickListener { view ->
            tagsShown = !tagsShown
            view.setBackgroundResource(if (tagsShown) DrawableRes.bg_show_keyword_tag_on else DrawableRes.bg_show_keyword_tag_off)
            onShowTagChanged(tagsShown)
        }

        binding.btnRemoveAll.setOnClickListener {
            // With no stored keywords the tap does nothing, so no confirmation is requested for an
            // empty list.
            if (keyTags.isEmpty()) return@setOnClickListener
            onShowPopupRemove()
        }
    }

    private fun init() {
        configureRecyclers()
    }

    private fun refreshTags() {
        // Tags are derived from whatever state the category adapter holds now, and the stored
        // keywords are passed alongside.
        val activeTags = KeywordTagMapper.toTags(categoryAdapter.currentState())
        tagAdapter.update(activeTags, keyTags)
    }

    private fun configureRecyclers() {
        binding.rcvKeywordCategory.apply {
            adapter = categoryAdapter
            // A null animator makes item updates redraw in place without change animations.
            itemAnimator = null
        }

        binding.rcvKeywordTag.apply {
            // In horizontal orientation the four spans are rows, so tags fill four rows and scroll
            // sideways.
            val manager = StaggeredGridLayoutManager(spanCount, RecyclerView.HORIZONTAL)
            layoutManager = manager
            manager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
            addItemDecoration(SpacingItemDecoration(context, horizontalSpacing, verticalSpacing))
            itemAnimator = null
        }
    }

    /**
     * Store the current list of keywords and refresh the tag adapter.
     */
    fun setKeyTags(keyTags: List<KeywordTag>) {
        this.keyTags = keyTags
        refreshTags()
    }

    /**
     * Update the keyword tag summary text and the remove button tint.
     */
    fun setKeywordTagText(keywordTagString: String, keywordTagSize: Int) {
        // A blank summary shows the empty-state string and gives the remove button the disabled
        // tint. Any other text is shown as is, with the enabled tint.
        val colorValue = if (keywordTagString.isBlank()) ColorRes.icon_disabled else ColorRes.icon_enabled
        binding.tvKeywordTag.text = if (keywordTagString.isBlank()) context.getString(StringRes.keyword_tag_empty)
        else keywordTagString

        binding.tvKeywordCount.text = context.getString(StringRes.keyword_tag_count, keywordTagSize)
        binding.btnRemoveAll.setColorFilter(ContextCompat.getColor(context, colorValue))
    }

    fun setOnRemoveAllKeyword(onRemove: () -> Unit) {
        onRemoveAll = onRemove
    }

    fun setOnShowKeywordTag(onShow: (Boolean) -> Unit) {
        onShowTagChanged = onShow
    }

    fun setOnShowPopupRemove(onShow: () -> Unit) {
        onShowPopupRemove = onShow
    }

    /**
     * Attach a callback when a keyword is selected.
     */
    fun setSelectedKeyword(onSelectedKey: (KeywordTag) -> Unit) {
        // Reading tagAdapter here creates the adapter if needed, and the callback is stored on
        // that instance.
        tagAdapter.setOnSelected(onSelectedKey)
    }

    /**
     * Reset the category adapter to its initial state.
     */
    fun loadCategories() {
        categoryAdapter.setState(KeywordCategoryState.initial())
    }

    fun bindAdapters() {
        // Reassigns the same category adapter that init attached, now with a selection callback.
        binding.rcvKeywordCategory.adapter = categoryAdapter.apply {
            setOnCategorySelected { state ->
                binding.rcvKeywordTag.scrollToPosition(0)
                val tags = KeywordTagMapper.toTags(state)
                tagAdapter.update(tags, keyTags)
            }
        }

        binding.rcvKeywordTag.adapter = tagAdapter
    }

    fun showRemoveAllConfirm(
        manager: FragmentManager,
    ) {
        // The last two arguments, an empty lambda and onRemoveAll, follow the cancel and delete
        // labels. The dialog is shown through the given fragment manager under the tag
        // PopUpConfirmAction.
        PopUpConfirmDialog.create(
            context.getString(StringRes.remove_all_keyword_title),
            context.getString(StringRes.remove_all_keyword_message),
            context.getString(StringRes.cancel),
            context.getString(StringRes.delete),
            {},
            onRemoveAll
        ).show(manager, "PopUpConfirmAction")
    }
}
