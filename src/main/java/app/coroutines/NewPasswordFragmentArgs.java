/*
 * Navigation arguments for the new-password screen, carrying one required Password under the key
 * "credential". fromBundle rebuilds them from a Bundle and throws unless the key is present with a
 * non-null value, and equality and hashing go by that password alone.
 */
package app.coroutines;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.elbebex.passwordmanager.models.Password;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class NewPasswordFragmentArgs implements NavArgs {
    public final Password credential;

    public NewPasswordFragmentArgs (Password password) {
        this.credential = password;
    }

    public static final NewPasswordFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Sets this class's loader so the bundle can unmarshal the app's Password type when it is
        // read.
        bundle.setClassLoader(NewPasswordFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("credential")) {
            // Password must be Parcelable or Serializable to be stored in a bundle; otherwise this
            // throws UnsupportedOperationException before reading.
            if (!Parcelable.class.isAssignableFrom(Password.class) && !
                    Serializable.class.isAssignableFrom(Password.class)) {
                throw new UnsupportedOperationException(Password.class.getName()
                                                                .concat(
                                                                        " must implement " +
                                                                                "Parcelable or " +
                                                                                "Serializable or must be an Enum."));
            }
            // A value of another type under the key would fail this cast with ClassCastException.
            Password password = (Password) bundle.get("credential");
            if (password != null) {
                return new NewPasswordFragmentArgs(password);
            }
            // Reached when the key exists but maps to null.
            throw new IllegalArgumentException(
                    "Argument \"credential\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException(
                "Required argument \"credential\" is missing and does not have an" +
                        " android:defaultValue");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof NewPasswordFragmentArgs)) return false;
        NewPasswordFragmentArgs equals = (NewPasswordFragmentArgs) obj;
        if (!Intrinsics.areEqual(this.credential, equals.credential)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The constructor does not check for null, so this needs a non-null credential; fromBundle
        // always supplies one.
        return this.credential.hashCode();
    }

    @Override
    public final String toString() {
        return "NewPasswordFragmentArgs(credential=" + this.credential + ')';
    }
}
