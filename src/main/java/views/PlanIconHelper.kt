package views

import android.widget.ImageView
import app.R

/** The check icon beside each subscription plan. */
object PlanIconHelper {

    /** The plan is not chosen. */
    fun resetIcon(view: ImageView) {
        view.setImageResource(R.drawable.ic_plan_unchecked)
    }

    /** The plan is not chosen but is the one recommended by default. */
    fun resetDefaultIcon(view: ImageView) {
        view.setImageResource(R.drawable.ic_plan_unchecked_default)
    }

    /** The plan is chosen. */
    fun highlightIcon(view: ImageView) {
        view.setImageResource(R.drawable.ic_plan_checked)
    }
}
