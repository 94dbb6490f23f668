/*
 * Shows a prompt history list in a bottom sheet and passes the user's delete and select actions on
 * to the caller. newInstance puts the list into the fragment arguments, which onCreate reads back.
 * The two callbacks are held only in fields that default to no-ops. The adapter is built in
 * onViewCreated, so updatePrompts must only be called after the view exists.
 */
package app.aisettings

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.PromptHistorySheetBinding
import bundles.BundleBuilder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import data.Prompt
import prompthistory.PromptActionListener
import prompthistory.PromptHistoryAdapter
import app.di.ResourceIdsSetFour
import app.di.ResourceIdsSetThree
import app.synevan.bitmap.DebugToast

class PromptHistorySheet : BottomSheetDialogFragment() {

    companion object Factory {

        private const val ARG_LIST_PROMPT_HISTORY: String = "ARG_LIST_PROMPT_HISTORY"

        fun newInstance(
            promptsHistory: List<Prompt>,
            onDeletePrompt: (Prompt) -> Unit,
            onSelectPrompt: (Prompt) -> Unit
        ): PromptHistorySheet = PromptHistorySheet().apply {
            arguments = BundleBuilder.build(
                ARG_LIST_PROMPT_HISTORY to promptsHistory
            )
            this.onDeletePrompt = onDeletePrompt
            this.onSelectPrompt = onSelectPrompt
        }
    }

    private lateinit var binding: PromptHistorySheetBinding

    private lateinit var promptHistoryAdapter: PromptHistoryAdapter

    private var prompts: List<Prompt> = emptyList()
    /**
     * The defaults keep the adapter's listener callable when no handler was given.
     */
    private var onDeletePrompt: (Prompt) -> Unit = { /* no-op default */ }
    private var onSelectPrompt: (Prompt) -> Unit = { /* no-op default */ }

    private fun loadPromptsFromArguments() {
        // API 33 and later use the typed overload, and older versions use the deprecated one. A
        // missing arguments bundle or key gives an empty list.
        prompts = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelableArrayList(
                ARG_LIST_PROMPT_HISTORY,
                Prompt::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelableArrayList<Prompt>(ARG_LIST_PROMPT_HISTORY)
        } ?: emptyList()
    }

    /**
     * Replaces the held list and switches between the empty layout and the list. An empty list
     * hides the list but leaves the adapter's previous items in place. Calling this before
     * onViewCreated fails on the uninitialized binding.
     */
    fun updatePrompts(promptsHistory: List<Prompt>) {
        prompts = promptsHistory
        if (promptsHistory.isEmpty()) {
            binding.layoutEmptyPrompt.visibility = View.VISIBLE
            binding.recyclerPromptHistory.visibility = View.GONE
        } else {
            binding.layoutEmptyPrompt.visibility = View.GONE
            binding.recyclerPromptHistory.visibility = View.VISIBLE
            promptHistoryAdapter.submitPrompts(promptsHistory)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must come before the dialog is created, which happens after onCreate.
        setStyle(STYLE_NORMAL, ResourceIdsSetFour.promptHistorySheetStyle)
        loadPromptsFromArguments()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = PromptHistorySheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        promptHistoryAdapter = PromptHistoryAdapter(
            binding.root.context,
            object : PromptActionListener {
                // The fragment may be detached by now, and then no toast is shown.
                override fun onShowMessage() {
                    context?.let { DebugToast.show(it, ResourceIdsSetThree.promptHistoryMessage) }
                }

                override fun onDelete(prompt: Prompt) {
                    onDeletePrompt.invoke(prompt)
                }

                override fun onSelect(prompt: Prompt) {
                    onSelectPrompt.invoke(prompt)
                }
            }
        )

        // Here only the empty layout is toggled; the list keeps the visibility it has in the
        // layout.
        if (prompts.isEmpty()) {
            binding.layoutEmptyPrompt.visibility = View.VISIBLE
        } else {
            binding.layoutEmptyPrompt.visibility = View.GONE
            promptHistoryAdapter.submitPrompts(prompts)
        }

        // The adapter is attached after its first items are submitted.
        binding.recyclerPromptHistory.adapter = promptHistoryAdapter
    }
}
