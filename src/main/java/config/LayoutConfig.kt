package config

import app.R

/** Layouts of the first-open screens. */
class LayoutConfig private constructor() {

    class LanguageUi internal constructor() {
        /** One row of the language list. */
        fun itemLayout(): Int = R.layout.item_language
    }

    private val languageUi = LanguageUi()

    fun languageUi(): LanguageUi = languageUi

    companion object {
        private val instance = LayoutConfig()

        fun instance(): LayoutConfig = instance
    }
}
