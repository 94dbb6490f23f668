// Stand-in for the Google Mobile Ads SDK's full-screen ad activity. The app only names the class
// (to keep app-open ads from showing over it); the stand-in SDK never starts it.
package com.google.android.gms.ads

import android.app.Activity

class AdActivity : Activity()
