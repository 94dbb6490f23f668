/*
 * Converts segmentation results into paired bounding and path objects. It then crops each bounded
 * region from a source bitmap and renders the paths into a black-and-white mask image saved to the
 * cache. The lists from buildSegments feed cropObjects and renderMaskFile.
 */
package removeobj.segmentation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import app.core.FileCache
import com.elrino.aigenerate.network.model.segment.SegmentationRequest
import detection.BoundingObject
import detection.DetectedObject
import java.io.File

class SegmentMaskHelper {
    /**
     * Each request yields one BoundingObject and one DetectedObject that share a nanoTime id and
     * the same index, so the two returned lists line up item by item.
     */
    fun buildSegments(segments: List<SegmentationRequest>): Pair<List<BoundingObject>, List<DetectedObject>> {
        val bounding = mutableListOf<BoundingObject>()
        val path = mutableListOf<DetectedObject>()
        segments.forEach { request ->
            val id = System.nanoTime().toString()
            val boundingRectF = BoundingObject(id, request.className)
            boundingRectF.xLeft = request.xLeft
            boundingRectF.yTop = request.yTop
            boundingRectF.xRight = request.xRight
            boundingRectF.yBottom = request.yBottom

            // The request's points are copied as PointF values for the detected object's path
            // data.
            val matrix = request.matrix.map { PointF(it.x, it.y) }
            val detectedObject = DetectedObject(
                id = id,
                xLeft = request.xLeft,
                yTop = request.yTop,
                xRight = request.xRight,
                yBot = request.yBottom,
                pathData = matrix
            )
            bounding.add(boundingRectF)
            path.add(detectedObject)
        }
        return bounding to path
    }

    /**
     * Float bounds are truncated, so xLeft 10.7 and xRight 50.2 give left 10, right 50 and width
     * 40. Items are changed in place and returned, and those with zero or negative size are left
     * out.
     */
    suspend fun cropObjects(
        listNormalBitmap: List<BoundingObject>,
        bitmap: Bitmap
    ): List<BoundingObject> {
        return listNormalBitmap.mapNotNull { item ->
            val left = item.xLeft.toInt()
            val top = item.yTop.toInt()
            val right = item.xRight.toInt()
            val bottom = item.yBottom.toInt()
            val width = right - left
            val height = bottom - top
            // Objects with an empty area are dropped.
            if (width > 0 && height > 0) {
                // Bitmap.createBitmap throws if the rectangle extends beyond the source bitmap, so
                // the bounds must lie inside it.
                val croppedBitmap = Bitmap.createBitmap(bitmap, left, top, width, height)
                item.bitmap = croppedBitmap
                item
            } else null
        }
    }

    /**
     * Paints every path in filled white on a black canvas of the given size, so covered pixels
     * mark the mask. It returns whatever FileCache returns for the saved file.
     */
    suspend fun renderMaskFile(
        width: Int,
        height: Int,
        context: Context,
        path: List<DetectedObject>
    ): File? {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val paint = Paint().apply {
            color = Color.WHITE
            style = Paint.Style.FILL_AND_STROKE
        }
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.BLACK)
        path.forEach { item ->
            canvas.drawPath(item.path, paint)
        }
        val namePrefix = "maskFile_${System.currentTimeMillis()}"
        // The name gets a millisecond timestamp, and the file goes in the "object_removal" folder.
        return FileCache.saveBitmapToFolder(bitmap, context, namePrefix, "object_removal")
    }
}
