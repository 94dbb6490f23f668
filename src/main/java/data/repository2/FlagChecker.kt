/*
 * Declares a single suspending call, reFetchRemote, that returns a Boolean.
 */
package data.repository2

interface FlagChecker{
    suspend fun reFetchRemote(): Boolean
}
