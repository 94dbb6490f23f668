/*
 * Serves style and category data from local stores and refreshes those stores from the remote
 * service. Reads are one-shot lookups or Flow observers that turn stored entities into models.
 * fetchAlleDorData reports PROCESSING and makes sure remote config is available. It then fetches
 * two feeds in parallel: the image-to-image feed replaces the stored categories and style art and
 * ends in COMPLETED or ERROR, while the notification feed is written to the notification style
 * store. The optional status listener is the only progress signal, so callers that need the
 * outcome must observe it.
 */
package app.alledor.repository

import com.elrino.aiservice.model.BaseResponse
import com.elrino.aiservice.model.CategoryItemResponse
import com.elrino.aiservice.model.CategoryResponse
import com.elrino.genius.App
import com.elrino.genius.data.model.StyleArtModel
import com.elrino.genius.data.model.toModel
import com.elrino.genius.data.model.toStyleModel
import com.main.coreai.model.StyleCategory
import com.main.coreai.model.StyleModel
import com.main.coreai.model.TaskStatus
import app.repository.CategoryStore
import app.repository.ModelStore
import app.repository.StyleRepository
import app.data.model.CategoryArtEntity
import app.data.model.CategoryKey
import app.data.model.NotificationStyleEntity
import app.data.model.StyleArtEntity
import app.data.model.toModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import notification.NotificationStore
import app.core.AppPreferences
import app.prefs.AppDataStore
import app.teltano.AiServiceUseCase
import usecase.handle
import usecase.handleSuccess
import java.util.UUID

/**
 * Implementation of [AlleDorStyleRepository] backed by the local DAOs
 * and the remote [AiServiceUseCase].
 */
class AlleDorStyleRepositoryImpl(
    private val categoryDao: CategoryStore,
    private val dataManager: NotificationStore,
    private val styleDao: StyleRepository,
    private val notificationStyleDao: ModelStore,
    private val useCase: AiServiceUseCase,
    private val taskStatusListener: AppDataStore? = null
) : AlleDorStyleRepository {


    /**
     * Returns null when no stored style matches, because the safe call skips conversion.
     */
    override suspend fun getStyle(styleId: String): StyleModel? {
        return styleDao.findStyleById(styleId)?.toStyleModel()
    }

    override suspend fun getCategory(categoryId: String): CategoryArtEntity? =
        categoryDao.findCategory(categoryId)

    // -----------------------------------------------------------------------
    // Flow observers
    // -----------------------------------------------------------------------

    override fun observeStyleById(styleId: String): Flow<StyleModel> =
        styleDao.observeStyle(styleId)
            .mapNotNull { it?.toStyleModel() }
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)

    /**
     * distinctUntilChanged compares the mapped lists with equals, so a store re-emission with
     * equal content is dropped. flowOn moves the query and mapping onto IO, while collection stays
     * on the caller's dispatcher.
     */
    override fun observeAllStyles(): Flow<List<StyleModel>> =
        styleDao.observeStyles()
            .map { list -> list.map { it.toStyleModel() } }
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)

    /**
     * Unlike the other observers, this has neither distinctUntilChanged nor flowOn, so every store
     * emission is passed on and the mapping runs in the collector's context.
     */
    override fun observeNotificationStyles(): Flow<List<StyleModel>> = notificationStyleDao.observeItems()
        .map { list ->
            list.map {
                // A null category becomes an empty string; all other fields are copied across as
                // they are.
                StyleModel(
                    id = it.id,
                    name = it.name,
                    category = it.category ?: "",
                    thumbnails = it.thumbnails,
                    type = it.type,
                    positivePrompt = it.positivePrompt,
                    isSecretStyle = it.secretStyle,
                    cmsStyleName = it.cmsStyleName
                )
            }
        }


    /**
     * Same pipeline as observeAllStyles, with the filtering done by the store query.
     */
    override fun observeStylesByCategory(categoryId: String): Flow<List<StyleModel>> =
        styleDao.observeStylesByCategory(categoryId)
            .map { list -> list.map { it.toStyleModel() } }
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)


    override fun observeCategories(): Flow<List<CategoryKey>> =
        categoryDao.observeCategories()
            .map { list -> list.map { it.toModel() } }
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)

    // -----------------------------------------------------------------------
    // Sync / Fetch
    // -----------------------------------------------------------------------


    override suspend fun fetchAlleDorData() {
        // When no listener was given, every status update in the fetch path is silently skipped.
        taskStatusListener?.setStatus(TaskStatus.PROCESSING)
        // A non-empty stored config value skips the wait. Otherwise awaitRemoteConfig gets up to
        // 30 seconds, and a timeout, which yields null, counts as failure.
        val isSetupRemoteConfigSuccessfully = if (AppPreferences.getInstance().getRemoteConfigValue().isNotEmpty())
            true
        else
            withTimeoutOrNull(30_000){
               App.shared.awaitRemoteConfig()
            } ?: false
        // On failure no network call is made and the status is left at ERROR.
        if (!isSetupRemoteConfigSuccessfully) {
            taskStatusListener?.setStatus(TaskStatus.ERROR)
            return
        }else{
            fetchCategoryAlleDorFromApi()
        }
    }


    /**
     * Returns a map of category to its list of style art models.
     */
    override suspend fun getCategoryArtAndStyles(): Map<CategoryKey, List<StyleArtModel>> =
        withContext(Dispatchers.IO) {
            val stylesByCategory = styleDao.getStylesByCategory()
            val result = mutableMapOf<CategoryKey, List<StyleArtModel>>()
            stylesByCategory.forEach { (categoryArtEntity, styleArts) ->
                // A group without a category has no key to sit under, so it is left out.
                categoryArtEntity ?: return@forEach
                // If two groups convert to equal CategoryKeys, the later group's styles overwrite
                // the earlier ones.
                result[categoryArtEntity.toModel()] = styleArts.map { it.toModel() }
            }
            result
        }

    // -----------------------------------------------------------------------
    // Implementation
    // -----------------------------------------------------------------------

    private suspend fun fetchCategoryAlleDorFromApi() {
        // withContext does not return until all its children finish, including the launches below,
        // so callers resume only after saving and status updates.
        withContext(Dispatchers.IO) {
            val alleDorStylesDeferred = async {
                useCase.fetch("imageToImage", AppPreferences.getInstance().getSegmentCountry())
            }
            val notificationStylesDeferred = async {
                useCase.fetch("notiReminder", AppPreferences.getInstance().getSegmentCountry())

            }

            // awaitAll keeps argument order, so first is the image-to-image result and last the
            // notification result. If either async throws, awaitAll rethrows and neither result is
            // handled.
            val (apiResult, notiResult) = awaitAll(alleDorStylesDeferred, notificationStylesDeferred)
                .let { it.first() to it.last() }

            // The first lambda passes the response on to be stored; the second only sets ERROR and
            // leaves existing data untouched.
            apiResult.handle({
                // These launches are children of the withContext scope, so
                // fetchCategoryAlleDorFromApi returns only after they finish.
                launch {
                    handleCategoryResponse(it)
                }
            }, {
                launch {
                    taskStatusListener?.setStatus(TaskStatus.ERROR)
                }
            })

            // update the notification styles
            notiResult.handleSuccess({
                // Runs whatever the category result was. Null data or items become an empty list,
                // which saveCategoryStyles ignores, so stored notification styles stay as they
                // were.
                saveCategoryStyles(it.data?.items.orEmpty())
            })
        }

    }

    private suspend fun handleCategoryResponse(response: BaseResponse<CategoryResponse>) {
        // Only a non-empty item list replaces stored data. An empty or null list keeps the old
        // categories and styles and reports ERROR.
        if (response.data?.items?.isNotEmpty() == true) {
            refreshFromResponse(response.data?.items!!)
            // COMPLETED is set only after the stores are rewritten.
            taskStatusListener?.setStatus(TaskStatus.COMPLETED)
        } else {
            // If no data items, treat as error
            taskStatusListener?.setStatus(TaskStatus.ERROR)
        }
    }

    /**
     * Each table is cleared before inserting, so entries absent from the new response do not
     * linger. Categories are rewritten before styles.
     */
    private fun refreshFromResponse(categories: List<CategoryItemResponse>) {
        clearCategories()
        insertCategories(categories)

        clearStyles()
        insertStyleArt(categories)
    }

    /**
     * Builds models that are deduplicated by id across categories. For example, style s1 listed
     * under categories A and B becomes one model with category A, taken from its first appearance.
     * The StyleCategory objects gather references but are never saved.
     */
    private fun saveCategoryStyles(categories: List<CategoryItemResponse>) {
        // With empty input nothing is written, so the previous notification styles remain.
        if (categories.isEmpty()) return
        val styleModels = mutableListOf<StyleModel>()
        categories.forEach { categoryResponse ->
            val category = StyleCategory(categoryResponse.id ?: "", categoryResponse.name ?: "", ArrayList())
            // A category with a null styles list contributes nothing.
            categoryResponse.styles?.forEach { styleResponse ->
                // Find if style already exists in our list to avoid duplicates
                val style = styleModels.find { it.id == styleResponse.id } ?: run {
                    // Missing fields fall back to defaults: empty thumbnails, an empty
                    // cmsStyleName and type "free".
                    StyleModel(id = styleResponse.id, name = styleResponse.name).apply {
                        this.category = category.id // link to current category
                        this.thumbnails = styleResponse.thumbnails ?: mapOf()
                        this.cmsStyleName = styleResponse.config?.getCmsStyleName() ?: ""
                        this.type = styleResponse.subscriptionType ?: "free"
                    }.also { styleModels.add(it) }
                }

                // Add style to category reference
                category.styles.add(style)
            }
        }
       createStyleModels(styleModels)
    }

    fun createStyleModels(styles: List<StyleModel>){
        val entities = styles.map {
            // A null id gets a random UUID, so that style is stored under a different id on every
            // fetch.
            NotificationStyleEntity(
                id = it.id ?: UUID.randomUUID().toString(),
                name = it.name,
                category = it.category,
                thumbnails = it.thumbnails,
                type = it.type,
                positivePrompt = it.positivePrompt,
                secretStyle = it.isSecretStyle,
                cmsStyleName = it.cmsStyleName
            )
        }
        notificationStyleDao.saveItems(entities)
    }

    fun insertCategories(categoryResponseList: List<CategoryItemResponse>) {
        categoryDao.addCategories(*categoryResponseList.map {
            // A null id or name becomes an empty string, and every category gets the fixed third
            // value "Art".
            CategoryArtEntity(it.id ?: "", it.name ?: "", "Art")
        }.toTypedArray())
    }

    /**
     * Flattens every category's styles into one vararg call. A style listed under two categories
     * produces one entity per category, each carrying that category's id.
     */
    fun insertStyleArt(categoryResponseList: List<CategoryItemResponse>) {
        styleDao.addStyles(
            *categoryResponseList.map { category ->
                (category.styles ?: emptyList()).map {
                    // Missing name, ids and cmsStyleName default to empty strings, and missing
                    // thumbnails to an empty value.
                    StyleArtEntity(
                        name = it.name ?: "",
                        categoryId = category.id ?: "",
                        styleId = it.id ?: "",
                        thumbnails = it.thumbnails.orEmpty(),
                        cmsStyleName = it.config?.getCmsStyleName() ?: "",
                        isSecretStyle = it.isisSecretStyle(),
                        isPremium = it.isPremiumStyle()
                    )
                }
            }.flatten().toTypedArray()
        )
    }

    fun clearCategories() {
        categoryDao.clear()
    }

    fun clearStyles() {
        styleDao.clearStyles()
    }
}
