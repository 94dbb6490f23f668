package bundles

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf as androidxBundleOf

/**
 * Builds argument and extra bundles from key-value pairs. A list of Parcelables goes in as a
 * Parcelable array list, so the receiver reads it back with getParcelableArrayList; any other
 * value is put the way androidx's bundleOf puts it.
 */
object BundleBuilder {

    fun build(vararg pairs: Pair<String, Any?>): Bundle {
        val bundle = Bundle(pairs.size)
        for ((key, value) in pairs) {
            if (value is List<*> && value.isNotEmpty() && value.all { it is Parcelable }) {
                bundle.putParcelableArrayList(key, ArrayList(value.map { it as Parcelable }))
            } else {
                bundle.putAll(androidxBundleOf(key to value))
            }
        }
        return bundle
    }

    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = build(*pairs)

    fun of(vararg pairs: Pair<String, Any?>): Bundle = build(*pairs)

    fun create(vararg pairs: Pair<String, Any?>): Bundle = build(*pairs)
}

fun buildBundle(vararg pairs: Pair<String, Any?>): Bundle = BundleBuilder.build(*pairs)
