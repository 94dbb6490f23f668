// Stand-in for the billing SDK's paywall screen (com.elrino.billing, not served): there is no
// store, so it offers nothing to buy and closes at once, unpaid.
package com.elrino.billing.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

class VslBillingActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(TAG, "paywall for ${intent.getStringExtra(EXTRA_PLACEMENT)}: nothing to buy, closed unpaid")
        setResult(RESULT_CANCELED)
        finish()
    }

    companion object {
        private const val TAG = "VslBillingActivity"
        private const val EXTRA_PLACEMENT = "placement"

        /** Opens the paywall for [placement], the place in the app that asks for it. */
        fun start(context: Context, placement: String) {
            val intent = Intent(context, VslBillingActivity::class.java)
                .putExtra(EXTRA_PLACEMENT, placement)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
