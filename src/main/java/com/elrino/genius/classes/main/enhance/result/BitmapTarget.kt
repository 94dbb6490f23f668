/*
 * Bridges a Glide bitmap load into a suspended coroutine by resuming the wrapped continuation with
 * the bitmap on success, or with an IllegalStateException on failure. The flag keeps it to one
 * resume, since resuming a continuation twice throws.
 */
package com.elrino.genius.classes.main.enhance.result

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class BitmapTarget(
    private val continuation: Continuation<Bitmap>
) : CustomTarget<Bitmap>() {
    /** Glide begins a failed request again later; only the first answer resumes. */
    private var resumed = false

    /**
     * Left empty because the target keeps no reference to the bitmap, so there is nothing to
     * clear.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        if (resumed) return
        resumed = true
        continuation.resume(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        if (resumed) return
        resumed = true
        continuation.resumeWithException(IllegalStateException("Bitmap load failed"))
    }
}
