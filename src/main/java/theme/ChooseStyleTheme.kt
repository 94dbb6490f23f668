package theme

import app.R

object ChooseStyleTheme {
    /** Theme of the choose-style bottom sheet. */
    val bottomSheetDialog: Int = R.style.AppBottomSheetDialogTheme
}
