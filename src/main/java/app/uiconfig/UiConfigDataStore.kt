/*
 * Connects two stored protobuf settings objects with the app's UI models: one holds the onboarding
 * banners and LFO button style, and the other holds a palette of id-to-color entries. fetchConfig
 * reads one snapshot of each, turns every color id into a palette value and returns an
 * AppUiConfig. It returns null when the remote flag is off or the reads take longer than 200 ms.
 * Each write runs on the IO dispatcher and returns the value its update stored.
 */
package app.uiconfig

import android.content.Context
import android.util.Log
import app.model.AdPlacement
import model.AppUiConfig
import app.model.ButtonConfig
import app.model.ButtonTextConfig
import app.model.ConfigModel
import app.model.ItemListModel
import app.provider.AdRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlin.time.Duration.Companion.milliseconds
import proto.AppUiConfigProto
import proto.BannerConfig
import proto.ColorEntry
import proto.CustomColorsConfig
import proto.LfoButtonStyle

class UiConfigDataStore(private val context: Context) {
    companion object

    /**
     * A failed read is logged and replaced by the default instance, so collectors get empty
     * settings instead of an exception.
     */
    val appConfigFlow = context.tutorialUIConfig
        .data
        .catch { exception ->
            Log.e("UiConfigDataStore", "Get app config failed", exception)
            emit(AppUiConfigProto.getDefaultInstance())
        }

    /**
     * Same fallback as appConfigFlow, so a failed read gives an empty palette.
     */
    val appUiConfigFlow = context.tutorialColorPalette
        .data
        .catch { exception ->
            Log.e("UiConfigDataStore", "Get app ui config failed", exception)
            emit(CustomColorsConfig.getDefaultInstance())
        }

    // Reads both stores, giving up with null after 200 ms
    fun fetchConfig(): AppUiConfig? = runBlocking {
        // The flag is checked first, so when it is off neither store is read and the caller gets
        // null.
        if (!AdRemoteConfig.isOnboardConfigContentEnabled) return@runBlocking null

        // runBlocking holds the calling thread for up to this timeout. Read errors fall back to
        // defaults, so a failed read gives default values rather than null.
        withTimeoutOrNull(200.milliseconds) {
            // first takes the current snapshot and stops collecting, so this call does not see
            // later changes.
            val config = appConfigFlow.first().also {
                Log.d("UiConfigDataStore", "Get App config $it")
            }
            val uiConfig = appUiConfigFlow.first().also {
                Log.d("UiConfigDataStore", "Get UI config $it")
            }

            val lfoButtonConfig = ButtonConfig(
                lfoButton = config.lfoButton.lfoButton,
                lfoButtonColor = uiConfig.customColorsList.firstOrNull {
                    it.colorId == config.lfoButton.lfoButtonColor
                }?.colorValue ?: ""
            )

            // The order ONB1, ONB2, ONB4 is fixed here and does not depend on the stored data.
            val screenConfigs = listOf(
                buildScreenConfigFromProto(AdPlacement.ONB1, config.onb1, uiConfig),
                buildScreenConfigFromProto(AdPlacement.ONB2, config.onb2, uiConfig),
                buildScreenConfigFromProto(AdPlacement.ONB4, config.onb4, uiConfig)
            )

            AppUiConfig(
                lfoButton = lfoButtonConfig,
                screenConfig = screenConfigs
            )
        }
    }

    /**
     * Copies the text and flags from one banner and resolves each of its five color ids through
     * the palette, in the same way as the LFO button color.
     */
    private fun buildScreenConfigFromProto(
        placement: AdPlacement,
        banner: BannerConfig,
        uiConfig: CustomColorsConfig
    ): ConfigModel {
        return ConfigModel(
            placement = placement,
            content = banner.content,
            backgroundTextColor = uiConfig.customColorsList.firstOrNull { it.colorId == banner.backgroundTextColor }?.colorValue ?: "",
            title = banner.title,
            titleColor = uiConfig.customColorsList.firstOrNull { it.colorId == banner.titleColor }?.colorValue ?: "",
            subtitle = banner.subtitle,
            subtitleColor = uiConfig.customColorsList.firstOrNull { it.colorId == banner.subtitleColor }?.colorValue ?: "",
            buttonTextConfig = ButtonTextConfig(
                buttonContent = banner.buttonContent,
                buttonContentColor = uiConfig.customColorsList.firstOrNull { it.colorId == banner.buttonContentColor }?.colorValue ?: ""
            ),
            isImage = banner.isImage,
            sliderColor = uiConfig.customColorsList.firstOrNull { it.colorId == banner.sliderColor }?.colorValue ?: "",
            showBackgroundContent = banner.showBackgroundContent
        )
    }

    fun hasValidConfig(): Boolean {
        // Each call runs a full blocking fetch, including the timeout wait. The config it builds
        // is thrown away, and only whether it is non-null is returned.
        return fetchConfig().also {
            Log.d("UiConfigDataStore", "Checking if config is valid $it")
        } != null
    }

    // Replaces the stored palette with the given colors
    suspend fun updateColorPalette(paletteModel: ItemListModel): CustomColorsConfig {
        return withContext(Dispatchers.IO) {
            Log.d("UiConfigDataStore", "Updating color palette $paletteModel")
            // The old palette is ignored, so ids missing from paletteModel are dropped. Duplicate
            // ids are all kept, and lookups then match the first one.
            context.tutorialColorPalette.updateData { _ ->
                CustomColorsConfig.newCustomColorsBuilder()
                    .addAllCustomColors(paletteModel.items.map { item ->
                        ColorEntry.newColorBuilder()
                            .setColorId(item.id)
                            .setColorValue(item.value)
                            .build()
                    })
                    .build()
            }
        }
    }

    suspend fun updateLfoConfig(config: ButtonConfig): AppUiConfigProto {
        return withContext(Dispatchers.IO) {
            Log.d("UiConfigDataStore", "Updating LFO config $config")
            // Building from currentConfig keeps the three banners unchanged and replaces only the
            // LFO button style.
            context.tutorialUIConfig.updateData { currentConfig ->
                currentConfig.toBuilder()
                    .setLfoButton(
                        LfoButtonStyle.newLfoButtonBuilder()
                            .setLfoButton(config.lfoButton)
                            .setLfoButtonColor(config.lfoButtonColor)
                    )
                    .build()
            }
        }
    }

    suspend fun updateOnboardingConfig(
        placement: AdPlacement,
        config: ConfigModel,
    ): AppUiConfigProto {
        return withContext(Dispatchers.IO) {
            Log.d("UiConfigDataStore", "Updating onboarding config $placement: $config")
            context.tutorialUIConfig.updateData { currentConfig ->
                currentConfig.toBuilder().apply {
                    // Colors are stored exactly as config gives them, and a null isImage is stored
                    // as false.
                    val bannerProto = BannerConfig.newBannerBuilder()
                        .setContent(config.content)
                        .setBackgroundTextColor(config.backgroundTextColor)
                        .setTitle(config.title)
                        .setTitleColor(config.titleColor)
                        .setSubtitle(config.subtitle)
                        .setSubtitleColor(config.subtitleColor)
                        .setButtonContent(config.buttonTextConfig.buttonContent)
                        .setButtonContentColor(config.buttonTextConfig.buttonContentColor)
                        .setIsImage(config.isImage ?: false)
                        .setSliderColor(config.sliderColor)
                        .setShowBackgroundContent(config.showBackgroundContent)


                    // Only the slot for this placement is overwritten, and the other banners and
                    // the LFO style keep their current values.
                    when (placement) {
                        AdPlacement.ONB1 -> setOnb1(bannerProto)
                        AdPlacement.ONB2 -> setOnb2(bannerProto)
                        AdPlacement.ONB4 -> setOnb4(bannerProto)
                    }
                }.build()
            }
        }
    }
}
