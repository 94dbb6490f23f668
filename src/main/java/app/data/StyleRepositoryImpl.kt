/*
 * Singleton StyleRepository that Inject builds on a single injected style data source.
 */
package app.data

import app.text2image.data.StyleDataSource
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class StyleRepositoryImpl @Inject constructor(private val styleDataSource: StyleDataSource) :
    app.domain.StyleRepository
