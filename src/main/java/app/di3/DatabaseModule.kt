/*
 * Hands the app's Room database and three of its DAOs to the singleton graph, with each DAO bound
 * under the store or repository type that callers inject.
 */
package app.di3

import android.content.Context
import app.repository.CategoryStore
import app.repository.ModelStore
import app.repository.StyleRepository
import com.elrino.genius.data.database.AppDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

/** The local stores that the repositories use, from the app's Room database. */
@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {
    /**
     * Unscoped, so Dagger calls getInstance on each request, and whether one database is shared
     * depends on that method.
     */
    @Provides
    fun provideDatabase(@ApplicationContext context: Context): AppDatabase = AppDatabase.getInstance(context)

    @Provides
    fun provideCategoryStore(database: AppDatabase): CategoryStore = database.categoryDao()

    /**
     * StyleRepository is served by the style DAO itself, with no wrapper.
     */
    @Provides
    fun provideStyleRepository(database: AppDatabase): StyleRepository = database.styleDao()

    /**
     * ModelStore is served by the notification style DAO.
     */
    @Provides
    fun provideModelStore(database: AppDatabase): ModelStore = database.notificationStyleDao()
}
