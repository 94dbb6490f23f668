package com.elrino.genius.account

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.AppPreferences
import app.navigation.SubscriptionGate
import billing.BillingManager
import com.elrino.genius.classes.main.ui.premium.PremiumActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The premium screen: its features, three plans, and a subscribe that the unpaid store refuses. */
@RunWith(RobolectricTestRunner::class)
class PremiumTest {

    @Test
    fun threePlansShownAndSubscribeLeavesUserUnpaid() {
        val activity = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        val binding = activity.binding

        assertEquals(10, (binding.itemsRecycler as RecyclerView).adapter!!.itemCount)
        val plans = listOf(binding.txtWeekPrice, binding.txtMonthPrice, binding.txtYearPrice).map { (it as TextView).text.toString() }
        assertEquals(
            listOf(
                activity.getString(app.R.string.unlimited_ai_credits),
                activity.getString(app.R.string.one_month),
                activity.getString(app.R.string.best_choice_for_you)
            ),
            plans.map { it.substringBefore('\n') }
        )

        binding.frYear.performClick()
        binding.titleOne.performClick()

        assertFalse(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertFalse(BillingManager.getInstance().isPremium())
        assertFalse(AppPreferences.getInstance().isAppPurchased())
        assertFalse(SubscriptionGate.getInstance().isPremium())
    }
}
