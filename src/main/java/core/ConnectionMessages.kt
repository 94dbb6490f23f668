package core

import android.content.Context
import android.widget.TextView
import app.di.ResourceIdsSetThree
import network.ConnectivityChecker

/** Shows the "no internet connection" message in this message view. */
fun TextView.showLostConnectionToast(context: Context) =
    showAnimated(context, context.getString(ResourceIdsSetThree.noInternetConnection))

/** Runs [onDoing] when the device is online; otherwise says so in this message view. */
fun TextView.runIfConnected(onDoing: () -> Unit) {
    if (ConnectivityChecker.isConnected(context)) {
        onDoing()
    } else {
        showLostConnectionToast(context)
    }
}
