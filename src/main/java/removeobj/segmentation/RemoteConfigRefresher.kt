/*
 * Declares a suspend operation that re-fetches remote configuration and reports success.
 */
package removeobj.segmentation

interface RemoteConfigRefresher {
    suspend fun reFetchRemote(): Boolean
}
