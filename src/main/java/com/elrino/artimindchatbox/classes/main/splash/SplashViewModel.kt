/*
 * Runs the splash screen's startup work. It bumps the launch counter and may zero the ad counters,
 * reads notification extras from the launching intent, resolves an incoming deep link through
 * Firebase Dynamic Links (falling back to the intent's own URI), and starts repository fetches on
 * the application-wide coroutine scope. handleDeeplinkIntent must run first, because it assigns
 * the lateinit appDeepLink that the private deep-link helpers read.
 */
package com.elrino.artimindchatbox.classes.main.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import com.elrino.artimindchatbox.App
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import dagger.hilt.android.lifecycle.HiltViewModel
import ge.NotificationConfig
import ge.NotificationItem
import javax.inject.Inject
import kotlinx.coroutines.launch
import ke.PreferenceHelper
import le.AlleDorRepository
import le.AiFashionRepository
import le.TextToImageRepository
import me.AdsConfig
import me.Analytics
import mb.BaseViewModel

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val aiFashionRepository: AiFashionRepository,
    private val alleDorRepository: AlleDorRepository,
    private val textToImageRepo: TextToImageRepository,
) : BaseViewModel() {
    /**
     * Not a constructor parameter, so it must be assigned before saveLanguageCode runs, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var sharedPrefsApi: PreferenceHelper
    /**
     * These three flags become true only once the matching fetch coroutine has started, not when
     * the request is made.
     */
    private var isAlleDorRequested = false
    private var isFashionRequested = false
    private var isInspirationRequested = false

    /**
     * First built from the raw intent URI in handleDeeplinkIntent, then replaced with the resolved
     * link in onDeeplinkUri.
     */
    lateinit var appDeepLink: DeepLinkData
    private var isDeepLinkHandled = false
        private set

    /**
     * Key style id
     */
    var styleId: String? = null
        private set
    var notificationType: String? = null
        private set


    /**
     * Starts with an empty Bundle that each outcome hands to onNext. The try/catch only catches
     * exceptions thrown while the lookup is being started. Asynchronous failures come back through
     * onFail instead.
     */
    private fun handleDeeplink(intent: Intent?, onNext: (data: Bundle) -> Unit) {
        val data = bundleOf()
        if (!appDeepLink.hasData()) {
            onNext(data)
            return
        }
        try {
            resolveDynamicLink(
                intent,
                onSuccess = { uri ->
                    onDeeplinkUri(data, onNext, uri)
                },
                onFail = { exception ->
                    onDeeplinkError(onNext, data, exception)
                }
            )
        } catch (e: Exception) {
            onNext(data)
        }

    }

    private fun onDeeplinkUri(
        data: Bundle, onNext: (data: Bundle) -> Unit, uri: Uri
    ) {
        appDeepLink = DeepLinkData(uri)
        // Only a valid link with non-empty content is attached under "deeplink_data". Otherwise
        // the caller still continues, but with an empty Bundle.
        if (appDeepLink.isValid() && !appDeepLink.getContent().isNullOrEmpty()) {
            data.putParcelable("deeplink_data", appDeepLink)
        }
        onNext(data)
    }

    private fun onDeeplinkError(
        onNext: (data: Bundle) -> Unit,
        data: Bundle,
        exception: Exception
    ) {
        Log.e(getTag(), "handleDeeplink: exception $exception")
        onNext(data)
    }

    /**
     * Zeroes all sixteen ad counters and timestamps in one go, so counting restarts from a clean
     * state.
     */
    private fun resetAdConfig() {
        AdsConfig.instance.setInterstitialCount(0)
        AdsConfig.instance.setRewardCount(0)
        AdsConfig.instance.setNativeCount(0)
        AdsConfig.instance.setBannerCount(0)
        AdsConfig.instance.setAppOpenAdCount(0)
        AdsConfig.instance.setClickCount(0)
        AdsConfig.instance.setInterstitialTime(0)
        AdsConfig.instance.setRewardTime(0)
        AdsConfig.instance.setNativeTime(0)
        AdsConfig.instance.setBannerTime(0)
        AdsConfig.instance.setAppOpenAdTime(0)
        AdsConfig.instance.setClickTime(0)
        AdsConfig.instance.setImpressionTime(0)
        AdsConfig.instance.setImpressionCount(0)
        AdsConfig.instance.setLastShowTime(0)
        AdsConfig.instance.setLastClickTime(0)
    }

    /**
     * The bundle is ignored here, so the caller receives true even when no deeplink_data was
     * attached.
     */
    private fun onDeeplinkHandled(
        onNext: (Boolean) -> Unit,
        bundle: Bundle
    ) {
        isDeepLinkHandled = true
        Log.i(getTag(), "onCreate: handle deeplink success")
        onNext(true)
    }

    private fun resolveDynamicLink(
        intent: Intent?,
        onSuccess: (Uri) -> Unit,
        onFail: (Exception) -> Unit
    ) {
        // getDynamicLink returns a Task, so the result arrives later through one of these
        // listeners, not before this method returns.
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
            .addOnSuccessListener { pendingDynamicLinkData ->
                onDynamicLinkSuccess(intent, onSuccess, onFail, pendingDynamicLinkData)
            }.addOnFailureListener { exception -> onDynamicLinkFailure(onFail, exception) }
    }

    private fun onDynamicLinkSuccess(
        intent: Intent?,
        onSuccess: (Uri) -> Unit,
        onFail: (Exception) -> Unit,
        pendingDynamicLinkData: PendingDynamicLinkData?
    ) {
        // When Firebase finds no dynamic link, the plain URI from the intent is used directly.
        if (pendingDynamicLinkData == null) {
            intent?.data?.let {
                onSuccess(it)
                return
            }
        }
        val uri = pendingDynamicLinkData!!.link
        if (uri != null) {
            onSuccess(uri)
        } else {
            onFail(NullPointerException("Uri is null"))
        }
        // Logged after either branch; the host prints as null when the link was missing.
        Log.i(getTag(), "getDynamicLink: success ${uri?.host}")
    }

    private fun onDynamicLinkFailure(
        onFail: (Exception) -> Unit,
        exception: Exception
    ) {
        Log.i(getTag(), "getDynamicLink: fail")
        onFail(exception)
    }


    fun saveLanguageCode(code: String) {
        sharedPrefsApi.putString("LanguageAppCode", code)
    }

    /**
     * Order matters: the launch count goes up (e.g. 4 to 5), then the reset check runs, and only
     * afterwards is the last-launch record updated.
     */
    fun onAppLaunched() {
        App.releaseMode().setLaunched(true)
        AdsConfig.instance.setLaunchCount(
            AdsConfig.instance.getLaunchCount() + 1
        )
        if (AdsConfig.instance.shouldResetAdConfig()) {
            resetAdConfig()
        }
        App.adChecker().setValue(false)
        AdsConfig.instance.updateLastLaunch()
    }

    fun handleDeeplinkIntent(intent: Intent?, onNext: (isHandleDeepLink: Boolean) -> Unit) {
        appDeepLink = DeepLinkData(intent?.data)
        if (appDeepLink.hasData()) {
            handleDeeplink(intent) { data ->
                onDeeplinkHandled(onNext, data)
            }
        } else {
            // With no URI there is nothing to resolve, so the callback fires immediately with
            // false.
            isDeepLinkHandled = true
            onNext(false)
        }
    }

    fun getDataIntent(intent: Intent) {
        // This local shadows the property. The property changes only when the extras contain a
        // style id, so an earlier value survives otherwise. notificationType, by contrast, is
        // overwritten on every call, even with null.
        val styleId = intent.extras?.getString("KEY_STYLE_ID")
        notificationType = intent.extras?.getString("KEY_NOTIFICATION_TYPE")
        if (styleId != null) {
            Log.d(getTag(), "getDataIntent: styleId $styleId")
            this.styleId = styleId
            val clickFrom = intent.extras?.getString("KEY_CLICK_FROM")
            // Bundle.getInt returns 0 for a missing key, so index is non-null whenever extras
            // exist. A notification click without INDEX_NOTI_IN_DAY therefore logs the time of
            // item 0.
            val index = intent.extras?.getInt("INDEX_NOTI_IN_DAY")
            if (clickFrom != null && index != null && clickFrom == "notification") {
                val notiItem: NotificationItem = NotificationConfig.getNotificationItems().get(index)
                Analytics.logEvent(
                    "noti_click",
                    mapOf(
                        "style" to this.styleId!!,
                        "time" to notiItem.getTime().toString()
                    )
                )
            }
        }
    }

    /**
     * The fashion fetch is skipped when disabled in AdsConfig. All fetches run concurrently, and
     * this returns without waiting for any of them.
     */
    fun loadInitialData() {
        getAlleDorDataFromApi()
        if (AdsConfig.instance.isFashionEnabled()) {
            getFashionCategoryFromApi()
        }
        getInspirationCategoryFromApi()
    }

    fun getAlleDorDataFromApi() {
        // Launched on the application scope rather than a view-model scope, so the fetch continues
        // after this view model is cleared.
        App.applicationScope().launch {
            isAlleDorRequested = true
            alleDorRepository.fetchAlleDorData()
        }
    }

    fun getFashionCategoryFromApi() {
        App.applicationScope().launch {
            isFashionRequested = true
            aiFashionRepository.fetchCategories()
        }
    }

    fun getInspirationCategoryFromApi() {
        App.applicationScope().launch {
            isInspirationRequested = true
            textToImageRepo.fetchInspirationCategories()
        }
    }

}
