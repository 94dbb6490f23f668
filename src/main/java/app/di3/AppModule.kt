package app.di3

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Declares no bindings; anything added here lives in SingletonComponent for the app's lifetime.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class AppModule
