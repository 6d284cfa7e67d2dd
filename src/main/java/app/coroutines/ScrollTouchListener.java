/*
 * Touch listener that stops the parent from intercepting a gesture that starts on this view, so
 * the view keeps receiving that gesture.
 */
package app.coroutines;

import android.view.MotionEvent;
import android.view.View;

import com.elbebex.passwordmanager.ui.fragments.NewPasswordFragment;

public final class ScrollTouchListener implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        final int ON_SCROLL_LOCK = NewPasswordFragment.DEFAULT_INT;

        view.getParent().requestDisallowInterceptTouchEvent(true);

        // ACTION_UP hands interception back to the parent.
        if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            view.getParent().requestDisallowInterceptTouchEvent(false);
        }

        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
