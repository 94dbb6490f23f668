/*
 * Data holder for one advanced setting (id, pinned flag, prompt text and a mutable integer value)
 * that can travel between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must use the same field order: id, pinned flag as 0 or 1, prompt, value.
 */
package app.data.model

import android.os.Parcel
import android.os.Parcelable

data class AdvancedSettingsEntity(
    val id: String = "",
    val isPinned: Boolean = false,
    val prompt: String = "",
    var value: Int = 0,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(if (isPinned) 1 else 0)
        dest.writeString(prompt)
        dest.writeInt(value)
    }

    companion object CREATOR : Parcelable.Creator<AdvancedSettingsEntity> {
        override fun createFromParcel(parcel: Parcel): AdvancedSettingsEntity {
            return AdvancedSettingsEntity(parcel)
        }

        override fun newArray(size: Int): Array<AdvancedSettingsEntity?> {
            return arrayOfNulls(size)
        }
    }
}
