/*
 * Holds the keys and built-in defaults of the remote settings for splash, language and onboarding
 * ads and screens, registers those defaults in applyDefaults, and exposes each setting as a typed
 * read-only property. Boolean, string and long values come from the base class's getBoolean,
 * getString and getLong. Layout enums are read as strings from the base class's preferences and
 * matched against LayoutType values. Most ad switches are combined with the enable_all_ads switch,
 * so that one key can turn them off together. Ad-unit ids and the language list fall back to
 * DeepLinkKey values when the remote string is empty, and a block of @JvmName functions at the end
 * repeats some properties as call forms.
 */
package app.provider

import app.ads.DeepLinkKey
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.remote.LayoutType
import app.ads.RemoteConfigBase
import app.remote.RemoteParam.BooleanParam
import app.remote.RemoteParam.EnumParam
import app.remote.RemoteParam.LongParam
import app.remote.RemoteParam.StringParam

/**
 * Being an object, this has one shared instance. No property here caches its result in a field:
 * each getter calls into the base class on every access, and selectedLanguages also refills one
 * shared list.
 */
object AdRemoteConfig : RemoteConfigBase() {

    /**
     * Overridden from RemoteConfigBase, which decides how this name is used; changing the string
     * changes what the base class receives.
     */
    override val templateName: String
        get() = "vsl_template4_remote_first_open"

    /**
     * Master switch: every getter below that ends in "&& isAllAdsEnabled" returns false while this
     * key is false, whatever its own flag holds.
     */
    private object EnableAllAdsFlag : BooleanParam(key = "enable_all_ads", defaultValue = true)

    /**
     * Read without the master switch in its getter, unlike the Show* ad flags.
     */
    private object SplashBannerChangeFlag : BooleanParam(key = "splash_banner_change", defaultValue = true)
    /**
     * All Show* flags default to true, so with only the defaults in place each gated slot reports
     * enabled as long as enable_all_ads is also true.
     */
    private object Show101SplABannerFlag : BooleanParam(key = "show_101_spl_a_banner", defaultValue = true)
    private object Show101SplABannerHighFlag : BooleanParam(key = "show_101_spl_a_banner_high", defaultValue = true)
    private object Show102SplNInterFlag : BooleanParam(key = "show_102_spl_n_inter", defaultValue = true)
    private object Show102SplNInterHighFlag : BooleanParam(key = "show_102_spl_n_inter_high", defaultValue = true)
    private object Show102SplNInterHigh1Flag : BooleanParam(key = "show_102_spl_n_inter_high1", defaultValue = true)
    private object Show102SplOInterFlag : BooleanParam(key = "show_102_spl_o_inter", defaultValue = true)
    private object Show102SplAInterFlag : BooleanParam(key = "show_102_spl_a_inter", defaultValue = true)
    private object Show102SplAInterHighFlag : BooleanParam(key = "show_102_spl_a_inter_high", defaultValue = true)
    private object Show102SplOInterHighFlag : BooleanParam(key = "show_102_spl_o_inter_high", defaultValue = true)
    private object Show106SplONativeHighFlag : BooleanParam(key = "show_106_spl_o_native_high", defaultValue = true)
    private object Show106SplONativeHigh1Flag : BooleanParam(key = "show_106_spl_o_native_high1", defaultValue = true)
    private object Show106SplONativeFlag : BooleanParam(key = "show_106_spl_o_native", defaultValue = true)
    private object Show105SplNNativeFlag : BooleanParam(key = "show_105_spl_n_native", defaultValue = true)
    private object Show105SplNNativeHighFlag : BooleanParam(key = "show_105_spl_n_native_high", defaultValue = true)
    /**
     * The default is a LayoutType entry, but the getters compare stored strings with each entry's
     * value using ==, so a remote string must match that value exactly, case included.
     */
    private object SplashNativeAdsLayout : EnumParam<LayoutType>(key = "layout_native_ads_splash", defaultValue = LayoutType.LAYOUT_1)

    /**
     * Comma-separated language codes read by selectedLanguages; the empty default makes that
     * property use DeepLinkKey.languageCodes() instead.
     */
    private object LanguageListSetting : StringParam(key = "list_language", defaultValue = "")
    private object Show201Lfo1NativeFlag : BooleanParam(key = "show_201_lfo1_n_native", defaultValue = true)
    private object Show201Lfo1NativeHighFlag : BooleanParam(key = "show_201_lfo1_n_native_high", defaultValue = true)
    private object Show201Lfo1NativeHigh1Flag : BooleanParam(key = "show_201_lfo1_n_native_high1", defaultValue = true)
    private object Show201Lfo1NativeHigh2Flag : BooleanParam(key = "show_201_lfo1_n_native_high2", defaultValue = true)
    private object NativeAdsLanguage1Layout : EnumParam<LayoutType>(key = "layout_native_ads_language_1", defaultValue = LayoutType.LAYOUT_1)

    /**
     * Its getter does not check the master ads switch.
     */
    private object EnableLanguageDupFlag : BooleanParam(key = "enable_language_dup", defaultValue = true)

    private object Show202Lfo2NativeFlag : BooleanParam(key = "show_202_lfo2_n_native", defaultValue = true)
    private object Show202Lfo2NativeHighFlag : BooleanParam(key = "show_202_lfo2_n_native_high", defaultValue = true)
    private object Show202Lfo2NativeHigh1Flag : BooleanParam(key = "show_202_lfo2_n_native_high1", defaultValue = true)
    private object Show202Lfo2NativeHigh2Flag : BooleanParam(key = "show_202_lfo2_n_native_high2", defaultValue = true)
    private object NativeAdsLanguage2Layout : EnumParam<LayoutType>(key = "layout_native_ads_language_2", defaultValue = LayoutType.LAYOUT_1)

    private object Show301Onb1NativeFlag : BooleanParam(key = "show_301_onb1_n_native", defaultValue = true)

    private object Show301Onb1NativeHighFlag : BooleanParam(key = "show_301_onb1_n_native_high", defaultValue = true)

    private object Show301Onb1NativeHigh1Flag : BooleanParam(key = "show_301_onb1_n_native_high1", defaultValue = true)

    private object Show301Onb1NativeHigh2Flag : BooleanParam(key = "show_301_onb1_n_native_high2", defaultValue = true)

    private object NativeAdsOnb1Layout: EnumParam<LayoutType>(key = "layout_native_ads_onb1", defaultValue = LayoutType.LAYOUT_1)

    private object Show302Onb2NativeFlag: BooleanParam(key = "show_302_onb2_n_native", defaultValue = true)

    private object Show302Onb2NativeHighFlag: BooleanParam(key = "show_302_onb2_n_native_high", defaultValue = true)

    private object NativeAdsOnb2Layout: EnumParam<LayoutType>(key = "layout_native_ads_onb2", defaultValue = LayoutType.LAYOUT_1)

    private object Show303Onb3NativeHighFlag: BooleanParam(key = "show_303_onb3_n_native_high", defaultValue = true)

    private object Show303Onb3NativeHigh1Flag: BooleanParam(key = "show_303_onb3_n_native_high1", defaultValue = true)

    private object Show303Onb3NativeHigh2Flag: BooleanParam(key = "show_303_onb3_n_native_high2", defaultValue = true)

    private object Show303Onb3NativeFlag: BooleanParam(key = "show_303_onb3_n_native", defaultValue = true)

    private object Show304Onb4NativeFlag: BooleanParam(key = "show_304_onb4_n_native", defaultValue = true)

    private object Show304Onb4NativeHighFlag: BooleanParam(key = "show_304_onb4_n_native_high", defaultValue = true)

    private object NativeAdsOnb4Layout: EnumParam<LayoutType>(key = "layout_native_ads_onb4", defaultValue = LayoutType.LAYOUT_1)

    /**
     * Onboarding screen switches; their getters do not check enable_all_ads, so turning ads off
     * leaves these as set.
     */
    private object EnableOnb1ScreenFlag: BooleanParam(key = "enable_onb1_screen", defaultValue = true)

    private object EnableOnb2ScreenFlag: BooleanParam(key = "enable_onb2_screen", defaultValue = true)

    private object EnableOnb3ScreenFlag: BooleanParam(key = "enable_onb3_screen", defaultValue = true)

    private object EnableOnb4ScreenFlag: BooleanParam(key = "enable_onb4_screen", defaultValue = true)

    /**
     * This is the one BooleanParam here whose default is false.
     */
    private object PassLfoCriteriaFlag: BooleanParam(key = "pass_lfo_criteria", defaultValue = false)

    /**
     * Ad-unit id overrides with an empty default; an empty value makes the matching getter take an
     * entry of DeepLinkKey.interstitialAdUnitIds() instead.
     */
    private object SplashInterNIdSetting: StringParam(key = "splash_inter_n_id", defaultValue = "")

    private object SplashInterHighNIdSetting: StringParam(key = "splash_inter_high_n_id", defaultValue = "")

    private object SplashInterHigh1NIdSetting: StringParam(key = "splash_inter_high1_n_id", defaultValue = "")

    private object SplashInterOIdSetting: StringParam(key = "splash_inter_o_id", defaultValue = "")

    private object SplashInterHighOIdSetting: StringParam(key = "splash_inter_high_o_id", defaultValue = "")

    private object SplashInterChangeFlag: BooleanParam(key = "splash_inter_change", defaultValue = true)

    private object InterNativeChangeFlag: BooleanParam(key = "inter_native_change", defaultValue = true)

    private object ShowInterSplashHomeFlag: BooleanParam(key = "show_inter_splash_home", defaultValue = true)

    /**
     * This is the one LongParam here, read through getLong with a default of 3.
     */
    private object NativeExitButtonDelaySetting : LongParam(key = "native_exit_button_delay", defaultValue = 3)

    private object ShowInterSplashOb1Flag: BooleanParam(key = "show_inter_splash_ob1", defaultValue = true)

    /**
     * EnableBtnLfoFlag, EnableOnb5ScreenFlag and the two skip-button flags below are read by
     * getters that do not check enable_all_ads.
     */
    private object EnableBtnLfoFlag : BooleanParam(key = "enable_btn_lfo", defaultValue = true)
    private object EnableOnb5ScreenFlag : BooleanParam(key = "enable_onb5_screen", defaultValue = true)
    private object Show305Onb5NativeHighFlag : BooleanParam(key = "show_305_onb5_n_native_high", defaultValue = true)
    private object Show305Onb5NativeFlag : BooleanParam(key = "show_305_onb5_n_native", defaultValue = true)
    private object ShowLfo2NativeOnboardFlag : BooleanParam(key = "show_lfo2_native_onboard", defaultValue = true)
    private object Ob3ShowButtonSkipFlag : BooleanParam(key = "ob3_show_button_skip", defaultValue = true)
    private object Ob5ShowButtonSkipFlag : BooleanParam(key = "ob5_show_button_skip", defaultValue = true)

    private object Onb1ScreenLayout : EnumParam<LayoutType>(key = "layout_onb1_screen", defaultValue = LayoutType.LAYOUT_1)
    private object Onb2ScreenLayout : EnumParam<LayoutType>(key = "layout_onb2_screen", defaultValue = LayoutType.LAYOUT_1)
    private object Onb4ScreenLayout : EnumParam<LayoutType>(key = "layout_onb4_screen", defaultValue = LayoutType.LAYOUT_1)

    /**
     * These free-form strings are returned as read, with no parsing or empty-value fallback in
     * this object.
     */
    private object OnboardConfigContentSetting : StringParam(key = "onboard_config_content", defaultValue = "")
    private object OnboardDesignSystemSetting : StringParam(key = "onboard_design_system", defaultValue = "")
    private object EnableOnboardConfigContentFlag : BooleanParam(key = "enable_onboard_config_content", defaultValue = true)

    private object ButtonLfoLayout : EnumParam<LayoutType>(key = "layout_button_lfo", defaultValue = LayoutType.LAYOUT_1)


    /**
     * Registers the default of each param declared above on the FirebaseRemoteConfig passed in.
     * setDefault takes the param object itself, so each key and its default stay defined in one
     * place. A param added above but not listed here gets no default from this method.
     */
    override fun applyDefaults(remoteConfig: FirebaseRemoteConfig) {
        // apply makes remoteConfig the receiver in scope for every setDefault call in the block.
        remoteConfig.apply {
            // The splash banner and splash native group, including its layout enum.
            setDefault(Show101SplABannerFlag)
            setDefault(Show101SplABannerHighFlag)
            setDefault(SplashBannerChangeFlag)
            setDefault(Show105SplNNativeFlag)
            setDefault(Show105SplNNativeHighFlag)
            setDefault(SplashNativeAdsLayout)

            // The splash interstitial flags in their A, N and O variants.
            setDefault(Show102SplAInterFlag)
            setDefault(Show102SplAInterHighFlag)
            setDefault(Show102SplNInterHighFlag)
            setDefault(Show102SplNInterHigh1Flag)
            setDefault(Show102SplNInterFlag)
            setDefault(Show102SplOInterHighFlag)
            setDefault(Show102SplOInterFlag)

            // The language list registers an empty default, which selectedLanguages treats as "use
            // the built-in codes".
            setDefault(LanguageListSetting)

            setDefault(Show201Lfo1NativeFlag)
            setDefault(Show201Lfo1NativeHighFlag)
            setDefault(Show201Lfo1NativeHigh1Flag)
            setDefault(Show201Lfo1NativeHigh2Flag)
            setDefault(NativeAdsLanguage1Layout)
            setDefault(EnableLanguageDupFlag)

            setDefault(Show202Lfo2NativeHighFlag)
            setDefault(Show202Lfo2NativeHigh1Flag)
            setDefault(Show202Lfo2NativeHigh2Flag)
            setDefault(Show202Lfo2NativeFlag)
            setDefault(NativeAdsLanguage2Layout)

            setDefault(Show301Onb1NativeFlag)
            setDefault(Show301Onb1NativeHighFlag)
            setDefault(Show301Onb1NativeHigh1Flag)
            setDefault(Show301Onb1NativeHigh2Flag)
            setDefault(NativeAdsOnb1Layout)

            setDefault(Show302Onb2NativeFlag)
            setDefault(Show302Onb2NativeHighFlag)
            setDefault(NativeAdsOnb2Layout)

            setDefault(Show303Onb3NativeHighFlag)
            setDefault(Show303Onb3NativeHigh1Flag)
            setDefault(Show303Onb3NativeHigh2Flag)
            setDefault(Show303Onb3NativeFlag)

            setDefault(Show304Onb4NativeFlag)
            setDefault(Show304Onb4NativeHighFlag)
            setDefault(NativeAdsOnb4Layout)

            setDefault(EnableOnb1ScreenFlag)
            setDefault(EnableOnb2ScreenFlag)
            setDefault(EnableOnb3ScreenFlag)
            setDefault(EnableOnb4ScreenFlag)
            setDefault(PassLfoCriteriaFlag)

            // The ad-unit id strings below also register empty defaults, which the id getters
            // treat as "use DeepLinkKey".
            setDefault(SplashInterChangeFlag)
            setDefault(SplashInterNIdSetting)
            setDefault(SplashInterHighNIdSetting)
            setDefault(SplashInterHigh1NIdSetting)
            setDefault(SplashInterOIdSetting)
            setDefault(SplashInterHighOIdSetting)
            setDefault(InterNativeChangeFlag)
            setDefault(Show106SplONativeHighFlag)
            setDefault(Show106SplONativeHigh1Flag)
            setDefault(Show106SplONativeFlag)
            setDefault(NativeExitButtonDelaySetting)
            setDefault(ShowInterSplashHomeFlag)
            setDefault(ShowInterSplashOb1Flag)
            // The master switch is registered like any other flag, with its default of true.
            setDefault(EnableAllAdsFlag)
            setDefault(EnableOnb5ScreenFlag)
            setDefault(ShowLfo2NativeOnboardFlag)
            setDefault(Onb1ScreenLayout)
            setDefault(Onb2ScreenLayout)
            setDefault(Onb4ScreenLayout)

            setDefault(OnboardConfigContentSetting)
            setDefault(OnboardDesignSystemSetting)
            setDefault(EnableOnboardConfigContentFlag)
            setDefault(EnableBtnLfoFlag)
            setDefault(ButtonLfoLayout)
            setDefault(Show305Onb5NativeFlag)
            setDefault(Show305Onb5NativeHighFlag)
            setDefault(Ob3ShowButtonSkipFlag)
            setDefault(Ob5ShowButtonSkipFlag)
        }
    }

    /**
     * Both operands must be true. For example, with Show101SplABannerHighFlag false, &&
     * short-circuits and the master switch is not read at all.
     */
    val isShow101SplABannerHighEnabled: Boolean
        get() = getBoolean(Show101SplABannerHighFlag) && isAllAdsEnabled

    /**
     * Returns the flag alone, so it can be true while enable_all_ads is false.
     */
    val isSplashBannerChangeEnabled: Boolean
        get() = getBoolean(SplashBannerChangeFlag)

    val isShow101SplABannerEnabled: Boolean
        get() = getBoolean(Show101SplABannerFlag) && isAllAdsEnabled

    /**
     * The plain, High and High1 splash N interstitial levels are separate keys, and each is
     * combined with the master switch on its own.
     */
    val isShow102SplNInterEnabled: Boolean
        get() = getBoolean(Show102SplNInterFlag) && isAllAdsEnabled

    val isShow102SplNInterHighEnabled: Boolean
        get() = getBoolean(Show102SplNInterHighFlag) && isAllAdsEnabled

    val isShow102SplNInterHigh1Enabled: Boolean
        get() = getBoolean(Show102SplNInterHigh1Flag) && isAllAdsEnabled

    val isShow102SplOInterEnabled: Boolean
        get() = getBoolean(Show102SplOInterFlag) && isAllAdsEnabled

    val isShow102SplAInterEnabled: Boolean
        get() = getBoolean(Show102SplAInterFlag) && isAllAdsEnabled

    val isShow102SplAInterHighEnabled: Boolean
        get() = getBoolean(Show102SplAInterHighFlag) && isAllAdsEnabled

    val isShow102SplOInterHighEnabled: Boolean
        get() = getBoolean(Show102SplOInterHighFlag) && isAllAdsEnabled

    /**
     * The splash O native levels follow the same pattern: their own flag and the master switch
     * must both be true.
     */
    val isShow106SplONativeHighEnabled: Boolean
        get() = getBoolean(Show106SplONativeHighFlag) && isAllAdsEnabled

    val isShow106SplONativeHigh1Enabled: Boolean
        get() = getBoolean(Show106SplONativeHigh1Flag) && isAllAdsEnabled

    val isShow106SplONativeEnabled: Boolean
        get() = getBoolean(Show106SplONativeFlag) && isAllAdsEnabled

    val isShow105SplNNativeEnabled: Boolean
        get() = getBoolean(Show105SplNNativeFlag) && isAllAdsEnabled

    val isShow105SplNNativeHighEnabled: Boolean
        get() = getBoolean(Show105SplNNativeHighFlag) && isAllAdsEnabled

    // Stored value matched against the enum's remote value; blank, unknown or failing lookups fall back to the default
    val splashNativeAdLayout: LayoutType
        get() {
            // preferences is inherited from RemoteConfigBase and is read directly here, not
            // through getString, so whatever the base class keeps under this key is what gets
            // matched.
            val param = SplashNativeAdsLayout
            return runCatching {
                // takeUnless with isNullOrBlank maps both a null result and a whitespace-only
                // string such as "  " to the default entry's value before matching.
                val stored = preferences.getString(param.key, param.defaultValue.value)
                    .takeUnless { it.isNullOrBlank() } ?: param.defaultValue.value
                // This is a linear search over LayoutType.values(), and the first entry whose
                // value equals the stored string is returned. A string that matches no entry gives
                // the default entry.
                LayoutType.values().firstOrNull { it.value == stored } ?: param.defaultValue
            }.getOrNull() ?: param.defaultValue
        }

    val isShow201Lfo1NativeEnabled: Boolean
        get() = getBoolean(Show201Lfo1NativeFlag) && isAllAdsEnabled

    val isShow201Lfo1NativeHighEnabled: Boolean
        get() = getBoolean(Show201Lfo1NativeHighFlag) && isAllAdsEnabled

    val isShow201Lfo1NativeHigh1Enabled: Boolean
        get() = getBoolean(Show201Lfo1NativeHigh1Flag) && isAllAdsEnabled

    val isShow201Lfo1NativeHigh2Enabled: Boolean
        get() = getBoolean(Show201Lfo1NativeHigh2Flag) && isAllAdsEnabled

    /**
     * Same lookup as splashNativeAdLayout, keyed by layout_native_ads_language_1.
     */
    val nativeAdsLanguage1Layout: LayoutType
        get() {
            val param = NativeAdsLanguage1Layout
            return runCatching {
                val stored = preferences.getString(param.key, param.defaultValue.value)
                    .takeUnless { it.isNullOrBlank() } ?: param.defaultValue.value
                LayoutType.values().firstOrNull { it.value == stored } ?: param.defaultValue
            }.getOrNull() ?: param.defaultValue
        }

    // Falls back to the built-in languages unless the remote list is set and contains the expected codes
    val selectedLanguages: List<String>
        get() {
            // Regex \s strips every whitespace character, not only at the ends: " fr, en-US, hi "
            // becomes "fr,en-US,hi".
            val raw = getString(LanguageListSetting).replace(Regex("\\s"), "")
            // The same list instance is cleared and refilled on every read, so a list obtained
            // earlier from this property changes along with it.
            languageCodes.clear()
            // The remote list is used only if it contains the exact substring "fr,en-US,hi" after
            // whitespace removal. "en-US,fr,hi" holds the same codes but falls back to
            // DeepLinkKey.languageCodes().
            val newCodes = if (raw.isEmpty() || !raw.contains("fr,en-US,hi")) {
                DeepLinkKey.languageCodes()
            } else {
                // trim has nothing left to remove, because whitespace is already gone. Empty items
                // survive the split: "fr,en-US,hi," gives four items, the last being "".
                raw.split(",").map { it.trim() }
            }
            languageCodes.addAll(newCodes)
            // Returns the backing mutable list itself, typed as a read-only List.
            return languageCodes
        }
    /**
     * Only selectedLanguages writes to this list.
     */
    private val languageCodes = mutableListOf<String>()

    val isShow202Lfo2NativeEnabled: Boolean
        get() = getBoolean(Show202Lfo2NativeFlag) && isAllAdsEnabled

    val isShow202Lfo2NativeHighEnabled: Boolean
        get() = getBoolean(Show202Lfo2NativeHighFlag) && isAllAdsEnabled

    val isShow202Lfo2NativeHigh1Enabled: Boolean
        get() = getBoolean(Show202Lfo2NativeHigh1Flag) && isAllAdsEnabled

    val isShow202Lfo2NativeHigh2Enabled: Boolean
        get() = getBoolean(Show202Lfo2NativeHigh2Flag) && isAllAdsEnabled

    /**
     * Same lookup as splashNativeAdLayout, keyed by layout_native_ads_language_2.
     */
    val nativeAdsLanguage2Layout: LayoutType
        get() {
            val param = NativeAdsLanguage2Layout
            return runCatching {
                val stored = preferences.getString(param.key, param.defaultValue.value)
                    .takeUnless { it.isNullOrBlank() } ?: param.defaultValue.value
                LayoutType.values().firstOrNull { it.value == stored } ?: param.defaultValue
            }.getOrNull() ?: param.defaultValue
        }

    /**
     * Not combined with enable_all_ads.
     */
    val isLanguageDupEnabled: Boolean
        get() = getBoolean(EnableLanguageDupFlag)

    val isShow301Onb1NativeEnabled: Boolean
        get() = getBoolean(Show301Onb1NativeFlag) && isAllAdsEnabled

    val isShow301Onb1NativeHighEnabled: Boolean
        get() = getBoolean(Show301Onb1NativeHighFlag) && isAllAdsEnabled

    val isShow301Onb1NativeHigh1Enabled: Boolean
        get() = getBoolean(Show301Onb1NativeHigh1Flag) && isAllAdsEnabled

    val isShow301Onb1NativeHigh2Enabled: Boolean
        get() = getBoolean(Show301Onb1NativeHigh2Flag) && isAllAdsEnabled

    /**
     * Same lookup as splashNativeAdLayout, keyed by layout_native_ads_onb1.
     */
    val onb1NativeAdLayout: LayoutType
        get() {
            val param = NativeAdsOnb1Layout
            return runCatching {
                val stored = preferences.getString(param.key, param.defaultValue.value)
                    .takeUnless { it.isNullOrBlank() } ?: param.defaultValue.value
                LayoutType.values().firstOrNull { it.value == stored } ?: param.defaultValue
            }.getOrNull() ?: param.defaultValue
        }

    val isShow302Onb2NativeEnabled: Boolean
        get() = getBoolean(Show302Onb2NativeFlag) && isAllAdsEnabled

    val isShow302Onb2NativeHighEnabled: Boolean
        get() = getBoolean(Show302Onb2NativeHighFlag) && isAllAdsEnabled

    /**
     * Same lookup as splashNativeAdLayout, keyed by layout_native_ads_onb2.
     */
    val onb2NativeAdLayout: LayoutType
        get() {
            val param = NativeAdsOnb2Layout
            return runCatching {
                val stored = preferences.getString(param.key, param.defaultValue.value)
                    .takeUnless { it.isNullOrBlank() } ?: param.defaultValue.value
                LayoutType.values().firstOrNull { it.value == stored } ?: param.defaultValue
            }.getOrNull() ?: param.defaultValue
        }

    /**
     * The onb3 native levels are each gated by their own flag together with the master switch.
     */
    val isShow303Onb3NativeHighEnabled: Boolean
        get() = getBoolean(Show303Onb3NativeHighFlag) && isAllAdsEnabled

    val isShow303Onb3NativeHigh1Enabled: Boolean
        get() = getBoolean(Show303Onb3NativeHigh1Flag) && isAllAdsEnabled

    val isShow303Onb3NativeHigh2Enabled: Boolean
        get() = getBoolean(Show303Onb3NativeHigh2Flag) && isAllAdsEnabled

    val isShow303Onb3NativeEnabled: Boolean
        get() = getBoolean(Show303Onb3NativeFlag) && isAllAdsEnabled

    val isShow304Onb4NativeEnabled: Boolean
        get() = getBoolean(Show304Onb4NativeFlag) && isAllAdsEnabled

    val isShow304Onb4NativeHighEnabled: Boolean
        get() = getBoolean(Show304Onb4NativeHighFlag) && isAllAdsEnabled

    /**
     * Same lookup as splashNativeAdLayout, keyed by layout_native_ads_onb4.
     */
    val onb4NativeAdLayout: LayoutType
        get() {
            val param = NativeAdsOnb4Layout
            return runCatching {
                val stored = preferences.getString(param.key, param.defaultValue.value)
                    .takeUnless { it.isNullOrBlank() } ?: param.defaultValue.value
                LayoutType.values().firstOrNull { it.value == stored } ?: param.defaultValue
            }.getOrNull() ?: param.defaultValue
        }

    /**
     * The screen switches return their flag alone, with no master-switch check.
     */
    val isOnb1ScreenEnabled: Boolean
        get() = getBoolean(EnableOnb1ScreenFlag)

    val isOnb2ScreenEnabled: Boolean
        get() = getBoolean(EnableOnb2ScreenFlag)

    val isOnb3ScreenEnabled: Boolean
        get() = getBoolean(EnableOnb3ScreenFlag)

    val isOnb4ScreenEnabled: Boolean
        get() = getBoolean(EnableOnb4ScreenFlag)

    /**
     * Its default is false, so with only defaults registered this reports false.
     */
    val isPassLfoCriteria: Boolean
        get() = getBoolean(PassLfoCriteriaFlag)

    /**
     * Returned without the master switch.
     */
    val isSplashInterChangeEnabled: Boolean
        get() = getBoolean(SplashInterChangeFlag)

    /**
     * Returned without the master switch.
     */
    val isInterNativeChangeEnabled: Boolean
        get() = getBoolean(InterNativeChangeFlag)

    /**
     * An empty remote value falls back to index 2 of DeepLinkKey.interstitialAdUnitIds(). Because
     * this uses getOrNull, a list of two or fewer entries yields "" instead of throwing.
     */
    val splashInterNId: String
        get() {
            // ifEmpty reacts only to "", so a remote value made of spaces is returned as it is.
            val id = getString(SplashInterNIdSetting)
            return id.ifEmpty {
                DeepLinkKey.interstitialAdUnitIds().getOrNull(2) ?: ""
            }
        }

    /**
     * Falls back to index 0. Unlike splashInterNId this indexes directly, so an empty list from
     * DeepLinkKey throws IndexOutOfBoundsException.
     */
    val splashInterHighNId: String
        get() {
            val id = getString(SplashInterHighNIdSetting)
            return id.ifEmpty {
                DeepLinkKey.interstitialAdUnitIds()[0]
            }
        }

    /**
     * Falls back to index 1, so the DeepLinkKey list needs at least two entries when the remote
     * value is empty.
     */
    val splashInterHigh1NId: String
        get() {
            val id = getString(SplashInterHigh1NIdSetting)
            return id.ifEmpty {
                DeepLinkKey.interstitialAdUnitIds()[1]
            }
        }

    /**
     * Falls back to index 4, so the DeepLinkKey list needs at least five entries when the remote
     * value is empty.
     */
    val splashInterOId: String
        get() {
            val id = getString(SplashInterOIdSetting)
            return id.ifEmpty {
                DeepLinkKey.interstitialAdUnitIds()[4]
            }
        }

    /**
     * Falls back to index 3, so the DeepLinkKey list needs at least four entries. The id order in
     * that list is therefore high N, high1 N, N, high O, O.
     */
    val splashInterHighOId: String
        get() {
            val id = getString(SplashInterHighOIdSetting)
            return id.ifEmpty {
                DeepLinkKey.interstitialAdUnitIds()[3]
            }
        }

    /**
     * There is no range check here, so a zero or negative remote value reaches callers unchanged.
     */
    val nativeExitButtonDelay: Long
        get() = getLong(NativeExitButtonDelaySetting)

    /**
     * Returned without the master switch.
     */
    val isShowInterSplashHomeEnabled: Boolean
        get() = getBoolean(ShowInterSplashHomeFlag)

    val isShowInterSplashOb1Enabled: Boolean
        get() = getBoolean(ShowInterSplashOb1Flag)

    /**
     * Every gated getter calls this property again on each of its own reads; none keeps a copy.
     */
    val isAllAdsEnabled: Boolean
        get() = getBoolean(EnableAllAdsFlag)

    /**
     * Returned without the master switch.
     */
    val isBtnLfoEnabled: Boolean
        get() = getBoolean(EnableBtnLfoFlag)
    /**
     * Returned without the master switch.
     */
    val isOnb5ScreenEnabled: Boolean
        get() = getBoolean(EnableOnb5ScreenFlag)
    /**
     * Same lookup pattern over LayoutType: a blank, unmatched or failing read gives
     * LayoutType.LAYOUT_1.
     */
    val onb1ScreenLayout: LayoutType
        get() {
            // The key here is layout_onb1_screen, which is separate from layout_native_ads_onb1
            // used by onb1NativeAdLayout.
            val param = Onb1ScreenLayout
            return runCatching {
                val stored = preferences.getString(param.key, param.defaultValue.value)
                    .takeUnless { it.isNullOrBlank() } ?: param.defaultValue.value
                LayoutType.values().firstOrNull { it.value == stored } ?: param.defaultValue
            }.getOrNull() ?: param.defaultValue
        }
    /**
     * Same LayoutType lookup and LAYOUT_1 fallback as onb1ScreenLayout.
     */
    val onb2ScreenLayout: LayoutType
        get() {
            val param = Onb2ScreenLayout
            return runCatching {
                val stored = preferences.getString(param.key, param.defaultValue.value)
                    .takeUnless { it.isNullOrBlank() } ?: param.defaultValue.value
                LayoutType.values().firstOrNull { it.value == stored } ?: param.defaultValue
            }.getOrNull() ?: param.defaultValue
        }
    /**
     * Same LayoutType lookup and LAYOUT_1 fallback as onb1ScreenLayout.
     */
    val onb4ScreenLayout: LayoutType
        get() {
            val param = Onb4ScreenLayout
            return runCatching {
                val stored = preferences.getString(param.key, param.defaultValue.value)
                    .takeUnless { it.isNullOrBlank() } ?: param.defaultValue.value
                LayoutType.values().firstOrNull { it.value == stored } ?: param.defaultValue
            }.getOrNull() ?: param.defaultValue
        }

    /**
     * Returned raw, so the empty default string passes straight through to callers.
     */
    val onboardConfigContent: String get() = getString(OnboardConfigContentSetting)
    val onboardDesignSystem: String get() = getString(OnboardDesignSystemSetting)
    val isOnboardConfigContentEnabled: Boolean get() = getBoolean(EnableOnboardConfigContentFlag)

    /**
     * The skip-button flags return their value without the master switch.
     */
    val isOb3ShowButtonSkipEnabled: Boolean get() = getBoolean(Ob3ShowButtonSkipFlag)
    val isOb5ShowButtonSkipEnabled: Boolean get() = getBoolean(Ob5ShowButtonSkipFlag)

    /**
     * JvmName renames this getter because its default JVM name, getInstance, would clash with the
     * getInstance() function below.
     */
    @get:JvmName("instanceValue")
    val instance: AdRemoteConfig get() = this

    /**
     * JvmStatic lets Java call AdRemoteConfig.getInstance() without going through INSTANCE; it
     * returns the same object as instance.
     */
    @JvmStatic
    fun getInstance(): AdRemoteConfig = this

    // The call forms that callers use, beside the properties above
    @JvmName("getIsOnb5ScreenEnabledCall")
    fun getIsOnb5ScreenEnabled(): Boolean = isOnb5ScreenEnabled

    @JvmName("getIsShowInterSplashHomeEnabledCall")
    fun getIsShowInterSplashHomeEnabled(): Boolean = isShowInterSplashHomeEnabled

    @JvmName("getOnboardConfigContentCall")
    fun getOnboardConfigContent(): String = onboardConfigContent

    @JvmName("getOnboardDesignSystemCall")
    fun getOnboardDesignSystem(): String = onboardDesignSystem

    @JvmName("getSplashInterHigh1NIdCall")
    fun getSplashInterHigh1NId(): String = splashInterHigh1NId

    @JvmName("getSplashInterHighNIdCall")
    fun getSplashInterHighNId(): String = splashInterHighNId

    @JvmName("getSplashInterHighOIdCall")
    fun getSplashInterHighOId(): String = splashInterHighOId

    /**
     * Without the rename, this function and the splashInterNId getter would both compile to
     * getSplashInterNId() with the same signature.
     */
    @JvmName("getSplashInterNIdCall")
    fun getSplashInterNId(): String = splashInterNId

    @JvmName("getSplashInterOIdCall")
    fun getSplashInterOId(): String = splashInterOId

    /**
     * Gives the same LayoutType fallback as the property, with LAYOUT_1 when the stored string is
     * blank or unmatched.
     */
    @JvmName("getSplashNativeAdLayoutCall")
    fun getSplashNativeAdLayout(): LayoutType = splashNativeAdLayout

    /**
     * In Kotlin, isInterNativeChangeEnabled() resolves to this function and the bare name to the
     * property. On the JVM, though, the property getter keeps the name
     * isInterNativeChangeEnabled(), so the function must be renamed.
     */
    @JvmName("isInterNativeChangeEnabledCall")
    fun isInterNativeChangeEnabled(): Boolean = isInterNativeChangeEnabled

    @JvmName("isOnb1ScreenEnabledCall")
    fun isOnb1ScreenEnabled(): Boolean = isOnb1ScreenEnabled

    @JvmName("isPassLfoCriteriaCall")
    fun isPassLfoCriteria(): Boolean = isPassLfoCriteria

    /**
     * Returns the gated value, so it follows enable_all_ads just as the property does.
     */
    @JvmName("isShow102SplAInterEnabledCall")
    fun isShow102SplAInterEnabled(): Boolean = isShow102SplAInterEnabled

    @JvmName("isShow102SplAInterHighEnabledCall")
    fun isShow102SplAInterHighEnabled(): Boolean = isShow102SplAInterHighEnabled

    @JvmName("isShow102SplNInterEnabledCall")
    fun isShow102SplNInterEnabled(): Boolean = isShow102SplNInterEnabled

    @JvmName("isShow102SplNInterHigh1EnabledCall")
    fun isShow102SplNInterHigh1Enabled(): Boolean = isShow102SplNInterHigh1Enabled

    @JvmName("isShow102SplNInterHighEnabledCall")
    fun isShow102SplNInterHighEnabled(): Boolean = isShow102SplNInterHighEnabled

    @JvmName("isShow102SplOInterEnabledCall")
    fun isShow102SplOInterEnabled(): Boolean = isShow102SplOInterEnabled

    @JvmName("isShow102SplOInterHighEnabledCall")
    fun isShow102SplOInterHighEnabled(): Boolean = isShow102SplOInterHighEnabled

    @JvmName("isShow105SplNNativeEnabledCall")
    fun isShow105SplNNativeEnabled(): Boolean = isShow105SplNNativeEnabled

    @JvmName("isShow106SplONativeEnabledCall")
    fun isShow106SplONativeEnabled(): Boolean = isShow106SplONativeEnabled

    @JvmName("isShow106SplONativeHigh1EnabledCall")
    fun isShow106SplONativeHigh1Enabled(): Boolean = isShow106SplONativeHigh1Enabled

    /**
     * Returns the flag alone, because the property it wraps is not combined with the master
     * switch.
     */
    @JvmName("isSplashBannerChangeEnabledCall")
    fun isSplashBannerChangeEnabled(): Boolean = isSplashBannerChangeEnabled

    @JvmName("isSplashInterChangeEnabledCall")
    fun isSplashInterChangeEnabled(): Boolean = isSplashInterChangeEnabled
}
