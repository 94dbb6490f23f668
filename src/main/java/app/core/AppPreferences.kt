/*
 * Keeps the app's flags, counters, limits and UI variant strings in one private SharedPreferences
 * file, with a typed getter and setter per key. Each setter writes one key through the edit
 * extension, and each getter reads one key with a fixed default, so an unset key reads as that
 * default. A few methods derive values instead of reading a single key: the segment country from a
 * click count, the outpaint limit check, whether the day changed since the last splash, and the
 * banner style JSON from a stored string or a bundled asset. Holder.initialize puts one instance
 * on the application object, and getInstance with its aliases throws until that has run. The
 * property and call forms near the end all delegate to the same accessors, and their JvmName
 * renames keep the JVM signatures apart.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.di.BuildFlags
import app.time.ClockProvider
import app.time.Moment
import app.time.TimeZoneProvider
import app.time.ZonedDayResolver
import com.elrino.genius.App
import java.io.IOException

/**
 * Holds the Context for two jobs: opening the prefs file and, in loadBannerStyleJson, opening
 * assets. Every member reads or writes the single prefs object below. No value is cached in
 * fields, so every read goes back to the store.
 */
class AppPreferences(private val context: Context) {

    /**
     * Android returns the same SharedPreferences object for a given name within one process. So if
     * Holder.initialize runs again, the new instance still sees the same stored values. The file
     * name is built from the package name, and MODE_PRIVATE keeps it to this app. Renaming the
     * file, or any key string below, leaves the old values stored but unreachable.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences(
        "${context.packageName}_pref",
        Context.MODE_PRIVATE
    )

    // ============================================
    // Core Settings
    // ============================================

    fun setUserGroupCountry(value: String) = prefs.edit { putString("user_group_country", value) }

    // Always false: the "in" banner style asset is used
    val isUsRegion: Boolean get() = false

    /**
     * Every setter written as prefs.edit { } uses the androidx extension with its default of
     * apply. The new value is visible to reads at once, and the disk write happens in the
     * background. isNotification reads this key with default true, so notifications count as on
     * until false is stored.
     */
    fun setNotification(value: Boolean) = prefs.edit { putBoolean("notification", value) }

    fun isNotification(): Boolean = prefs.getBoolean("notification", true)

    /**
     * Same pattern as the notification pair: isReminder, and isReminderDismiss below, both read
     * true until false is stored. Both are also reachable as properties near the end of the class.
     */
    fun setReminder(value: Boolean) = prefs.edit { putBoolean("reminder", value) }

    fun isReminder(): Boolean = prefs.getBoolean("reminder", true)

    fun setReminderDismiss(value: Boolean) = prefs.edit { putBoolean("reminder_dismiss", value) }

    fun isReminderDismiss(): Boolean = prefs.getBoolean("reminder_dismiss", true)

    fun setEnableUmp(value: Boolean) = prefs.edit { putBoolean("enable_ump", value) }

    fun setAdLanguage(value: Boolean) = prefs.edit { putBoolean("ad_language", value) }

    /**
     * Read back by isShowRemoveObjIntro further down. Its default is false, unlike most flags in
     * this class, so the intro flag is off until true is stored. The enhance and Synevan intro
     * setters that follow work the same way.
     */
    fun setShowRemoveObjIntro(value: Boolean) = prefs.edit { putBoolean("is_show_remove_obj_intro", value) }

    fun setShowEnhanceIntro(value: Boolean) = prefs.edit { putBoolean("is_show_enhance_intro", value) }

    fun setShowSynevanIntro(value: Boolean) = prefs.edit { putBoolean("is_show_synevan_intro", value) }

    /**
     * Accepts any string. isArtCallSameTime is true only for the exact value "same_time", which is
     * also what getArtCallApi returns when the key is unset. So storing, for example, "queue"
     * makes isArtCallSameTime false.
     */
    fun setArtCallApi(value: String) = prefs.edit { putString("art_call_api", value) }

    /**
     * The elvis fallback makes the return type non-null. An unset key yields "same_time" either
     * way.
     */
    fun getArtCallApi(): String = prefs.getString("art_call_api", "same_time") ?: "same_time"

    /**
     * The same rule as the art call API, on its own key: isTtmCallSameTime compares getTtmCallApi
     * against "same_time", and an unset key counts as same time.
     */
    fun setTtmCallApi(value: String) = prefs.edit { putString("ttm_call_api", value) }

    fun getTtmCallApi(): String = prefs.getString("ttm_call_api", "same_time") ?: "same_time"

    fun setTemplateVideo(value: String) = prefs.edit { putString("template_video", value) }

    /**
     * Returns "" rather than null when the key is unset, because of the elvis fallback. The India
     * variant below behaves the same way on its own key.
     */
    fun getTemplateVideo(): String = prefs.getString("template_video", "") ?: ""

    fun setTemplateVideoIndia(value: String) = prefs.edit { putString("template_video_india", value) }

    fun getTemplateVideoIndia(): String = prefs.getString("template_video_india", "") ?: ""

    /**
     * The download, generate and expand pairs below each pair a limit that defaults to 1 with a
     * current counter that defaults to 0. A fresh install therefore reads limit 1 and counter 0
     * for each of them. These keys are stored as Long; reading one back with getInt would throw
     * ClassCastException.
     */
    val artvDownFreeTimes: Long get() = prefs.getLong("artv_down_free_times", 1L)

    fun setArtvDownFreeTimes(value: Long) = prefs.edit { putLong("artv_down_free_times", value) }

    fun setArtpDownFreeTimes(value: Long) = prefs.edit { putLong("artp_down_free_times", value) }

    /**
     * Counter for the artp downloads. Its limit, artpDownFreeTimes, is declared further down at
     * the end of this group, and getArtpDownFreeTimes and getCurrentArtpDownFreeTimes expose both
     * as functions.
     */
    val currentArtpDownFreeTimes: Long get() = prefs.getLong("current_artp_down_free_times", 0L)

    fun setCurrentArtpDownFreeTimes(value: Long) = prefs.edit { putLong("current_artp_down_free_times", value) }

    val currentArtvDownFreeTimes: Long get() = prefs.getLong("current_artv_down_free_times", 0L)

    fun setCurrentArtvDownFreeTimes(value: Long) = prefs.edit { putLong("current_artv_down_free_times", value) }

    /**
     * Also surfaced as getRewardGenerateThreshold, which converts the Long to Int. A stored value
     * above Int.MAX_VALUE would wrap to a negative number in that conversion.
     */
    val artGenFreeTimes: Long get() = prefs.getLong("art_gen_free_times", 1L)

    fun setArtGenFreeTimes(value: Long) = prefs.edit { putLong("art_gen_free_times", value) }

    /**
     * getGenerateCount returns this counter converted to Int. It does not read the generate_count
     * key that setGenerateCount writes; the two are separate stored values.
     */
    val currentArtGenFreeTimes: Long get() = prefs.getLong("current_art_gen_free_times", 0L)

    fun setCurrentArtGenFreeTimes(value: Long) = prefs.edit { putLong("current_art_gen_free_times", value) }

    val expandGenFreeTimes: Long get() = prefs.getLong("expand_gen_free_times", 1L)

    fun setExpandGenFreeTimes(value: Long) = prefs.edit { putLong("expand_gen_free_times", value) }

    val currentExpandGenFreeTimes: Long get() = prefs.getLong("current_expand_gen_free_times", 0L)

    fun setCurrentExpandGenFreeTimes(value: Long) = prefs.edit { putLong("current_expand_gen_free_times", value) }

    val artpDownFreeTimes: Long get() = prefs.getLong("artp_down_free_times", 1L)

    /**
     * Returns "layout1" when unset. The setter accepts null, and putString with null removes the
     * key, so storing null also brings back "layout1" here. The enhance and expand layout pairs
     * below follow the same rule on their own keys.
     */
    fun getLayoutNativeAdsAiLd(): String? {
        return prefs.getString("layout_native_ads_ai_ld", "layout1")
    }

    /**
     * Any string is stored as given. Nothing in this class checks it against the "layout1" default
     * or any other name.
     */
    fun setLayoutNativeAdsAiLd(value: String?) {
        prefs.edit {
            putString("layout_native_ads_ai_ld", value)
        }
    }

    fun getLayoutNativeAdsEnhanceLd(): String? {
        return prefs.getString("layout_native_ads_enhance_ld", "layout1")
    }

    fun setLayoutNativeAdsEnhanceLdValue(value: String?) {
        prefs.edit {
            putString("layout_native_ads_enhance_ld", value)
        }
    }

    fun getLayoutNativeAdsExpandLd(): String? {
        return prefs.getString("layout_native_ads_expand_ld", "layout1")
    }

    fun setLayoutNativeAdsExpandLd(value: String?) {
        prefs.edit {
            putString("layout_native_ads_expand_ld", value)
        }
    }
    
    /**
     * Each setShow flag in this block that has an isShow counterpart further down is read back by
     * it with default true. Storing false is therefore the only way to turn one off.
     */
    fun setShow621LdONative(value: Boolean) = prefs.edit { putBoolean("show_621_ld_o_native", value) }

    fun setShow731LdONative(value: Boolean) = prefs.edit { putBoolean("show_731_ld_o_native", value) }

    fun setShow431LdONative(value: Boolean) = prefs.edit { putBoolean("show_431_ld_o_native", value) }

    fun setShow621LdONativeHigh(value: Boolean) = prefs.edit { putBoolean("show_621_ld_o_native_high", value) }

    fun setLoad303Onb3NNativeHighLanguage1(value: Boolean) = prefs.edit { putBoolean("load_303_onb3_n_native_high_language_1", value) }

    fun setLoad303Onb3NNativeHigh2Ob2(value: Boolean) = prefs.edit { putBoolean("load_303_onb3_n_native_high2_ob_2", value) }

    fun setLoad202Lfo2NNativeHigh1InterSplash(value: Boolean) = prefs.edit { putBoolean("load_202_lfo2_n_native_high1_inter_splash", value) }

    /**
     * Normal and _high reward flags are separate keys with separate isShow readers, so turning one
     * off leaves the other unchanged. Each reader defaults to true.
     */
    fun setShow421PgenORewardHigh(value: Boolean) = prefs.edit { putBoolean("show_421_pgen_o_reward_high", value) }

    fun setShow633DowORewardHigh(value: Boolean) = prefs.edit { putBoolean("show_633_dow_o_reward_high", value) }

    fun setShow444DowvORewardHigh(value: Boolean) = prefs.edit { putBoolean("show_444_dowv_o_reward_high", value) }

    fun setShow421PgenOReward(value: Boolean) = prefs.edit { putBoolean("show_421_pgen_o_reward", value) }

    fun setShow721GenOReward(value: Boolean) = prefs.edit { putBoolean("show_721_gen_o_reward", value) }

    fun setShow851DowORewardHigh(value: Boolean) = prefs.edit { putBoolean("show_851_dow_o_reward_high", value) }

    fun setShow742DowORewardHigh(value: Boolean) = prefs.edit { putBoolean("show_742_dow_o_reward_high", value) }

    fun setShow611GenORewardHigh(value: Boolean) = prefs.edit { putBoolean("show_611_gen_o_reward_high", value) }

    fun setShow611GenOReward(value: Boolean) = prefs.edit { putBoolean("show_611_gen_o_reward", value) }

    fun setShow443DowpORewardHigh(value: Boolean) = prefs.edit { putBoolean("show_443_dowp_o_reward_high", value) }

    fun setShow851DowOReward(value: Boolean) = prefs.edit { putBoolean("show_851_dow_o_reward", value) }

    fun setShow742DowOReward(value: Boolean) = prefs.edit { putBoolean("show_742_dow_o_reward", value) }

    fun setShow721GenORewardHigh(value: Boolean) = prefs.edit { putBoolean("show_721_gen_o_reward_high", value) }

    fun setShow444DowvOReward(value: Boolean) = prefs.edit { putBoolean("show_444_dowv_o_reward", value) }

    fun setShow443DowpOReward(value: Boolean) = prefs.edit { putBoolean("show_443_dowp_o_reward", value) }

    fun setShow731LdONativeHigh(value: Boolean) = prefs.edit { putBoolean("show_731_ld_o_native_high", value) }

    fun setShow601SlpONativeHigh(value: Boolean) = prefs.edit { putBoolean("show_601_slp_o_native_high", value) }

    fun setLoad202Lfo2NNativeHighSplash(value: Boolean) = prefs.edit { putBoolean("load_202_lfo2_n_native_high_splash", value) }

    fun setVideoFlow(value: Boolean) = prefs.edit { putBoolean("video_flow", value) }

    fun setVideoFlowIndia(value: Boolean) = prefs.edit { putBoolean("video_flow_india", value) }

    fun setShow431LdONativeHigh(value: Boolean) = prefs.edit { putBoolean("show_431_ld_o_native_high", value) }

    fun setShow411SlpONativeHigh(value: Boolean) = prefs.edit { putBoolean("show_411_slp_o_native_high", value) }

    fun setShow633DowOReward(value: Boolean) = prefs.edit { putBoolean("show_633_dow_o_reward", value) }

    fun setShow202Lfo2NNative(value: Boolean) = prefs.edit { putBoolean("show_202_lfo2_n_native", value) }

    fun setShow202Lfo2NNativeHigh(value: Boolean) = prefs.edit { putBoolean("show_202_lfo2_n_native_high", value) }

    fun setShow303Onb3NNative(value: Boolean) = prefs.edit { putBoolean("show_303_onb3_n_native", value) }

    fun setShow303Onb3NNativeHigh(value: Boolean) = prefs.edit { putBoolean("show_303_onb3_n_native_high", value) }

    fun setShow303Onb3NNativeHigh1(value: Boolean) = prefs.edit { putBoolean("show_303_onb3_n_native_high1", value) }

    fun setShow303Onb3NNativeHigh2(value: Boolean) = prefs.edit { putBoolean("show_303_onb3_n_native_high2", value) }

    fun setLoad303Onb3NNativeHigh1Onboard1(value: Boolean) = prefs.edit { putBoolean("load_303_onb3_n_native_high1_onboard_1", value) }

    // ============================================
    // RcCurrent
    // ============================================
    fun setRcCurrentIconHome(value: Boolean) = prefs.edit { putBoolean("rc_current_icon_home", value) }

    fun setRcCurrentOnboarding(value: Boolean) = prefs.edit { putBoolean("rc_current_onboarding", value) }

    fun setRcCurrentPremiumStyle(value: Boolean) = prefs.edit { putBoolean("rc_current_premium_style", value) }

    fun setRcCurrentSetting(value: Boolean) = prefs.edit { putBoolean("rc_current_setting", value) }

    // ============================================
    // BannerHomeType
    // ============================================
    fun setBannerHomeType(value: String) = prefs.edit { putString("banner_home_type", value) }

    /**
     * Returns "collap" when unset, and any stored string is returned as is. No value is checked
     * against a known set here.
     */
    fun getBannerHomeType(): String {
        return prefs.getString("banner_home_type", "collap") ?: "collap"
    }

    // ============================================
    // IconSubHome
    // ============================================
    fun setIconSubHome(value: String) = prefs.edit { putString("icon_sub_home", value) }

    // ============================================
    // LanguageFirstOpenUi
    // ============================================
    fun setLanguageFirstOpenUi(value: Boolean) = prefs.edit { putBoolean("language_first_open_ui", value) }

    fun setLanguageFirstOpenUiIndia(value: String) = prefs.edit { putString("language_first_open_ui_india", value) }

    // ============================================
    // NativeSaveSuccess
    // ============================================
    fun setNativeSaveSuccess(value: Boolean) = prefs.edit { putBoolean("native_save_success", value) }

    /**
     * Default true. Also reached through isNativeSaveSuccess(), which delegates here, so both
     * report the same value.
     */
    fun getNativeSaveSuccess(): Boolean = prefs.getBoolean("native_save_success", true)

    // ============================================
    // NativeOb
    // ============================================
    fun setNativeObDoingDup(value: Boolean) = prefs.edit { putBoolean("native_ob_doing_dup", value) }

    fun setNativeObLikeDup(value: Boolean) = prefs.edit { putBoolean("native_ob_like_dup", value) }

    fun setNativeObDoing(value: Boolean) = prefs.edit { putBoolean("native_ob_doing", value) }

    fun setNativeObInterest(value: Boolean) = prefs.edit { putBoolean("native_ob_interest", value) }

    fun setNativeObLike(value: Boolean) = prefs.edit { putBoolean("native_ob_like", value) }

    fun setNativeLfo(value: Boolean) = prefs.edit { putBoolean("native_lfo", value) }

    fun setNativeLanguageHigh(value: Boolean) = prefs.edit { putBoolean("native_language_high", value) }

    fun setNativeFullscrOnboarding(value: Boolean) = prefs.edit { putBoolean("native_fullscr_onboarding", value) }

    // ============================================
    // NativeOb1 / NativeOb2 / NativeOb3
    // ============================================
    fun setNativeOb1(value: Boolean) = prefs.edit { putBoolean("native_ob1", value) }

    fun setNativeOb2(value: Boolean) = prefs.edit { putBoolean("native_ob2", value) }

    fun setNativeOb3(value: Boolean) = prefs.edit { putBoolean("native_ob3", value) }

    // ============================================
    // NativeObHigh
    // ============================================
    fun setNativeObHigh(value: Boolean) = prefs.edit { putBoolean("native_ob_high", value) }

    fun setNativeOb1High(value: Boolean) = prefs.edit { putBoolean("native_ob1_high", value) }

    fun setNativeOb2High(value: Boolean) = prefs.edit { putBoolean("native_ob2_high", value) }

    // ============================================
    // OnboardScr
    // ============================================
    fun setFirstOnboardScr(value: Boolean) = prefs.edit { putBoolean("first_onboard_scr", value) }

    fun setSecondOnboardScr(value: Boolean) = prefs.edit { putBoolean("second_onboard_scr", value) }

    fun setLastOnboardScr(value: Boolean) = prefs.edit { putBoolean("last_onboard_scr", value) }

    fun setNativeSaveSuccessEnhance(value: Boolean) = prefs.edit { putBoolean("native_save_success_enhance", value) }

    // ============================================
    // RewardGen
    // ============================================
    fun setRewardGen(value: Boolean) = prefs.edit { putBoolean("reward_gen", value) }

    /**
     * Default true. The isRewardGen property near the end delegates to this method and reads the
     * same key.
     */
    fun isRewardGen(): Boolean = prefs.getBoolean("reward_gen", true)

    /**
     * Read by isRewardRemoveWatermarkExpand with default true, and exposed as a property in the
     * expand result block at the end of the class.
     */
    fun setRewardRemoveWatermarkExpand(value: Boolean) = prefs.edit { putBoolean("reward_remove_watermark_expand", value) }

    fun isRewardRemoveWatermarkExpand(): Boolean = prefs.getBoolean("reward_remove_watermark_expand", true)

    fun setRewardTemplateVideo(value: Boolean) = prefs.edit { putBoolean("reward_template_video", value) }

    /**
     * The enhance reward and its US variant are separate keys, both read as true until false is
     * stored. Each also has a property form near the end.
     */
    fun setRewardGenerateEnhance(value: Boolean) = prefs.edit { putBoolean("reward_generate_enhance", value) }

    fun isRewardGenerateEnhance(): Boolean = prefs.getBoolean("reward_generate_enhance", true)

    fun setRewardGenerateEnhanceUs(value: Boolean) = prefs.edit { putBoolean("reward_generate_enhance_us", value) }

    fun isRewardGenerateEnhanceUs(): Boolean = prefs.getBoolean("reward_generate_enhance_us", true)

    fun setRewardSaveEnhance(value: Boolean) = prefs.edit { putBoolean("reward_save_enhance", value) }

    fun setRewardSaveRemoveObject(value: Boolean) = prefs.edit { putBoolean("reward_save_remove_object", value) }

    fun setRewardRemoveWatermark(value: Boolean) = prefs.edit { putBoolean("reward_remove_watermark", value) }

    /**
     * Separate from the _expand and _t2m watermark rewards. Each of the three reads its own key
     * with default true.
     */
    fun isRewardRemoveWatermark(): Boolean = prefs.getBoolean("reward_remove_watermark", true)

    fun setRewardRemoveWatermarkT2m(value: Boolean) = prefs.edit { putBoolean("reward_remove_watermark_t2m", value) }

    fun isRewardRemoveWatermarkT2m(): Boolean = prefs.getBoolean("reward_remove_watermark_t2m", true)

    fun setRewardGenerateResult(value: Boolean) = prefs.edit { putBoolean("reward_generate_result", value) }

    fun setRewardDownloadStandardFashion(value: Boolean) = prefs.edit { putBoolean("reward_download_standard_fashion", value) }

    fun setRewardGenerateOutpaintUs(value: Boolean) = prefs.edit { putBoolean("reward_generate_outpaint_us", value) }
    
    fun setRewardDownloadPhotoOutpaintUs(value: Boolean) = prefs.edit { putBoolean("reward_download_photo_outpaint_us", value) }
    
    fun setRewardDownloadVideoUs(value: Boolean) = prefs.edit { putBoolean("reward_download_video_us", value) }

    fun setRewardInterstitialGenerate(value: Boolean) = prefs.edit { putBoolean("reward_interstitial_generate", value) }

    /**
     * Default true. Also reached through the isRewardInterstitialGenerate property and through
     * isRewardInterstitialEnabled in the pre-generate block, so all three give the same answer.
     */
    fun isRewardInterstitialGenerate(): Boolean = prefs.getBoolean("reward_interstitial_generate", true)

    fun setRewardWatchAds(value: Boolean) = prefs.edit { putBoolean("reward_watch_ads", value) }

    fun setRewardStartExpand(value: Boolean) = prefs.edit { putBoolean("reward_start_expand", value) }

    fun setRewardGenerateTtm(value: Boolean) = prefs.edit { putBoolean("reward_generate_ttm", value) }

    // ============================================
    // BannerResult
    // ============================================
    fun getBannerResult(): Boolean = prefs.getBoolean("banner_result", true)

    // ============================================
    // CollapseBannerResult
    // ============================================
    fun setCollapseBannerResult(value: Boolean) = prefs.edit { putBoolean("collapse_banner_result", value) }

    /**
     * Default true. The isCollapseBannerResult() call and the isCollapseBannerResult property both
     * delegate here.
     */
    fun getCollapseBannerResult(): Boolean =
        prefs.getBoolean("collapse_banner_result", true)

    // ============================================
    // NativeSuccess
    // ============================================
    fun setNativeSuccess(value: Boolean) = prefs.edit { putBoolean("native_success", value) }

    /**
     * Default true; the isNativeSuccess property reads through this method.
     */
    fun getNativeSuccess(): Boolean =
        prefs.getBoolean("native_success", true)

    // ============================================
    // BannerSuccess
    // ============================================
    fun setBannerSuccessEnhanceIn(value: Boolean) = prefs.edit { putBoolean("banner_success_enhance_in", value) }

    fun setBannerSelectPhotoEnhanceIn(value: Boolean) = prefs.edit { putBoolean("banner_select_photo_enhance_in", value) }

    fun setBannerSuccessOutpaintIn(value: Boolean) = prefs.edit { putBoolean("banner_success_outpaint_in", value) }

    // ============================================
    // BannerSaveSuccessT2m
    // ============================================
    fun setBannerSaveSuccess(value: Boolean) = prefs.edit { putBoolean("banner_save_success", value) }

    /**
     * A separate key from banner_save_success, which setBannerSaveSuccess writes and
     * isShowBannerSaveSuccess reads. Both default to true.
     */
    fun setBannerSaveSuccessT2m(value: Boolean) = prefs.edit { putBoolean("banner_save_success_t2m", value) }

    fun getBannerSaveSuccessT2m(): Boolean =
        prefs.getBoolean("banner_save_success_t2m", true)

    // ============================================
    // AdSaveSuccessEnhanceIn
    // ============================================
    fun setAdSaveSuccessEnhanceIn(value: String?) = prefs.edit { putString("ad_save_success_enhance_in", value) }

    // ============================================
    // AdSaveSuccess
    // ============================================
    fun setAdSaveSuccess(value: String?) = prefs.edit { putString("ad_save_success", value) }

    fun setAdSaveSuccessOutpaintIn(value: String?) = prefs.edit { putString("ad_save_success_outpaint_in", value) }

    // ============================================
    // AdSaveSuccessTtm
    // ============================================
    fun setAdSaveSuccessTtm(value: String?) = prefs.edit { putString("ad_save_success_ttm", value) }

    // ============================================
    // RemoveDownFreeTimes
    // ============================================
    val removeDownFreeTimes: Long
        get() = prefs.getLong("remove_down_free_times", 1L)

    /**
     * Limit for remove downloads, read by removeDownFreeTimes with default 1. The counter that is
     * compared with it lives on current_remove_down_free_times.
     */
    fun setRemoveDownFreeTimes(value: Long) = prefs.edit { putLong("remove_down_free_times", value) }

    // ============================================
    // CurrentRemoveDownFreeTimes
    // ============================================
    fun setCurrentRemoveDownFreeTimes(value: Long) = prefs.edit { putLong("current_remove_down_free_times", value) }

    /**
     * Default 0. The currentRemoveDownFreeTimes property near the end reads through this method.
     */
    fun getCurrentRemoveDownFreeTimes(): Long = prefs.getLong("current_remove_down_free_times", 0L)
    
    // ============================================
    // BannerPreGen
    // ============================================
    fun getBannerPreGen(): Boolean =
        prefs.getBoolean("banner_pre_gen", true)

    // ============================================
    // BannerStyleJson
    // ============================================
    @Throws(IOException::class)
    fun getBannerStyleJson(): String {
        // An IOException from opening or reading the bundled asset in loadBannerStyleJson passes
        // straight through to the caller. Callers must handle it, or store a non-blank category
        // first so that no asset is read.
        return loadBannerStyleJson()
    }

    // ============================================
    // BannerResultEnhanceIn
    // ============================================
    fun setBannerResultEnhanceIn(value: Boolean) = prefs.edit { putBoolean("banner_result_enhance_in", value) }

    /**
     * Default true; the isBannerResultEnhanceIn property delegates here.
     */
    fun getBannerResultEnhanceIn(): Boolean = prefs.getBoolean("banner_result_enhance_in", true)

    fun setBannerResultOutpaintIn(value: Boolean) = prefs.edit { putBoolean("banner_result_outpaint_in", value) }

    // ============================================
    // BannerResultSuccessT2m
    // ============================================
    fun setBannerResultSuccessT2m(value: Boolean) = prefs.edit { putBoolean("banner_result_success_t2m", value) }

    // ============================================
    // BannerCropPhotoEnhance
    // ============================================
    fun getBannerCropPhotoEnhance(): Boolean =
        prefs.getBoolean("banner_crop_photo_enhance", true)

    // ============================================
    // NativePopupRemoveWatermark
    // ============================================
    fun getNativePopupRemoveWatermark(): Boolean =
        prefs.getBoolean("native_popup_remove_watermark", true)

    // ============================================
    // NativePopupExitEnhance
    // ============================================
    fun setNativePopupExitEnhance(value: Boolean) = prefs.edit { putBoolean("native_popup_exit_enhance", value) }

    /**
     * Default true; the isNativePopupExitEnhance property reads through it.
     */
    fun getNativePopupExitEnhance(): Boolean =
        prefs.getBoolean("native_popup_exit_enhance", true)

    // ============================================
    // NativePopupExitResult
    // ============================================
    fun getNativePopupExitResult(): Boolean =
        prefs.getBoolean("native_popup_exit_result", true)

    // ============================================
    // NativePopupExitResultExpand
    // ============================================
    fun setNativePopupExitResultExpand(value: Boolean) = prefs.edit { putBoolean("native_popup_exit_result_expand", value) }

    /**
     * Default true. A separate key from native_popup_exit_result and native_popup_exit_result_t2m.
     */
    fun getNativePopupExitResultExpand(): Boolean =
        prefs.getBoolean("native_popup_exit_result_expand", true)

    // ============================================
    // NativePreviewStyle
    // ============================================
    fun setNativePreviewStyle(value: Boolean) = prefs.edit { putBoolean("native_preview_style", value) }

    /**
     * Default true; read each call with nothing cached.
     */
    fun getNativePreviewStyle(): Boolean =
        prefs.getBoolean("native_preview_style", true)

    // ============================================
    // SelectedStyleAndGenFail
    // ============================================
    fun getSelectedStyleAndGenFail(): Set<String>? =
        prefs.getStringSet("selectedStyleAndGenFail", emptySet())

    /**
     * Stores the whole set in one write. Passing null removes the key, after which
     * getSelectedStyleAndGenFail returns its empty default. To change the set, build a new set
     * from the one the getter returned instead of mutating that returned instance, which
     * SharedPreferences must not see modified in place.
     */
    fun setSelectedStyleAndGenFail(set: Set<String>?) {
        // Uses edit().apply() directly rather than the edit { } extension. The effect is the same:
        // memory is updated at once and disk in the background.
        prefs.edit().putStringSet("selectedStyleAndGenFail", set).apply()
    }

    // ============================================
    // NativeSaveSuccessEnhance
    // ============================================
    fun getNativeSaveSuccessEnhance(): Boolean =
        prefs.getBoolean("native_save_success_enhance", true)

    // ============================================
    // NotiRequestConsentDaily
    // ============================================
    fun setNotiRequestConsentDaily(value: Boolean) = prefs.edit { putBoolean("noti_request_consent_daily", value) }

    /**
     * Default true, as is the 15-config flag below. Both are plain reads with no date logic in
     * this class.
     */
    fun isNotiRequestConsentDaily(): Boolean =
        prefs.getBoolean("noti_request_consent_daily", true)

    // ============================================
    // NotiRequestConsent15Config
    // ============================================
    fun setNotiRequestConsent15Config(value: Boolean) = prefs.edit { putBoolean("noti_request_consent_15_config", value) }

    fun isNotiRequestConsent15Config(): Boolean =
        prefs.getBoolean("noti_request_consent_15_config", true)

    // ============================================
    // NativeSelectPhotoUs
    // ============================================
    fun setNativeSelectPhotoUs(value: Boolean) = prefs.edit { putBoolean("native_select_photo_us", value) }

    /**
     * The return type is inferred as Boolean; default true. The isNativeSelectPhotoUs property
     * delegates here.
     */
    fun getNativeSelectPhotoUs() = prefs.getBoolean("native_select_photo_us", true)

    fun setNatveChoosePhotoRo(value: Boolean) = prefs.edit { putBoolean("natve_choose_photo_ro", value) }

    // ============================================
    // TopBannerUi
    // ============================================
    fun setTopBannerUi(value: String?) = prefs.edit { putString("top_banner_ui", value) }

    // ============================================
    // HeaderLfoUi
    // ============================================
    fun setHeaderLfoUi(value: String) = prefs.edit { putString("header_lfo_ui", value) }

    // ============================================
    // NativeRemoveWatermark
    // ============================================
    fun setNativeRemoveWatermarkExpand(value: Boolean) = prefs.edit { putBoolean("native_remove_watermark_expand", value) }

    /**
     * Default true. The expand and t2m remove-watermark natives are separate keys, each with its
     * own getter.
     */
    fun getNativeRemoveWatermarkExpand(): Boolean =
        prefs.getBoolean("native_remove_watermark_expand", true)

    fun setNativeRemoveWatermarkT2m(value: Boolean) = prefs.edit { putBoolean("native_remove_watermark_t2m", value) }

    fun getNativeRemoveWatermarkT2m(): Boolean =
        prefs.getBoolean("native_remove_watermark_t2m", true)

    // ============================================
    // NativeLoading
    // ============================================
    fun setNativeLoadingEnhance(value: Boolean) = prefs.edit { putBoolean("native_loading_enhance", value) }

    fun setNativeLoadingGen(value: Boolean) = prefs.edit { putBoolean("native_loading_gen", value) }

    fun setNativeLoadingT2m(value: Boolean) = prefs.edit { putBoolean("native_loading_t2m", value) }

    /**
     * Default true; isNativeLoadingT2m() delegates here.
     */
    fun getNativeLoadingT2m(): Boolean =
        prefs.getBoolean("native_loading_t2m", true)

    // ============================================
    // NativeExpand
    // ============================================
    fun setNativeLoadingExpanding(value: Boolean) = prefs.edit { putBoolean("native_loading_expanding", value) }

    // ============================================
    // NativePopupRemoveWatermark
    // ============================================
    fun setNativePopupRemoveWatermark(value: Boolean) = prefs.edit { putBoolean("native_popup_remove_watermark", value) }

    // ============================================
    // NativePopupExitResultT2m
    // ============================================
    fun setNativePopupExitResult(value: Boolean) = prefs.edit { putBoolean("native_popup_exit_result", value) }

    /**
     * Written to its own key, separate from native_popup_exit_result, which
     * setNativePopupExitResult just above writes.
     */
    fun setNativePopupExitResultT2m(value: Boolean) = prefs.edit { putBoolean("native_popup_exit_result_t2m", value) }

    /**
     * Default true, read fresh on each call.
     */
    fun getNativePopupExitResultT2m(): Boolean =
        prefs.getBoolean("native_popup_exit_result_t2m", true)

    // ============================================
    // NativeExit
    // ============================================
    fun setNativeExit(value: Boolean) = prefs.edit { putBoolean("native_exit", value) }

    /**
     * The return type is inferred as Boolean; default true. Reached also as isNativeExit() and as
     * the isNativeExit property.
     */
    fun getNativeExit() = prefs.getBoolean("native_exit", true)

    // ============================================
    // NativeSaveTtm
    // ============================================
    fun setNativeSaveTtm(value: Boolean) = prefs.edit { putBoolean("native_save_ttm", value) }

    // ============================================
    // PriorityListLanguage
    // ============================================
    fun setPriorityListLanguage(value: String?) = prefs.edit { putString("priority_list_language", value) }

    // ============================================
    // VideoDownloadStandardTime
    // ============================================
    fun setVideoDownloadStandardTime(value: Long) = prefs.edit { putLong("video_download_standard_time", value) }

    // ============================================
    // PhotoDownloadStandardTime
    // ============================================
    fun setPhotoDownloadStandardTime(value: Long) = prefs.edit { putLong("photo_download_standard_time", value) }

    // ============================================
    // HomeUi
    // ============================================
    fun setHomeUi(value: String) = prefs.edit { putString("home_ui", value) }

    /**
     * Returns "new" when unset, and otherwise the stored string. The homeUi property delegates
     * here.
     */
    fun getHomeUi(): String = prefs.getString("home_ui", "new")?:"new"

    // ============================================
    // SecretTimes
    // ============================================
    fun setSecretTimes(value: Int) = prefs.edit { putInt("secret_times", value) }

    // ============================================
    // SecretStyle
    // ============================================
    fun setSecretStyle(value: Boolean) = prefs.edit { putBoolean("secret_style", value) }

    // ============================================
    // UserSegmentContent
    // ============================================
    fun setUserSegmentContent(value: String) = prefs.edit { putString("user_segment_content", value) }
    
    fun setSegmentTtom(value: String) = prefs.edit { putString("segment_ttom", value) }

    /**
     * Returns the literal "US(TtoM)" when unset. No parsing of the value happens in this class.
     */
    fun getSegmentTtom(): String = prefs.getString("segment_ttom", "US(TtoM)") ?: "US(TtoM)"

    // Click counts 6, 7 and 8 on the setting button force the US, IN and EU segments
    fun getSegmentCountry(): String {
        // The click count defaults to 1 when unset, so a fresh install falls through to the stored
        // segment.
        val clickSettingTimes = getSettingButtonClickTimes()
        // Example: with 7 clicks stored the result is "IN", whatever user_segment_content holds.
        // With 5 or 9 clicks, the stored segment is returned.
        return if (clickSettingTimes == 6) {
            "US"
        } else if (clickSettingTimes == 7) {
            "IN"
        } else if (clickSettingTimes == 8) {
            "EU"
        } else {
            // An unset or null segment falls back to "IN", so this method never returns null.
            prefs.getString("user_segment_content", "IN") ?: "IN"
        }
    }

    // ============================================
    // CurrentTimeGenSyneVan
    // ============================================
    fun setCurrentTimeGenSyneVanIn(value: Int) = prefs.edit { putInt("PREF_CURRENT_TIME_GEN_OUT_PAINTING_IN", value) }

    /**
     * Default 1. isOutpaintTimesExceeded compares this counter with getGenerateTimeOutpaintIn. The
     * key string differs from the method name, so any rename has to keep
     * "PREF_CURRENT_TIME_GEN_OUT_PAINTING_IN" exactly, or stored counts are lost.
     */
    fun getCurrentTimeGenSyneVanIn(): Int =
        prefs.getInt("PREF_CURRENT_TIME_GEN_OUT_PAINTING_IN", 1)

    fun setCurrentTimeGenSyneVanUs(value: Int) = prefs.edit { putInt("PREF_CURRENT_TIME_GEN_OUT_PAINTING_US", value) }

    /**
     * Default 1, on its own key. This US counter is not part of isOutpaintTimesExceeded, which
     * reads only the In counter.
     */
    fun getCurrentTimeGenSyneVanUs(): Int =
        prefs.getInt("PREF_CURRENT_TIME_GEN_OUT_PAINTING_US", 1)

    // ============================================
    // DevelopAudience
    // ============================================
    fun setDevelopAudience(value: Boolean) = prefs.edit { putBoolean("develop_audience", value) }

    /**
     * Default false. The isDevelopAudience property both reads and writes through this pair.
     */
    fun isDevelopAudience(): Boolean =
        prefs.getBoolean("develop_audience", false)

    // ============================================
    // TriggerT2mSaveSuccessScreen
    // ============================================
    fun setTriggerT2mSaveSuccessScreen(value: Boolean) = prefs.edit { putBoolean("PREF_TRIGGER_T2M_SAVE_SUCCESS_SCREEN", value) }

    /**
     * Default false. The isTriggerT2mSaveSuccessScreen property gets and sets through this pair.
     */
    fun getTriggerT2mSaveSuccessScreen(): Boolean =
        prefs.getBoolean("PREF_TRIGGER_T2M_SAVE_SUCCESS_SCREEN", false)

    // ============================================
    // IsBannerSplash
    // ============================================
    fun setBannerSplash(value: Boolean) = prefs.edit { putBoolean("banner_splash", value) }

    // ============================================
    // IsBannerHome
    // ============================================
    fun getBannerHome() =
        prefs.getBoolean("banner_home", true)

    /**
     * Read back by getBannerHome with default true. That getter is also reached as isBannerHome().
     */
    fun setBannerHome(value: Boolean) = prefs.edit { putBoolean("banner_home", value) }

    // ============================================
    // IsBannerHomeHigh
    // ============================================
    fun setBannerHomeHigh(value: Boolean) = prefs.edit { putBoolean("banner_home_high", value) }

    /**
     * The return type is inferred as Boolean; default true. isBannerHomeHigh() delegates here.
     */
    fun getBannerHomeHigh() =
        prefs.getBoolean("banner_home_high", true)

    // ============================================
    // BannerCreateVideo
    // ============================================
    fun setBannerCreateVideo(value: Boolean) = prefs.edit { putBoolean("banner_create_video", value) }

    // ============================================
    // BannerPreGen
    // ============================================
    fun setBannerPreGen(value: Boolean) = prefs.edit { putBoolean("banner_pre_gen", value) }

    // ============================================
    // BannerGenerating
    // ============================================
    fun setBannerGenerating(value: Boolean) = prefs.edit { putBoolean("banner_generating", value) }

    // ============================================
    // BannerResult
    // ============================================
    fun setBannerResult(value: Boolean) = prefs.edit { putBoolean("banner_result", value) }

    // ============================================
    // NativeSaveSuccessExpand
    // ============================================
    fun setNativeSaveSuccessExpand(value: Boolean) = prefs.edit { putBoolean("native_save_success_expand", value) }

    /**
     * Default true; a separate key from native_save_success and native_save_success_enhance.
     */
    fun getNativeSaveSuccessExpand(): Boolean = prefs.getBoolean("native_save_success_expand", true)

    // ============================================
    // BannerCropPhotoEnhance
    // ============================================
    fun setBannerCropPhotoEnhance(value: Boolean) = prefs.edit { putBoolean("banner_crop_photo_enhance", value) }

    // ============================================
    // LayoutOnboarding
    // ============================================
    fun setLayoutOnboarding(value: String?) = prefs.edit { putString("layout_onboarding", value) }

    // ============================================
    // OnboardingNoSwipe
    // ============================================
    fun setOnboardingNoSwipe(value: String?) = prefs.edit { putString("onboarding_no_swipe", value) }

    // ============================================
    // SubGenTimesAi
    // ============================================
    fun setSubGenTimesAi(value: Long) = prefs.edit { putLong("Sub_gen_times_ai", value) }

    /**
     * Default 3, unlike the 1 used by the other limits. Keys are case-sensitive, so
     * "Sub_gen_times_ai" must keep its capital S for values already stored to be found.
     */
    fun getSubGenTimesAi(): Long = prefs.getLong("Sub_gen_times_ai", 3L)

    // ============================================
    // CurrentSubGenTimesAi
    // ============================================
    fun setCurrentSubGenTimesAi(value: Long) = prefs.edit { putLong("current_sub_gen_times_ai", value) }

    /**
     * Default 0. This counter and the limit above are independent keys, and no method here
     * compares them.
     */
    fun getCurrentSubGenTimesAi(): Long = prefs.getLong("current_sub_gen_times_ai", 0L)

    // ============================================
    // SubGenTimesEnhance
    // ============================================
    fun setSubGenTimesEnhance(value: Long) = prefs.edit { putLong("Sub_gen_times_enhance", value) }

    /**
     * Default 3; the subGenTimesEnhance property reads through this method.
     */
    fun getSubGenTimesEnhance(): Long = prefs.getLong("Sub_gen_times_enhance", 3L)

    // ============================================
    // TextImageGenTimes
    // ============================================
    fun setTextImageGenTimes(value: Int) = prefs.edit { putInt("TEXT_IMAGE_GEN_TIMES", value) }

    /**
     * Stored as Int with default 0. The textImageGenTimes property gets and sets through this
     * pair.
     */
    fun getTextImageGenTimes(): Int = prefs.getInt("TEXT_IMAGE_GEN_TIMES", 0)

    // ============================================
    // GenerateTimes
    // ============================================
    fun setGenerateTimes(value: Int) = prefs.edit { putInt("generate_times", value) }

    fun setGenerateTimesResult(value: Int) = prefs.edit { putInt("generate_times_result", value) }

    fun setGenerateFashionBannerTimes(value: Int) = prefs.edit { putInt("generate_fashion_banner_times", value) }

    fun setEnhanceTimesUs(value: Int) = prefs.edit { putInt("enhance_times_us", value) }

    // ============================================
    // UserOpenAppCount
    // ============================================
    fun setUserOpenAppCount(value: Int) = prefs.edit { putInt("USER_OPEN_APP_COUNT", value) }

    /**
     * Default 0. Through the userOpenAppCount property, userOpenAppCount += 1 reads 0 and stores 1
     * on the first open.
     */
    fun getUserOpenAppCount(): Int = prefs.getInt("USER_OPEN_APP_COUNT", 0)

    // ============================================
    // LogUserPropertiesData
    // ============================================
    fun setLogUserPropertiesData(value: Boolean) = prefs.edit { putBoolean("LOG_USER_PROPERTIES_DATA", value) }

    /**
     * Default false, unlike most flags here. The isLogUserPropertiesData property reads and writes
     * through this pair.
     */
    fun isLogUserPropertiesData(): Boolean =
        prefs.getBoolean("LOG_USER_PROPERTIES_DATA", false)

    // ============================================
    // CountEnhanceTimes
    // ============================================
    fun setCountEnhanceTimes(value: Int) = prefs.edit { putInt("COUNT_ENHANCE_TIMES", value) }

    /**
     * An Int counter with default 0. It is separate from the Long counter on
     * CURRENT_COUNT_GEN_ENHANCE below, and mixing the two types on one key would throw
     * ClassCastException.
     */
    fun getCountEnhanceTimes(): Int = prefs.getInt("COUNT_ENHANCE_TIMES", 0)

    // ============================================
    // CurrentCountGenEnhance
    // ============================================
    fun setCurrentCountGenEnhance(value: Long) = prefs.edit { putLong("CURRENT_COUNT_GEN_ENHANCE", value) }

    /**
     * A Long with default 0; the currentCountGenEnhance property gets and sets through this pair.
     */
    fun getCurrentCountGenEnhance(): Long = prefs.getLong("CURRENT_COUNT_GEN_ENHANCE", 0L)

    // ============================================
    // IsKeyImageArtGenerated
    // ============================================
    fun setKeyImageArtGenerated(value: Boolean) = prefs.edit { putBoolean("KEY_IMAGE_ART_GENERATED", value) }

    /**
     * Default true, so the flag reads as set until false is stored. The keyImageArtGenerated
     * property delegates here.
     */
    fun getKeyImageArtGenerated(): Boolean =
        prefs.getBoolean("KEY_IMAGE_ART_GENERATED", true)

    // ============================================
    // SecretGenCount
    // ============================================
    fun setSecretGenCount(value: Int) = prefs.edit { putInt("secret_gen_count", value) }

    // ============================================
    // LfoUi
    // ============================================
    fun setLfoUi(value: String) = prefs.edit { putString("lfo_ui", value) }

    // ============================================
    // OnboardingUi
    // ============================================
    fun setOnboardingUi(value: String) = prefs.edit { putString("onboarding_ui", value) }

    fun setOnboardingUiT2m(value: String?) = prefs.edit { putString("onboarding_ui_t2m", value) }

    fun setSubOnboarding(value: Boolean) = prefs.edit { putBoolean("sub_onboarding", value) }

    // ============================================
    // NotiPermissionConfig
    // ============================================
    fun setNotiPermissionConfig(value: Boolean) = prefs.edit { putBoolean("noti_permission_config", value) }

    // ============================================
    // Noti02
    // ============================================
    fun setNoti02(value: Boolean) = prefs.edit { putBoolean("noti_02", value) }

    // ============================================
    // Noti03
    // ============================================
    fun setNoti03(value: Boolean) = prefs.edit { putBoolean("noti_03", value) }

    /**
     * Each of the noti_03 to noti_06 readers defaults to true, so every one of them is on until
     * false is stored.
     */
    fun isNoti03(): Boolean = prefs.getBoolean("noti_03", true)

    // ============================================
    // Noti04
    // ============================================
    fun setNoti04(value: Boolean) = prefs.edit { putBoolean("noti_04", value) }

    fun isNoti04(): Boolean = prefs.getBoolean("noti_04", true)

    // ============================================
    // Noti05
    // ============================================
    fun setNoti05(value: Boolean) = prefs.edit { putBoolean("noti_05", value) }

    fun isNoti05(): Boolean = prefs.getBoolean("noti_05", true)

    // ============================================
    // Noti06
    // ============================================
    fun setNoti06(value: Boolean) = prefs.edit { putBoolean("noti_06", value) }

    fun isNoti06(): Boolean = prefs.getBoolean("noti_06", true)

    // ============================================
    // NotificationStyleData
    // ============================================
    fun setNotificationStyleData(value: String?) = prefs.edit { putString("notification_style_data", value) }

    /**
     * Unlike the other string getters, this one returns null when unset, so callers must handle
     * null. Storing null through the setter removes the key and brings back that null.
     */
    fun getNotificationStyleData(): String? = prefs.getString("notification_style_data", null)

    // ============================================
    // RequestConsentFlow
    // ============================================
    fun setRequestConsentFlow(value: String) = prefs.edit { putString("request_consent_flow", value) }

    // ============================================
    // LockScreenRequestConsentDaily
    // ============================================
    fun setLockScreenRequestConsentDaily(value: Boolean) = prefs.edit { putBoolean("lock_screen_request_consent_daily", value) }

    /**
     * Default true.
     */
    fun isLockScreenRequestConsentDaily(): Boolean =
        prefs.getBoolean("lock_screen_request_consent_daily", true)

    // ============================================
    // ConsentConfig1
    // ============================================
    fun setConsentConfig1(value: Boolean) = prefs.edit { putBoolean("consent_config_1", value) }

    // ============================================
    // ConsentConfig2
    // ============================================
    fun setConsentConfig2(value: Boolean) = prefs.edit { putBoolean("consent_config_2", value) }

    fun setUmpConvert1Shown(value: Boolean) = prefs.edit { putBoolean("ump_convert_1_shown", value) }

    // ============================================
    // Onboarding
    // ============================================
    fun setOnboarding(value: String) = prefs.edit { putString("onboarding", value) }

    // ============================================
    // OnboardingFlowNew
    // ============================================
    fun setOnboardingFlowNew(value: String) = prefs.edit { putString("Onboarding_flow_new", value) }

    // ============================================
    // OnboardingStyle
    // ============================================
    fun setOnboardingStyle(value: String?) = prefs.edit { putString("onboarding_style", value) }

    // ============================================
    // OnboardingStyle1
    // ============================================
    fun setOnboardingStyle1(value: String?) = prefs.edit { putString("onboarding_style_1", value) }

    // ============================================
    // OnboardingScreen
    // ============================================
    fun setOnboardingScreen(value: String) = prefs.edit { putString("onboarding_screen", value) }

    // ============================================
    // OnboardingLfoFlow
    // ============================================
    fun setOnboardingLfoFlow(value: String) = prefs.edit { putString("onboarding_lfo_flow", value) }

    // ============================================
    // SettingButtonClickTimes
    // ============================================
    fun setSettingButtonClickTimes(value: Int) = prefs.edit { putInt("setting_button_click_times", value) }

    /**
     * Default 1 when unset. getSegmentCountry uses this value, and only 6, 7 and 8 override the
     * stored segment there.
     */
    fun getSettingButtonClickTimes(): Int = prefs.getInt("setting_button_click_times", 1)

    // ============================================
    // IsShowRemoveObjIntro
    // ============================================
    fun isShowRemoveObjIntro(): Boolean =
        prefs.getBoolean("is_show_remove_obj_intro", false)

    // ============================================
    // IsShowEnhanceIntro
    // ============================================
    fun isShowEnhanceIntro(): Boolean =
        prefs.getBoolean("is_show_enhance_intro", false)

    // ============================================
    // IsShowSynevanIntro
    // ============================================
    fun isShowSynevanIntro(): Boolean =
        prefs.getBoolean("is_show_synevan_intro", false)

    // ============================================
    // UpdateApp
    // ============================================
    fun setUpdateApp(value: String) = prefs.edit { putString("update_app", value) }

    /**
     * Returns "off_pop_up_update" when unset. The updateApp property gets and sets through this
     * pair.
     */
    fun getUpdateApp(): String = prefs.getString("update_app", "off_pop_up_update")?:"off_pop_up_update"

    // ============================================
    // OptionalUpdateTimesShow
    // ============================================
    fun setOptionalUpdateTimesShow(value: Int) = prefs.edit { putInt("optional_update_times_show", value) }

    /**
     * Default 1.
     */
    fun getOptionalUpdateTimesShow(): Int = prefs.getInt("optional_update_times_show", 1)

    // ============================================
    // TtmCallApi
    // ============================================
    fun isTtmCallSameTime(): Boolean = getTtmCallApi() == "same_time"

    fun setTtmConfigIndia(value: Boolean) = prefs.edit { putBoolean("ttm_config_india", value) }

    // ============================================
    // ArtCallApi
    // ============================================
    fun isArtCallSameTime(): Boolean = getArtCallApi() == "same_time"

    // ============================================
    // ResultFlow
    // ============================================
    fun setResultFlow(value: String) = prefs.edit { putString("result_flow", value) }

    fun getResultFlow(): String =
        prefs.getString("result_flow", "new") ?: "new"

    /**
     * True only for the exact string "new", which is also the unset default. Any other stored
     * value gives false, and comparisons are case-sensitive, so "New" also gives false.
     */
    fun isResultFlowNew(): Boolean = getResultFlow() == "new"

    // ============================================
    // PopUp
    // ============================================
    fun setPopUpGenerateResult(value: Boolean) = prefs.edit { putBoolean("pop_up_generate_result", value) }

    fun setPopUpPreviewStyle(value: Boolean) = prefs.edit { putBoolean("pop_up_preview_style", value) }

    fun setPopUpSubSaleOff(value: String?) = prefs.edit { putString("pop_up_sub_sale_off", value) }

    fun setPremiumStyleFlow(value: String) = prefs.edit { putString("premium_style_flow", value) }

    fun setStyleForYouConfig(value: String) = prefs.edit { putString("style_for_you_config", value) }

    fun setStyleReminder(jsonString: String) = prefs.edit { putString("style_reminder ", jsonString) }

    fun setBannerPremiumSetting(value: String) = prefs.edit { putString("banner_premium_setting", value) }

    fun setAdLoading(value: String) = prefs.edit { putString("ad_loading", value) }

    fun setExpandEnhanceNavigationIndia(value: Boolean) = prefs.edit { putBoolean("expand_enhance_navigation_india", value) }

    /**
     * Default true. It is reached three ways: this method, isExpandEnhanceNavigationIndia(), and
     * the property of the same name.
     */
    fun getExpandEnhanceNavigationIndia(): Boolean = prefs.getBoolean("expand_enhance_navigation_india", true)

    // ============================================
    // ServiceApiKey
    // ============================================
    fun setServiceApiKey(value: String) = prefs.edit { putString("service_api_key", value) }

    /**
     * While BuildFlags.USE_BUNDLED_API_KEY is true, the constant in this branch is returned and
     * the stored key is ignored. setServiceApiKey and saveServiceApiKey still write, but this
     * getter does not see what they wrote. Otherwise the stored key is returned, or an empty
     * string when unset.
     */
    fun getServiceApiKey(): String {
        return if (BuildFlags.USE_BUNDLED_API_KEY) {
            "YOUR_SERVICE_API_KEY"
        } else {
            prefs.getString("service_api_key", "") ?: ""
        }
    }

    // ============================================
    // LastOpenSplashTime
    // ============================================
    private var lastOpenSplashTime: Long
        get() = prefs.getLong("last_time_open_splash", ClockProvider.SYSTEM.now().toEpochMillis())
        set(value) = prefs.edit { putLong("last_time_open_splash", value) }

    /**
     * Stores toEpochMillis of the current moment from ClockProvider.SYSTEM. The order matters: if
     * this runs before isDayChanged on the same open, the check compares today with today and
     * reports no change.
     */
    fun saveLastOpenSplashTimeNow() {
        lastOpenSplashTime = ClockProvider.SYSTEM.now().toEpochMillis()
    }

    /**
     * Resolves both the current moment and the stored splash time into days in the system default
     * zone, then compares their day() values. Reading does not store anything; only
     * saveLastOpenSplashTimeNow updates the stored time.
     */
    fun isDayChanged(): Boolean {
        val now = ClockProvider.SYSTEM.now()
        val today = ZonedDayResolver.resolve(now, TimeZoneProvider.systemDefault())
        // When no time is stored, the getter returns the current time. Both sides then fall on the
        // same day, and the result is false unless midnight passes between the two clock reads.
        val lastOpenSplash = ZonedDayResolver.resolve(
            Moment.fromEpochMillis(lastOpenSplashTime),
            TimeZoneProvider.systemDefault()
        )

        // Example: stored 23:50 yesterday and now 00:10 gives different days, so the result is
        // true. Stored 08:00 and now 22:00 on the same day gives false.
        return today.day() != lastOpenSplash.day()
    }

    // ============================================
    // ResultSaveButtonTime
    // ============================================
    fun setResultSaveButtonTime(value: Long) = prefs.edit { putLong("result_save_button_time", value) }

    // ============================================
    // GenerateCount
    // ============================================
    fun setGenerateCount(value: Int) = prefs.edit { putInt("generate_count", value) }

    // ============================================
    // UiAdNativeChoosePhoto
    // ============================================
    fun setUiAdNativeChoosePhoto(value: String?) = prefs.edit { putString("ui_ad_native_choose_photo", value) }

    // ============================================
    // UiAdNativeOb
    // ============================================
    fun setUiAdNativeOb(value: String?) = prefs.edit { putString("ui_ad_native_ob", value) }

    // ============================================
    // UiAdNativeLfo
    // ============================================
    fun setUiAdNativeLfo(value: String?) = prefs.edit { putString("ui_ad_native_lfo", value) }

    // ============================================
    // EnhanceDownFreeTimes
    // ============================================
    val enhanceDownFreeTimes: Long
        get() = prefs.getLong("enhance_down_free_times", 1L)

    // ============================================
    // CurrentEnhanceDownFreeTimes
    // ============================================
    fun setEnhanceDownFreeTimes(value: Long) = prefs.edit { putLong("enhance_down_free_times", value) }

    /**
     * Default 0. It is compared by callers with enhanceDownFreeTimes, which defaults to 1. The
     * currentEnhanceDownFreeTimes property reads through this method.
     */
    fun getCurrentEnhanceDownFreeTimes(): Long = prefs.getLong("current_enhance_down_free_times", 0L)

    fun setCurrentEnhanceDownFreeTimes(value: Long) = prefs.edit { putLong("current_enhance_down_free_times", value) }

    // ============================================
    // EnhanceGenFreeTimes
    // ============================================
    val enhanceGenFreeTimes: Long
        get() = prefs.getLong("enhance_gen_free_times", 1L)

    // ============================================
    // CurrentEnhanceGenFreeTimes
    // ============================================
    fun setEnhanceGenFreeTimes(value: Long) = prefs.edit { putLong("enhance_gen_free_times", value) }

    /**
     * Default 0. Its limit, enhanceGenFreeTimes, defaults to 1. The currentEnhanceGenFreeTimes
     * property delegates here.
     */
    fun getCurrentEnhanceGenFreeTimes(): Long = prefs.getLong("current_enhance_gen_free_times", 0L)

    fun setCurrentEnhanceGenFreeTimes(value: Long) = prefs.edit { putLong("current_enhance_gen_free_times", value) }

    // ============================================
    // ExpandDownFreeTimes
    // ============================================
    fun getExpandDownFreeTimes(): Int = prefs.getInt("expand_down_free_times", 1)

    /**
     * Stored as Int, unlike the Long FreeTimes keys above, so it must be read with getInt. The
     * expandDownFreeTimes property at the end reads it the same way.
     */
    fun setExpandDownFreeTimes(value: Int) = prefs.edit { putInt("expand_down_free_times", value) }

    // ============================================
    // EnhanceLoadingFailTime
    // ============================================
    fun setEnhanceLoadingFailTime(value: Long) = prefs.edit { putLong("enhance_loading_fail_time", value) }

    // ============================================
    // RemoveLoadingFailTime
    // ============================================
    val removeLoadingFailTime: Long
        get() = prefs.getLong("remove_loading_fail_time", 5L)

    /**
     * Default 5 when unset, on its own key. The unit is whatever callers store.
     */
    fun setRemoveLoadingFailTime(value: Long) = prefs.edit { putLong("remove_loading_fail_time", value) }

    // ============================================
    // AiLoadingFailTime
    // ============================================
    val aiLoadingFailTime: Long
        get() = prefs.getLong("ai_loading_fail_time", 5L)

    /**
     * Default 5, independent of the remove loading value above.
     */
    fun setAiLoadingFailTime(value: Long) = prefs.edit { putLong("ai_loading_fail_time", value) }

    // ============================================
    // WatermarkSubAds
    // ============================================
    fun setWatermarkSubAds(value: String) = prefs.edit { putString("watermark_sub_ads", value) }

    /**
     * Returns the stored string, or "sub" when the key is unset. getWatermarkSubAds exposes the
     * same value as a function.
     */
    val watermarkSubAds: String
        get() = prefs.getString("watermark_sub_ads", "sub") ?: "ads"

    // ============================================
    // StyleForNotificationDaily
    // ============================================
    fun setStyleForNotificationDaily(value: String) = prefs.edit { putString("KEY_STYLE_FOR_NOTIFICATION_DAILY", value) }

    /**
     * Returns "" when unset, never null.
     */
    fun getStyleForNotificationDaily(): String = prefs.getString("KEY_STYLE_FOR_NOTIFICATION_DAILY", "") ?: ""
    
    /**
     * Same rules as the other string set: null removes the key, and a new set should be passed
     * rather than the instance the getter returned after changing it.
     */
    fun setExclusionStyleIdForDailyNoti(set: Set<String>?) {
        prefs.edit().putStringSet("exclusionStyleIdForDailyNoti", set).apply()
    }
    
    /**
     * Returns the empty set when unset. The declared type stays nullable because getStringSet is a
     * Java call.
     */
    fun getExclusionStyleIdForDailyNoti(): Set<String>? = prefs.getStringSet("exclusionStyleIdForDailyNoti", emptySet())

    // ============================================
    // IsWarningIntegrity
    // ============================================
    fun setWarningIntegrity(value: Boolean) = prefs.edit { putBoolean("warning_integrity", value) }

    /**
     * Default false.
     */
    fun isWarningIntegrity(): Boolean = prefs.getBoolean("warning_integrity", false)

    // ============================================
    // TextToImageDefaultTab
    // ============================================
    fun setTextToImageDefaultTab(value: Boolean) = prefs.edit { putBoolean("text_to_image_default_tab", value) }

    // ============================================
    // SubSquareUi
    // ============================================
    fun setSubSquareUi(value: Boolean) = prefs.edit { putBoolean("sub_square_ui", value) }

    // ============================================
    // SubUi
    // ============================================
    fun setSubUi(value: String) = prefs.edit { putString("sub_ui", value) }

    // ============================================
    // SubConvertUiIndia
    // ============================================
    fun setSubConvertUiIndia(value: Boolean) = prefs.edit { putBoolean("sub_convert_ui_india", value) }

    // ============================================
    // FreeTime
    // ============================================
    val freeTime: Int
        get() = prefs.getInt("free_time", 5)

    /**
     * Read back by freeTime, which defaults to 5 when unset.
     */
    fun setFreeTime(value: Int) = prefs.edit { putInt("free_time", value) }

    // ============================================
    // FashionDownloadHdTimes
    // ============================================
    fun setFashionDownloadHdTimes(value: Int) = prefs.edit { putInt("fashion_download_hd_times", value) }

    // ============================================
    // SplashUi
    // ============================================
    fun setSplashUi(value: String) = prefs.edit { putString("splash_ui", value) }

    // ============================================
    // InterSplashUi
    // ============================================
    fun setInterSplashUi(value: String) = prefs.edit { putString("inter_splash_ui", value) }


    fun setExpandLoadingFailTime(value: Long) = prefs.edit { putLong("expand_loading_fail_time", value) }

    fun setExpandDownCount(value: Int) = prefs.edit { putInt("expand_down_count", value) }

    /**
     * Default 0; the expandDownCount property gets and sets through this pair.
     */
    fun getExpandDownCount(): Int = prefs.getInt("expand_down_count", 0)

    fun setPreviewStyleScreen(value: Boolean) = prefs.edit { putBoolean("preview_style_screen", value) }

    /**
     * Default true; isPreviewStyleScreen() delegates here.
     */
    fun getPreviewStyleScreen(): Boolean = prefs.getBoolean("preview_style_screen", true)

    // ============================================
    // OnBackResult
    // ============================================
    fun setInterBackResult(value: Boolean) = prefs.edit { putBoolean("inter_back_result", value) }

    /**
     * Default true; the isInterBackResult property delegates here.
     */
    fun isInterBackResult(): Boolean = prefs.getBoolean("inter_back_result", true)

    // ============================================
    // InterRegenOutpaintUs
    // ============================================
    fun setInterRegenOutpaintUs(value: Boolean) = prefs.edit { putBoolean("inter_regen_outpaint_us", value) }

    // ============================================
    // InterSplash
    // ============================================
    fun setInterSplash(value: Boolean) = prefs.edit { putBoolean("inter_splash", value) }

    // ============================================
    // InterSplashHigh
    // ============================================
    fun setInterSplashHigh(value: Boolean) = prefs.edit { putBoolean("inter_splash_high", value) }

    // ============================================
    // InterDialogSavePhotoStandard
    // ============================================
    fun setInterDialogSavePhotoStandard(value: Boolean) = prefs.edit { putBoolean("inter_dialog_save_photo_standard", value) }

    // ============================================
    // InterDownloadT2m
    // ============================================
    fun isInterDownloadT2m(): Boolean = prefs.getBoolean("inter_download_t2m", true)

    /**
     * Read by isInterDownloadT2m with default true. The regen-expand and gen-t2m pairs below
     * behave the same way.
     */
    fun setInterDownloadT2m(value: Boolean) = prefs.edit { putBoolean("inter_download_t2m", value) }

    // ============================================
    // InterRegen
    // ============================================
    fun isInterRegenExpand(): Boolean = prefs.getBoolean("inter_regen_expand", true)

    fun setInterRegenExpand(value: Boolean) = prefs.edit { putBoolean("inter_regen_expand", value) }

    fun setInterRegen(value: Boolean) = prefs.edit { putBoolean("inter_regen", value) }

    // ============================================
    // InterGenT2m
    // ============================================
    fun isInterGenT2m(): Boolean = prefs.getBoolean("inter_gen_t2m", true)

    fun setInterGenT2m(value: Boolean) = prefs.edit { putBoolean("inter_gen_t2m", value) }

    // ============================================
    // InterLoseIt
    // ============================================
    fun setInterLoseIt(value: Boolean) = prefs.edit { putBoolean("inter_lose_it", value) }

    // ============================================
    // DownloadBestQualityTimes
    // ============================================
    fun setDownloadBestQualityTimes(value: Int) = prefs.edit { putInt("download_best_quality_times", value) }

    // ============================================
    // RemoteEnableShareTiktok
    // ============================================
    fun getRemoteEnableShareTiktok() = prefs.getBoolean("remote_enable_share_tiktok", true)

    /**
     * Read by getRemoteEnableShareTiktok with default true. isShowTikTokShare() and the
     * isRemoteEnableShareTiktok property both delegate to that getter.
     */
    fun setRemoteEnableShareTiktok(value: Boolean) = prefs.edit { putBoolean("remote_enable_share_tiktok", value) }

    // ============================================
    // AdOpen
    // ============================================
    fun setAdOpen(value: Boolean) = prefs.edit { putBoolean("ad_open", value) }

    // ============================================
    // SetRateOutApp
    // ============================================
    fun setRateOutApp(value: String?) {
        prefs.edit {
            putString("rate_out_app", value)
        }
    }

    /**
     * Returns the stored string, or "1,2,3,4,5" when unset. Passing null to setRateOutApp removes
     * the key, so the default comes back. The string is not parsed here.
     */
    fun getRateOutApp() = prefs.getString("rate_out_app", "1,2,3,4,5")

    // ============================================
    // SetRateSaveDone
    // ============================================
    fun setRateSaveDone(value: String?) {
        prefs.edit {
            putString("rate_save_done", value)
        }
    }

    /**
     * Returns "1,3,6,9" when unset; the same null-removes-the-key rule applies as for
     * rate_out_app.
     */
    fun getRateSaveDone() = prefs.getString("rate_save_done", "1,3,6,9")

    // ============================================
    // IsShow621LdONative
    // ============================================
    fun isShow621LdONative(): Boolean =
        prefs.getBoolean("show_621_ld_o_native", true)

    // ============================================
    // IsShow731LdONative
    // ============================================
    fun isShow731LdONative(): Boolean =
        prefs.getBoolean("show_731_ld_o_native", true)

    // ============================================
    // IsShow431LdONative
    // ============================================
    fun isShow431LdONative(): Boolean =
        prefs.getBoolean("show_431_ld_o_native", true)

    // ============================================
    // IsShow621LdONativeHigh
    // ============================================
    fun isShow621LdONativeHigh(): Boolean =
        prefs.getBoolean("show_621_ld_o_native_high", true)

    // ============================================
    // IsShow431LdONativeHigh
    // ============================================
    fun isShow431LdONativeHigh(): Boolean =
        prefs.getBoolean("show_431_ld_o_native_high", true)

    // ============================================
    // IsShow731LdONativeHigh
    // ============================================
    fun isShow731LdONativeHigh(): Boolean =
        prefs.getBoolean("show_731_ld_o_native_high", true)

    // ============================================
    // IsShow601SlpONativeHigh
    // ============================================
    fun isShow601SlpONativeHigh() =
        prefs.getBoolean("show_601_slp_o_native_high", true)

    // ============================================
    // IsShow411SlpONativeHigh
    // ============================================
    fun isShow411SlpONativeHigh(): Boolean =
        prefs.getBoolean("show_411_slp_o_native_high", true)

    /**
     * Written in block form, but the effect is the same as the one-line setters: a single
     * putBoolean applied through edit. isShow411SlpONative reads it back with default true.
     */
    fun setShow411SlpONative(value: Boolean) {
        prefs.edit {
            putBoolean("show_411_slp_o_native", value)
        }
    }

    // ============================================
    // IsShow411SlpONative
    // ============================================
    fun isShow411SlpONative(): Boolean =
        prefs.getBoolean("show_411_slp_o_native", true)

    // ============================================
    // Show601SlpONative
    // ============================================
    fun setShow601SlpONative(value: Boolean) {
        // Pairs with isShow601SlpONative, which defaults to true. The 701 and 801 setters below
        // each pair with their own isShow reader in the same way.
        prefs.edit {
            putBoolean("show_601_slp_o_native", value)
        }
    }

    // ============================================
    // IsShow601SlpONative
    // ============================================
    fun isShow601SlpONative() =
        prefs.getBoolean("show_601_slp_o_native", true)
    // ============================================
    // Show701SlpONative
    // ============================================
    fun setShow701SlpONative(value: Boolean) {
        prefs.edit {
            putBoolean("show_701_slp_o_native", value)
        }
    }

    // ============================================
    // IsShow701SlpONative
    // ============================================
    fun isShow701SlpONative(): Boolean = prefs.getBoolean("show_701_slp_o_native", true)

    // ============================================
    // Show701SlpONativeHigh
    // ============================================
    fun setShow701SlpONativeHigh(value: Boolean) {
        prefs.edit {
            putBoolean("show_701_slp_o_native_high", value)
        }
    }

    // ============================================
    // IsShow701SlpONativeHigh
    // ============================================
    fun isShow701SlpONativeHigh(): Boolean = prefs.getBoolean("show_701_slp_o_native_high", true)
    // ============================================
    // Show801SlpONative
    // ============================================
    fun setShow801SlpONative(value: Boolean) {
        prefs.edit {
            putBoolean("show_801_slp_o_native", value)
        }
    }

    // ============================================
    // IsShow801SlpONative
    // ============================================
    fun isShow801SlpONative(): Boolean = prefs.getBoolean("show_801_slp_o_native", true)
    // ============================================
    // Show801SlpONativeHigh
    // ============================================
    fun setShow801SlpONativeHigh(value: Boolean) {
        prefs.edit {
            putBoolean("show_801_slp_o_native_high", value)
        }
    }

    // ============================================
    // IsShow801SlpONativeHigh
    // ============================================
    fun isShow801SlpONativeHigh(): Boolean = prefs.getBoolean("show_801_slp_o_native_high", true)

    // ============================================
    // Load202Lfo2NNativeLanguage1
    // ============================================
    fun setLoad202Lfo2NNativeLanguage1(value: Boolean) {
        prefs.edit {
            putBoolean("load_202_lfo2_n_native_language_1", value)
        }
    }

    // ============================================
    // Load202Lfo2NNativeHigh2Language1
    // ============================================
    fun setLoad202Lfo2NNativeHigh2Language1(value: Boolean) {
        prefs.edit {
            putBoolean("load_202_lfo2_n_native_high2_language_1", value)
        }
    }

    fun setShow202Lfo2NNativeHigh1(value: Boolean) {
        prefs.edit {
            putBoolean("show_202_lfo2_n_native_high1", value)
        }
    }

    fun setShow202Lfo2NNativeHigh2(value: Boolean) {
        prefs.edit {
            putBoolean("show_202_lfo2_n_native_high2", value)
        }
    }

    // ============================================
    // Reward flags
    // ============================================
    fun isShow742DowOReward(): Boolean = prefs.getBoolean("show_742_dow_o_reward", true)

    /**
     * Every reward reader in this block defaults to true, so each placement reads as on until its
     * setter stores false. The normal and _high variants never share a key.
     */
    fun isShow742DowORewardHigh(): Boolean = prefs.getBoolean("show_742_dow_o_reward_high", true)

    fun isShow851DowORewardHigh(): Boolean = prefs.getBoolean("show_851_dow_o_reward_high", true)

    fun isShow851DowOReward(): Boolean = prefs.getBoolean("show_851_dow_o_reward", true)

    fun isShow443DowpOReward(): Boolean = prefs.getBoolean("show_443_dowp_o_reward", true)

    fun isShow443DowpORewardHigh(): Boolean = prefs.getBoolean("show_443_dowp_o_reward_high", true)

    fun isShow444DowvOReward(): Boolean = prefs.getBoolean("show_444_dowv_o_reward", true)

    fun isShow444DowvORewardHigh(): Boolean = prefs.getBoolean("show_444_dowv_o_reward_high", true)

    fun isShow721GenOReward(): Boolean = prefs.getBoolean("show_721_gen_o_reward", true)

    fun isShow611GenOReward(): Boolean = prefs.getBoolean("show_611_gen_o_reward", true)

    fun isShow721GenORewardHigh(): Boolean = prefs.getBoolean("show_721_gen_o_reward_high", true)

    fun isShow611GenORewardHigh(): Boolean = prefs.getBoolean("show_611_gen_o_reward_high", true)

    fun isShow421PgenOReward(): Boolean = prefs.getBoolean("show_421_pgen_o_reward", true)

    fun isShow421PgenORewardHigh(): Boolean = prefs.getBoolean("show_421_pgen_o_reward_high", true)

    fun isShow633DowOReward(): Boolean = prefs.getBoolean("show_633_dow_o_reward", true)

    fun isShow633DowORewardHigh(): Boolean = prefs.getBoolean("show_633_dow_o_reward_high", true)

    // ============================================
    // SuggestPop
    // ============================================
    fun setNormalSuggestPop(value: Boolean) {
        // The keys for the suggest pop, style loading and category setters come from the private
        // vals at the end of the class. Those vals use a "prefers" prefix and camel case, unlike
        // the snake_case literals elsewhere.
        prefs.edit {
            putBoolean(normalSuggestPopKey, value)
        }
    }

    fun setNormalSuggestPopCount(value: Long) {
        prefs.edit {
            putLong(normalSuggestPopCountKey, value)
        }
    }

    fun setVidSuggestPop(value: Boolean) {
        prefs.edit {
            putBoolean(vidSuggestPopKey, value)
        }
    }

    fun setVidSuggestPopCount(value: Long) {
        prefs.edit {
            putLong(vidSuggestPopCountKey, value)
        }
    }

    // ============================================
    // StyleLoading
    // ============================================
    fun setStyleLoading(value: Boolean) {
        prefs.edit {
            putBoolean(styleLoadingKey, value)
        }
    }

    // ============================================
    // StyleCategory
    // ============================================
    fun setStyleCategory(value: String) {
        // Writes the key that getRemoteConfigValue reads back, which returns "" until a value is
        // stored here.
        prefs.edit {
            putString(styleCategoryKey, value)
        }
    }

    // ============================================
    // BannerStyleCategory
    // ============================================
    fun setBannerStyleCategory(value: String) {
        // Writes the key that loadBannerStyleJson checks first. A blank or whitespace-only value
        // makes getBannerStyleJson fall back to the bundled asset.
        prefs.edit {
            putString(bannerStyleCategoryKey, value)
        }
    }

    // ============================================
    // IsAppPurchased
    // ============================================
    fun getIsAppPurchased(): Boolean = prefs.getBoolean("IS_APP_PURCHASED", false)

    /**
     * setAppPurchased delegates here. The stored value, false when unset, is read by
     * getIsAppPurchased, the isAppPurchased forms, and isOutpaintTimesExceeded.
     */
    fun setIsAppPurchased(isAppPurchased: Boolean) {
        prefs.edit { putBoolean("IS_APP_PURCHASED", isAppPurchased) }
    }

    // ============================================
    // IsArtCallUs
    // ============================================
    fun getIsArtCallUs(): Boolean = false

    // ============================================
    // IsOutpaintTimesExceeded
    // ============================================
    fun isOutpaintTimesExceeded(): Boolean {
        // True only when the counter is strictly above the limit and no purchase is stored.
        // Defaults: 1 > 5 is false. Counter 6 with limit 5 and no purchase gives true. Counter 5
        // with limit 5 gives false. A purchase always gives false.
        return ( getCurrentTimeGenSyneVanIn() > getGenerateTimeOutpaintIn()
                && !getIsAppPurchased()
                )
    }

    // ============================================
    // FreeGenerateTimes
    // ============================================
    fun getGenerateTimeOutpaintIn(): Int {
        // Default 5. Both setGenerateTimeOutpaintIn and setGenerateTimeOutpaintInCount write this
        // key.
        return prefs.getInt("generate_time_outpaint_in", 5)
    }

    fun setGenerateTimeOutpaintIn(value: Int) {
        prefs.edit {
            putInt("generate_time_outpaint_in", value)
        }
    }

    /**
     * This writes the same key as setGenerateTimeOutpaintIn, so it changes the limit read by
     * getGenerateTimeOutpaintIn, not the counter read by getCurrentTimeGenSyneVanIn.
     */
    fun setGenerateTimeOutpaintInCount(value: Int) {
        prefs.edit {
            putInt("generate_time_outpaint_in", value)
        }
    }

    fun setGenerateTimeOutpaintUs(value: Int) {
        prefs.edit {
            putInt("generate_time_outpaint_us", value)
        }
    }

    // Stored category JSON wins; otherwise the bundled banner style asset is read
    @Throws(IOException::class)
    private fun loadBannerStyleJson(): String {
        // getString with a non-null default still has a nullable type here, because it is a Java
        // call, which is why the next line handles null.
        val cachedCategory = prefs.getString(bannerStyleCategoryKey, "")
        // trim() makes whitespace-only strings count as empty. So null, "" and "   " all lead to
        // the asset read, while any other text is returned.
        if (cachedCategory?.trim().isNullOrEmpty()) {
            val assetFileName = if (isUsRegion) {
                "banner_style_us.json"
            } else {
                "banner_style_in.json"
            }

            // use closes the reader even if readText throws. A missing asset raises
            // FileNotFoundException, an IOException, which propagates through getBannerStyleJson.
            // bufferedReader decodes as UTF-8 by default.
            return context.assets.open(assetFileName)
                .bufferedReader()
                .use { it.readText() }
        }

        // Returns the stored string untrimmed. The blank check above only decides the branch, so
        // leading or trailing spaces reach the caller.
        return cachedCategory ?: ""
    }

    /**
     * Per-instance key constants, read only inside methods, so they are set before any call.
     * Changing a string here leaves values stored under the old key unreachable.
     */
    private val normalSuggestPopKey = "prefersNormalSuggestPop"

    private val normalSuggestPopCountKey = "prefersNormalSuggestPopCount"

    private val vidSuggestPopKey = "prefersVidSuggestPop"

    private val vidSuggestPopCountKey = "prefersVidSuggestPopCount"

    private val styleLoadingKey = "prefersStyleLoading"

    private val styleCategoryKey = "prefersStyleCategory"

    private val bannerStyleCategoryKey = "prefersBannerStyleCategory"

    // ============================================
    // The property and call forms that callers use, beside the accessors above
    // ============================================
    val isAppPurchased: Boolean
        /**
         * Without the rename, this getter would compile to isAppPurchased() and clash on the JVM
         * with the function below. Kotlin callers still read it as isAppPurchased.
         */
        @JvmName("isAppPurchasedValue") get() = getIsAppPurchased()

    /**
     * The call form of the same read: default false, read fresh each time.
     */
    fun isAppPurchased(): Boolean = getIsAppPurchased()

    fun setAppPurchased(value: Boolean) = setIsAppPurchased(value)

    /**
     * The default JVM accessors would be getSettingButtonClickTimes and
     * setSettingButtonClickTimes, which clash with the existing methods, so both are renamed.
     * Writing through this property changes what getSegmentCountry sees on its next call.
     */
    var settingButtonClickTimes: Int
        @JvmName("settingButtonClickTimesValue") get() = getSettingButtonClickTimes()
        @JvmName("settingButtonClickTimesSet") set(value) = setSettingButtonClickTimes(value)

    /**
     * The getter would compile to isDevelopAudience() and the setter to
     * setDevelopAudience(boolean), both clashing with methods, hence the renames. Reads default to
     * false.
     */
    var isDevelopAudience: Boolean
        @JvmName("isDevelopAudienceValue") get() = isDevelopAudience()
        @JvmName("isDevelopAudienceSet") set(value) = setDevelopAudience(value)

    /**
     * The isUsRegion property getter already takes the JVM name isUsRegion, so this function is
     * exposed to Java as isUsRegionCall. It returns the same constant false.
     */
    @JvmName("isUsRegionCall")
    fun isUsRegion(): Boolean = isUsRegion
    /**
     * The call forms from here on delegate to the get-style readers and keep their defaults, true
     * in each of these cases.
     */
    fun isBannerHome(): Boolean = getBannerHome()

    fun isBannerHomeHigh(): Boolean = getBannerHomeHigh()

    fun isNativeExit(): Boolean = getNativeExit()

    fun isNativeSaveSuccess(): Boolean = getNativeSaveSuccess()

    fun isPreviewStyleScreen(): Boolean = getPreviewStyleScreen()

    /**
     * Each val in this block reads through the named getter on every access and nothing is cached,
     * so a value stored in between is seen at once. Every ...Value JvmName avoids a clash with a
     * method of the bare name.
     */
    val isBannerCropPhotoEnhance: Boolean
        @JvmName("isBannerCropPhotoEnhanceValue") get() = getBannerCropPhotoEnhance()

    val isBannerResult: Boolean
        @JvmName("isBannerResultValue") get() = getBannerResult()

    val isCollapseBannerResult: Boolean
        @JvmName("isCollapseBannerResultValue") get() = getCollapseBannerResult()

    val isExpandEnhanceNavigationIndia: Boolean
        @JvmName("isExpandEnhanceNavigationIndiaValue") get() = getExpandEnhanceNavigationIndia()

    val isNativeExit: Boolean
        @JvmName("isNativeExitValue") get() = getNativeExit()

    val isNativePopupExitEnhance: Boolean
        @JvmName("isNativePopupExitEnhanceValue") get() = getNativePopupExitEnhance()

    val isNativePopupExitResult: Boolean
        @JvmName("isNativePopupExitResultValue") get() = getNativePopupExitResult()

    val isNativeSaveSuccessEnhance: Boolean
        @JvmName("isNativeSaveSuccessEnhanceValue") get() = getNativeSaveSuccessEnhance()

    val isNativeSelectPhotoUs: Boolean
        @JvmName("isNativeSelectPhotoUsValue") get() = getNativeSelectPhotoUs()

    val isNativeSuccess: Boolean
        @JvmName("isNativeSuccessValue") get() = getNativeSuccess()

    val isRemoteEnableShareTiktok: Boolean
        @JvmName("isRemoteEnableShareTiktokValue") get() = getRemoteEnableShareTiktok()

    val homeUi: String
        @JvmName("homeUiValue") get() = getHomeUi()

    /**
     * Reads and writes through the open-count pair. Example: userOpenAppCount += 1 on a fresh
     * install reads 0 and stores 1.
     */
    var userOpenAppCount: Int
        @JvmName("userOpenAppCountValue") get() = getUserOpenAppCount()
        @JvmName("userOpenAppCountAssign") set(value) { setUserOpenAppCount(value) }

    var keyImageArtGenerated: Boolean
        @JvmName("keyImageArtGeneratedValue") get() = getKeyImageArtGenerated()
        @JvmName("keyImageArtGeneratedAssign") set(value) { setKeyImageArtGenerated(value) }

    /**
     * Each read runs isDayChanged again against the stored splash time. Reading this property
     * never updates that time.
     */
    val isDayChanged: Boolean
        @JvmName("isDayChangedValue") get() = isDayChanged()

    val isInterBackResult: Boolean
        @JvmName("isInterBackResultValue") get() = isInterBackResult()

    val isResultFlowNew: Boolean
        @JvmName("isResultFlowNewValue") get() = isResultFlowNew()

    val isRewardGenerateEnhance: Boolean
        @JvmName("isRewardGenerateEnhanceValue") get() = isRewardGenerateEnhance()

    val isRewardGenerateEnhanceUs: Boolean
        @JvmName("isRewardGenerateEnhanceUsValue") get() = isRewardGenerateEnhanceUs()

    val isShow411SlpONative: Boolean
        @JvmName("isShow411SlpONativeValue") get() = isShow411SlpONative()

    val isShow411SlpONativeHigh: Boolean
        @JvmName("isShow411SlpONativeHighValue") get() = isShow411SlpONativeHigh()

    val isShow431LdONative: Boolean
        @JvmName("isShow431LdONativeValue") get() = isShow431LdONative()

    val isShow443DowpOReward: Boolean
        @JvmName("isShow443DowpORewardValue") get() = isShow443DowpOReward()

    val isShow444DowvOReward: Boolean
        @JvmName("isShow444DowvORewardValue") get() = isShow444DowvOReward()

    val isShow601SlpONative: Boolean
        @JvmName("isShow601SlpONativeValue") get() = isShow601SlpONative()

    val isShow601SlpONativeHigh: Boolean
        @JvmName("isShow601SlpONativeHighValue") get() = isShow601SlpONativeHigh()

    val isShow701SlpONative: Boolean
        @JvmName("isShow701SlpONativeValue") get() = isShow701SlpONative()

    val isShow701SlpONativeHigh: Boolean
        @JvmName("isShow701SlpONativeHighValue") get() = isShow701SlpONativeHigh()

    val isShow801SlpONative: Boolean
        @JvmName("isShow801SlpONativeValue") get() = isShow801SlpONative()

    val isShow801SlpONativeHigh: Boolean
        @JvmName("isShow801SlpONativeHighValue") get() = isShow801SlpONativeHigh()

    val isShow851DowOReward: Boolean
        @JvmName("isShow851DowORewardValue") get() = isShow851DowOReward()

    var isLogUserPropertiesData: Boolean
        @JvmName("isLogUserPropertiesDataValue") get() = isLogUserPropertiesData()
        @JvmName("isLogUserPropertiesDataAssign") set(value) { setLogUserPropertiesData(value) }

    /**
     * Reads the key that setBannerSaveSuccess writes, with default true. It is separate from
     * banner_save_success_t2m.
     */
    fun isShowBannerSaveSuccess(): Boolean = prefs.getBoolean("banner_save_success", true)

    fun isShowTikTokShare(): Boolean = getRemoteEnableShareTiktok()

    fun isExpandEnhanceNavigationIndia(): Boolean = getExpandEnhanceNavigationIndia()

    /**
     * Runs the limit check again on every read, so a purchase or counter change is reflected at
     * once.
     */
    val isOutpaintTimesExceeded: Boolean
        @JvmName("isOutpaintTimesExceededValue") get() = isOutpaintTimesExceeded()

    fun isNativeLoadingT2m(): Boolean = getNativeLoadingT2m()

    fun isBannerResult(): Boolean = getBannerResult()

    val isReminderDismiss: Boolean
        @JvmName("isReminderDismissValue") get() = isReminderDismiss()

    // Read with the default of the other reward flags; no remote key writes them
    val isRewardSelectPhoto: Boolean
        get() = prefs.getBoolean("reward_select_photo", true)

    val isRewardInterstitialSelectPhoto: Boolean
        get() = prefs.getBoolean("reward_interstitial_select_photo", true)

    fun setSaveSuccessCompleted(value: Boolean) = prefs.edit { putBoolean("save_success_completed", value) }

    val isNotification: Boolean
        @JvmName("isNotificationValue") get() = isNotification()

    val isReminder: Boolean
        @JvmName("isReminderValue") get() = isReminder()

    val countEnhanceTimes: Int
        @JvmName("countEnhanceTimesValue") get() = getCountEnhanceTimes()

    /**
     * Gets and sets the Long CURRENT_COUNT_GEN_ENHANCE key; the default is 0.
     */
    var currentCountGenEnhance: Long
        @JvmName("currentCountGenEnhanceValue") get() = getCurrentCountGenEnhance()
        @JvmName("currentCountGenEnhanceAssign") set(value) { setCurrentCountGenEnhance(value) }

    val currentEnhanceDownFreeTimes: Long
        @JvmName("currentEnhanceDownFreeTimesValue") get() = getCurrentEnhanceDownFreeTimes()

    val currentEnhanceGenFreeTimes: Long
        @JvmName("currentEnhanceGenFreeTimesValue") get() = getCurrentEnhanceGenFreeTimes()

    val currentRemoveDownFreeTimes: Long
        @JvmName("currentRemoveDownFreeTimesValue") get() = getCurrentRemoveDownFreeTimes()

    val isBannerResultEnhanceIn: Boolean
        @JvmName("isBannerResultEnhanceInValue") get() = getBannerResultEnhanceIn()

    fun isCollapseBannerResult(): Boolean = getCollapseBannerResult()

    fun isNativeRemoveWatermarkT2m(): Boolean = getNativeRemoveWatermarkT2m()

    val isRewardGen: Boolean
        @JvmName("isRewardGenValue") get() = isRewardGen()

    val isRewardInterstitialGenerate: Boolean
        @JvmName("isRewardInterstitialGenerateValue") get() = isRewardInterstitialGenerate()

    val isShow611GenORewardHigh: Boolean
        @JvmName("isShow611GenORewardHighValue") get() = isShow611GenORewardHigh()

    val isShow721GenORewardHigh: Boolean
        @JvmName("isShow721GenORewardHighValue") get() = isShow721GenORewardHigh()

    val isShow742DowOReward: Boolean
        @JvmName("isShow742DowORewardValue") get() = isShow742DowOReward()

    val isShow742DowORewardHigh: Boolean
        @JvmName("isShow742DowORewardHighValue") get() = isShow742DowORewardHigh()

    val isShow851DowORewardHigh: Boolean
        @JvmName("isShow851DowORewardHighValue") get() = isShow851DowORewardHigh()

    /**
     * Both accessors go through the trigger pair, which defaults to false.
     */
    var isTriggerT2mSaveSuccessScreen: Boolean
        @JvmName("isTriggerT2mSaveSuccessScreenValue") get() = getTriggerT2mSaveSuccessScreen()
        @JvmName("isTriggerT2mSaveSuccessScreenAssign") set(value) { setTriggerT2mSaveSuccessScreen(value) }

    val segmentTtom: String
        @JvmName("segmentTtomValue") get() = getSegmentTtom()

    val subGenTimesEnhance: Long
        @JvmName("subGenTimesEnhanceValue") get() = getSubGenTimesEnhance()

    var textImageGenTimes: Int
        @JvmName("textImageGenTimesValue") get() = getTextImageGenTimes()
        @JvmName("textImageGenTimesAssign") set(value) { setTextImageGenTimes(value) }

    var updateApp: String
        @JvmName("updateAppValue") get() = getUpdateApp()
        @JvmName("updateAppAssign") set(value) { setUpdateApp(value) }

    /**
     * The setter always stores the value, but the getter follows getServiceApiKey. While the
     * bundled-key flag is true, reading right after a write returns the constant, not the written
     * value.
     */
    var serviceApiKey: String
        @JvmName("serviceApiKeyValue") get() = getServiceApiKey()
        @JvmName("serviceApiKeyAssign") set(value) { setServiceApiKey(value) }

    /**
     * The property artpDownFreeTimes already compiles to getArtpDownFreeTimes(), so this function
     * takes a different JVM name. Kotlin callers still call getArtpDownFreeTimes(). The two
     * functions below are renamed for the same reason.
     */
    @JvmName("getArtpDownFreeTimesCall")
    fun getArtpDownFreeTimes(): Long = artpDownFreeTimes

    @JvmName("getCurrentArtpDownFreeTimesCall")
    fun getCurrentArtpDownFreeTimes(): Long = currentArtpDownFreeTimes

    @JvmName("getWatermarkSubAdsCall")
    fun getWatermarkSubAds(): String = watermarkSubAds

    /**
     * An alias of setServiceApiKey, with the same interaction with the bundled-key flag.
     */
    fun saveServiceApiKey(value: String) = setServiceApiKey(value)

    // END caller forms
    // Property forms of flags that callers read as `isX`.

    /** Remote flag: the enhance preview shows the alternative remove-ads icon. Off by default. */
    val isEnhanceAltIconEnabled: Boolean get() = prefs.getBoolean("enhance_alt_icon_enabled", false)

    /**
     * A named companion, so Java refers to it as AppPreferences.Holder. It keeps no state of its
     * own; the instance lives on App's config.
     */
    companion object Holder {
        // Synchronized on the companion, so two concurrent initialize calls run one after the
        // other. Each call builds a new AppPreferences and replaces App's config, so the later
        // call's instance is the one returned.
        @Synchronized
        fun initialize(context: Context) {
            // This must run before any getInstance, appPreferences, instance or get() call,
            // because those read the config this line sets.
            App.getInstance().config = AppPreferences(context)
        }
        // Throws IllegalStateException while App's config is still null. The read is not
        // synchronized with initialize.
        fun getInstance(): AppPreferences {
            return App.getInstance().config ?: throw IllegalStateException("GoPreferences not initialized!")
        }
        // appPreferences, instance and get() below all call getInstance, so they throw in the same
        // way before initialization.
        val appPreferences: AppPreferences get() = getInstance()

        /** Kotlin callers read `AppPreferences.instance`; its JVM getter is renamed so as not to clash. */
        @get:JvmName("instanceValue")
        val instance: AppPreferences
            get() = getInstance()

        /** Callers reach the companion as `AppPreferences.holder`. */
        val holder: Holder
            get() = this

        // A plain function alias of getInstance, returning the same instance.
        fun get(): AppPreferences = getInstance()
    }

    /** Home's flag for the text-to-image tab (shown while true); on unless the remote value turns it off. */
    fun isFeatureDisabled(): Boolean = prefs.getBoolean("feature_disabled", true)
    /** The style config that the last applied remote config stored; empty until one was applied. */
    fun getRemoteConfigValue(): String = prefs.getString(styleCategoryKey, "") ?: ""
    /** Remote flag: the AI tools list offers the avatar tool while true; off until the remote value turns it on. */
    fun isShowAiAvatar(): Boolean = prefs.getBoolean("show_ai_avatar", false)

    // Text-to-image prompt screen (PositivePromptViewModel, AdvancedSettingsBottomSheet)
    /** The key of the model the prompt screen starts with (an app.aimodel.ModelType key). */
    val defaultModelKey: String get() = prefs.getString("default_model_key", "alledor") ?: "alledor"
    /** Portrait mode gives text-to-image its portrait negative prompt and seed. */
    val isPortraitMode: Boolean get() = prefs.getBoolean("portrait_mode", false)
    /** How many text-to-image pictures were made; compared against [freeGenerateLimit]. */
    var generatedCount: Int
        get() = prefs.getInt("t2i_generated_count", 0)
        set(value) = prefs.edit { putInt("t2i_generated_count", value) }
    /** How many text-to-image pictures a user without a purchase may make. */
    val freeGenerateLimit: Int get() = prefs.getInt("t2i_free_generate_limit", 3)
    /** Whether text-to-image generation is offered at all. */
    val isTextToImageEnabled: Boolean get() = prefs.getBoolean("text_to_image_enabled", true)
    /** The key of the model the user picked; the default model's key until one was picked. */
    val selectedAiModel: String get() = prefs.getString("selected_ai_model", defaultModelKey) ?: defaultModelKey

    // --- Pre-generate screen: reward and credit gate, banner, pre-generation ---
    fun isRewardInterstitialEnabled(): Boolean = isRewardInterstitialGenerate()

    /** The pre-generate reward ad (console key show_421_pgen_o_reward). */
    fun isRewardGenerateEnabled(): Boolean = isShow421PgenOReward()

    /** Art generations used; the loading screen counts each success. */
    fun getGenerateCount(): Int = currentArtGenFreeTimes.toInt()

    /** Art generations free before a reward ad is due (console key art_gen_free_times). */
    fun getRewardGenerateThreshold(): Int = artGenFreeTimes.toInt()

    /** Credits left; unset means no credit limit applies. */
    fun getRemainingCredits(): Int = prefs.getInt("remaining_credits", Int.MAX_VALUE)

    /**
     * Default 0, while getRemainingCredits defaults to Int.MAX_VALUE. So while both keys are
     * unset, the remaining credits are never below the minimum.
     */
    fun getMinRequiredCredits(): Int = prefs.getInt("min_required_credits", 0)

    /**
     * Delegates to getBannerPreGen, so the default is true.
     */
    fun isPregenBannerEnabled(): Boolean = getBannerPreGen()

    /** Whether generation starts while the reward ad shows. */
    fun isPreGenerateEnabled(): Boolean = prefs.getBoolean("pre_generate", false)
    // Expand result screen (SyneVanResultActivity)
    val isRewardRemoveWatermarkExpand: Boolean
        /**
         * Delegates to isRewardRemoveWatermarkExpand, which reads true until false is stored.
         */
        @JvmName("isRewardRemoveWatermarkExpandValue") get() = isRewardRemoveWatermarkExpand()
    val isShow633DowORewardHigh: Boolean
        /**
         * Default true, read through isShow633DowORewardHigh.
         */
        @JvmName("isShow633DowORewardHighValue") get() = isShow633DowORewardHigh()
    /** Successful expand downloads so far; compared against [expandDownFreeTimes]. */
    var expandDownCount: Int
        /**
         * Default 0. Example: after one download, expandDownCount += 1 stores 1, which equals the
         * default expandDownFreeTimes of 1.
         */
        @JvmName("expandDownCountValue") get() = getExpandDownCount()
        /**
         * Writes the Int key expand_down_count through setExpandDownCount, applied in the
         * background like every other setter.
         */
        @JvmName("expandDownCountSet") set(value) = setExpandDownCount(value)
    /**
     * Int-typed to match the key's stored type; default 1 when unset.
     */
    val expandDownFreeTimes: Int
        @JvmName("expandDownFreeTimesValue") get() = getExpandDownFreeTimes()
}
