/*
 * Injected FileRepository implementation holding one FileDataSource, with no body of its own.
 */
package app.repository2

import app.datasource.FileDataSource
import app.repository.FileRepository
import javax.inject.Inject

class FileRepositoryImpl @Inject constructor(
    private val fileDataSource: FileDataSource
) : FileRepository
