/*
 * A prompt box view holding an edit field capped at 800 characters, a sideways grid of keyword
 * tags, and buttons to clear the prompt, insert a random sample prompt or open history. Each edit
 * passes through the text watcher into applyHighlight, which recolours the text, stores it in
 * promptText and reports it through onTextChanged. The host pushes the tag string with
 * setKeywordTagString, and that string's length counts against the same 800 budget. The host also
 * pushes tag items with setDataAdapter, but they only appear once setUp or setupAdapter has
 * attached the adapter. Sensitive-word matches are computed only in applyKeywordHighlights and
 * highlightSensitiveWords, and the result kept in matchResults drives hasSensitiveWords and the
 * alert.
 */
package com.elrino.genius.classes.india.widget

import adapter.KeyTagAdapter
import adapters.SpacingItemDecoration
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.R
import data.SensitiveWords
import databinding.ViewInPositivePromptBinding
import extensions.setSafePromptText
import extensions.setSafeText
import extensions.tagText
import model.KeywordTag
import model.TryPrompts
import utils.gone

class InPositivePromptView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) :
    ConstraintLayout(context, attrs) {
    /**
     * Inflated with attachToRoot true, so the layout becomes this view's children. Property
     * initializers run before init, so binding is ready when initViews uses it.
     */
    private val binding: ViewInPositivePromptBinding =
        ViewInPositivePromptBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    private val adapterKeyTag by lazy { KeyTagAdapter() }
    /**
     * Written by applyHighlight, setTextPrompt and setTryTextPrompt. Every recolouring pass and
     * getCurrentText read it.
     */
    private var promptText: String = ""
    private var onClickHistoryPrompt: () -> Unit = {}
    private var onRemoveItemKeyTag: (KeywordTag) -> Unit = {}
    private var onRemoveAllKeyTag: () -> Unit = {}
    private val spanCount = 3
    private val spacing = 2
    private val edgeSpacing = 4
    private var onTextChanged: (String) -> Unit = {}
    /**
     * Only its length is used: it is added to the trimmed prompt length when testing the 800
     * limit.
     */
    private var keywordTag: String = ""
    private var overLimit = false
    /**
     * findAll gives a lazy sequence, so every any() call re-runs the search on the text captured
     * when the sequence was made. It therefore reflects the last recolouring pass, not later
     * edits.
     */
    private var matchResults: Sequence<MatchResult>? = null

    // Alternation of all sensitive words, each preceded by whitespace or the start of the text
    private val regex by lazy {
        // Words are inserted unescaped, so any regex syntax inside them acts as pattern syntax.
        // The last entry gets no trailing bar, because an empty final branch would match at every
        // position.
        buildString {
            SensitiveWords.getWords().forEachIndexed { index, s ->
                val text = if (index == SensitiveWords.getWords().size - 1) {
                    "((\\s|^)($s))"
                } else {
                    "((\\s|^)($s))|"
                }
                append(text)
            }
        }
    }

    init {
        initViews()
        setupListeners()
    }

    private fun setupListeners() {
        binding.btnTryPrompt.setOnClickListener {
            // random() throws NoSuchElementException if the prompt list is empty.
            setTryTextPrompt(TryPrompts.getPrompts().random())
        }

        binding.btnRemovePrompt.setOnClickListener {
            setTextPrompt("")
            // setTextPrompt leaves matchResults alone, so it is cleared here to make
            // hasSensitiveWords false, and the empty text is then reported directly.
            matchResults = null
            onTextChanged("")
            binding.layoutAlertSensitiveWord.gone()
            // Tags are not removed from the adapter here; the host must do it through this
            // callback and then call setDataAdapter.
            onRemoveAllKeyTag.invoke()
        }

        binding.btnHistoryPrompt.setOnClickListener {
            onClickHistoryPrompt.invoke()
        }

        binding.edtPositivePrompt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // updateRemoveButton runs after applyHighlight so it sees promptText as
                // applyHighlight left it.
                applyHighlight(s, start, count)
                updateRemoveButton()
            }

            override fun afterTextChanged(s: Editable?) = Unit

        })
    }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    private fun initViews() {
        // The same 800 limit is hard-coded in applyHighlight, applyKeywordHighlights and
        // updateCharCount.
        binding.tvMaxChar.text = "/800"
        binding.tvCharCount.text = promptText.length.toString()
        binding.tvAlert.setBoldSpan(context.getString(R.string.alert_sensitive_word))
        setupRecycler()

        binding.edtPositivePrompt.setOnTouchListener { view, event ->
            view.parent.requestDisallowInterceptTouchEvent(true)
            if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                view.parent.requestDisallowInterceptTouchEvent(false)
            }
            return@setOnTouchListener false
        }
    }

    private fun setupRecycler() = with(binding.rcvKeyTagPromptBox) {
        // In horizontal orientation the three spans are rows, and the grid scrolls sideways.
        val layoutManager = StaggeredGridLayoutManager(spanCount, RecyclerView.HORIZONTAL)
        layoutManager.gapStrategy = 2
        setLayoutManager(layoutManager)
        addItemDecoration(
            SpacingItemDecoration(
                context,
                spacing,
                edgeSpacing
            )
        )
        itemAnimator = DefaultItemAnimator()
    }

    private fun updateRemoveButton() {
        // Whitespace-only text counts as blank. INVISIBLE keeps the button's space in the layout,
        // so nothing shifts when it toggles.
        val shouldHide = adapterKeyTag.itemCount <= 0 && promptText.isBlank()
        binding.btnRemovePrompt.visibility = if (shouldHide) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Here start and count come from the watcher and describe the inserted range. The method
     * paints the text white, paints the part beyond the budget red, writes it back, and reports
     * the plain string.
     */
    private fun applyHighlight(text: CharSequence?, start: Int, count: Int) {
        val str = text ?: return

        // A non-null tag skips everything below, including updating promptText and calling
        // onTextChanged.
        if (binding.edtPositivePrompt.tag != null) return

        var spannable = SpannableString(str)
        // The white span starts at the first non-blank character, or at 0 when the text is all
        // whitespace.
        val indexStart = str.indexOfFirst { !it.isWhitespace() }
        val startIndex = if (indexStart == -1) null else indexStart
        spannable.setSpan(
            ForegroundColorSpan(Color.WHITE),
            startIndex ?: 0,
            str.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val keywordCount = keywordTag.length
        // Example: two leading spaces, a 100-character tag string and 750 trimmed characters give
        // 850 > 800, so red runs from 800 - 100 + 2 = 702 to the end.
        val startRed = 800 - keywordCount + (startIndex ?: 0)
        overLimit = TextUtils.getTrimmedLength(str) + keywordCount > 800
        if (overLimit) {
            try {
                spannable.setSpan(
                    ForegroundColorSpan(Color.RED),
                    if (startRed >= 0) startRed else 0,
                    str.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } catch (e: Exception) {
                // If setSpan throws, this falls back to an unstyled copy, which drops the white
                // span as well.
                spannable = SpannableString(str)
            }
        }

        binding.edtPositivePrompt.setSafeText(spannable)
        // This puts the cursor after the changed range once the rewritten text is set.
        binding.edtPositivePrompt.setSelection(start + count)
        promptText = str.toString()
        onTextChanged(str.toString())
        // The alert hides on every edit, but matchResults is not recomputed here, so
        // hasSensitiveWords still reflects the last match pass.
        binding.layoutAlertSensitiveWord.visibility = View.GONE
    }

    private fun resetFocus() {
        binding.rcvKeyTagPromptBox.isFocusableInTouchMode = false
        binding.rcvKeyTagPromptBox.isFocusable = false
        binding.edtPositivePrompt.clearFocus()
    }

    /**
     * Text between the first and last "**" becomes bold and white once the markers are stripped.
     * Example: "a **b** c" gives start 2 and last 5, the stripped text is "a b c", and the span
     * 2..3 covers "b". The end uses lastIndex - 2 because the first marker's two characters are
     * gone.
     */
    private fun TextView.setBoldSpan(text: String) {
        val startIndex = text.indexOf("**")
        val lastIndex = text.lastIndexOf("**")
        val spannableStringBuilder = SpannableStringBuilder(text.replace("**", ""))
        if (startIndex != -1 && lastIndex != -1) {
            spannableStringBuilder.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                lastIndex - 2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(Color.WHITE),
                startIndex,
                lastIndex - 2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        this.text = spannableStringBuilder
    }

    fun clearPromptFocus() {
        binding.edtPositivePrompt.clearFocus()
    }

    /**
     * The count comes from the caller and is not measured here. The colour switches only above
     * 800, so exactly 800 stays normal.
     */
    fun updateCharCount(count: Int) {
        binding.tvCharCount.text = count.toString()
        val textColor = ContextCompat.getColor(
            context,
            if (count > 800) R.color.text_over_limit else R.color.text_normal
        )
        binding.tvCharCount.setTextColor(textColor)
    }

    fun hasSensitiveWords(): Boolean = matchResults?.any() == true

    fun getCurrentText(): String = promptText

    /** True while the prompt holds sensitive words; generation is held back until they go. */
    fun isKeepSettings(): Boolean = hasSensitiveWords()

    fun setUp() = setupAdapter()

    /** Re-runs the sensitive-word match over the current text. */
    fun updatePromptState() = highlightSensitiveWords()

    fun showPromptWarning() = updateAlertVisibility()

    fun showKeywordTag(visible: Boolean) = setKeyTagBoxVisible(visible)

    /**
     * Clicks to remove a tag are forwarded to onRemoveItemKeyTag, which setRemoveItemKeyTag may
     * replace later because the lambda reads the field on each call.
     */
    fun setupAdapter() {
        with(binding.rcvKeyTagPromptBox) {
            adapterKeyTag.setOnRemoveListener { keyword ->
                onRemoveItemKeyTag(keyword)
            }
            adapter = adapterKeyTag
        }
    }

    fun updateAlertVisibility() {
        val shouldShow = hasSensitiveWords()
        binding.layoutAlertSensitiveWord.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    /**
     * The method rebuilds from promptText alone, so spans already in the field are replaced, and
     * no white span is applied here. Example: a 760-character prompt with no leading spaces and a
     * 60-character tag string give 820 > 800, so red runs from 740 to 760.
     */
    fun applyKeywordHighlights() {
        val spannable = SpannableString(promptText)
        // Despite its name, this is a string; only its length is used, and red starts once the
        // trimmed prompt plus tags exceeds 800.
        var endIndex = promptText.trim() + keywordTag
        val leadingIndex = promptText.indexOfFirst { !it.isWhitespace() }
        var startIndex = 800 - keywordTag.length + (if (leadingIndex == -1) 0 else leadingIndex)

        // A tag string longer than 800 plus the leading-space count would make the start negative,
        // so it is clamped to 0.
        if (startIndex < 0) startIndex = 0

        if (endIndex.length > 800) {
            spannable.setSpan(
                ForegroundColorSpan(Color.RED),
                startIndex,
                promptText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // This match ignores case, like highlightSensitiveWords.
        val matches = regex.toRegex(RegexOption.IGNORE_CASE).findAll(promptText)
        for (match in matches) {
            spannable.setSpan(
                ForegroundColorSpan(Color.RED),
                match.range.first,
                match.range.last + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // This is kept for hasSensitiveWords and updateAlertVisibility.
        matchResults = matches
        binding.edtPositivePrompt.setSafeText(spannable)
    }

    /**
     * Only matches are painted here, so any over-limit red from applyKeywordHighlights is lost.
     */
    fun highlightSensitiveWords() {
        val spannableString = SpannableString(promptText)
        // This match ignores case, like applyKeywordHighlights.
        val matches = regex.toRegex(RegexOption.IGNORE_CASE).findAll(promptText)
        for (match in matches) {
            spannableString.setSpan(
                ForegroundColorSpan(Color.RED),
                match.range.first,
                match.range.last + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        matchResults = matches
        binding.edtPositivePrompt.setSafeText(spannableString)
    }

    fun setKeyTagBoxVisible(visible: Boolean) {
        binding.rcvKeyTagPromptBox.isVisible = visible
    }

    fun setDataAdapter(keyTags: List<KeywordTag>) {
        // This is compared before setData because setData changes itemCount.
        val isGrowing = keyTags.size > adapterKeyTag.itemCount
        adapterKeyTag.setData(keyTags)
        updateRemoveButton()
        scrollToEndIfGrown(isGrowing)
        // This makes the tag grid non-focusable and takes focus away from the field.
        resetFocus()
    }

    fun setKeywordTagString(keywordTag: String) {
        this.keywordTag = keywordTag
        applyKeywordHighlights()
    }

    fun setOnClickHistoryPrompt(onClickHistoryPrompt: () -> Unit) {
        this.onClickHistoryPrompt = onClickHistoryPrompt
    }

    fun setOnPromptTextChange(onTextChanged: (String) -> Unit) {
        this.onTextChanged = onTextChanged
    }

    fun setRemoveAllKeyTag(onRemoveAllKeyTag: () -> Unit) {
        this.onRemoveAllKeyTag = onRemoveAllKeyTag
    }

    fun setRemoveItemKeyTag(onRemoveKeyTag: (KeywordTag) -> Unit) {
        this.onRemoveItemKeyTag = onRemoveKeyTag
    }

    fun setTextPrompt(text: String) {
        // promptText is set before the field, so it already holds the new text if the watcher
        // fires during setSafePromptText.
        promptText = text
        binding.edtPositivePrompt.setSafePromptText(text)
        binding.edtPositivePrompt.setSelection(text.length)
        binding.edtPositivePrompt.requestFocus()
    }

    fun setTryTextPrompt(text: String) {
        promptText = text
        binding.edtPositivePrompt.tagText(text)
        binding.edtPositivePrompt.setSelection(text.length)
        binding.edtPositivePrompt.requestFocus()
        updateRemoveButton()
        // The watcher skipped this text, so the listener is told here: the screen generates with it.
        onTextChanged(text)
    }

    private fun scrollToEndIfGrown(isGrowing: Boolean) {
        if (!isGrowing) return
        // This runs only when the list grew, so itemCount is at least 1 and the index is valid.
        binding.rcvKeyTagPromptBox.scrollToPosition((adapterKeyTag.itemCount - 1))
    }
}
