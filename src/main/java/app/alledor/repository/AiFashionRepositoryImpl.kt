package app.alledor.repository

import app.core.AppPreferences
import app.prefs.AppDataStore
import app.teltano.AiServiceUseCase
import app.teltano.ApiResult
import com.main.coreai.model.TaskStatus

/**
 * [AiFashionRepository] on the style manager: the fashion catalogue ("aiFashion") for the user's
 * segment; its fetch status is what the fashion screens read.
 */
class AiFashionRepositoryImpl(
    private val useCase: AiServiceUseCase,
    private val taskStatusListener: AppDataStore,
) : AiFashionRepository {

    override suspend fun loadCategories() {
        taskStatusListener.setStatusFetchingAiFashion(TaskStatus.PROCESSING)
        val result = useCase.fetch("aiFashion", AppPreferences.getInstance().getSegmentCountry())
        val loaded = (result as? ApiResult.Success)?.body?.data?.items?.isNotEmpty() == true
        taskStatusListener.setStatusFetchingAiFashion(if (loaded) TaskStatus.COMPLETED else TaskStatus.ERROR)
    }
}
