/*
 * Holds the cursor for list iterators. Index is the position of the next element, from 0 to size,
 * and subclasses move it while reading elements.
 */
package collections.persistent

internal abstract class IndexedListIterator<out T>(
    index: Int,
    size: Int
) : ListIterator<T> {

    /**
     * The current cursor position.
     */
    var index: Int = index

    override fun hasNext(): Boolean = index < size

    override fun nextIndex(): Int = index

    override fun hasPrevious(): Boolean = index > 0

    override fun previousIndex(): Int = index - 1

    /**
     * Throws NoSuchElementException once index reaches size. For example, with size 3 and index 3,
     * hasNext is false.
     */
    fun ensureHasNext(): Unit {
        if (!hasNext()) throw NoSuchElementException()
    }

    fun ensureHasPrevious(): Unit {
        if (!hasPrevious()) throw NoSuchElementException()
    }

    /**
     * The number of elements in iterable collection.
     */
    var size: Int = size
}
