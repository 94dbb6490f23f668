package coreresources

import app.R

/** Layouts of the shared core widgets and the native ad layouts. */
object Layouts {
    val viewCustomSnackBar = R.layout.view_custom_snack_bar
    val nativeLayoutLarge = R.layout.native_ad_large
    val nativeLayoutSmall = R.layout.native_ad_small
}
