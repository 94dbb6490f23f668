package app.theme

import app.R

/** Dialog themes by role. */
object ThemeRes {
    /** The loading dialog (loading.LoadingDialog): a small centred window on a transparent background. */
    val LoadingDialog = R.style.AppDialogTheme
}
