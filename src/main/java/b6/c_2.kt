/*
 * Stores a coroutine context as a chain in which each node holds one element and a left context,
 * and the chain ends in a single element. Lookup walks from the newest element leftward, fold
 * visits the oldest element first, and minusKey rebuilds only the nodes in front of the removed
 * element. Equality and hashing ignore order, so two chains holding the same elements compare
 * equal.
 */
package b6

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext
import t0.s

// A context made of a left context and one element; lookups start at the element.
class CombinedContext(
        @JvmField val element: Element,
        @JvmField val left: CoroutineContext
) : CoroutineContext, Serializable {

    override fun <E : Element> get(key: Key<E>): E? {
        var cur = this
        while (true) {
            // A loop rather than recursion keeps deep chains from growing the stack; the first
            // match is the most recently added element.
            cur.element.get(key)?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next.get(key)
            }
        }
    }

    /**
     * Folds the left part first, so for a chain built as A, then B, then C the result is
     * op(op(op(initial, A), B), C).
     */
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
            operation.invoke(left.fold(initial, operation), element)

    override fun minusKey(key: Key<*>): CoroutineContext {
        element.get(key)?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // Returning this when nothing below changed avoids an allocation and keeps the same
            // instance.
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    // Equal when both hold the same number of elements and the other holds every element of this one.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext) return false

        // Counting starts at 2, for this node's element plus the single element that ends the
        // chain; each further combined node adds one.
        var otherSize = 2
        var otherCur: CombinedContext = other
        while (true) {
            otherCur = otherCur.left as? CombinedContext ?: break
            otherSize++
        }
        var size = 2
        var cur = this
        while (true) {
            cur = cur.left as? CombinedContext ?: break
            size++
        }
        if (otherSize != size) return false

        // Search other for all elements in this
        var current = this
        while (true) {
            // With equal sizes and unique keys, finding every element of this in other means both
            // hold the same set, whatever their order.
            if (other.get(current.element.key) != current.element) return false
            val next = current.left
            if (next !is CombinedContext) {
                val element = next as Element
                return other.get(element.key) == element
            }
            current = next
        }
    }

    override fun hashCode(): Int {
        // A plain sum of element hashes, so order does not change it, matching equals.
        var result = left.hashCode()
        result += element.hashCode()
        return result
    }

    override fun plus(context: CoroutineContext): CoroutineContext = super.plus(context)

    override fun toString(): String =
            "[" + fold("", s.INSTANCE) + "]"
}
