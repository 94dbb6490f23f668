/*
 * Parcelable request that holds an AdUnitId and its preload options, so it can be passed between
 * Android components. writeToParcel and CREATOR must keep the same field order, because the reader
 * consumes values in sequence.
 */
package nordazo

import android.os.Parcel
import android.os.Parcelable
import ads.AdUnitId

open class PreloadRequest(
    open val adUnitId: AdUnitId,
    val position: Int,
    val timeout: Int? = null,
    val cached: Boolean,
    val preloadKey: String,
    val persistent: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(adUnitId, flags)
        parcel.writeInt(position)
        // Null is stored as the flag 0, and a value as 1 followed by the value, so null and 0 stay
        // distinct. For example, timeout 5 writes 1, then 5.
        if (timeout == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(timeout)
        }
        // Booleans are stored as 1 or 0, and any nonzero value reads back as true.
        parcel.writeInt(if (cached) 1 else 0)
        parcel.writeString(preloadKey)
        parcel.writeInt(if (persistent) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PreloadRequest> {
        override fun createFromParcel(parcel: Parcel): PreloadRequest {
            // The timeout's value is read only after a nonzero flag.
            return PreloadRequest(
                parcel.readParcelable<AdUnitId>(PreloadRequest::class.java.classLoader)!!,
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PreloadRequest?> {
            return arrayOfNulls(size)
        }
    }
}
