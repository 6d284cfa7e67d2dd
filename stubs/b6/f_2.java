// Stand-in for kotlin.coroutines.CoroutineContext.Element under its obfuscated name: a context holding just itself.
package b6;

import i6.p_2;

public interface f_2 extends h_2 {
    g_2 getKey();

    @Override
    default f_2 l(g_2 key) {
        return getKey() == key ? this : null;
    }

    @Override
    default Object d(Object initial, p_2 operation) {
        return operation.j(initial, this);
    }

    @Override
    default h_2 q(g_2 key) {
        return getKey() == key ? i_2.k : this;
    }
}
