/*
 * A mutable box that holds one value of any type, including null.
 */
package collections.persistent

internal class ValueHolder(var value: Any?)
