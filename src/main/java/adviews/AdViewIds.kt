package adviews

import app.R

/** View ids that ad screens look up in their layouts. */
object AdViewIds {
    val shimmerContainerNative = R.id.shimmer_container_native
}
