/*
 * Hilt module in the app-wide singleton component that tells the graph which implementation
 * answers each repository interface and builds the objects Hilt cannot construct on its own. The
 * abstract @Binds methods route an interface request to an implementation that Hilt creates
 * itself, while the companion's @Provides methods create instances by hand. One Preferences
 * DataStore feeds a single AppDataStore, which the AlleDor style, text-to-image and AI fashion
 * repositories share. Providers without @Singleton run again for every injection.
 */
package app.di3

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import app.alledor.repository.AiFashionRepository
import app.alledor.repository.AiFashionRepositoryImpl
import app.alledor.repository.AlleDorStyleRepositoryImpl
import app.alledor.repository.AlleDorStyleRepository
import app.alledor.repository.TextToImageRepository
import app.alledor.repository.TextToImageRepositoryImpl
import app.core.AppPreferences
import app.enhance.data.EnhanceApiRepositoryImpl
import app.enhance.data.RemoteConfigRepoImpl
import app.prefs.AppDataStore
import app.prefs.AppDataStoreImpl
import app.repository.CategoryStore
import app.repository.ConfigRepository
import app.repository.FileRepository
import app.repository.ModelStore
import app.repository.ObjectDetectionRepository
import app.repository.RemoveObjectRepository
import app.repository.StyleRepository
import app.repository2.ConfigLocalRepositoryImpl
import app.repository2.FileRepositoryImpl
import app.repository2.RemoteLocalRepositoryImpl
import app.repository2.RemoteLocalSyncRepositoryImpl
import app.teltano.AiServiceUseCase
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.alledor.AlleDorRepository
import com.elrino.aigenerate.network.repository.enhance.EnhanceRepository
import com.elrino.genius.data.database.AppDatabase
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import data.repository2.VideoRepositoryImpl
import domain.repository.VideoRepository
import javax.inject.Singleton
import notification.NotificationStore

/**
 * The repositories that screens and view models are handed, for the app's lifetime: the catalogue
 * and text-to-image stores on the database, the AI repositories of ServiceFactory, and the fetch
 * status store.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class AppModule {
    @Binds
    abstract fun bindConfigRepository(impl: ConfigLocalRepositoryImpl): ConfigRepository

    @Binds
    abstract fun bindFileRepository(impl: FileRepositoryImpl): FileRepository

    /**
     * Object detection is served by RemoteLocalRepositoryImpl, so changing this type changes it
     * for every injection site at once.
     */
    @Binds
    abstract fun bindObjectDetectionRepository(impl: RemoteLocalRepositoryImpl): ObjectDetectionRepository

    @Binds
    abstract fun bindRemoveObjectRepository(impl: RemoteLocalSyncRepositoryImpl): RemoveObjectRepository

    @Binds
    abstract fun bindVideoRepository(impl: VideoRepositoryImpl): VideoRepository

    /**
     * Hilt calls these provider functions directly on the companion, so they need no instance of
     * the abstract module.
     */
    companion object {
        @Provides
        @Singleton
        fun provideDataStore(@ApplicationContext context: Context): DataStore<Preferences> =
            PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("app_data_store") }

        /**
         * There is one wrapper over the single DataStore, so every repository below reads and
         * writes the same preferences.
         */
        @Provides
        @Singleton
        fun provideAppDataStore(dataStore: DataStore<Preferences>): AppDataStore = AppDataStoreImpl(dataStore)

        /**
         * Because this provider is unscoped, each injection calls getInstance again, and sharing
         * depends only on what getInstance returns.
         */
        @Provides
        fun provideNotificationStore(): NotificationStore = NotificationStore.getInstance()

        /**
         * The parameter names do not match their types. The constructor receives them in a
         * different order from this parameter list, categoryDao first and then dataManager, so any
         * reordering must follow AlleDorStyleRepositoryImpl's constructor. This repository gets
         * its own new AiServiceUseCase, separate from the one given to AiFashionRepository.
         */
        @Provides
        @Singleton
        fun provideAlleDorStyleRepository(
            dataManager: NotificationStore,
            categoryDao: CategoryStore,
            styleDao: StyleRepository,
            notificationStyleDao: ModelStore,
            appDataStore: AppDataStore,
        ): AlleDorStyleRepository = AlleDorStyleRepositoryImpl(
            categoryDao, dataManager, styleDao, notificationStyleDao, AiServiceUseCase(), appDataStore
        )

        /**
         * AppDatabase must be available in the Hilt graph, or compilation fails. Only its
         * textToImageDao is passed on.
         */
        @Provides
        @Singleton
        fun provideTextToImageRepository(database: AppDatabase, appDataStore: AppDataStore): TextToImageRepository =
            TextToImageRepositoryImpl(database.textToImageDao(), appDataStore)

        @Provides
        @Singleton
        fun provideAiFashionRepository(appDataStore: AppDataStore): AiFashionRepository =
            AiFashionRepositoryImpl(AiServiceUseCase(), appDataStore)

        /**
         * This provider is unscoped, so every injection asks ServiceFactory.createInstance for a
         * repository again.
         */
        @Provides
        fun provideAlleDorRepository(): AlleDorRepository = ServiceFactory.createInstance(AlleDorRepository::class.java)

        /** The enhance calls behind the API-key guard. */
        @Provides
        fun provideEnhanceRepository(): EnhanceRepository = EnhanceApiRepositoryImpl(
            ServiceFactory.createInstance(EnhanceRepository::class.java),
            RemoteConfigRepoImpl(AppPreferences.getInstance()),
            AppPreferences.getInstance()
        )
    }
}
