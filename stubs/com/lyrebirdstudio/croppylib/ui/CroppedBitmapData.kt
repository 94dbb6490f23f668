/*
 * Stand-in for the Croppy image-crop library's crop result (com.lyrebirdstudio croppylib, not
 * served by the registry). Written from the app's calls.
 */
package com.lyrebirdstudio.croppylib.ui

import android.graphics.Bitmap

/** The part of the image inside the crop frame; null when the view holds no image. */
class CroppedBitmapData(val croppedBitmap: Bitmap?)
