// Stand-in for kotlin.coroutines.EmptyCoroutineContext under its obfuscated name; k is the one instance.
package b6;

import java.io.Serializable;

import i6.p_2;

public final class i_2 implements h_2, Serializable {
    public static final i_2 k = new i_2();

    private i_2() {
    }

    @Override
    public f_2 l(g_2 key) {
        return null;
    }

    @Override
    public Object d(Object initial, p_2 operation) {
        return initial;
    }

    @Override
    public h_2 q(g_2 key) {
        return this;
    }

    @Override
    public h_2 s(h_2 context) {
        return context;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
