package prompthistory

import data.Prompt

/** What the user does with the prompt history. */
interface PromptActionListener {

    /** The user tried something the history does not allow; the sheet explains. */
    fun onShowMessage()

    fun onDelete(prompt: Prompt)

    fun onSelect(prompt: Prompt)
}
