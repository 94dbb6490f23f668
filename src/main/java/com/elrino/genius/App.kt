/*
 * Boots the application process: in onCreate it installs on-demand module support, brings up the
 * database, video and image caches, Fresco, Firebase, analytics, ads, the consent UI and the
 * Facebook SDK, and starts the optional aivideo module download. The companion exposes the single
 * App instance, a shared IO coroutine scope and the readiness LiveData. Networking and tracker
 * setup are deferred to onRemoteConfigReady, which runs from awaitRemoteConfig's onCompleted
 * callback or from a direct call. Module download timing and resume-ad callbacks feed analytics,
 * and low memory cancels the running work on App.scope.
 */
package com.elrino.genius

import config.ConfigManager
import adconfig.ConfigPrefs
import adsconfig.AdConsentSettings
import adsconfig.AdManager
import adsconfig.AdSettings
import app.ads.AdService
import analytics.Tracker
import android.app.Application
import android.content.Context
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import base.BaseApplication
import app.di.BuildFlags
import app.di.ColorRes
import app.di.DrawableRes
import base.FontRes
import app.di.ResourceIdsSetFive
import app.di.ResourceIdsSetThree
import app.ads.SourceRegistry
import com.android.billingclient.api.ProxyBillingActivity
import com.elrino.billing.model.style.VslFontStyle
import com.elrino.billing.model.style.VslToolsStyleConfig
import com.elrino.genius.classes.main.ui.premium.PremiumActivity
import com.elrino.genius.classes.us.result.texttoimage.TextToImageLoadingActivity
import com.elrino.genius.data.database.AppDatabase
import com.elrino.genius.notification.lockscreen.LockscreenWidgetActivity
import com.facebook.FacebookSdk
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.tasks.Task
import com.google.android.play.core.splitcompat.SplitCompat
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.rate.control.dialog.rate_smile.FeedbackActivity
import consent.ConsentUiConfig
import consentui.UcConsent
import app.core.AnalyticsTracker
import app.core.AppPreferences
import app.core.RemoteConfigLoader
import dagger.hilt.android.HiltAndroidApp
import app.ads.DeepLinkKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import interceptor.LoggingInterceptor
import network.NetworkClient
import okhttp3.Interceptor
import sg.bigo.ads.api.AdActivity
import tracking.RemoteTracker
import app.uiconfig.ImageCacheManager
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.MemoryChunkType
import app.uiconfig.VideoCacheManager

@HiltAndroidApp
class App : BaseApplication() {

    /**
     * Passed unchanged to NetworkClient.initialize in initApiWrapper, together with appName.
     */
    private val appId: Long = 1095351895808L
    private var appName: String = "AI_Genius"
    var adsFlag: Boolean = false
    var config: AppPreferences? = null
    /**
     * Created in onCreate before downloadAiVideoModule runs; reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var splitInstallManager: SplitInstallManager
    /**
     * Set just before startInstall and subtracted in onModuleDownloadComplete to give the elapsed
     * milliseconds.
     */
    private var downloadStartTime = 0L

    /**
     * The JVM name avoids a clash with setAdsFlag(Boolean), the setter Kotlin already generates
     * for the public var adsFlag; Kotlin callers still write setAdsFlag(value).
     */
    @JvmName("setAdsFlagCall")
    fun setAdsFlag(value: Boolean) {
        adsFlag = value
    }

    companion object {
        /**
         * Assigned in onCreate only after initConsentUi has run, so code reached from
         * initConsentUi, or from anything before onCreate, must not read instance, getInstance or
         * getContext.
         */
        lateinit var shared: App
        /**
         * The SupervisorJob keeps one failing child from cancelling its siblings; the scope itself
         * is never cancelled here, only its children in onLowMemory.
         */
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        val configReady = MutableLiveData<Boolean>()
        private val resumeReady = MutableLiveData<Boolean>()

        /**
         * The getter is renamed so the property does not clash with the explicit static
         * getInstance() on the JVM; both return shared.
         */
        @get:JvmName("instanceValue")
        val instance: App get() = shared
        @JvmStatic fun getInstance(): App = shared
        @JvmStatic fun getContext(): Context = shared.applicationContext

        /** The flag that onRemoteConfigReady posts true; the splash may set it as well. */
        @get:JvmName("readyFlagLiveData")
        val readyFlag: MutableLiveData<Boolean> get() = resumeReady
        @JvmStatic fun getReadyFlag(): MutableLiveData<Boolean> = resumeReady
        /**
         * Returns the same LiveData as readyFlag and getReadyFlag, so a post through any of the
         * three reaches the observers of all of them.
         */
        @JvmStatic fun adClickedLiveData(): MutableLiveData<Boolean> = resumeReady
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Runs in attachBaseContext so that, once a module is installed, its code and resources
        // are reachable through this context; this happens before onCreate starts the download.
        SplitCompat.install(this)
    }

    /**
     * Order matters: shared and splitInstallManager must exist before downloadAiVideoModule,
     * FirebaseApp.initializeApp must precede setupRemoteConfig and the later Firebase users, and
     * AppPreferences.initialize must come before onRemoteConfigReady reads
     * AppPreferences.getInstance().
     */
    override fun onCreate() {
        super.onCreate()
        initConsentUi()
        shared = this
        splitInstallManager = SplitInstallManagerFactory.create(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(ApplicationObserver())
        AppDatabase.getInstance(this)
        VideoCacheManager.install(this)
        ImageCacheManager.install(this)
        // Fresco's image views (SimpleDraweeView: the model previews of the text-to-image settings),
        // on the platform decoders and Java memory: the build carries no Fresco native libraries
        val frescoConfig = ImagePipelineConfig.newBuilder(this)
            .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
            .also { it.experiment().setNativeCodeDisabled(true) }
            .build()
        Fresco.initialize(this, frescoConfig, null, false)
        // Start download AI Video module
        downloadAiVideoModule()

        AppPreferences.initialize(this)
        FirebaseApp.initializeApp(this)
        AnalyticsTracker.initialize(this)

        setupRemoteConfig()
        initAds()
        UcConsent.setup(this, ConsentUiConfig.builder(this).setEnabled(true).build())
        initFacebookSdk()
        logFacebookAppId()
        DeepLinkKey.initialize(this)
    }

    /**
     * Check if aivideo module is already installed before downloading.
     */
    private fun isModuleInstalled(): Boolean {
        // installedModules holds the names of the split modules already on the device, and the
        // check matches the name exactly.
        val installedModules = splitInstallManager.installedModules
        return installedModules.contains("aivideo")
    }

    private fun downloadAiVideoModule() {
        // Returning early also skips every delivery_download_* event, so those events appear only
        // for sessions that actually requested the module.
        if (isModuleInstalled()) return

        val request = SplitInstallRequest.newBuilder()
            .addModule("aivideo")
            .build()

        // Example: a start at 10,000 ms and completion at 13,200 ms give a delivery_download_time
        // of 3200.
        downloadStartTime = System.currentTimeMillis()
        // The complete listener fires after either success or failure, so the time event is logged
        // in both cases, alongside the matching success or fail event.
        splitInstallManager.startInstall(request)
            .addOnSuccessListener(::onModuleDownloadSuccess)
            .addOnFailureListener(::onModuleDownloadFailure)
            .addOnCompleteListener(::onModuleDownloadComplete)
    }

    private fun onModuleDownloadSuccess(sessionId: Int) {
        Log.v("GeniusApplication", "downloadFeatureDiscover onSuccess")
        AnalyticsTracker.logEvent("delivery_download_success")
    }

    private fun onModuleDownloadFailure(exception: Exception) {
        Log.v("GeniusApplication", "downloadFeatureDiscover onFail : $exception")
        AnalyticsTracker.logEvent("delivery_download_fail")
    }

    private fun onModuleDownloadComplete(task: Task<Int>) {
        Log.v("GeniusApplication", "downloadFeatureDiscover onComplete")
        val downloadTime: Long = System.currentTimeMillis() - downloadStartTime
        val bundle = bundleOf("time" to downloadTime)
        AnalyticsTracker.logEventWithBundle("delivery_download_time", bundle)
    }

    /**
     * runCatching swallows the IllegalStateException that a second resume would throw, and the
     * isActive check skips resuming once the waiting coroutine has been cancelled.
     */
    private fun <T> Continuation<T>.resumeIfActive(value: T) =
        runCatching {
            if (context.isActive) resume(value)
        }

    /**
     * Suspends until RemoteConfigLoader reports back: onCompleted and onSuccess resume with true,
     * onFailure resumes with false, and whichever fires first decides the result. Only onCompleted
     * also runs onRemoteConfigReady, so networking and trackers are set up just on that path.
     */
    suspend fun awaitRemoteConfig(): Boolean =
        suspendCancellableCoroutine { continuation ->
            RemoteConfigLoader.fetchConfig(
                onCompleted = {
                    onRemoteConfigReady()
                    Log.d("GeniusApplication", "setupRemoteConfig: onCompleted")
                    continuation.resumeIfActive(true)
                },
                onSuccess = {
                    Log.d("GeniusApplication", "setupRemoteConfig: onSuccess")
                    continuation.resumeIfActive(true)
                },
                onFailure = {
                    Log.d("GeniusApplication", "setupRemoteConfig: onFailure")
                    continuation.resumeIfActive(false)
                }
            )
        }

    /**
     * Applies default settings and the XML defaults, then starts a fetch whose Task is not
     * awaited; this is separate from the RemoteConfigLoader path that awaitRemoteConfig waits on.
     */
    private fun setupRemoteConfig() {
        val remoteConfig = Firebase.remoteConfig
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings { })
        remoteConfig.setDefaultsAsync(ResourceIdsSetFive.remote_AI_style_select)
        remoteConfig.fetchAndActivate()
    }

    /**
     * Relies on adConfig already holding the AdManager built in initAds; the identifier and the
     * two event tokens are passed as given.
     */
    private fun setupAdConfig() {
        val adSettings = AdSettings("mzy5c4loclxc")
        adSettings.setEventToken("kr5fwf")
        adSettings.setSecondaryEventToken("egorlm")
        adConfig.setAdSettings(adSettings)
    }

    /**
     * Within this method, adConfig is assigned inside run before setupAdConfig reads it.
     * AdService is then initialized with that fully configured object, and only after that is
     * ConfigPrefs marked initialized.
     */
    private fun initAds() {
        // The environment string is chosen once from BuildFlags.isDevelop and handed to the
        // AdManager constructor.
        val environment = if (BuildFlags.isDevelop) "develop" else "production"

        // The logging switches are set on the ConfigPrefs singleton before the ad stack is built,
        // while setInitialized(true) is left to the end of this method.
        ConfigPrefs.getInstance().apply {
            setDebugMode(false)
            setLogEventEnabled(true)
            setLogAdRevenueEnabled(true)
            setLogImpressionEnabled(true)
        }

        AdManager(
            this,
            "cseFyHsjkcZpkOIFoFn0o7iyP3dJalxzWAz8PaR486Y2JwEZEO37PzCCeAbMnbwyTA+/YJUQovAPNyZo5dg9BP/KcKulAZfH3Q3IR7oSYCzNiIstOYVXex4sXSuyjzmJrjA4HzAEunrYFY+KzRznrQq1unqkYVdvjiXBJNR9/KE=",
            0,
            environment
        ).run {
            adConfig = this
            setAdUnitId("ca-app-pub-0000000000000000/0000000000")
            setAppOpenAdUnitId(this@App.getString(ResourceIdsSetThree.appOpenAdUnit))
            setConsentSettings(AdConsentSettings(true, "2PUNpdyDTkedZTgeKkWCyB"))
            setEnabled(true)
        }

        setupAdConfig()
        AdService.getInstance().initialize(this, adConfig, false)

        ConfigPrefs.getInstance().setInitialized(true)
        // Each listed activity class is registered with disableResumeFor, and AdResumeCallback is
        // attached to log clicks and impressions of the resume ad.
        ConfigManager.getInstance().apply {
            disableResumeFor(LockscreenWidgetActivity::class.java)
            disableResumeFor(AdActivity::class.java)
            disableResumeFor(com.google.android.gms.ads.AdActivity::class.java)
            disableResumeFor(FeedbackActivity::class.java)
            disableResumeFor(ProxyBillingActivity::class.java)
            disableResumeFor(TextToImageLoadingActivity::class.java)
            disableResumeFor(PremiumActivity::class.java)
            setResumeAdCallback(App.AdResumeCallback())
        }

    }

    /**
     * Runs first in onCreate, before shared is set. The colors are resolved here once through
     * ContextCompat.getColor, so the consent UI receives fixed color ints rather than resource
     * ids.
     */
    private fun initConsentUi() {
        SourceRegistry.setupConsentUi(
            this,
            "https://policy.example/privacy",
            "https://policy.example/terms",
            VslToolsStyleConfig(
                VslFontStyle(
                    FontRes.titleFont,
                    FontRes.bodyFont,
                    FontRes.ctaFont,
                    FontRes.closeButtonFont
                ),
                ContextCompat.getColor(this, ColorRes.dialogBackground),
                ContextCompat.getColor(this, ColorRes.ctaBackground),
                ContextCompat.getColor(this, ColorRes.nextCtaBackground),
                ContextCompat.getColor(this, ColorRes.checkedBackground),
                ContextCompat.getColor(this, ColorRes.uncheckedBackground),
                DrawableRes.badgeIcon,
                DrawableRes.ctaArrowIcon
            )
        )
    }

    private fun initFacebookSdk() {
        // Auto-init is enabled before fullyInitialize, and the Audience Network ads SDK is
        // initialized afterwards with this application.
        FacebookSdk.setAutoInitEnabled(true)
        FacebookSdk.fullyInitialize()
        AudienceNetworkAds.initialize(this)
    }

    /**
     * Reads the app id string resource and writes it to logcat at debug level.
     */
    private fun logFacebookAppId() {
        val facebookAppId = resources.getString(ResourceIdsSetThree.facebook_app_id)
        Log.d("FACEBOOK_APP_ID", facebookAppId)

    }

    /**
     * postValue may be called from any thread, such as the loader's callback; the value reaches
     * main-thread observers later, and several posts before delivery collapse into the last one.
     * The service API key is read again for each tracker call, and Tracker gets the key before its
     * initialize call. Every call repeats the whole setup.
     */
    fun onRemoteConfigReady() {
        resumeReady.postValue(true)
        Tracker.setServiceApiKey(AppPreferences.getInstance().getServiceApiKey())
        initApiWrapper()
        RemoteTracker().setup("com.artgenerator.texttoimage.alledor.outpaiting", "AI_Genius", AppPreferences.getInstance().getServiceApiKey())
        Tracker.initialize("AI_Genius", "com.artgenerator.texttoimage.alledor.outpaiting", AppPreferences.getInstance().getServiceApiKey(), this, false)
    }

    private fun initApiWrapper() {
        // The flag is read but does not change the base URL
        BuildFlags.isDevelop
        // isCheckTrust is taken from the stored integrity-warning setting at the moment this runs.
        initNetworking(
            application = this,
            appId = appId,
            appName = appName,
            interceptor = LoggingInterceptor(),
            baseUrl = "https://api.example/",
            isCheckTrust = AppPreferences.getInstance().isWarningIntegrity()
        )
    }

    private fun initNetworking(
        application: Application,
        appId: Long,
        appName: String,
        interceptor: Interceptor?,
        baseUrl: String,
        isCheckTrust: Boolean
    ) {
        // The base URL and the log setting are applied after initialize, on the same singleton.
        NetworkClient.instance.run {
            initialize(application, appId, appName, interceptor, null, isCheckTrust)
            setBaseUrl(baseUrl)
            setLogEnabled(false)
        }
    }

    /**
     * Only the running children of App.scope are cancelled; the scope stays active. Later launches
     * on it, including the one in ApplicationObserver, still run.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        scope.coroutineContext.cancelChildren()
    }

    /**
     * Android only calls onTerminate in emulated process environments, so on devices this video
     * cache release does not run.
     */
    override fun onTerminate() {
        super.onTerminate()
        VideoCacheManager.getInstance().release()
    }

    /**
     * Nested rather than inner, so it holds no reference to App; each callback only logs an
     * analytics event.
     */
    class AdResumeCallback: FullScreenContentCallback() {
        override fun onAdClicked() {
            super.onAdClicked()
            AnalyticsTracker.logEvent("ad_resume_click")
        }

        override fun onAdImpression() {
            super.onAdImpression()
            AnalyticsTracker.logEvent("ad_resume_view")
        }
    }
}
