/*
 * Gives persistent vectors shared list behaviour. Bulk add fills the subclass's builder and
 * returns the newly built list, membership goes through indexOf, and iteration starts the
 * subclass's list iterator at index 0.
 */
package collections.persistent

/**
 * Base class for a vector with some operations permitted.
 */
internal abstract class PersistentVectorBase<
    E,
> : AbstractList<E>(), Pj.c_2<E> {

    override fun addAll(elements: Collection<E>): Pj.c_2<E> {
        val builder = builder()
        builder.addAll(elements)
        return builder.build()
    }

    override fun contains(element: E): Boolean = indexOf(element) != -1

    override fun containsAll(elements: Collection<E>): Boolean {
        // Returns true for an empty collection, and each element costs a linear indexOf scan.
        return elements.all { this.contains(it) }
    }

    override fun subList(fromIndex: Int, toIndex: Int): Pj.b_2<E> {
        return super<Pj.c_2>.subList(fromIndex, toIndex)
    }

    override fun iterator(): Iterator<E> {
        return listIterator()
    }

    override fun listIterator(): ListIterator<E> {
        return listIterator(0)
    }
}
