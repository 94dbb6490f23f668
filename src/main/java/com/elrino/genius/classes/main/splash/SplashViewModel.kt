/*
 * Handles the splash screen's startup work. It counts app opens and resets the daily usage
 * counters on a new day, resolves an incoming deep link, records notification taps from the intent
 * extras and starts the remote catalog loads. checkDeepLink must run before anything reads
 * appDeepLink, because that is where the lateinit field is first assigned. For a deep-link host,
 * handleDeeplink asks Firebase Dynamic Links to resolve the intent, then passes a Bundle on
 * through the callback. The data loads launch on App.scope, so they outlive this view model.
 */
package com.elrino.genius.classes.main.splash

import kotlinx.coroutines.launch
import base.BaseViewModel
import bundles.BundleBuilder
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import com.elrino.genius.App
import app.alledor.repository.AlleDorStyleRepository
import app.alledor.repository.AiFashionRepository
import app.alledor.repository.TextToImageRepository
import app.core.AnalyticsTracker
import app.core.AppPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import javax.inject.Inject
import prefs.SharedPrefsApi
import reminder.defaultTriggerTimes

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val aiFashionRepository: AiFashionRepository,
    private val alleDorRepository: AlleDorStyleRepository,
    private val textToImageRepo: TextToImageRepository,
) : BaseViewModel() {
    /**
     * Not injected by the constructor, so it must be assigned before setLanguageCode runs, or
     * lateinit access throws UninitializedPropertyAccessException.
     */
    lateinit var sharedPrefsApi: SharedPrefsApi

    /**
     * Each flag is set to true inside its coroutine, just before the matching repository call
     * starts.
     */
    private var alleDorRequested = false
    private var fashionRequested = false
    private var inspirationRequested = false

    /**
     * First assigned from the raw intent data in checkDeepLink, then replaced with the resolved
     * link once Firebase succeeds.
     */
    lateinit var appDeepLink: DeepLinkData

    /**
     * Becomes true on both paths of checkDeepLink, but only after the deep-link callback has
     * fired.
     */
    private var deepLinkHandled = false

    var styleId: String? = null
        private set

    var notificationType: String? = null
        private set

    private fun handleDeeplink(intent: Intent?, onNext: (Bundle) -> Unit) {
        val extra = BundleBuilder.create()
        if (appDeepLink.isDeepLinkHost) {
            try {
                fetchDynamicLink(intent, { uri ->
                    appDeepLink = DeepLinkData(uri)
                    // The Bundle gets deeplink_data only for a home link that carries a non-empty
                    // tab; any other case sends an empty Bundle on.
                    if (appDeepLink.isHomeLink && appDeepLink.tab.isNullOrEmpty().not()) {
                        extra.putParcelable("deeplink_data", appDeepLink)
                    }
                    onNext(extra)
                }, { e ->
                    Log.e(tag, "handleDeeplink: exception $e")
                    onNext(extra)
                })
            } catch (e: Exception) {
                onNext(extra)
            }
        } else {
            onNext(extra)
        }
    }

    private fun resetCounters() {
        AppPreferences.instance.setSecretGenCount(0)
        AppPreferences.instance.setGenerateCount(0)
        AppPreferences.instance.setTextImageGenTimes(0)
        AppPreferences.instance.setCurrentTimeGenSyneVanUs(0)
        AppPreferences.instance.setCurrentTimeGenSyneVanIn(0)
        AppPreferences.instance.setCountEnhanceTimes(0)
        AppPreferences.instance.setCurrentArtGenFreeTimes(0)
        AppPreferences.instance.setCurrentArtpDownFreeTimes(0)
        AppPreferences.instance.setCurrentArtvDownFreeTimes(0)
        AppPreferences.instance.setCurrentExpandGenFreeTimes(0)
        AppPreferences.instance.setCurrentEnhanceGenFreeTimes(0)
        AppPreferences.instance.setCurrentEnhanceDownFreeTimes(0)
        AppPreferences.instance.setCurrentRemoveDownFreeTimes(0)
        AppPreferences.instance.setExpandDownCount(0)
        AppPreferences.instance.setCurrentSubGenTimesAi(0)
        AppPreferences.instance.setCurrentCountGenEnhance(0)
    }

    fun onAppStart() {
        App.instance.adsFlag = true
        AppPreferences.instance.setUserOpenAppCount(AppPreferences.instance.getUserOpenAppCount() + 1)
        // Counters are zeroed only on the first open after the day changes, so repeat opens on the
        // same day keep their counts.
        if (AppPreferences.instance.isDayChanged()) {
            //reset counter
            resetCounters()
        }
        // Cleared on every start, so anything waiting on configReady has to wait for a fresh
        // config.
        App.configReady.value = false
        AppPreferences.instance.saveLastOpenSplashTimeNow()
    }

    fun checkDeepLink(intent: Intent?, onNext: (Boolean) -> Unit) {
        appDeepLink = DeepLinkData(intent?.data)
        if (appDeepLink.isDeepLinkHost) {
            // The resolved Bundle is dropped here; onNext gets true whether or not resolution
            // succeeded.
            handleDeeplink(intent) {
                deepLinkHandled = true
                Log.i(tag, "onCreate: handle deeplink success")
                onNext(true)
            }
        } else {
            deepLinkHandled = true
            onNext(false)
        }
    }

    fun readIntentExtras(intent: Intent) {
        // This local shadows the property, which changes only when the extra is present, so an
        // earlier styleId survives an intent without one.
        val styleId = intent.extras?.getString("KEY_STYLE_ID")
        notificationType = intent.extras?.getString("KEY_NOTIFICATION_TYPE")

        styleId?.let {
            Log.d(tag, "getDataIntent: styleId $it")
            this.styleId = it
            val clickFrom = intent.extras?.getString("KEY_CLICK_FROM")
            // getInt returns 0 for a missing key, so with extras present a notification click
            // without INDEX_NOTI_IN_DAY logs the time of defaultTriggerTimes[0].
            val indexNoti = intent.extras?.getInt("INDEX_NOTI_IN_DAY")
            if (clickFrom != null && indexNoti != null && clickFrom == "notification") {
                val trigger = defaultTriggerTimes[indexNoti]
                AnalyticsTracker.logEventWithParams(
                    "noti_click", mapOf(
                        "style" to this.styleId!!,
                        "time" to trigger.hour.toString()
                    )
                )
            }
        }
    }

    fun loadInitialData() {
        getAlleDorDataFromApi()
        // Fashion categories are fetched only for the US region; the other two loads always start.
        if (AppPreferences.instance.isUsRegion) {
            getFashionCategoryFromApi()
        }
        getInspirationCategoryFromApi()
    }

    fun getAlleDorDataFromApi() {
        App.scope.launch {
            alleDorRequested = true
            alleDorRepository.fetchAlleDorData()
        }
    }

    fun getFashionCategoryFromApi() {
        App.scope.launch {
            fashionRequested = true
            aiFashionRepository.loadCategories()
        }
    }

    fun getInspirationCategoryFromApi() {
        App.scope.launch {
            inspirationRequested = true
            textToImageRepo.loadInspirationCategories()
        }
    }


    private fun fetchDynamicLink(
        intent: Intent?,
        onSuccess: (uri: Uri) -> Unit,
        onFail: (e: Exception) -> Unit,
    ) {
        val dynamicLinkTask = FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
        dynamicLinkTask.addOnSuccessListener { pendingDynamicLinkData ->
            var deepLink: Uri? = null
            // When Firebase finds no dynamic link, the plain intent URI is used instead and
            // reported as success.
            if (pendingDynamicLinkData == null) {
                deepLink = intent?.data
                if (deepLink != null) {
                    onSuccess(deepLink)
                    return@addOnSuccessListener
                }
            }
            deepLink = pendingDynamicLinkData.link
            // A missing link is reported as a failure, so the caller still moves on with an empty
            // Bundle.
            deepLink?.let(onSuccess) ?: onFail(NullPointerException("Uri is null"))

            Log.i(tag, "getDynamicLink: success ${deepLink?.host}")

        }.addOnFailureListener { e: Exception ->
            Log.i(tag, "getDynamicLink: fail")
            onFail(e)
        }
    }

    fun setLanguageCode(code: String) {
        // Stored under the LanguageAppCode key.
        sharedPrefsApi.putString("LanguageAppCode", code)
    }

}
