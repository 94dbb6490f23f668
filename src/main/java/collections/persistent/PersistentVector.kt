package collections.persistent

internal class PersistentVector<E>(
    private val root: Array<Any?>,
    private val tail: Array<Any?>,
    private val rootSize: Int,  // stores the vector size and serves as the exclusive right boundary for valid indices
    private val shift: Int,
) : PersistentVectorBase<E>(), Pj.c_2<E> {

    init {
        // Sizes of 32 or fewer are rejected.
        require(this.size > 32) {
            "Trie-based persistent vector should have at least 33 elements, got ${this.size}"
        }
        Rj.a_2.a(this.size - Qj.l_2.c(this.size) <= tail.size.coerceAtMost(32))
    }

    private fun arrayFor(index: Int): Array<Any?> {
        // Indices at or past the tail offset sit in the tail, so no trie walk is needed.
        if (index >= this.tailOffset()) {
            return tail
        }

        var node = root

        // descend the trie five index bits per level
        var level = shift
        // Each level consumes five index bits until the leaf is reached.
        while (level > 0) {
            node = node[Qj.l_2.a(index, level)] as Array<Any?>
            level -= 5
        }

        @Suppress("UNCHECKED_CAST")
        return node
    }

    private fun tailOffset(): Int = Qj.l_2.c(size)
    override val size: Int get() = rootSize

    /**
     * Returns the element at the given [index].
     */
    override fun get(index: Int): E {
        Rj.b_2.a(index, size)
        val arr = arrayFor(index)
        // The low five bits pick the slot in the leaf, e.g. index 70 gives slot 6.
        val r = arr[index and 0x1f] as E
        return r
    }

    override fun builder(): Qj.f_2<E> {
        return Qj.f_2(this, root, tail, shift)
    }

    /**
     * Returns a list iterator over the elements of this immutable list starting at the specified [index].
     */
    override fun listIterator(index: Int): ListIterator<E> {
        Rj.b_2.b(index, size)
        // Depth is shift / 5 + 1, e.g. shift 5 gives 2.
        return Qj.g_2(root, tail, index, size, shift / 5 + 1)
    }
}
