/*
 * Holds a coroutine context as a chain of nodes: each node keeps one element plus a left part that
 * is either another node or, at the far end, a single element. Key lookups and removal walk from
 * the newest element toward the left end, so the newest element for a key shadows older ones. fold
 * and toString visit the oldest element first. For serialization, writeReplace swaps the chain for
 * a flat array of its elements.
 */
package app.coroutine

import com.google.android.gms.internal.measurement.i4_2
import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContext(
    val element: CoroutineContext.Element,
    val left: CoroutineContext
) : CoroutineContext, Serializable{
    override fun plus(context: CoroutineContext): CoroutineContext {
        return i4_2.r(this, context)
    }

    /**
     * Starts at 2 for this node's element plus the single element at the far end, then adds one
     * for each further node. Example: node(C, node(B, A)) steps once to A and returns 3.
     */
    fun size(): Int{
        var cur = left
        var size = 2
        while (true){
            cur = (cur as? CombinedContext)?.left ?: return size
            size++
        }
    }

    override fun hashCode(): Int {
        return left.hashCode() + element.hashCode()
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        return operation(left.fold(initial, operation), element)
    }

    /**
     * Checks each node's own element before its left part, so the newest element with the key
     * wins; at the far end the lookup goes to the remaining element.
     */
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while (true){
            cur.element[key]?.let {
                return it
            }
            val next = cur.left
            if(next is CombinedContext){
                cur = next
            }else{
                return next[key]
            }
        }
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        // The own element has the key: only the left part remains
        if(element[key] != null) return left

        // Removal continues into the left part only when this node's element does not have the
        // key.
        val res = left.minusKey(key)

        return when {
            // The identity checks reuse this node when nothing was removed, and collapse to the
            // lone element when the left part became empty, so no node keeps an empty left part.
            res === left -> this
            res === EmptyCoroutineContext -> element
            else -> CombinedContext(element, res)
        }
    }

    // Serialized as a flat array of its elements
    private fun writeReplace(): Any {
        val size = this.size()
        val elements = arrayOfNulls<CoroutineContext>(size)
        var index = 0
        // fold fills the array oldest first; the check confirms that the number of visited
        // elements equals size().
        fold(Unit) { _, e -> elements[index++] = e }
        check(index == size)
        return Serialized(elements)
    }

    /**
     * Joins elements oldest first, for example "[A, B]".
     */
    override fun toString(): String
        = "[${fold("") { acc, e -> if (acc.isEmpty()) e.toString() else "$acc, $e" }}]"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equal sizes plus a successful lookup of every element in the other context give equality
        // that does not depend on order.
        if (other !is CombinedContext || other.size() != size()) return false
        // Every element of this context must be present in the other one
        var cur = this
        while (true) {
            if (other[cur.element.key] != cur.element) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                // The cast relies on the far end of the chain being a single element.
                next as CoroutineContext.Element
                return other[next.key] == next
            }
        }
    }

}
