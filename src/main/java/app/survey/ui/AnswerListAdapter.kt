/*
 * Shows survey answers in a RecyclerView and lets the user toggle each one. setAnswers replaces
 * the whole list. Tapping a row's selection view flips that Answer's checked flag in place,
 * rebinds the row and fires onSelectionChanged, and selectedAnswers then reflects the new state.
 * The row layout comes from the current template config, and each view holder verifies that the
 * required view ids exist.
 */
package app.survey.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import res.DrawableRes
import res.IdRes
import survey.Answer
import template.AppConfigHolder
import template.BaseTemplateConfig

class AnswerListAdapter : RecyclerView.Adapter<AnswerListAdapter.AnswerViewHolder>() {
    private val answers = mutableListOf<Answer>()
    var onSelectionChanged: (() -> Unit)? = null
    /**
     * Recomputed on every read, so it always mirrors the checked flags that toggleAnswer mutates.
     */
    val selectedAnswers: List<Answer> get() = answers.filter { it.checked }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerViewHolder {
        // A current config that is not a BaseTemplateConfig throws ClassCastException here.
        val layoutId = (AppConfigHolder.instance.currentConfig() as BaseTemplateConfig).layouts().answerItemLayout()
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return AnswerViewHolder(view)
    }

    override fun onBindViewHolder(holder: AnswerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int = answers.size

    @SuppressLint("NotifyDataSetChanged")
    fun setAnswers(answers: List<Answer>) {
        // Copies references into the adapter's own list; the Answer objects stay shared, so
        // toggling also changes the caller's items.
        this.answers.clear()
        this.answers.addAll(answers)
        notifyDataSetChanged()
    }

    private fun toggleAnswer(position: Int) {
        answers[position].checked = !answers[position].checked
        notifyItemChanged(position)
    }

    // The selection indicator may be a CheckBox, an ImageView or any other view (background).
    private fun setViewChecked(item: View, checked: Boolean) {
        if (item is CheckBox) {
            item.isChecked = checked
            return
        }
        if (item is ImageView) {
            val ctx = item.context
            item.setImageDrawable(ContextCompat.getDrawable(ctx, if (checked) DrawableRes.checked else DrawableRes.unchecked))
            return
        }
        // Any other view type shows the state through its background drawable.
        item.background = ContextCompat.getDrawable(
            item.context,
            if (checked) DrawableRes.checked else DrawableRes.unchecked,
        )
    }

    inner class AnswerViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {

        /**
         * Fails at holder creation if the inflated layout lacks the title or selection view,
         * because bind looks them up without null checks.
         */
        init {
            rootView.findViewById<View>(IdRes.titleAnswerItem) ?: throw IllegalArgumentException(
                "Require id titleAnswerItem as TextView for item_answer.xml",
            )
            rootView.findViewById<View>(IdRes.checkboxAnswerItem) ?: throw IllegalArgumentException(
                "Require id checkboxAnswerItem as CheckBox || ImageView for item_answer.xml",
            )
        }

        private fun getCheckboxView(): View = rootView.findViewById(IdRes.checkboxAnswerItem)

        // Optional view; the layout may not contain it.
        private fun getSubtitleView(): TextView? = rootView.findViewById(IdRes.subtitleAnswerItem)

        private fun getTitleView(): TextView = rootView.findViewById(IdRes.titleAnswerItem)

        fun bind(position: Int) {
            val answer = answers[position]
            getTitleView().text = itemView.context.getString(answer.titleRes)
            val subtitle = answer.subtitleRes?.let { itemView.context.getString(it) }
            // A null subtitle clears any text left from a previous binding; layouts without the
            // view skip this.
            getSubtitleView()?.text = subtitle
            setViewChecked(getCheckboxView(), answer.checked)

            // Set again on every bind so the captured position matches the data currently shown in
            // this row.
            getCheckboxView().setOnClickListener {
                toggleAnswer(position)
                onSelectionChanged?.invoke()
            }
        }
    }
}
