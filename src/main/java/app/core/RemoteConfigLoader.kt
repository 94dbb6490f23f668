/*
 * Pulls Firebase Remote Config values and mirrors them into AppPreferences. fetchConfig sets the
 * fetch settings and runs fetchAndActivate. When that task succeeds, it calls applyConfig before
 * reporting back through the caller's callbacks. applyConfig reads each active parameter with the
 * getter matching its type and passes it to a setter on AppPreferences.instance, sometimes
 * narrowing it from Long to Int first. Neither method keeps state of its own: what they share is
 * the FirebaseRemoteConfig singleton and AppPreferences, and on this path values reach
 * AppPreferences only after a successful fetch.
 */
package app.core

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Stateless. Everything fetchConfig touches goes through FirebaseRemoteConfig.getInstance() and
 * AppPreferences.instance, so every caller works on the same config and the same stored values.
 */
object RemoteConfigLoader {

    /**
     * When the task finishes, onCompleted fires whatever the outcome. Beyond that, onSuccess fires
     * on success and onFailure on failure, so a cancelled task triggers only onCompleted.
     * Listeners added without an executor run on the main thread, so these callbacks may touch UI.
     */
    fun fetchConfig(
        onCompleted: () -> Unit,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        // getInstance returns the singleton for the default app, so the settings applied below
        // also govern every other Remote Config use in the process.
        val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // With a 30 s minimum fetch interval, a fetch within 30 s of the last successful one is
        // answered from the cached config instead of the network. fetchAndActivate still succeeds
        // in that case, so applyConfig still runs. The 3600 s timeout caps how long a network
        // fetch may take before the task fails.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setFetchTimeoutInSeconds(3600)
            .setMinimumFetchIntervalInSeconds(30)
            .build()

        remoteConfig.setConfigSettingsAsync(configSettings)

        // fetchAndActivate succeeds both when new values were activated and when the fetched
        // config was already active; in the second case its Boolean result is false. Because that
        // result is not checked, applyConfig runs on every successful task and may rewrite
        // identical values.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                // Values are copied into AppPreferences only after a successful task
                if (task.isSuccessful) {
                    // This runs before onCompleted, so a caller reading AppPreferences inside
                    // onCompleted sees the values just copied.
                    applyConfig(remoteConfig)
                }
                onCompleted()
            }
            .addOnFailureListener {
                // On a failed fetch applyConfig was skipped, so AppPreferences keeps whatever it
                // held before this call.
                onFailure()
            }.addOnSuccessListener {
                // This also fires for a successful task that was served from cache within the 30 s
                // interval.
                onSuccess()
            }
    }

    /**
     * Reads only the currently active values. Called without a fresh activation, it copies
     * whatever was activated earlier, or the in-app defaults. For a key with no active or default
     * value, the getters return the library's static defaults: false, 0, or an empty string. A
     * value that cannot be parsed as the requested type falls back the same way, so a remote "1.5"
     * read with getLong gives 0. Key lookup is exact, including letter case.
     */
    fun applyConfig(remoteConfig: FirebaseRemoteConfig) {
        // Every local read in this opening block reaches a setter below. reminder, notification,
        // reminderDismiss and onboardingStyle1 are written right after they are read; the rest are
        // written from the style_config write onward.
        val interSplash: Boolean = remoteConfig.getBoolean("inter_splash")
        val interSplashHigh: Boolean = remoteConfig.getBoolean("inter_splash_high")
        val adOpen: Boolean = remoteConfig.getBoolean("ad_open")
        val nativeLfo: Boolean = remoteConfig.getBoolean("native_lfo")
        val rewardGen: Boolean = remoteConfig.getBoolean("reward_gen")
        val rewardWatchAds: Boolean = remoteConfig.getBoolean("reward_watch_ads")
        val interLoseIt: Boolean = remoteConfig.getBoolean("inter_lose_it")
        val bannerHome: Boolean = remoteConfig.getBoolean("banner_home")
        val bannerHomeHigh: Boolean = remoteConfig.getBoolean("banner_home_high")
        val interGenT2m: Boolean = remoteConfig.getBoolean("inter_gen_t2m")
        val normalSuggestPop: Boolean = remoteConfig.getBoolean("normal_suggest_pop")
        // The two suggest-pop counts stay Long and go to their setters unnarrowed, unlike the
        // .toInt() reads further down.
        val normalSuggestPopCount: Long = remoteConfig.getLong("normal_suggest_pop_count")
        val vidSuggestPop: Boolean = remoteConfig.getBoolean("vid_suggest_pop")
        val vidSuggestPopCount: Long = remoteConfig.getLong("vid_suggest_pop_count")
        val styleLoading: Boolean = remoteConfig.getBoolean("style_loading")
        // String parameters are passed on as raw text. No parsing or validation happens in this
        // method.
        val rateOutApp: String = remoteConfig.getString("rate_out_app")
        val rateSaveDone: String = remoteConfig.getString("rate_save_done")
        val onboarding: String = remoteConfig.getString("onboarding")
        val styleConfig: String = remoteConfig.getString("style_config")
        val styleBanner: String = remoteConfig.getString("style_banner")
        val onboardingStyle: String = remoteConfig.getString("onboarding_style")
        // The three time values are Long and are copied as read. No unit conversion happens here.
        val resultSaveButtonTime: Long = remoteConfig.getLong("result_save_button_time")
        val photoDownloadStandardTime: Long = remoteConfig.getLong("photo_download_standard_time")
        val videoDownloadStandardTime: Long = remoteConfig.getLong("video_download_standard_time")
        val interDialogSavePhotoStandard: Boolean =
            remoteConfig.getBoolean("inter_dialog_save_photo_standard")
        val nativeSuccess: Boolean = remoteConfig.getBoolean("native_success")
        val reminder: Boolean = remoteConfig.getBoolean("reminder")
        // The type is inferred as Boolean from getBoolean. The value is written at setNativeObHigh
        // near the end of the local-variable writes.
        val nativeObHigh = remoteConfig.getBoolean("native_ob_high")
        // These four parameters are written as soon as they are read, before the bulk writes that
        // begin with style_config.
        AppPreferences.instance.setReminder(reminder)
        val notification: Boolean = remoteConfig.getBoolean("notification")
        AppPreferences.instance.setNotification(notification)
        val reminderDismiss: Boolean = remoteConfig.getBoolean("reminder_dismiss")
        AppPreferences.instance.setReminderDismiss(reminderDismiss)
        val onboardingStyle1: String = remoteConfig.getString("onboarding_style_1")
        AppPreferences.instance.setOnboardingStyle1(onboardingStyle1)

        // The setter names here differ from their keys: style_config goes to setStyleCategory and
        // style_banner goes to setBannerStyleCategory. When tracing a parameter, search by its key
        // string rather than the setter name.
        AppPreferences.instance.setStyleCategory(styleConfig)
        AppPreferences.instance.setBannerStyleCategory(styleBanner)
        AppPreferences.instance.setNormalSuggestPop(normalSuggestPop)
        AppPreferences.instance.setNormalSuggestPopCount(normalSuggestPopCount)
        AppPreferences.instance.setVidSuggestPop(vidSuggestPop)
        AppPreferences.instance.setVidSuggestPopCount(vidSuggestPopCount)
        AppPreferences.instance.setStyleLoading(styleLoading)
        AppPreferences.instance.setRateOutApp(rateOutApp)
        AppPreferences.instance.setRateSaveDone(rateSaveDone)
        AppPreferences.instance.setOnboarding(onboarding)
        // From here the remaining locals are written in an order unrelated to the order they were
        // read above.
        AppPreferences.instance.setInterSplash(interSplash)
        AppPreferences.instance.setInterSplashHigh(interSplashHigh)
        AppPreferences.instance.setAdOpen(adOpen)
        AppPreferences.instance.setNativeLfo(nativeLfo)
        AppPreferences.instance.setRewardWatchAds(rewardWatchAds)
        AppPreferences.instance.setInterLoseIt(interLoseIt)
        AppPreferences.instance.setInterGenT2m(interGenT2m)
        AppPreferences.instance.setBannerHome(bannerHome)
        AppPreferences.instance.setBannerHomeHigh(bannerHomeHigh)
        AppPreferences.instance.setOnboardingStyle(onboardingStyle)
        AppPreferences.instance.setRewardGen(rewardGen)
        AppPreferences.instance.setResultSaveButtonTime(resultSaveButtonTime)
        AppPreferences.instance.setNativeObHigh(nativeObHigh)

        AppPreferences.instance.setPhotoDownloadStandardTime(photoDownloadStandardTime)
        AppPreferences.instance.setVideoDownloadStandardTime(videoDownloadStandardTime)
        AppPreferences.instance.setInterDialogSavePhotoStandard(interDialogSavePhotoStandard)
        AppPreferences.instance.setNativeSuccess(nativeSuccess)
        // From this point each parameter is read inline inside its setter call, so a new key needs
        // only one line. The getter must match the setter's parameter type, or the call will not
        // compile: getBoolean for Boolean, getString for String, getLong for Long, and getLong
        // plus .toInt() for Int.
        AppPreferences.instance.setShow411SlpONative(remoteConfig.getBoolean("show_411_slp_o_native"))
        AppPreferences.instance.setShow411SlpONativeHigh(remoteConfig.getBoolean("show_411_slp_o_native_high"))
        AppPreferences.instance.setShow701SlpONative(remoteConfig.getBoolean("show_701_slp_o_native"))
        AppPreferences.instance.setShow701SlpONativeHigh(remoteConfig.getBoolean("show_701_slp_o_native_high"))
        AppPreferences.instance.setShow601SlpONative(remoteConfig.getBoolean("show_601_slp_o_native"))
        AppPreferences.instance.setShow601SlpONativeHigh(remoteConfig.getBoolean("show_601_slp_o_native_high"))
        AppPreferences.instance.setShow801SlpONative(remoteConfig.getBoolean("show_801_slp_o_native"))
        AppPreferences.instance.setShow801SlpONativeHigh(remoteConfig.getBoolean("show_801_slp_o_native_high"))
        AppPreferences.instance.setNativeSelectPhotoUs(remoteConfig.getBoolean("native_select_photo_us"))
        AppPreferences.instance.setInterRegen(remoteConfig.getBoolean("inter_regen"))
        AppPreferences.instance.setRewardRemoveWatermark(remoteConfig.getBoolean("reward_remove_watermark"))
        // The string is copied verbatim. getString never returns null, so a missing key stores an
        // empty string.
        AppPreferences.instance.setPopUpSubSaleOff(remoteConfig.getString("pop_up_sub_sale_off"))
        AppPreferences.instance.setNotificationStyleData(remoteConfig.getString("notification_style_data"))
        AppPreferences.instance.setUserGroupCountry(remoteConfig.getString("user_group_country"))
        AppPreferences.instance.setBannerHomeType(remoteConfig.getString("banner_home_type"))
        AppPreferences.instance.setBannerPreGen(remoteConfig.getBoolean("banner_pre_gen"))
        AppPreferences.instance.setHomeUi(remoteConfig.getString("home_ui"))
        // getLong(...).toInt() keeps only the low 32 bits. 6000000000 becomes 1705032704 and
        // 4294967297 becomes 1, while values inside the Int range, negatives included, pass
        // through unchanged.
        AppPreferences.instance.setDownloadBestQualityTimes(remoteConfig.getLong("download_best_quality_times").toInt())
        AppPreferences.instance.setSecretTimes(remoteConfig.getLong("secret_times").toInt())
        AppPreferences.instance.setGenerateTimes(remoteConfig.getLong("generate_times").toInt())
        AppPreferences.instance.setLanguageFirstOpenUi(remoteConfig.getBoolean("language_first_open_ui"))
        AppPreferences.instance.setNativeLoadingGen(remoteConfig.getBoolean("native_loading_gen"))
        AppPreferences.instance.setStyleReminder(remoteConfig.getString("style_reminder"))
        AppPreferences.instance.setSubUi(remoteConfig.getString("sub_ui"))
        AppPreferences.instance.setOnboardingUi(remoteConfig.getString("onboarding_ui"))
        AppPreferences.instance.setNativePopupRemoveWatermark(remoteConfig.getBoolean("native_popup_remove_watermark"))
        AppPreferences.instance.setNativePopupExitResult(remoteConfig.getBoolean("native_popup_exit_result"))
        AppPreferences.instance.setBannerSaveSuccess(remoteConfig.getBoolean("banner_save_success"))
        AppPreferences.instance.setBannerResult(remoteConfig.getBoolean("banner_result"))
        AppPreferences.instance.setBannerCreateVideo(remoteConfig.getBoolean("banner_create_video"))
        AppPreferences.instance.setRewardDownloadVideoUs(remoteConfig.getBoolean("reward_download_video_us"))
        AppPreferences.instance.setVideoFlow(remoteConfig.getBoolean("video_flow"))
        AppPreferences.instance.setVideoFlowIndia(remoteConfig.getBoolean("video_flow_india"))
        AppPreferences.instance.setRewardDownloadStandardFashion(remoteConfig.getBoolean("reward_download_standard_fashion"))
        AppPreferences.instance.setRewardGenerateResult(remoteConfig.getBoolean("reward_generate_result"))
        AppPreferences.instance.setNativePreviewStyle(remoteConfig.getBoolean("native_preview_style"))
        AppPreferences.instance.setBannerCreateVideo(remoteConfig.getBoolean("banner_create_video"))
        AppPreferences.instance.setUpdateApp(remoteConfig.getString("update_app"))
        // This is narrowed to Int like the counters above. A non-numeric remote value arrives as
        // 0.
        AppPreferences.instance.setOptionalUpdateTimesShow(remoteConfig.getLong("optional_update_times_show").toInt())
        AppPreferences.instance.setPremiumStyleFlow(remoteConfig.getString("premium_style_flow"))
        AppPreferences.instance.setNoti02(remoteConfig.getBoolean("noti_02"))
        AppPreferences.instance.setNoti03(remoteConfig.getBoolean("noti_03"))
        AppPreferences.instance.setNoti04(remoteConfig.getBoolean("noti_04"))
        AppPreferences.instance.setNoti05(remoteConfig.getBoolean("noti_05"))
        AppPreferences.instance.setNoti06(remoteConfig.getBoolean("noti_06"))
        AppPreferences.instance.setGenerateFashionBannerTimes(remoteConfig.getLong("generate_fashion_banner_times").toInt())
        AppPreferences.instance.setFashionDownloadHdTimes(remoteConfig.getLong("fashion_download_hd_times").toInt())
        AppPreferences.instance.setInterSplashUi(remoteConfig.getString("inter_splash_ui"))
        AppPreferences.instance.setSecretStyle(remoteConfig.getBoolean("secret_style"))
        AppPreferences.instance.setStyleForYouConfig(remoteConfig.getString("style_for_you_config"))
        AppPreferences.instance.setResultFlow(remoteConfig.getString("result_flow"))
        AppPreferences.instance.setLanguageFirstOpenUiIndia(remoteConfig.getString("language_first_open_ui_india"))
        AppPreferences.instance.setSubOnboarding(remoteConfig.getBoolean("sub_onboarding"))
        AppPreferences.instance.setTemplateVideo(remoteConfig.getString("template_video"))
        AppPreferences.instance.setTemplateVideoIndia(remoteConfig.getString("template_video_india"))
        AppPreferences.instance.setLfoUi(remoteConfig.getString("lfo_ui"))
        AppPreferences.instance.setUserSegmentContent(remoteConfig.getString("user_segment_content"))
        AppPreferences.instance.setSplashUi(remoteConfig.getString("splash_ui"))
        AppPreferences.instance.setServiceApiKey(remoteConfig.getString("service_api_key"))
        AppPreferences.instance.setPopUpGenerateResult(remoteConfig.getBoolean("pop_up_generate_result"))
        AppPreferences.instance.setGenerateTimesResult(remoteConfig.getLong("generate_times_result").toInt())
        AppPreferences.instance.setPreviewStyleScreen(remoteConfig.getBoolean("preview_style_screen"))
        AppPreferences.instance.setRewardGenerateTtm(remoteConfig.getBoolean("reward_generate_ttm"))
        AppPreferences.instance.setWarningIntegrity(remoteConfig.getBoolean("warning_integrity"))
        // free_time is narrowed to Int. A remote value that is not a whole number reads as 0
        // before the narrowing.
        AppPreferences.instance.setFreeTime(remoteConfig.getLong("free_time").toInt())
        AppPreferences.instance.setSegmentTtom(remoteConfig.getString("segment_ttom"))
        AppPreferences.instance.setNativeLoadingT2m(remoteConfig.getBoolean("native_loading_t2m"))
        AppPreferences.instance.setBannerResultSuccessT2m(remoteConfig.getBoolean("banner_result_success_t2m"))
        AppPreferences.instance.setBannerSaveSuccessT2m(remoteConfig.getBoolean("banner_save_success_t2m"))
        AppPreferences.instance.setInterDownloadT2m(remoteConfig.getBoolean("inter_download_t2m"))
        AppPreferences.instance.setNativeRemoveWatermarkT2m(remoteConfig.getBoolean("native_remove_watermark_t2m"))
        AppPreferences.instance.setRewardRemoveWatermarkT2m(remoteConfig.getBoolean("reward_remove_watermark_t2m"))
        AppPreferences.instance.setNativePopupExitResultT2m(remoteConfig.getBoolean("native_popup_exit_result_t2m"))
        AppPreferences.instance.setWatermarkSubAds(remoteConfig.getString("watermark_sub_ads"))
        AppPreferences.instance.setRewardTemplateVideo(remoteConfig.getBoolean("reward_template_video"))
        AppPreferences.instance.setTopBannerUi(remoteConfig.getString("top_banner_ui"))
        AppPreferences.instance.setTextToImageDefaultTab(remoteConfig.getBoolean("text_to_image_default_tab"))
        AppPreferences.instance.setPopUpPreviewStyle(remoteConfig.getBoolean("pop_up_preview_style"))
        AppPreferences.instance.setOnboardingUiT2m(remoteConfig.getString("onboarding_ui_t2m"))
        // enable_ump, request_consent_flow and the consent_config flags are only stored here.
        // Nothing in this method acts on them, so any behaviour depending on them happens wherever
        // AppPreferences is read.
        AppPreferences.instance.setEnableUmp(remoteConfig.getBoolean("enable_ump"))
        AppPreferences.instance.setRequestConsentFlow(remoteConfig.getString("request_consent_flow"))
        AppPreferences.instance.setConsentConfig1(remoteConfig.getBoolean("consent_config_1"))
        AppPreferences.instance.setConsentConfig2(remoteConfig.getBoolean("consent_config_2"))
        AppPreferences.instance.setNotiPermissionConfig(remoteConfig.getBoolean("noti_permission_config"))

        AppPreferences.instance.setRemoteEnableShareTiktok(remoteConfig.getBoolean("remote_enable_share_tiktok"))
        AppPreferences.instance.setGenerateTimeOutpaintIn(remoteConfig.getLong("generate_time_outpaint_in").toInt())
        AppPreferences.instance.setGenerateTimeOutpaintUs(remoteConfig.getLong("generate_time_outpaint_us").toInt())
        AppPreferences.instance.setRewardGenerateOutpaintUs(remoteConfig.getBoolean("reward_generate_outpaint_us"))
        AppPreferences.instance.setRewardDownloadPhotoOutpaintUs(remoteConfig.getBoolean("reward_download_photo_outpaint_us"))
        AppPreferences.instance.setRewardStartExpand(remoteConfig.getBoolean("reward_start_expand"))
        AppPreferences.instance.setNativeRemoveWatermarkExpand(remoteConfig.getBoolean("native_remove_watermark_expand"))
        AppPreferences.instance.setBannerResultOutpaintIn(remoteConfig.getBoolean("banner_result_outpaint_in"))
        AppPreferences.instance.setBannerSuccessOutpaintIn(remoteConfig.getBoolean("banner_success_outpaint_in"))
        AppPreferences.instance.setRewardRemoveWatermarkExpand(remoteConfig.getBoolean("reward_remove_watermark_expand"))
        AppPreferences.instance.setNativeLoadingExpanding(remoteConfig.getBoolean("native_loading_expanding"))
        AppPreferences.instance.setNativePopupExitResultExpand(remoteConfig.getBoolean("native_popup_exit_result_expand"))
        AppPreferences.instance.setInterRegenExpand(remoteConfig.getBoolean("inter_regen_expand"))
        AppPreferences.instance.setInterRegenOutpaintUs(remoteConfig.getBoolean("inter_regen_outpaint_us"))
        // This reads the same key as setGenerateTimeOutpaintIn above. Both preferences therefore
        // always receive the same Int, and changing that one remote parameter moves both.
        AppPreferences.instance.setGenerateTimeOutpaintInCount(remoteConfig.getLong("generate_time_outpaint_in").toInt())
        // ad_loading is read as a String, not a Boolean, so its stored value is whatever text the
        // parameter holds.
        AppPreferences.instance.setAdLoading(remoteConfig.getString("ad_loading"))
        AppPreferences.instance.setBannerGenerating(remoteConfig.getBoolean("banner_generating"))
        AppPreferences.instance.setHeaderLfoUi(remoteConfig.getString("header_lfo_ui"))
        AppPreferences.instance.setTtmConfigIndia(remoteConfig.getBoolean("ttm_config_india"))
        AppPreferences.instance.setSubSquareUi(remoteConfig.getBoolean("sub_square_ui"))
        AppPreferences.instance.setSubConvertUiIndia(remoteConfig.getBoolean("sub_convert_ui_india"))
        AppPreferences.instance.setEnhanceTimesUs(remoteConfig.getLong("enhance_times_us").toInt())
        AppPreferences.instance.setRewardGenerateEnhance(remoteConfig.getBoolean("reward_generate_enhance"))
        AppPreferences.instance.setRewardGenerateEnhanceUs(remoteConfig.getBoolean("reward_generate_enhance_us"))
        AppPreferences.instance.setBannerSelectPhotoEnhanceIn(remoteConfig.getBoolean("banner_select_photo_enhance_in"))
        AppPreferences.instance.setBannerCropPhotoEnhance(remoteConfig.getBoolean("banner_crop_photo_enhance"))
        AppPreferences.instance.setNativeLoadingEnhance(remoteConfig.getBoolean("native_loading_enhance"))
        AppPreferences.instance.setBannerResultEnhanceIn(remoteConfig.getBoolean("banner_result_enhance_in"))
        AppPreferences.instance.setNativePopupExitEnhance(remoteConfig.getBoolean("native_popup_exit_enhance"))
        AppPreferences.instance.setBannerSuccessEnhanceIn(remoteConfig.getBoolean("banner_success_enhance_in"))
        AppPreferences.instance.setRewardSaveEnhance(remoteConfig.getBoolean("reward_save_enhance"))
        AppPreferences.instance.setExpandEnhanceNavigationIndia(remoteConfig.getBoolean("expand_enhance_navigation_india"))
        AppPreferences.instance.setLockScreenRequestConsentDaily(remoteConfig.getBoolean("lock_screen_request_consent_daily"))
        AppPreferences.instance.setNotiRequestConsentDaily(remoteConfig.getBoolean("noti_request_consent_daily"))
        AppPreferences.instance.setNotiRequestConsent15Config(remoteConfig.getBoolean("noti_request_consent_15_config"))
        AppPreferences.instance.setOnboardingLfoFlow(remoteConfig.getString("onboarding_lfo_flow"))
        AppPreferences.instance.setIconSubHome(remoteConfig.getString("icon_sub_home"))
        AppPreferences.instance.setBannerPremiumSetting(remoteConfig.getString("banner_premium_setting"))
        // This ad_save_success family is read with getString, while the native_save_* flags that
        // follow use getBoolean. Changing either getter means changing the matching setter's type
        // too.
        AppPreferences.instance.setAdSaveSuccess(remoteConfig.getString("ad_save_success"))
        AppPreferences.instance.setAdSaveSuccessTtm(remoteConfig.getString("ad_save_success_ttm"))
        AppPreferences.instance.setAdSaveSuccessOutpaintIn(remoteConfig.getString("ad_save_success_outpaint_in"))
        AppPreferences.instance.setAdSaveSuccessEnhanceIn(remoteConfig.getString("ad_save_success_enhance_in"))
        AppPreferences.instance.setNativeSaveSuccess(remoteConfig.getBoolean("native_save_success"))
        AppPreferences.instance.setNativeSaveTtm(remoteConfig.getBoolean("native_save_ttm"))
        AppPreferences.instance.setNativeSaveSuccessExpand(remoteConfig.getBoolean("native_save_success_expand"))
        AppPreferences.instance.setNativeSaveSuccessEnhance(remoteConfig.getBoolean("native_save_success_enhance"))
        AppPreferences.instance.setRcCurrentOnboarding(remoteConfig.getBoolean("rc_current_onboarding"))
        AppPreferences.instance.setRcCurrentIconHome(remoteConfig.getBoolean("rc_current_icon_home"))
        AppPreferences.instance.setRcCurrentSetting(remoteConfig.getBoolean("rc_current_setting"))
        AppPreferences.instance.setRcCurrentPremiumStyle(remoteConfig.getBoolean("rc_current_premium_style"))
        AppPreferences.instance.setRewardSaveRemoveObject(remoteConfig.getBoolean("reward_save_remove_object"))
        AppPreferences.instance.setNatveChoosePhotoRo(remoteConfig.getBoolean("natve_choose_photo_ro"))
        AppPreferences.instance.setOnboardingScreen(remoteConfig.getString("onboarding_screen"))
        // The key starts with a capital O. Lookup is case-sensitive, so the parameter must be
        // defined with exactly this spelling, or the static default is stored.
        AppPreferences.instance.setOnboardingFlowNew(remoteConfig.getString("Onboarding_flow_new"))
        AppPreferences.instance.setNativeLanguageHigh(remoteConfig.getBoolean("native_language_high"))
        AppPreferences.instance.setCollapseBannerResult(remoteConfig.getBoolean("collapse_banner_result"))
        AppPreferences.instance.setBannerSplash(remoteConfig.getBoolean("banner_splash"))
        AppPreferences.instance.setNativeExit(remoteConfig.getBoolean("native_exit"))

        AppPreferences.instance.setNativeObDoing(remoteConfig.getBoolean("native_ob_doing"))
        AppPreferences.instance.setNativeObLike(remoteConfig.getBoolean("native_ob_like"))
        AppPreferences.instance.setNativeObInterest(remoteConfig.getBoolean("native_ob_interest"))
        AppPreferences.instance.setNativeOb1(remoteConfig.getBoolean("native_ob1"))
        AppPreferences.instance.setNativeOb2(remoteConfig.getBoolean("native_ob2"))
        AppPreferences.instance.setNativeOb3(remoteConfig.getBoolean("native_ob3"))
        AppPreferences.instance.setFirstOnboardScr(remoteConfig.getBoolean("first_onboard_scr"))
        AppPreferences.instance.setSecondOnboardScr(remoteConfig.getBoolean("second_onboard_scr"))
        AppPreferences.instance.setLastOnboardScr(remoteConfig.getBoolean("last_onboard_scr"))
        AppPreferences.instance.setNativeFullscrOnboarding(remoteConfig.getBoolean("native_fullscr_onboarding"))
        AppPreferences.instance.setOnboardingNoSwipe(remoteConfig.getString("onboarding_no_swipe"))
        AppPreferences.instance.setRewardInterstitialGenerate(remoteConfig.getBoolean("reward_interstitial_generate"))
        // ttm_call_api and art_call_api are stored as plain strings without any format check here.
        AppPreferences.instance.setTtmCallApi(remoteConfig.getString("ttm_call_api"))
        AppPreferences.instance.setArtCallApi(remoteConfig.getString("art_call_api"))
        AppPreferences.instance.setShow202Lfo2NNative(remoteConfig.getBoolean("show_202_lfo2_n_native"))
        AppPreferences.instance.setAdLanguage(remoteConfig.getBoolean("ad_language"))
        AppPreferences.instance.setUiAdNativeLfo(remoteConfig.getString("ui_ad_native_lfo"))
        AppPreferences.instance.setUiAdNativeOb(remoteConfig.getString("ui_ad_native_ob"))
        AppPreferences.instance.setUiAdNativeChoosePhoto(remoteConfig.getString("ui_ad_native_choose_photo"))
        AppPreferences.instance.setInterBackResult(remoteConfig.getBoolean("inter_back_result"))
        AppPreferences.instance.setPriorityListLanguage(remoteConfig.getString("priority_list_language"))
        AppPreferences.instance.setNativeObDoingDup(remoteConfig.getBoolean("native_ob_doing_dup"))
        AppPreferences.instance.setNativeObLikeDup(remoteConfig.getBoolean("native_ob_like_dup"))
        AppPreferences.instance.setNativeOb1High(remoteConfig.getBoolean("native_ob1_high"))
        AppPreferences.instance.setNativeOb2High(remoteConfig.getBoolean("native_fullscr_onboarding_high"))
        AppPreferences.instance.setLayoutOnboarding(remoteConfig.getString("layout_onboarding"))

        // Each load_ and show_ flag in this run is an independent Boolean. Setting one here
        // neither implies nor clears any other.
        AppPreferences.instance.setLoad202Lfo2NNativeHighSplash(remoteConfig.getBoolean("load_202_lfo2_n_native_high_splash"))
        AppPreferences.instance.setLoad202Lfo2NNativeHigh1InterSplash(remoteConfig.getBoolean("load_202_lfo2_n_native_high1_inter_splash"))
        AppPreferences.instance.setLoad202Lfo2NNativeHigh2Language1(remoteConfig.getBoolean("load_202_lfo2_n_native_high2_language_1"))
        AppPreferences.instance.setLoad202Lfo2NNativeLanguage1(remoteConfig.getBoolean("load_202_lfo2_n_native_language_1"))
        AppPreferences.instance.setShow202Lfo2NNativeHigh(remoteConfig.getBoolean("show_202_lfo2_n_native_high"))
        AppPreferences.instance.setShow202Lfo2NNativeHigh1(remoteConfig.getBoolean("show_202_lfo2_n_native_high1"))
        AppPreferences.instance.setShow202Lfo2NNativeHigh2(remoteConfig.getBoolean("show_202_lfo2_n_native_high2"))

        // Like the run above, each flag is copied on its own with no cross-checks between the
        // load_ and show_ values.
        AppPreferences.instance.setLoad303Onb3NNativeHighLanguage1(remoteConfig.getBoolean("load_303_onb3_n_native_high_language_1"))
        AppPreferences.instance.setLoad303Onb3NNativeHigh1Onboard1(remoteConfig.getBoolean("load_303_onb3_n_native_high1_onboard_1"))
        AppPreferences.instance.setLoad303Onb3NNativeHigh2Ob2(remoteConfig.getBoolean("load_303_onb3_n_native_high2_ob_2"))
        AppPreferences.instance.setShow303Onb3NNativeHigh(remoteConfig.getBoolean("show_303_onb3_n_native_high"))
        AppPreferences.instance.setShow303Onb3NNativeHigh1(remoteConfig.getBoolean("show_303_onb3_n_native_high1"))
        AppPreferences.instance.setShow303Onb3NNativeHigh2(remoteConfig.getBoolean("show_303_onb3_n_native_high2"))
        AppPreferences.instance.setShow303Onb3NNative(remoteConfig.getBoolean("show_303_onb3_n_native"))

        // Each pair of show_..._reward flags is followed by a free-times counter. Those counters
        // go through getLong and are passed as Long, so the 32-bit wrap does not apply to them.
        AppPreferences.instance.setShow421PgenORewardHigh(remoteConfig.getBoolean("show_421_pgen_o_reward_high"))
        AppPreferences.instance.setShow421PgenOReward(remoteConfig.getBoolean("show_421_pgen_o_reward"))
        AppPreferences.instance.setArtGenFreeTimes(remoteConfig.getLong("art_gen_free_times"))
        AppPreferences.instance.setShow443DowpORewardHigh(remoteConfig.getBoolean("show_443_dowp_o_reward_high"))
        AppPreferences.instance.setShow443DowpOReward(remoteConfig.getBoolean("show_443_dowp_o_reward"))
        AppPreferences.instance.setArtpDownFreeTimes(remoteConfig.getLong("artp_down_free_times"))
        AppPreferences.instance.setShow444DowvORewardHigh(remoteConfig.getBoolean("show_444_dowv_o_reward_high"))
        AppPreferences.instance.setShow444DowvOReward(remoteConfig.getBoolean("show_444_dowv_o_reward"))
        AppPreferences.instance.setArtvDownFreeTimes(remoteConfig.getLong("artv_down_free_times"))

        AppPreferences.instance.setShow611GenORewardHigh(remoteConfig.getBoolean("show_611_gen_o_reward_high"))
        AppPreferences.instance.setShow611GenOReward(remoteConfig.getBoolean("show_611_gen_o_reward"))
        // Passed as Long, like the free-times counters above.
        AppPreferences.instance.setExpandGenFreeTimes(remoteConfig.getLong("expand_gen_free_times"))

        AppPreferences.instance.setShow721GenORewardHigh(remoteConfig.getBoolean("show_721_gen_o_reward_high"))
        AppPreferences.instance.setShow721GenOReward(remoteConfig.getBoolean("show_721_gen_o_reward"))
        AppPreferences.instance.setEnhanceGenFreeTimes(remoteConfig.getLong("enhance_gen_free_times"))

        AppPreferences.instance.setShow742DowORewardHigh(remoteConfig.getBoolean("show_742_dow_o_reward_high"))
        AppPreferences.instance.setShow742DowOReward(remoteConfig.getBoolean("show_742_dow_o_reward"))
        AppPreferences.instance.setEnhanceDownFreeTimes(remoteConfig.getLong("enhance_down_free_times"))

        AppPreferences.instance.setShow851DowORewardHigh(remoteConfig.getBoolean("show_851_dow_o_reward_high"))
        AppPreferences.instance.setShow851DowOReward(remoteConfig.getBoolean("show_851_dow_o_reward"))
        AppPreferences.instance.setRemoveDownFreeTimes(remoteConfig.getLong("remove_down_free_times"))

        AppPreferences.instance.setShow633DowORewardHigh(remoteConfig.getBoolean("show_633_dow_o_reward_high"))
        AppPreferences.instance.setShow633DowOReward(remoteConfig.getBoolean("show_633_dow_o_reward"))
        // Unlike its neighbours, expand_down_free_times is narrowed to Int before it is stored. It
        // is the only counter in this run subject to the 32-bit wrap.
        AppPreferences.instance.setExpandDownFreeTimes(remoteConfig.getLong("expand_down_free_times").toInt())

        // The four loading-fail times go through as Long, with no unit conversion in this method.
        AppPreferences.instance.setAiLoadingFailTime(remoteConfig.getLong("ai_loading_fail_time"))
        AppPreferences.instance.setEnhanceLoadingFailTime(remoteConfig.getLong("enhance_loading_fail_time"))
        AppPreferences.instance.setRemoveLoadingFailTime(remoteConfig.getLong("remove_loading_fail_time"))
        AppPreferences.instance.setExpandLoadingFailTime(remoteConfig.getLong("expand_loading_fail_time"))

        AppPreferences.instance.setShow431LdONativeHigh(remoteConfig.getBoolean("show_431_ld_o_native_high"))
        AppPreferences.instance.setShow431LdONative(remoteConfig.getBoolean("show_431_ld_o_native"))
        AppPreferences.instance.setShow621LdONativeHigh(remoteConfig.getBoolean("show_621_ld_o_native_high"))
        AppPreferences.instance.setShow621LdONative(remoteConfig.getBoolean("show_621_ld_o_native"))
        AppPreferences.instance.setShow731LdONativeHigh(remoteConfig.getBoolean("show_731_ld_o_native_high"))
        AppPreferences.instance.setShow731LdONative(remoteConfig.getBoolean("show_731_ld_o_native"))
        // These layout values are strings stored as given. The enhance variant goes to
        // setLayoutNativeAdsEnhanceLdValue, whose name does not follow its siblings'.
        AppPreferences.instance.setLayoutNativeAdsAiLd(remoteConfig.getString("layout_native_ads_ai_ld"))
        AppPreferences.instance.setLayoutNativeAdsExpandLd(remoteConfig.getString("layout_native_ads_expand_ld"))
        AppPreferences.instance.setLayoutNativeAdsEnhanceLdValue(remoteConfig.getString("layout_native_ads_enhance_ld"))

        // Both keys begin with a capital S and are matched exactly. They are stored as Long
        // without narrowing.
        AppPreferences.instance.setSubGenTimesAi(remoteConfig.getLong("Sub_gen_times_ai"))
        AppPreferences.instance.setSubGenTimesEnhance(remoteConfig.getLong("Sub_gen_times_enhance"))
    }

}
