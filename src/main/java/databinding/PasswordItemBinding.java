/*
 * Keeps one list row's views, renamed from their layout names as the constructor maps them:
 * btnDeletePswd to deleteButton, etPswd to passwordEt, tvAppName to appTv. It does not implement
 * ViewBinding; root is a public field.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding of password_item: one credential card. The root is the card itself.
 */
public final class PasswordItemBinding {
    public final MaterialCardView root;
    public final FloatingActionButton deleteButton;
    public final FloatingActionButton editButton;
    public final FloatingActionButton shareButton;
    public final FloatingActionButton showOptionsButton;
    public final TextView categoryTv;
    public final MaterialCardView card;
    public final TextInputEditText passwordEt;
    public final LinearLayoutCompat showOptionsLayout;
    public final TextView appTv;
    /**
     * Typed View although the constructor takes a TextView, so setting its text needs a cast.
     */
    public final View infoTv;
    public final TextView timestampTv;
    public final TextView usernameTv;

    /**
     * Four FloatingActionButton parameters in a row and two MaterialCardView ones can be passed in
     * the wrong order without a compile error.
     */
    public PasswordItemBinding(MaterialCardView root, FloatingActionButton btnDeletePswd, FloatingActionButton btnEditPswd,
                               FloatingActionButton btnSharePswd, FloatingActionButton btnShowOptions, TextView categoryTv,
                               MaterialCardView card, TextInputEditText etPswd, LinearLayoutCompat showOptionsLayout,
                               TextView tvAppName, TextView tvInfo, TextView tvTimestamp, TextView tvUsername) {
        this.root = root;
        this.deleteButton = btnDeletePswd;
        this.editButton = btnEditPswd;
        this.shareButton = btnSharePswd;
        this.showOptionsButton = btnShowOptions;
        this.categoryTv = categoryTv;
        this.card = card;
        // The password is held in a TextInputEditText, unlike the other row texts, which are
        // TextViews.
        this.passwordEt = etPswd;
        this.showOptionsLayout = showOptionsLayout;
        this.appTv = tvAppName;
        this.infoTv = tvInfo;
        this.timestampTv = tvTimestamp;
        this.usernameTv = tvUsername;
    }
}
