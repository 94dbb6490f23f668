package app.alledor.repository

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

/**
 * The app-wide art style repository for classes that are not injected (e.g. a ViewModel made by a
 * plain factory). It is the same singleton that injection hands out.
 */
object AlleDorRepositoryProvider {

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface RepositoryEntryPoint {
        fun alleDorRepository(): AlleDorStyleRepository
    }

    fun getInstance(context: Context): AlleDorStyleRepository =
        EntryPointAccessors.fromApplication(context.applicationContext, RepositoryEntryPoint::class.java)
            .alleDorRepository()
}
