package b6

import i6.p_2
import java.io.Serializable
import t0.s
import z5.n_2

// A context made of a left context and one element; lookups start at the element.
class c_2(
        @JvmField val l: f_2,
        @JvmField val k: h_2
) : h_2, Serializable {

    override fun l(key: g_2): f_2? {
        var cur = this
        while (true) {
            cur.l.l(key)?.let { return it }
            val next = cur.k
            if (next is c_2) {
                cur = next
            } else {
                return next.l(key)
            }
        }
    }

    override fun d(initial: Any?, operation: p_2): Any? =
            operation.j(k.d(initial, operation), l)

    override fun q(key: g_2): h_2 {
        l.l(key)?.let { return k }
        val newLeft = k.q(key)
        return when {
            newLeft === k -> this
            newLeft === i_2.k -> l
            else -> c_2(l, newLeft)
        }
    }

    // Equal when both hold the same number of elements and the other holds every element of this one.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is c_2) return false

        var otherSize = 2
        var otherCur: c_2 = other
        while (true) {
            otherCur = otherCur.k as? c_2 ?: break
            otherSize++
        }
        var size = 2
        var cur = this
        while (true) {
            cur = cur.k as? c_2 ?: break
            size++
        }
        if (otherSize != size) return false

        // Search other for all elements in this
        var current = this
        while (true) {
            if (other.l(current.l.key) != current.l) return false
            val next = current.k
            if (next !is c_2) {
                val element = next as f_2
                return other.l(element.key) == element
            }
            current = next
        }
    }

    override fun hashCode(): Int {
        var result = k.hashCode()
        result += l.hashCode()
        return result
    }

    override fun s(context: h_2): h_2 = n_2.J(this, context)

    override fun toString(): String =
            "[" + (d("", s.n) as String) + "]"
}
