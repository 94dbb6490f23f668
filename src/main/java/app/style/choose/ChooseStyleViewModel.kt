/*
 * Keeps the style picker's categories and styles in memory and exposes which styles to show. On
 * creation, fetchData combines the repository's category and style streams. Each time either
 * stream emits, the lambda rebuilds the public categories list and the per-category map, selects
 * the first category and signals loadCompleted. Callers read categories and visibleStyles directly
 * after that signal and switch categories with selectCategory.
 */
package app.style.choose

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.alledor.repository.AlleDorStyleRepository
import app.alledor.repository.AlleDorRepositoryProvider
import base.BaseViewModel
import com.main.coreai.model.StyleCategory
import com.main.coreai.model.StyleModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ChooseStyleViewModel(context: Context) : BaseViewModel() {

    private var alleDorRepository: AlleDorStyleRepository = AlleDorRepositoryProvider.getInstance(context)

    /**
     * replay = 1 lets a collector that subscribes after loading still receive true.
     */
    private val categoriesModelFlow = MutableSharedFlow<Boolean>(replay = 1)

    val loadCompleted: SharedFlow<Boolean> = categoriesModelFlow.asSharedFlow()

    private val _allStyles = mutableListOf<StyleModel>()
    val categories = ArrayList<StyleCategory>()

    private val _stylesByCategory = HashMap<String, MutableList<StyleModel>>()

    val visibleStyles = ArrayList<StyleModel>()

    init {
        fetchData()
    }

    fun fetchData() {
        // Each call launches another collector. stateIn without an initial value suspends here,
        // collecting for the life of viewModelScope.
        viewModelScope.launch {
            // combine waits until both streams have emitted once, then reruns the lambda on every
            // later emission from either.
            combine(
                alleDorRepository.observeCategories(),
                alleDorRepository.observeAllStyles(),
            ) { categoryNames, stylesModel ->
                _allStyles.clear()
                _allStyles.addAll(stylesModel)
                categories.clear()
                categories.addAll(categoryNames.map { category ->
                    StyleCategory(
                        id = category.id,
                        name = category.name,
                        styles = _allStyles.filter {
                            it.category == category.id
                        }.toMutableList()
                    )
                })
                // Each map entry holds styles found again in _allStyles by id, so only styles in
                // the current list are kept.
                categories.forEach { category ->
                    _stylesByCategory[category.id] =
                        category.styles.mapNotNull { tempStyle ->
                            _allStyles.find {
                                it.id == tempStyle.id
                            }
                        }.toMutableList()
                }
                // Re-selecting the first category resets visibleStyles on every reload, dropping
                // any earlier choice. With no categories, visibleStyles keeps its old contents,
                // yet true is still emitted.
                val firstCategoryId = categories.firstOrNull()?.id
                firstCategoryId?.let {
                    selectCategory(it)
                }
                categoriesModelFlow.emit(true)
            }.stateIn(viewModelScope)
        }
    }

    /**
     * An unknown category id leaves visibleStyles empty.
     */
    fun selectCategory(categoryId: String) {
        visibleStyles.clear()
        visibleStyles.addAll(_stylesByCategory[categoryId] ?: listOf())
    }
    companion object {
        /**
         * Passes the Application from the creation extras as the context for the repository.
         */
        val viewModelFactory: ViewModelProvider.Factory =
            viewModelFactory {
                initializer {
                    ChooseStyleViewModel(
                        (this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as Application)
                    )
                }
            }
    }
}
