/*
 * Wraps an optional deep link Uri and reads its query parameters, last path segment and host from
 * it. It is Parcelable, and only the Uri is written to and read back from the Parcel.
 */
package com.elrino.genius.classes.main.splash

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class DeepLinkData(private val uri: Uri?) : Parcelable {

    /**
     * With a null uri, every getter here gives null or false.
     */
    fun getQueryParam(key: String) = uri?.getQueryParameter(key)

    val tab get() = getQueryParam("tab")
    val isHomeLink get() = "home" == uri?.lastPathSegment
    val isDeepLinkHost get() = "deeplink.example" == uri?.host

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(uri, flags)
    }

    companion object CREATOR : Parcelable.Creator<DeepLinkData> {
        override fun createFromParcel(parcel: Parcel) = DeepLinkData(
            parcel.readParcelable(
                DeepLinkData::class.java.classLoader
            )
        )

        override fun newArray(size: Int) = arrayOfNulls<DeepLinkData>(size)
    }
}
