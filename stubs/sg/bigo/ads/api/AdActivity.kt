// Stand-in for the Bigo Ads SDK's full-screen ad activity. The app only names the class (to keep
// app-open ads from showing over it); nothing starts it.
package sg.bigo.ads.api

import android.app.Activity

class AdActivity : Activity()
