// Stand-in for the rating SDK's feedback screen (com.rate.control, not served): a plain activity
// with nothing on it.
package com.rate.control.dialog.rate_smile

import android.app.Activity

class FeedbackActivity : Activity()
