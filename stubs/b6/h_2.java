// Stand-in for kotlin.coroutines.CoroutineContext under its obfuscated name: l = get, d = fold, q = minusKey, s = plus.
package b6;

import i6.p_2;
import z5.n_2;

public interface h_2 {
    f_2 l(g_2 key);

    Object d(Object initial, p_2 operation);

    h_2 q(g_2 key);

    default h_2 s(h_2 context) {
        return n_2.J(this, context);
    }
}
