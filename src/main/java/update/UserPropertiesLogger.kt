package update

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * The Play in-app update. The remote setting "update_app" picks the kind: "force_update" asks for
 * an immediate (blocking) update, "off_pop_up_update" asks for none, anything else offers a
 * flexible one. [attach] (or [resumeUpdate]) runs on each resume: an update already under way is
 * brought back, and, while checking is on, a new one is offered. The flow's result comes back to
 * the screen's onActivityResult with request code [REQUEST_CODE]. The observers hear whether the
 * update flow is on screen.
 */
class UserPropertiesLogger private constructor(context: Context) {

    private val appContext = context.applicationContext
    private val appUpdateManager = AppUpdateManagerFactory.create(appContext)
    private val updateShowing = MutableLiveData(false)
    private var checkEnabled = true

    /** Whether [attach] offers a new update; an update already under way is resumed either way. */
    fun setCheckEnabled(enabled: Boolean) {
        checkEnabled = enabled
    }

    fun setSubscriptionEnabled(enabled: Boolean) = setCheckEnabled(enabled)

    /** [observer] hears true while the update flow is on screen, false once it is closed. */
    fun observeUpdate(owner: LifecycleOwner, observer: (Boolean) -> Unit) {
        updateShowing.observe(owner) { observer(it) }
    }

    fun observeSubscription(owner: LifecycleOwner, observer: (Boolean) -> Unit) = observeUpdate(owner, observer)

    /** The remote "update_app" setting ("force_update", "off_pop_up_update", ...). */
    fun getUpdateType(): String =
        appContext.getSharedPreferences("${appContext.packageName}_pref", Context.MODE_PRIVATE)
            .getString(KEY_UPDATE_APP, UPDATE_OFF) ?: UPDATE_OFF

    /** The update flow closed; [onResult] hears whether the user accepted the update. */
    fun handleActivityResult(requestCode: Int, resultCode: Int, onResult: (Boolean) -> Unit) {
        if (requestCode != REQUEST_CODE) return
        updateShowing.value = false
        onResult(resultCode == Activity.RESULT_OK)
    }

    fun attach(activity: Activity) {
        val type = getUpdateType()
        if (type == UPDATE_OFF) return
        val updateType = if (type == UPDATE_FORCE) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            val availability = info.updateAvailability()
            val resume = availability == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
            val offer = checkEnabled && availability == UpdateAvailability.UPDATE_AVAILABLE &&
                info.isUpdateTypeAllowed(updateType)
            if (resume || offer) {
                val started = appUpdateManager.startUpdateFlowForResult(
                    info, activity, AppUpdateOptions.defaultOptions(updateType), REQUEST_CODE
                )
                if (started) updateShowing.value = true
            }
        }
    }

    fun resumeUpdate(activity: Activity) = attach(activity)

    companion object {
        /** The request code the update flow's result comes back with. */
        const val REQUEST_CODE = 1000

        private const val KEY_UPDATE_APP = "update_app"
        private const val UPDATE_OFF = "off_pop_up_update"
        private const val UPDATE_FORCE = "force_update"

        @Volatile
        private var instance: UserPropertiesLogger? = null

        fun getInstance(context: Context): UserPropertiesLogger =
            instance ?: synchronized(this) {
                instance ?: UserPropertiesLogger(context).also { instance = it }
            }

        fun updateManager(context: Context): UserPropertiesLogger = getInstance(context)
    }
}
