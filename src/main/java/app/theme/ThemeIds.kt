package app.theme

import app.R

/** Themes of dialogs and sheets. */
object ThemeIds {
    val chooseStyle = R.style.AppBottomSheetDialogTheme
}
