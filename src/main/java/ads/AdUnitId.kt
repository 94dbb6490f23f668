package ads

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The ad units of one placement, tried in order: one id, or a primary id with one or two
 * fallbacks. AdUnitFactory.create picks the form from the number of ids. Parcelable, because a
 * PreloadRequest carries it between screens.
 */
sealed class AdUnitId : Parcelable {

    @Parcelize
    data class SingleId(val id: String) : AdUnitId()

    @Parcelize
    data class DoubleIds(val primaryId: String, val secondaryId: String) : AdUnitId()

    @Parcelize
    data class TripleIds(
        val primaryId: String,
        val secondaryId: String,
        val tertiaryId: String
    ) : AdUnitId()
}
