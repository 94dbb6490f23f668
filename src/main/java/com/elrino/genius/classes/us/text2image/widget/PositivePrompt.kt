/*
 * A prompt editor that caps the combined length of typed text and an external keyword tag string
 * at 800 characters, colouring everything past the cap red, and also colours matches of a
 * sensitive-word pattern red. Typing goes through a TextWatcher into onTextInput, which restyles
 * and writes the text back, mirrors it into text and notifies onTextChanged. setKeywordTagString
 * changes the cap and reruns highlightKeywords over the same text. A staggered horizontal list
 * shows the key tags given to setDataAdapter. The clear button is enabled by either the tag list
 * or the text.
 */
package com.elrino.genius.classes.us.text2image.widget

import databinding.PositivePromptBinding
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import ui.ViewUtils
import adapter.KeyTagAdapter
import adapters.SpacingItemDecoration
import app.di.ColorRes
import app.res.StringRes
import data.SensitiveWords
import extensions.setSafePromptText
import extensions.setSafeText
import extensions.tagText
import model.KeywordTag
import model.TryPrompts

class PositivePrompt(
    context: Context, attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet) {

    /**
     * Set on each pass of onTextInput. It is true when the trimmed text plus the keyword tag
     * string exceeds 800.
     */
    private var overLimit = false
    /**
     * Holds the last sensitive-word matches from highlightKeywords. The clear button resets it to
     * null.
     */
    private var regexMatches: Sequence<MatchResult>? = null
    private val binding = PositivePromptBinding.inflate(LayoutInflater.from(context), this, true)
    private val keyTagAdapterLazy: Lazy<KeyTagAdapter> = lazy {
        KeyTagAdapter()
    }
    private val keyTagAdapter: KeyTagAdapter by keyTagAdapterLazy
    /**
     * Mirrors the field's content. onTextInput, setTextPrompt and setTryTextPrompt write it, and
     * highlightKeywords and updateButtonState read it.
     */
    private var text: String = ""
    private var onClickHistory: () -> Unit = {}
    private var onRemoveItem: (KeywordTag) -> Unit = {}
    private var onRemoveAll: () -> Unit = {}

    private val spanCount = 3
    private val horizontalSpacing = 2
    private val verticalSpacing = 4
    private var onTextChanged: (String) -> Unit = {}

    /**
     * Counts against the 800-character cap together with the typed text.
     */
    private var keywordTagString: String = ""
    private val regexLazy: Lazy<String> = lazy {
        val builder = StringBuilder()
        // Builds one alternation with a word-boundary group per sensitive word, the last one
        // without a trailing bar: words a and b give (\b(a)\b)|(\b(b)\b).
        SensitiveWords.getWords().forEachIndexed { index, keyword ->
            val suffix = if (index == SensitiveWords.getWords().size - 1) "" else "|"
            builder.append("(\\b($keyword)\\b)$suffix")
        }
        builder.toString()
    }
    private val regex: String by regexLazy

    init {
        initViews()
        setupListeners()
    }

    val currentText: String
        get() = text

    /**
     * Wire up user interactions (buttons + text input).
     */
    private fun setupListeners() {
        binding.btnTryPrompt.setOnClickListener {
            val newPrompt = TryPrompts.getPrompts().random()
            setTryTextPrompt(newPrompt)
        }

        binding.btnClear.setOnClickListener {
            // Clearing resets, in order, the field, the stored matches, the host's copy of the
            // text, the alert and the key tags.
            setTextPrompt("")
            regexMatches = null
            onTextChanged("")
            ViewUtils.hide(binding.layoutAlertSensitiveWord)
            onRemoveAll()
        }

        binding.btnHistory.setOnClickListener { onClickHistory() }

        // Listen for user typing
        binding.edtPositivePrompt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Restyles the text first, then recomputes the clear button from the updated text.
                onTextInput(s, start, count)
                updateButtonState()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * UI setup + listeners.
     */
    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    private fun initViews() {
        binding.tvMaxLength.text = "/800"
        binding.tvCurrentLength.text = text.length.toString()
        binding.tvAlert.setBoldMarkup(context.getString(StringRes.sensitive_word_alert))

        setupRecycler()

        binding.edtPositivePrompt.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        }
    }

    private fun onTextInput(s: CharSequence?, start: Int, count: Int) {
        // Does nothing while the field has a tag set or when the sequence is null.
        if (s != null && binding.edtPositivePrompt.tag == null) {
            var editingHint = SpannableString(s)
            val length = s.length
            var index = 0
            // Finds the first non-whitespace character. If the input is empty or all whitespace,
            // index ends at length and is then turned into -1.
            while (index < length) {
                if (!s[index].isWhitespace()) {
                    break
                }
                ++index
            }
            // No non-whitespace character found
            if (index >= length) index = -1

            // White colouring starts at the first visible character, or at 0 when there is none.
            val firstVisibleCharIndex = if (index == -1) 0 else index
            editingHint.setSpan(
                ForegroundColorSpan(Color.WHITE), firstVisibleCharIndex, s.length, 33
            )

            // Example: a 50-character tag string and two leading spaces give limitIndex 752.
            // overLimit holds once the trimmed text exceeds 750 characters, so red starts right
            // after the first 750 characters following the spaces.
            val limitIndex = 800 - keywordTagString.length + firstVisibleCharIndex
            overLimit = TextUtils.getTrimmedLength(s) + keywordTagString.length > 800
            if (overLimit) {
                // Đổi màu chữ sang đỏ khi quá giới hạn
                try {
                    // A tag string longer than 800 makes limitIndex negative, so red then covers
                    // the whole text from 0. If the span cannot be set, a fresh copy of s without
                    // the white span is used instead.
                    editingHint.setSpan(
                        ForegroundColorSpan(Color.RED),
                        if (limitIndex >= 0) limitIndex else 0,
                        s.length,
                        33
                    )
                } catch (e: Exception) {
                    editingHint = SpannableString(s)
                }
            }
            binding.edtPositivePrompt.setSafeText(editingHint)
            // After the text is written back, the cursor is placed at start + count, the end of
            // the characters just inserted.
            binding.edtPositivePrompt.setSelection(start + count)

            text = s.toString()
            onTextChanged(s.toString())
            // Any edit hides the sensitive-word alert.
            binding.layoutAlertSensitiveWord.visibility = GONE
        }
    }

    /**
     * Focus handling when adapters change.
     */
    private fun clearEditFocus() {
        // Makes the tag list unfocusable and removes focus from the field after the tags change.
        binding.rcvKeyTag.isFocusableInTouchMode = false
        binding.rcvKeyTag.isFocusable = false
        binding.edtPositivePrompt.clearFocus()
    }

    private fun scrollToEnd(grew: Boolean) {
        // Scrolls to the last item only when items were added.
        if (!grew) return
        binding.rcvKeyTag.scrollToPosition(keyTagAdapter.itemCount - 1)
    }

    /**
     * Convert "**bold text**" into styled SpannableText.
     */
    private fun TextView.setBoldMarkup(raw: String) {
        var text = raw
        // Only one marked span is styled, from the first marker to the last. For "Avoid **words**
        // here", start is 6 and end is 13. After the markers are removed, bold and white cover
        // indices 6 to 11, exactly "words"; end minus 2 makes up for the opening marker.
        val start = text.indexOf("**")
        val end = text.lastIndexOf("**")
        text = text.replace("**", "")

        val spannable = SpannableStringBuilder(text)
        if (start != -1 && end != -1) {
            spannable.setSpan(
                StyleSpan(Typeface.BOLD), start, end - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                ForegroundColorSpan(Color.WHITE),
                start,
                end - 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        this.text = spannable
    }

    // RecyclerView & Adapters
    // ---------------------------

    /**
     * Setup horizontal scrolling recyclerview with spacing.
     */
    private fun setupRecycler() {
        binding.rcvKeyTag.apply {
            layoutManager = StaggeredGridLayoutManager(spanCount, RecyclerView.HORIZONTAL).apply {
                gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
            }
            addItemDecoration(SpacingItemDecoration(context, horizontalSpacing, verticalSpacing))
            itemAnimator = androidx.recyclerview.widget.DefaultItemAnimator()
            // Removal taps are forwarded to the callback last stored by setRemoveItemKeyTag, read
            // at tap time.
            keyTagAdapter.setOnRemoveListener { keyword -> onRemoveItem(keyword) }
            adapter = keyTagAdapter
        }
    }

    private fun updateButtonState() {
        // The clear button is enabled when there are key tags or non-blank text.
        val isNotEmptyText = keyTagAdapter.itemCount > 0 || text.isNotBlank()
        val colorValue = if (isNotEmptyText) ColorRes.icon_enabled else ColorRes.icon_disabled
        binding.btnClear.setColorFilter(ContextCompat.getColor(binding.btnClear.context, colorValue))
        binding.btnClear.isEnabled = isNotEmptyText
        binding.btnClear.isClickable = isNotEmptyText
    }

    /**
     * Keyword highlighting
     */
    private fun highlightKeywords() {
        val spannable = SpannableString(text)
        val combined = text.trim() + keywordTagString
        // Red starts at this index in the untrimmed text, after any leading spaces, floored at 0.
        val leadingIndex = text.indexOfFirst { !it.isWhitespace() }
        // Example: with 798 tag characters and text "  cat", threshold is 800 - 798 + 2 = 4 and
        // the combined length is 801, so only the final t turns red.
        val threshold = 800 - keywordTagString.length + (if (leadingIndex == -1) 0 else leadingIndex) // <-- number of characters allowed before red

        val startRed = if (threshold < 0) 0 else threshold

        if (combined.length > 800) {
            // Đổi màu chữ sang đỏ khi quá giới hạn
            spannable.setSpan(
                ForegroundColorSpan(Color.RED), startRed, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Highlight keywords
        val matches = regex.toRegex().findAll(text)
        // Each match range is inclusive, so last + 1 is the exclusive end. Matches are searched in
        // the untrimmed text, so their indices line up with the field.
        matches.forEach { result ->
            spannable.setSpan(
                ForegroundColorSpan(Color.RED),
                result.range.first,
                result.range.last + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        regexMatches = matches
        binding.edtPositivePrompt.setSafeText(spannable)
    }


    /**
     * Replace the list of displayed key tags.
     */
    fun setDataAdapter(keyTags: List<KeywordTag>) {
        // grew is checked before submit, so it is true only when the new list is longer than the
        // one shown. For example, going from 3 to 4 items scrolls to index 3.
        val grew = keyTags.size > keyTagAdapter.itemCount
        keyTagAdapter.submit(keyTags)
        updateButtonState()
        scrollToEnd(grew)
        clearEditFocus()
    }

    fun setKeywordTagString(keywordTag: String) {
        this.keywordTagString = keywordTag
        // A new tag string moves the 800-character cap for the typed text, so the field is
        // restyled at once.
        highlightKeywords()
    }

    // Click callbacks
    // ---------------------------
    fun setOnClickHistoryPrompt(onClick: () -> Unit) {
        this.onClickHistory = onClick
    }

    fun setOnPromptTextChange(onTextChanged: (String) -> Unit) {
        this.onTextChanged = onTextChanged
    }

    fun setRemoveAllKeyTag(onClear: () -> Unit) {
        this.onRemoveAll = onClear
    }

    fun setRemoveItemKeyTag(onRemove: (KeywordTag) -> Unit) {
        this.onRemoveItem = onRemove
    }
    // Public API methods
    // ---------------------------

    fun setTextPrompt(text: String) {
        this.text = text
        binding.edtPositivePrompt.setSafePromptText(text)
        // Puts the cursor at the end of the new text and gives the field focus.
        binding.edtPositivePrompt.setSelection(text.length)
        binding.edtPositivePrompt.requestFocus()
    }

    fun setTryTextPrompt(text: String) {
        this.text = text
        binding.edtPositivePrompt.tagText(text)
        // Same cursor and focus handling as setTextPrompt, after the text is set through tagText.
        binding.edtPositivePrompt.setSelection(text.length)
        binding.edtPositivePrompt.requestFocus()
    }

    companion object
}
