/*
 * A Parcelable type that also exposes a display label string.
 */
package app.parcel

import android.os.Parcelable

interface ParcelableValue: Parcelable {
    val label: String
}
