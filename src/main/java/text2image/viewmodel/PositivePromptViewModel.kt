/*
 * Holds the state of a text-to-image prompt screen and its advanced settings sheet, and runs the
 * generation request. fetchData loads stored settings, prompt history, a fixed ratio list and the
 * model catalogue into state flows. The screen edits the prompt text and keyword tags, which
 * buildPromptText joins into the prompt that enableGenerateFlow validates. Settings exist twice:
 * currentSettings, which the sheet's setters reassign, and the _settings flow, which loading,
 * saveSettings and resetToDefaults publish and buildGenerateRequest reads. startGeneratePhoto
 * sends the request through the use case, saves the returned body in the cache directory and
 * records the image paths; cancelGenerate stops it, and the members near the end forward to these
 * under the names the screens call.
 */
package text2image.viewmodel

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import aimodel.AiModelInfo
import aimodel.name
import com.elrino.genius.data.model.InspirationStyleModel
import com.main.coreai.model.RatioEnum
import com.main.coreai.model.RatioModel
import com.main.coreai.model.StyleCategory
import com.main.coreai.model.TaskStatus
import app.aimodel.ModelProvider
import app.aimodel.ModelType
import app.alledor.repository.TextToImageRepository
import app.analytics.TtmEvents
import app.core.AppPreferences
import app.core.computeScaledSize
import app.core.createTextRequestBody
import app.core.resizeImageToCache
import app.core.saveResponseBodyToFile
import app.di.AppResources
import app.prefs.AppDataStore
import app.teltano.AiServiceUseCase
import app.teltano.handleApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import data.Prompt
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.KeywordTag
import settings.AppSettings
import text2image.model.GenerateRequest
import text2image.model.KeywordGroup
import text2image.model.SettingKey
import text2image.model.SettingValue
import text2image.model.TextToImageSettings
import javax.inject.Inject

/**
 * Hilt supplies the repository for prompts, settings, models and inspiration data, the use case
 * that performs the image call, and the data store whose status flow backs taskStatus.
 */
@HiltViewModel
class PositivePromptViewModel @Inject constructor(
    private val repository: TextToImageRepository,
    private val useCase: AiServiceUseCase,
    private val dataStore: AppDataStore
) : ViewModel() {
    // State Flows
    private val _uiState = MutableStateFlow(PositivePromptUiState())
    private val uiState: StateFlow<PositivePromptUiState> = _uiState.asStateFlow()

    /**
     * The published settings; the value is replaced only in loadAllSettings,
     * updateSettingModelList, saveSettings and resetToDefaults, while the sheet setters below
     * reassign currentSettings instead.
     */
    private val _settings = MutableStateFlow(TextToImageSettings())
    val settings: StateFlow<TextToImageSettings> = _settings.asStateFlow()

    /**
     * Starts empty and is filled by updateSettingModelList; once it is non-empty, later calls to
     * that method return early and loadAllSettings takes selectedSettingModel as the model.
     */
    private val _settingModels = MutableStateFlow<ImmutableList<AiModelInfo>>(persistentListOf())
    val settingModels: StateFlow<ImmutableList<AiModelInfo>> = _settingModels.asStateFlow()

    /**
     * setLoading writes through value, which LiveData accepts only on the main thread.
     */
    private val _loading = MutableLiveData<Boolean>(false)
    val loading: LiveData<Boolean> = _loading

    /**
     * Raw typed text; buildPromptText trims it and appends the keyword tags.
     */
    private val _promptText = MutableStateFlow("")
    val promptTextFlow: StateFlow<String> = _promptText.asStateFlow()

    // Properties
    private var firstOpen = true
    /**
     * Empty until fetchData fills it, so resetToDefaults selects no ratio before then.
     */
    var ratioModels: List<RatioModel> = emptyList()
    /**
     * A placeholder until updateSettingModelList picks the catalogue entry for the default model
     * key.
     */
    private var selectedSettingModel = AiModelInfo("")
    private val appSettings = AppPreferences.getInstance()
    var currentSettings = TextToImageSettings()
        private set
    /**
     * A plain name sent with the generate analytics event; a null passed to setSelectedModel is
     * stored as "none".
     */
    private var selectedModel = "none"
    private val compositeDisposable by lazy { CompositeDisposable() }

    private val _inspirationStyles = MutableStateFlow<List<InspirationStyleModel>>(emptyList())
    val inspirationStyles: StateFlow<List<InspirationStyleModel>> = _inspirationStyles.asStateFlow()

    private val _styleCategories = MutableStateFlow<List<StyleCategory>>(emptyList())
    val styleCategories: StateFlow<List<StyleCategory>> = _styleCategories.asStateFlow()

    /**
     * Tags in the order they were toggled on; keywordTag reverses this so the newest comes first
     * in the prompt.
     */
    private val _keywordTags = MutableStateFlow<List<KeywordTag>>(ArrayList())
    val keywordTags: StateFlow<List<KeywordTag>> = _keywordTags.asStateFlow()

    private val _promptHistory = MutableStateFlow<List<Prompt>>(ArrayList())
    val promptHistory: StateFlow<List<Prompt>> = _promptHistory.asStateFlow()

    // Settings from storage are applied only on the first emission
    private var firstLoad = true

    /**
     * The combine lambda ignores the emitted values and calls isPromptValid, which reads the
     * current values itself. Replay 1 gives a new collector the last result at once, and the
     * upstream stays active for 5 seconds after the last collector leaves.
     */
    val enableGenerateFlow: SharedFlow<Boolean> =
        combine(_keywordTags, _promptText, _settings) { _, _, _ -> isPromptValid() }
            .shareIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 1)

    /**
     * Reads IDLE until the data store's flow emits; it uses the same 5 second subscription window.
     */
    val taskStatus: StateFlow<TaskStatus> = dataStore.getStatusFetchingT2M()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), TaskStatus.IDLE)

    /**
     * Set to false when a generation starts or is cancelled, and to true when the call returns, on
     * success and failure alike.
     */
    var generateEnabled = false
    /**
     * Written only after a successful generation, with the path of the unmarked file in the cache
     * directory.
     */
    var imagePath: String? = null
        private set
    /**
     * Written only for non-subscribers, so a subscriber's result leaves the previous value in
     * place.
     */
    var watermarkImagePath: String? = null
        private set
    private var promptChanged = false
    var selectedRatio: RatioModel? = null
        private set
    var selectedStyleCategory: StyleCategory? = null
    private var disposable: Disposable? = null
    /**
     * Kept so that a new start, or cancelGenerate, can cancel the running generation.
     */
    private var generateJob: Job? = null

    // Computed Properties
    private val defaultSettingModel: AiModelInfo
        get() {
            // The key's title names a fresh AiModelInfo. If ModelProvider has no model with the
            // same name, that fresh object itself is returned, so the getter always yields a
            // model.
            val defaultModel = AiModelInfo(ModelType.fromKey(appSettings.defaultModelKey).title)
            return ModelProvider.models.find { it.name == defaultModel.name } ?: defaultModel
        }

    fun fetchData() {
        // Runs on IO. loadAllSettings and loadPromptHistory each launch a coroutine on the scope's
        // own dispatcher and return at once, so ratios and models load without waiting for stored
        // settings.
        viewModelScope.launch(Dispatchers.IO) {
            loadAllSettings()
            loadPromptHistory()
            // The ratio list is rebuilt on each call, and 1:1 is selected, which also writes the
            // pair to AppSettings.
            ratioModels = createRatioModels()
            ratioModels.find { it.ratio == RatioEnum.RATIO_1_1 }?.let {
                selectRatio(it)
            }
            // The model list of the settings sheet: the text-to-image models of the catalogue.
            val models = repository.loadTextToImageModels()
            // An empty catalogue leaves the model list empty and the published model unchanged.
            if (models.isNotEmpty()) updateSettingModelList(models)
        }
    }

    /**
     * All ten entries share the same two flags and differ only in their ratio.
     */
    private fun createRatioModels(): List<RatioModel> {
        return listOf(
            RatioModel(true, RatioEnum.RATIO_1_1, false),
            RatioModel(true, RatioEnum.RATIO_3_1, false),
            RatioModel(true, RatioEnum.RATIO_2_3, false),
            RatioModel(true, RatioEnum.RATIO_3_2, false),
            RatioModel(true, RatioEnum.RATIO_3_4, false),
            RatioModel(true, RatioEnum.RATIO_4_3, false),
            RatioModel(true, RatioEnum.RATIO_4_5, false),
            RatioModel(true, RatioEnum.RATIO_5_4, false),
            RatioModel(true, RatioEnum.RATIO_9_16, false),
            RatioModel(true, RatioEnum.RATIO_16_9, false),
        )
    }

    /**
     * The collector runs for the life of viewModelScope, replacing the history with a copy of each
     * emitted list.
     */
    private fun loadPromptHistory() {
        viewModelScope.launch {
            repository.observePrompts().collectLatest { history ->
                _promptHistory.value = history.toMutableList()
            }
        }
    }

    /**
     * Collects stored settings for the life of the scope, but the firstLoad flag lets only the
     * first emission through; later emissions, for example after saveSettings writes, are ignored.
     */
    private fun loadAllSettings(): Job {
        return viewModelScope.launch {
            repository.getAllSettings().collectLatest { settingValues ->
                if (!firstLoad) return@collectLatest
                firstLoad = false
                val negativePrompt = settingValues.find { it.key == SettingKey.NegativePrompt.key }
                val batchSize = settingValues.find { it.key == SettingKey.BatchSize.key }
                val steps = settingValues.find { it.key == SettingKey.Steps.key }
                val isPortraitMode = appSettings.isPortraitMode
                // A stored, enabled negative prompt keeps its text. Otherwise portrait mode picks
                // the portrait list and any other case picks DEFAULT_NEGATIVE_PROMPT; for example,
                // with a stored but disabled entry and portrait mode off, the text is the default
                // and isEnabled is false.
                val negativeText = if (negativePrompt != null && negativePrompt.isEnabled) {
                    negativePrompt.text
                } else if (isPortraitMode) {
                    "Lipstick, blurry, low quality, blurry, bad anatomy, extra limbs, poorly drawn face, poorly drawn hands, missing fingers, ugly, deformed, noisy, blurry, distorted, grainy, deformed face"
                } else {
                    DEFAULT_NEGATIVE_PROMPT
                }
                val defaultModel = defaultSettingModel
                // Missing batch size and steps entries default to 10 and 30. Seed is not read from
                // storage: it is 5 in portrait mode and 0 otherwise.
                currentSettings = TextToImageSettings(
                    SettingValue(SettingKey.NegativePrompt.key, negativePrompt?.isEnabled ?: false, negativeText),
                    batchSize ?: SettingValue(key = SettingKey.BatchSize.key, value = 10),
                    steps ?: SettingValue(key = SettingKey.Steps.key, value = 30),
                    SettingValue(value = if (isPortraitMode) 5 else 0),
                    defaultModel
                )
                // When the catalogue arrived first, its selected model replaces the default here;
                // when it arrives later, updateSettingModelList sets it on _settings. Either order
                // leaves _settings with selectedSettingModel, and the assignment inside the lambda
                // gives the same result if update retries it.
                _settings.update {
                    if (_settingModels.value.isNotEmpty()) currentSettings = currentSettings.copy(model = selectedSettingModel)
                    currentSettings
                }
            }
        }
    }

    /**
     * Returns at once when the list is already filled. The selected model is the entry whose name
     * equals the default key's modelName; with no match it is a new AiModelInfo titled from
     * fromKeyOrDefault, which is not in the list.
     */
    fun updateSettingModelList(models: List<AiModelInfo>) {
        if (_settingModels.value.isNotEmpty()) return
        viewModelScope.launch(Dispatchers.IO) {
            val selectedSetting = models.find {
                it.name == ModelType.fromKey(appSettings.defaultModelKey).modelName
            }
            selectedSettingModel = selectedSetting
                ?: AiModelInfo(ModelType.fromKeyOrDefault(appSettings.defaultModelKey).title)
            _settingModels.value = models.toImmutableList()
            _settings.update { it.copy(model = selectedSettingModel) }
        }
    }

    fun setSelectedModel(model: String?) {
        selectedModel = model ?: "none"
    }

    fun getSelectedModel(): String = selectedModel

    /**
     * The default arguments are evaluated at the call, so the request is built from the published
     * settings and the current prompt, and purchase state is read from preferences.
     */
    fun startGeneratePhoto(
        context: Context,
        modelGenerate: GenerateRequest = buildGenerateRequest(),
        isSubscribed: Boolean = AppPreferences.getInstance().getIsAppPurchased()
    ) {
        // Any previous generation is cancelled before the new one starts, and generateEnabled
        // stays false until the call returns.
        generateJob?.cancel()
        generateEnabled = false
        generateJob = viewModelScope.launch(Dispatchers.IO) {
            TtmEvents.logTtmAiGenerate(settings.value.model.name, getSelectedModel())

            // Zero means unset: a request with batch size 0, steps 0 and seed 0 is sent as 10, 30
            // and 5, while any non-zero value, negative included, passes through unchanged.
            val (batchSize, steps, seed) = Triple(
                if (modelGenerate.batchSize != 0) modelGenerate.batchSize else 10,
                if (modelGenerate.steps != 0) modelGenerate.steps else 30,
                if (modelGenerate.seed != 0) modelGenerate.seed else 5
            )
            // Width and height come from the ratio stored in AppSettings, not from the request.
            val (width, height) = computeScaledSize(AppSettings.instance.getImageRatio())
            // Text fields are wrapped as request bodies; mode, counts and size are passed as plain
            // values.
            val result = useCase.generateImage(
                modelGenerate.baseUrl,
                createTextRequestBody(modelGenerate.prompt),
                createTextRequestBody(modelGenerate.negativePrompt),
                modelGenerate.mode,
                createTextRequestBody(modelGenerate.modelId),
                createTextRequestBody(modelGenerate.modelVersion),
                batchSize,
                steps,
                seed,
                width,
                height
            )
            // On success the body is written to a file in the cache directory. Non-subscribers
            // also get a watermarked copy named response_with_watermark.png, and imagePath holds
            // the unmarked file in both cases.
            result.handleApiResult({ body ->
                val file = body.saveResponseBodyToFile(context.cacheDir)
                if (!isSubscribed) {
                    watermarkImagePath = file.resizeImageToCache(
                        context,
                        "response_with_watermark.png",
                        AppResources.watermark
                    ).absolutePath
                }
                imagePath = file.absolutePath
                val config = AppPreferences.getInstance()
                // Only a successful generation raises the count; a failure only re-enables
                // generating.
                config.generatedCount = config.generatedCount + 1
                generateEnabled = true
            }, {
                generateEnabled = true
            })
        }
    }

    fun buildGenerateRequest(): GenerateRequest {
        // Reads the published _settings rather than currentSettings, which the sheet setters
        // reassign.
        val uiState = _settings.value
        // The endpoint path is appended only when the base URL does not already end with it, so a
        // base B becomes B/api/v4/image-ai while a URL already ending in /api/v4/image-ai is kept
        // as it is.
        val baseURL = if (uiState.model.baseUrl.endsWith("/api/v4/image-ai")) {
            uiState.model.baseUrl
        } else {
            "${uiState.model.baseUrl}/api/v4/image-ai"
        }

        val model = GenerateRequest(
            baseURL,
            uiState.model.modelId,
            buildPromptText(),
            uiState.negativePrompt.text,
            uiState.batchSize.value,
            uiState.steps.value,
            uiState.seed.value,
            0,
            "sd1.5"
        )

        return model
    }

    fun deletePromptHistory(promptHistory: Prompt) {
        viewModelScope.launch {
            repository.deletePromptHistory(promptHistory)
        }
    }

    /**
     * Returns the Job so a caller can wait for the write to finish.
     */
    fun saveSettingProperty(settingValue: SettingValue): Job {
        return viewModelScope.launch {
            repository.saveSettings(settingValue)
        }
    }

    /**
     * Stores defaults for disabled fields but publishes the values as given. For example, disabled
     * steps of 45 are stored as 30 while _settings keeps 45 with isEnabled false; seed and model
     * are published but not stored.
     */
    fun saveSettings(settings: TextToImageSettings): Job {
        return viewModelScope.launch {
            val list = ArrayList<SettingValue>()
            // Disabled settings are stored with their default values
            list.add(
                if (settings.negativePrompt.isEnabled) settings.negativePrompt
                else settings.negativePrompt.copy(text = DEFAULT_NEGATIVE_PROMPT)
            )
            list.add(
                if (settings.batchSize.isEnabled) settings.batchSize
                else settings.batchSize.copy(value = 10)
            )
            list.add(
                if (settings.steps.isEnabled) settings.steps
                else settings.steps.copy(value = 30)
            )
            if (list.isNotEmpty()) {
                repository.saveSettings(*list.toTypedArray())
            }
            _settings.update {
                it.copy(
                    negativePrompt = settings.negativePrompt,
                    batchSize = settings.batchSize,
                    steps = settings.steps,
                    seed = settings.seed,
                    model = settings.model
                )
            }
        }
    }

    /**
     * When any stored tag shares the id, remove(tag) is called; otherwise the tag is appended to
     * the end, which is where keywordTag later reads it first.
     */
    fun updateKeywordTags(tag: KeywordTag) {
        viewModelScope.launch(Dispatchers.IO) {
            _keywordTags.update { tags ->
                val currentTags = tags.toMutableList()
                if (currentTags.any { it.id == tag.id }) {
                    currentTags.remove(tag)
                } else {
                    currentTags.add(tag)
                }
                currentTags
            }
        }
    }

    /**
     * Clears both the tag flow and the tag fields of the UI state, so the prompt loses its tag
     * suffix.
     */
    fun clearKeywordTags() {
        viewModelScope.launch(Dispatchers.IO) {
            _keywordTags.value = ArrayList()
            _uiState.update { it.copy(keywordTags = persistentListOf(), keyWordTagsString = "") }
        }
    }

    fun setPromptChanged(changed: Boolean) {
        promptChanged = changed
    }

    /**
     * The first and last entries of ratioValue are stored in AppSettings as a pair, which
     * startGeneratePhoto and createGenerateModel read back through getImageRatio for the image
     * size.
     */
    fun selectRatio(ratioModel: RatioModel) {
        selectedRatio = ratioModel
        val ratioValue = ratioModel.ratioValue
        AppSettings.instance.setSelectedRatio(Pair(ratioValue.first(), ratioValue.last()))
    }

    /**
     * Each emission replaces the category list, and the collector lives as long as the scope.
     */
    fun loadInspirationCategory() {
        viewModelScope.launch {
            repository.getInspirationCategories().collectLatest { categories ->
                _styleCategories.value = categories.toList()
            }
        }
    }

    fun fetchInspirationStyles(categoryId: String? = null) {
        viewModelScope.launch {
            // With no id, waits for the first emission of the categories flow and takes its first
            // entry's id, falling back to an empty string when the flow ends or the list is empty.
            val targetId = categoryId ?: run {
                repository.getInspirationCategories().firstOrNull()?.getOrNull(0)?.id ?: ""
            }
            repository.getInspirationStyles(targetId).collectLatest { styles ->
                _inspirationStyles.value = styles
            }
        }
    }

    fun cancelGenerate() {
        disposable?.dispose()
        // A generation started before the interstitial stops here: the screen that opens next
        // generates (or shows) the picture itself, and no late result overwrites its files.
        generateJob?.cancel()
        generateJob = null
        // After this, isGenerating reports false until a new generation returns.
        generateEnabled = false
    }

    /**
     * Valid when the combined prompt is not blank and trims to at most 800 characters, and the
     * published negative prompt also trims to at most 800. For example, 801 trimmed characters
     * disable generating, while an empty negative prompt passes.
     */
    private fun isPromptValid(): Boolean {
        val prompt = buildPromptText()
        val promptLengthValid = prompt.isNotBlank() && TextUtils.getTrimmedLength(prompt) <= MAX_PROMPT_LENGTH
        val lengthValid = TextUtils.getTrimmedLength(_settings.value.negativePrompt.text) <= MAX_PROMPT_LENGTH
        return promptLengthValid && lengthValid
    }

    /**
     * Counts the combined prompt, tags and separating commas included.
     */
    fun getPromptLength(): Int {
        return buildPromptText().length
    }

    fun isGenerateAllowed(): Boolean {
        return !isFreeLimitReached() && appSettings.isTextToImageEnabled
    }

    /**
     * A purchase lifts the limit; otherwise the limit applies once generatedCount reaches
     * freeGenerateLimit, for example 3 of 3.
     */
    fun isFreeLimitReached(): Boolean {
        return appSettings.generatedCount >= appSettings.freeGenerateLimit &&
            !AppPreferences.getInstance().getIsAppPurchased()
    }

    /**
     * Compares the sheet's model name with the default key's modelName, ignoring case.
     */
    val isDefaultModel: Boolean
        get() = currentSettings.model.name.equals(
            ModelType.fromKeyOrDefault(appSettings.defaultModelKey).modelName,
            ignoreCase = true
        )

    /**
     * Example: text "  cat " with tags a then b gives "cat" + ",b,a" = "cat,b,a"; blank text gives
     * "b,a", since keywordTag adds the leading comma only when text is present.
     */
    private fun buildPromptText(): String {
        val prompt = _promptText.value.trim()
        return when {
            prompt.isNotBlank() -> {
                if (keywordTag.isNotBlank()) prompt + keywordTag else prompt
            }

            else -> keywordTag
        }
    }

    // Selected keyword tags joined with commas, prefixed by a comma when a prompt is present
    val keywordTag: String
        get() {
            // Reversed so the most recently added tag comes first.
            val tags = _keywordTags.value.reversed()
            val prefix = if (_keywordTags.value.isNotEmpty() && !_promptText.value.isBlank()) "," else ""
            return tags.joinToString(",", prefix) { it.name }
        }

    /**
     * Clears text and tags and re-selects 1:1 once ratios exist. Enabled settings keep their
     * values, while disabled ones fall back to the default negative prompt, batch 10, steps 30 and
     * seed 0; the model becomes defaultSettingModel, and the result is published.
     */
    fun resetToDefaults() {
        _promptText.value = ""
        _keywordTags.value = ArrayList()
        ratioModels.find { it.ratio == RatioEnum.RATIO_1_1 }?.let {
            selectRatio(it)
        }
        val settings = currentSettings
        currentSettings = settings.copy(
            negativePrompt = settings.negativePrompt.copy(
                text = if (currentSettings.negativePrompt.isEnabled) currentSettings.negativePrompt.text
                else DEFAULT_NEGATIVE_PROMPT
            ),
            batchSize = currentSettings.batchSize.copy(
                value = if (currentSettings.batchSize.isEnabled) currentSettings.batchSize.value else 10
            ),
            steps = currentSettings.steps.copy(
                value = if (currentSettings.steps.isEnabled) currentSettings.steps.value else 30
            ),
            seed = currentSettings.seed.copy(
                value = if (currentSettings.seed.isEnabled) currentSettings.seed.value else 0
            ),
            model = defaultSettingModel
        )
        _settings.update { currentSettings }
    }

    /**
     * Unlike resetToDefaults, this disables the negative prompt, batch and steps, sets their
     * defaults, and leaves _settings and the prompt untouched.
     */
    fun applyDefaultSettings() {
        val defaultSetting = defaultSettingModel
        val settings = currentSettings
        currentSettings = settings.copy(
            negativePrompt = settings.negativePrompt.copy(isEnabled = false, text = DEFAULT_NEGATIVE_PROMPT),
            batchSize = currentSettings.batchSize.copy(isEnabled = false, value = 10),
            steps = currentSettings.steps.copy(isEnabled = false, value = 30),
            seed = currentSettings.seed.copy(value = 0),
            model = defaultSetting
        )
    }

    fun setFirstOpen(isFirst: Boolean) {
        firstOpen = isFirst
    }

    fun setSelectedSettingModel(model: AiModelInfo) {
        // Changes only the sheet copy; the published model follows after saveSettings.
        currentSettings = currentSettings.copy(model = model)
    }

    fun setNegativePrompt(prompt: String) {
        val settings = currentSettings
        currentSettings = settings.copy(negativePrompt = settings.negativePrompt.copy(text = prompt))
    }

    fun setNegativePromptEnabled(enabled: Boolean) {
        val settings = currentSettings
        currentSettings = settings.copy(negativePrompt = settings.negativePrompt.copy(isEnabled = enabled))
    }

    fun setStepsValue(value: Int) {
        // Replaces currentSettings with a copy holding a new steps SettingValue.
        currentSettings = currentSettings.copy(steps = currentSettings.steps.copy(value = value))
    }

    fun setStepsEnabled(enabled: Boolean) {
        val settings = currentSettings
        currentSettings = settings.copy(steps = settings.steps.copy(isEnabled = enabled))
    }

    fun setBatchValue(value: Int) {
        currentSettings.batchSize.value = value
    }

    fun setBatchEnabled(enabled: Boolean) {
        val settings = currentSettings
        currentSettings = settings.copy(batchSize = settings.batchSize.copy(isEnabled = enabled))
    }

    fun setSeedValue(value: Int) {
        currentSettings.seed.value = value
    }

    fun setKeywordText(text: String) {
        _promptText.value = text
    }

    /**
     * Must be called on the main thread, since it uses value rather than postValue.
     */
    fun setLoading(loading: Boolean) {
        _loading.value = loading
    }

    // --- The names the prompt screen and the advanced settings sheet use ---

    val settingsFlow: StateFlow<TextToImageSettings>
        get() = settings

    /** The settings as the sheet edits them; saved by saveSettings when the sheet closes. */
    val settingsValue: TextToImageSettings
        get() = currentSettings

    val settingModelFlow: StateFlow<ImmutableList<AiModelInfo>>
        get() = settingModels

    val categoriesFlow: StateFlow<List<StyleCategory>>
        get() = styleCategories

    val promptHistoryFlow: StateFlow<List<Prompt>>
        get() = promptHistory

    /** The chosen keyword tags, grouped by the keyword category their id starts with. */
    val categoryKeywordsFlow: Flow<List<KeywordGroup>> = _keywordTags.map { tags ->
        tags.groupBy { it.id.substringBefore(':') }.map { (category, keywords) -> KeywordGroup(category, keywords) }
    }

    /**
     * Writes go through setKeywordText, so enableGenerateFlow re-evaluates.
     */
    var promptText: String
        get() = _promptText.value
        set(value) = setKeywordText(value)

    val availableRatios: List<RatioModel>
        get() = ratioModels

    var currentCategory: StyleCategory?
        get() = selectedStyleCategory
        set(value) {
            selectedStyleCategory = value
        }

    /** The inspiration category the prompt came from, passed on to the next screens; "none" when typed. */
    var currentInspirationId: String? = "none"

    /** The regen interstitial is preloaded only while this is true. */
    var isFirstRegen = true

    /** True while the prompt holds sensitive words, as the prompt view reported last. */
    var isKeepSettings = false

    private var promptFromHistory = false
    private var advancedSettingsOpened = false

    /** Generation that started before the interstitial has finished, so its paths are held. */
    val isGenerating: Boolean
        get() = generateEnabled

    /**
     * Empty until a generation succeeds.
     */
    val resultImagePath: String
        get() = imagePath.orEmpty()

    fun initData() = fetchData()

    fun getIsLoading(): LiveData<Boolean> = loading

    fun toggleKeywordTag(tag: KeywordTag) = updateKeywordTags(tag)

    fun setPromptFromHistory(fromHistory: Boolean) {
        promptFromHistory = fromHistory
    }

    fun setAdvancedSettingsOpened(opened: Boolean) {
        advancedSettingsOpened = opened
    }

    /**
     * Selects the category with [categoryId] (the first one when null). A given id also loads its
     * styles; with none, the caller fetches the first category's styles itself.
     */
    fun setSelectedStyleCategory(categoryId: String? = null) {
        // An unknown or null id falls back to the first category, or to null when none have
        // loaded. Styles are fetched whenever an id is passed, even one that matched nothing.
        selectedStyleCategory = _styleCategories.value.find { it.id == categoryId } ?: _styleCategories.value.firstOrNull()
        if (categoryId != null) fetchInspirationStyles(categoryId)
    }

    fun resetSettings() = resetToDefaults()

    fun resetSettingsToDefault() = applyDefaultSettings()

    /**
     * The guidance setters act on batchSize, and createGenerateModel sends that value as
     * guidanceScale.
     */
    fun setGuidanceEnabled(enabled: Boolean) = setBatchEnabled(enabled)

    fun setGuidanceValue(value: Int) = setBatchValue(value)

    fun setPromptEnabled(enabled: Boolean) = setNegativePromptEnabled(enabled)

    fun setPromptValue(prompt: String) = setNegativePrompt(prompt)

    /**
     * This overload edits the sheet's model, while the String overload only sets the analytics
     * name.
     */
    fun setSelectedModel(model: AiModelInfo) = setSelectedSettingModel(model)

    fun isSameModelSelected(): Boolean = isDefaultModel

    /** The request of buildGenerateRequest in the form the loading and result screens take. */
    fun createGenerateModel(): model.TextToImageModel {
        val request = buildGenerateRequest()
        // The size string joins width and height with an x, so 512 by 768 becomes "512x768";
        // modelVersion goes in as the sampler.
        val (width, height) = computeScaledSize(AppSettings.instance.getImageRatio())
        return model.TextToImageModel(
            modelId = request.modelId,
            sampler = request.modelVersion,
            positivePrompt = request.prompt,
            negativePrompt = request.negativePrompt,
            steps = request.steps,
            guidanceScale = request.batchSize,
            seed = request.seed,
            size = "${width}x$height",
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the Rx container; the lifecycle library also cancels viewModelScope when the
        // ViewModel is cleared.
        compositeDisposable.dispose()
        viewModelScope.cancel()
    }

    companion object {
        /**
         * Used when a stored negative prompt is missing or disabled outside portrait mode, and
         * when settings are saved or reset with the negative prompt disabled.
         */
        private const val DEFAULT_NEGATIVE_PROMPT =
            "ugly, deformed, noisy, blurry, distorted, grainy, bad hands, realistic, (no distorted fingers1.2), no ugly hands, no creepy hands, unnatural hands, blurry hands, extra limbs, disfigured, malformed limbs, extra legs, mutated hands, (fused fingers1.2), (too many fingers:1.2),(worst quality:1.2), (low quality:1.2), (normal quality:1.2), deformed fingers"
        /**
         * The limit for both the combined prompt and the negative prompt, counted after trimming.
         */
        private const val MAX_PROMPT_LENGTH = 800
    }
}
