/*
 * Finds the objects in a photo file. Success holds the service's answer, and failure holds an
 * error code.
 */
package com.elrino.aigenerate.network.repository.segmentation

import com.elrino.aigenerate.network.model.segment.SegmentationResponse
import java.io.File
import result.Result

interface SegmentationRepository {
    /** Finds the objects in the photo. */
    suspend fun getSegmentObject(file: File): Result<SegmentationResponse, Throwable>
}
