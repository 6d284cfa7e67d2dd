// Stand-in for androidx.core.os.ExecutorCompat's HandlerExecutor under its obfuscated name.
package androidx.biometric;

import android.os.Handler;

import androidx.core.os.ExecutorCompat;

import java.util.concurrent.Executor;

public final class m_2 implements Executor {
    public final Executor executor;

    public m_2(Handler handler) {
        this.executor = ExecutorCompat.create(handler);
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
