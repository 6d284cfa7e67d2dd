// Stand-in for androidx.appcompat.widget.ToolbarWidgetWrapper (the action bar's display options).
package androidx.appcompat.widget;

import androidx.appcompat.app.ActionBar;

public final class k4_2 {
    public final ActionBar actionBar;
    // The display options when this wrapper was made.
    public final int b;

    public k4_2(ActionBar actionBar) {
        this.actionBar = actionBar;
        this.b = actionBar.getDisplayOptions();
    }

    public final void a(int options) {
        actionBar.setDisplayOptions(options);
    }
}
