package adconfig

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The units of one first-open ad slot, tried in order, with the layout the ad is inflated into and
 * the text resources it shows. Parcelable, because the native items that carry it travel in
 * fragment arguments.
 */
@Parcelize
data class AdUnitConfig(
    val adUnitIds: List<String>,
    val adLayoutRes: Int,
    val titleRes: Int = 0,
    val bodyRes: Int = 0
) : Parcelable
