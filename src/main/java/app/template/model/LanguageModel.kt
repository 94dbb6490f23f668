/*
 * Parcelable language entry with an optional flag int, a name and a code, whose label is the
 * language code. It parcels a presence marker, the flag only when present, then the name and code
 * as strings; reading back follows the same order. Equality and hashing cover all three fields.
 */
package app.template.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelableValue

class LanguageModel(
    val flag: Int?,
    val languageName: String,
    val languageCode: String,
) : ParcelableValue {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Presence marker followed by the value
            if (flag == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(flag)
            }
            writeString(languageName)
            writeString(languageCode)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<LanguageModel> {
        override fun createFromParcel(parcel: Parcel): LanguageModel {
            return LanguageModel(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<LanguageModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns the code, not the display name.
     */
    override val label: String get() {
        return languageCode
    }

    override fun toString(): String {
        return "VslTemplate2LanguageModel(flag=$flag, languageName=$languageName, languageCode=$languageCode)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LanguageModel) return false
        if (flag != other.flag) return false
        if (languageName != other.languageName) return false
        if (languageCode != other.languageCode) return false
        return true
    }

    override fun hashCode(): Int {
        // A null flag hashes like 0, though equals still tells them apart.
        var result = flag ?: 0
        result = 31 * result + languageName.hashCode()
        result = 31 * result + languageCode.hashCode()
        return result
    }
}
