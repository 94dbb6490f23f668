/*
 * Holds the tunable parameters for generating an avatar image and makes them Parcelable so they
 * can be passed through Android's Parcel mechanism. The secondary constructor and writeToParcel
 * mirror each other field by field, and the enum is carried by its name.
 */
package app.avatar.model

import android.os.Parcel
import android.os.Parcelable

data class AvatarGenerationSettings(
    val guidanceScale: Int = 7,
    val numInferenceSteps: Int = 20,
    val seed: Int = -1,
    val aspectRatio: String = "1:1",
    val imageQuality: ImageQuality = ImageQuality.STANDARD,
    val enableSafetyFilter: Boolean = true,
    val maxGenerationTime: Long = 60000L   // 60 seconds
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, so reordering either side
     * shifts every later value; valueOf throws if the stored name matches no ImageQuality
     * constant.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        ImageQuality.valueOf(parcel.readString()!!),
        parcel.readInt() != 0,
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(guidanceScale)
        parcel.writeInt(numInferenceSteps)
        parcel.writeInt(seed)
        parcel.writeString(aspectRatio)
        parcel.writeString(imageQuality.name)
        // Stored as 1 or 0; the reader treats any nonzero int as true.
        parcel.writeInt(if (enableSafetyFilter) 1 else 0)
        parcel.writeLong(maxGenerationTime)
    }

    override fun describeContents(): Int = 0

    /**
     * The Parcelable framework looks up this CREATOR to rebuild instances and typed arrays.
     */
    companion object CREATOR : Parcelable.Creator<AvatarGenerationSettings> {
        override fun createFromParcel(parcel: Parcel): AvatarGenerationSettings {
            return AvatarGenerationSettings(parcel)
        }

        override fun newArray(size: Int): Array<AvatarGenerationSettings?> {
            return arrayOfNulls(size)
        }
    }
}
