/*
 * Parcelable answer option holding a title int, an optional description int and a mutable
 * selection flag, with value equality over all three fields. The parcel carries the title, a
 * presence marker, the description only when present, and the selection as 0 or 1;
 * createFromParcel reads them back in that exact order.
 */
package app.template.model

import android.os.Parcel
import android.os.Parcelable

class AnswerModel(
    val title: Int,
    val description: Int?,
    var isSelected: Boolean,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(title)
            // Presence marker followed by the value
            if (description == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(description)
            }
            writeInt(if (isSelected) 1 else 0)
        }
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnswerModel) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (isSelected != other.isSelected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title
        // A null description hashes like 0, though equals still tells them apart.
        result = 31 * result + (description ?: 0)
        // Because isSelected is mutable, toggling it changes both equality and the hash code of an
        // existing instance.
        result = 31 * result + isSelected.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<AnswerModel> {
        override fun createFromParcel(parcel: Parcel): AnswerModel {
            val title = parcel.readInt()
            val description = if (parcel.readInt() == 0) null else parcel.readInt()
            val isSelected = parcel.readInt() != 0
            return AnswerModel(title, description, isSelected)
        }

        override fun newArray(size: Int): Array<AnswerModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "VslTemplate2AnswerModel(title=$title, description=$description, isSelected=$isSelected)"
    }
}
