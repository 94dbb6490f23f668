/*
 * Holds a reminder style's id, title, description and two thumbnail strings as a Parcelable, so it
 * can be passed between Android components. writeToParcel writes the five strings in a fixed order
 * and createFromParcel reads them back in that same order, so the two must change together.
 */
package reminder.model

import android.os.Parcel
import android.os.Parcelable

data class ReminderModel(
    val styleId: String,
    val title: String,
    val description: String,
    val thumbBefore: String,
    val thumbAfter: String
) : Parcelable {
    class ReminderModelCreator : Parcelable.Creator<ReminderModel> {
        /**
         * The !! reads hold because writeToParcel only ever writes non-null fields.
         */
        override fun createFromParcel(parcel: Parcel): ReminderModel {
            return ReminderModel(
                styleId = parcel.readString()!!,
                title = parcel.readString()!!,
                description = parcel.readString()!!,
                thumbBefore = parcel.readString()!!,
                thumbAfter = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<ReminderModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(styleId)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(thumbBefore)
        dest.writeString(thumbAfter)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReminderModel> = ReminderModelCreator()
    }
}
