/*
 * Exposes ad on/off flags, native ad layout choices and a language list as typed properties on one
 * singleton object. Each setting is a private parameter object that pairs a preference key with a
 * default. Its public property calls readBoolean, readString or readLayout on every access, so
 * nothing is cached here. readLayout turns a stored string into a LayoutType and uses the
 * parameter's default whenever it can't. languages rebuilds one shared list, either from a
 * comma-separated string or from the bundled codes. instance, getInstance() and get() all return
 * this same object.
 */
package app.config

import app.ads.DeepLinkKey
import app.remote.LayoutType
import app.ads.RemoteConfigBase
import app.remote.RemoteParam.BooleanParam
import app.remote.RemoteParam.EnumParam
import app.remote.RemoteParam.StringParam

object RemoteConfig: RemoteConfigBase() {
    /**
     * A fixed string is handed to RemoteConfigBase; the getter returns the same literal on every
     * access.
     */
    override val templateName: String
        get() = "vsl_template3_remote_first_open"

    // Reads a stored layout; blank, unknown or unreadable values fall back to the default
    private fun readLayout(param: EnumParam<LayoutType>): LayoutType {
        // runCatching catches any exception thrown while reading, and getOrNull plus the elvis
        // operator turn it into param.defaultValue.
        return runCatching {
            // getString may return null, so the elvis operator supplies the default's string.
            // takeUnless turns a blank value into null, so it reaches the same default.
            val stored = preferences.getString(param.key, param.defaultValue.value)
                ?.takeUnless { it.isBlank() } ?: param.defaultValue.value
            // Matching is on LayoutType.value, not on the enum name. A stored string that equals
            // no entry's value yields param.defaultValue.
            LayoutType.values().firstOrNull { it.value == stored } ?: param.defaultValue
        }.getOrNull() ?: param.defaultValue
    }

    /**
     * Every BooleanParam in this object defaults to true and every EnumParam to LAYOUT_1. This
     * flag is declared apart from the other onboarding flags; its getter is isShow304Onb4Native.
     */
    private object Onb4NativeFlag: BooleanParam("show_304_onb4_n_native", true)
    private object QuestionLayout1Param : EnumParam<LayoutType>("layout_native_ads_question_1", LayoutType.LAYOUT_1)
    private object QuestionLayout2Param : EnumParam<LayoutType>("layout_native_ads_question_2", LayoutType.LAYOUT_1)
    private object QuestionScreenFlag : BooleanParam("show_question_screen", true)

    private object Qes1NativeHighFlag : BooleanParam("show_205_qes1_n_native_high", true)

    private object Qes2NativeHighFlag : BooleanParam("show_206_qes2_n_native_high", true)
    private object Qes1NativeFlag : BooleanParam("show_205_qes1_n_native", true)
    private object Qes2NativeFlag : BooleanParam("show_206_qes2_n_native", true)
    /**
     * These getters have no backing field, so each read calls readBoolean again.
     */
    val isQuestionScreenShown: Boolean get() = readBoolean(QuestionScreenFlag)
    val isShow205Qes1NativeHigh: Boolean get() = readBoolean(Qes1NativeHighFlag)
    val isShow206Qes2NativeHigh: Boolean get() = readBoolean(Qes2NativeHighFlag)
    val isShow205Qes1Native: Boolean get() = readBoolean(Qes1NativeFlag)
    val isShow206Qes2Native: Boolean get() = readBoolean(Qes2NativeFlag)
    val questionAdLayout1: LayoutType get() = readLayout(QuestionLayout1Param)
    val questionAdLayout2: LayoutType get() = readLayout(QuestionLayout2Param)
    private object LanguageLayout1Param : EnumParam<LayoutType>("layout_native_ads_language_1", LayoutType.LAYOUT_1)
    private object Lfo1NativeFlag : BooleanParam("show_201_lfo1_n_native", true)
    private object Lfo1NativeHighFlag : BooleanParam("show_201_lfo1_n_native_high", true)
    private object Lfo1NativeHigh1Flag : BooleanParam("show_201_lfo1_n_native_high1", true)
    private object Lfo1NativeHigh2Flag : BooleanParam("show_201_lfo1_n_native_high2", true)
    private object LanguageDupFlag : BooleanParam("enable_language_dup", true)
    private object LanguageLayout2Param : EnumParam<LayoutType>("layout_native_ads_language_2", LayoutType.LAYOUT_1)
    private object Lfo2NativeFlag : BooleanParam("show_202_lfo2_n_native", true)
    private object Lfo2NativeHighFlag : BooleanParam("show_202_lfo2_n_native_high", true)
    private object Lfo2NativeHigh1Flag : BooleanParam("show_202_lfo2_n_native_high1", true)
    private object Lfo2NativeHigh2Flag : BooleanParam("show_202_lfo2_n_native_high2", true)
    val isShow201Lfo1Native: Boolean get() = readBoolean(Lfo1NativeFlag)
    val isShow201Lfo1NativeHigh: Boolean get() = readBoolean(Lfo1NativeHighFlag)
    val isShow201Lfo1NativeHigh1: Boolean get() = readBoolean(Lfo1NativeHigh1Flag)
    val isShow201Lfo1NativeHigh2: Boolean get() = readBoolean(Lfo1NativeHigh2Flag)
    val isLanguageDupEnabled: Boolean get() = readBoolean(LanguageDupFlag)
    val isShow202Lfo2Native: Boolean get() = readBoolean(Lfo2NativeFlag)
    val isShow202Lfo2NativeHigh: Boolean get() = readBoolean(Lfo2NativeHighFlag)
    val isShow202Lfo2NativeHigh1: Boolean get() = readBoolean(Lfo2NativeHigh1Flag)
    val isShow202Lfo2NativeHigh2: Boolean get() = readBoolean(Lfo2NativeHigh2Flag)
    val languageAdLayout1: LayoutType get() = readLayout(LanguageLayout1Param)
    val languageAdLayout2: LayoutType get() = readLayout(LanguageLayout2Param)

    private object LanguageListParam : StringParam("list_language","")
    /**
     * This is the single backing list for languages; every read clears it and refills it in place.
     */
    private val languageList = mutableListOf<String>()
    val languages: List<String>
        get() {
            // Every whitespace character is removed, so "fr, en-US, hi" becomes "fr,en-US,hi"
            // before the contains check runs.
            val listLanguage = readString(LanguageListParam).replace("\\s".toRegex(),"")
            languageList.clear()
            // Without the expected entries the bundled language list is used
            val list = if (listLanguage.isEmpty() || !listLanguage.contains("fr,en-US,hi")){
                DeepLinkKey.languageCodes()
            }else listLanguage.split(",").map { it.trim() }
            languageList.addAll(list)
            // The same list instance is returned each time, so a caller holding an earlier result
            // sees it cleared and refilled by the next read.
            return languageList
        }
    private object OnboardingLayout1Param : EnumParam<LayoutType>("layout_native_ads_onb1", LayoutType.LAYOUT_1)
    private object OnboardingLayout2Param : EnumParam<LayoutType>("layout_native_ads_onb2", LayoutType.LAYOUT_1)
    private object OnboardingLayout4Param : EnumParam<LayoutType>("layout_native_ads_onb4", LayoutType.LAYOUT_1)
    private object Onb1NativeHigh1Flag : BooleanParam("show_301_onb1_n_native_high1", true)
    private object Onb1NativeHigh2Flag : BooleanParam("show_301_onb1_n_native_high2", true)
    private object Onb2NativeFlag : BooleanParam("show_302_onb2_n_native", true)
    private object Onb3NativeHigh1Flag : BooleanParam("show_303_onb3_n_native_high1", true)
    private object Onb3NativeHigh2Flag : BooleanParam("show_303_onb3_n_native_high2", true)

    val onboardingAdLayout1: LayoutType get() = readLayout(OnboardingLayout1Param)
    val onboardingAdLayout2: LayoutType get() = readLayout(OnboardingLayout2Param)
    val onboardingAdLayout4: LayoutType get() = readLayout(OnboardingLayout4Param)
    private object Onb3NativeFlag : BooleanParam("show_303_onb3_n_native", true)
    private object Onb1NativeHighFlag : BooleanParam("show_301_onb1_n_native_high", true)
    private object Onb2NativeHighFlag : BooleanParam("show_302_onb2_n_native_high", true)
    private object Onb4NativeHighFlag : BooleanParam("show_304_onb4_n_native_high", true)
    private object Onb3NativeHighFlag : BooleanParam("show_303_onb3_n_native_high", true)
    private object Onb1NativeFlag : BooleanParam("show_301_onb1_n_native", true)

    val isShow304Onb4NativeHigh: Boolean get() = readBoolean(Onb4NativeHighFlag)
    val isShow303Onb3Native: Boolean get() = readBoolean(Onb3NativeFlag)
    val isShow303Onb3NativeHigh: Boolean get() = readBoolean(Onb3NativeHighFlag)
    val isShow303Onb3NativeHigh1: Boolean get() = readBoolean(Onb3NativeHigh1Flag)
    val isShow303Onb3NativeHigh2: Boolean get() = readBoolean(Onb3NativeHigh2Flag)
    val isShow301Onb1NativeHigh1: Boolean get() = readBoolean(Onb1NativeHigh1Flag)
    val isShow301Onb1NativeHigh2: Boolean get() = readBoolean(Onb1NativeHigh2Flag)
    val isShow301Onb1NativeHigh: Boolean get() = readBoolean(Onb1NativeHighFlag)
    val isShow302Onb2Native: Boolean get() = readBoolean(Onb2NativeFlag)
    val isShow304Onb4Native: Boolean get() = readBoolean(Onb4NativeFlag)
    val isShow301Onb1Native: Boolean get() = readBoolean(Onb1NativeFlag)
    val isShow302Onb2NativeHigh: Boolean get() = readBoolean(Onb2NativeHighFlag)

    @get:JvmName("instanceValue")
    val instance: RemoteConfig get() = this

    @JvmStatic
    fun getInstance(): RemoteConfig = this

    fun get(): RemoteConfig = this
}
