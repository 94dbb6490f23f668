/*
 * Describes one selectable avatar style: its identifiers and display text, its preview image URL,
 * its category, three boolean flags, a sort position and a default prompt hint. It is Parcelable,
 * with the secondary constructor reading back exactly what writeToParcel writes.
 */
package app.avatar.model

import android.os.Parcel
import android.os.Parcelable

data class AvatarStyle(
    val id: String,
    val name: String,
    val displayName: String,
    val previewImageUrl: String,
    val category: AvatarCategory,
    val isPremium: Boolean,
    val isHot: Boolean,
    val isNew: Boolean,
    val sortOrder: Int,
    val defaultPromptHint: String
) : Parcelable {
    /**
     * Expects four strings, then the category name, three flag ints, sortOrder and
     * defaultPromptHint, in that order. A null string or an unknown category name throws here, so
     * no partly filled object is built.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        AvatarCategory.valueOf(parcel.readString()!!),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(displayName)
        parcel.writeString(previewImageUrl)
        // The category is written by enum name so the reader can resolve it with valueOf.
        parcel.writeString(category.name)
        parcel.writeInt(if (isPremium) 1 else 0)
        parcel.writeInt(if (isHot) 1 else 0)
        parcel.writeInt(if (isNew) 1 else 0)
        parcel.writeInt(sortOrder)
        parcel.writeString(defaultPromptHint)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AvatarStyle> {
        override fun createFromParcel(parcel: Parcel): AvatarStyle {
            return AvatarStyle(parcel)
        }

        override fun newArray(size: Int): Array<AvatarStyle?> {
            return arrayOfNulls(size)
        }
    }
}
