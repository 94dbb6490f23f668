package resources

import app.R

/** Layout ids of screens that take their layout as a constructor default. */
object ResourceIds {
    val faqLayoutId = R.layout.activity_faq
}
