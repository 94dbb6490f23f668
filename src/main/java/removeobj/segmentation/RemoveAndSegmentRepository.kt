/*
 * Combines the object-removal and segmentation repository contracts into one interface for a
 * single implementation.
 */
package removeobj.segmentation

import com.elrino.aigenerate.network.repository.removeobject.RemoveObjectRepository
import com.elrino.aigenerate.network.repository.segmentation.SegmentationRepository

interface RemoveAndSegmentRepository : RemoveObjectRepository, SegmentationRepository
