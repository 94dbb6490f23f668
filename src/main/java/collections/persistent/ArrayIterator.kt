/*
 * A list iterator that reads elements from an array, using the cursor kept by IndexedListIterator.
 */
package collections.persistent

internal class ArrayIterator<out T>(
    private val buffer: Array<out T>,
    index: Int,
    size: Int,
) : IndexedListIterator<T>(index, size) {
    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        val current = index
        index++
        return buffer[current]
    }

    override fun previous(): T {
        if (!hasPrevious()) throw NoSuchElementException()
        // Previous steps back before reading, so next followed by previous returns the same
        // element.
        index--
        return buffer[index]
    }
}
