// Stand-in for the R8 helper that checked a registered RoomDatabase.Callback before it was called.
package a0;

import androidx.room.RoomDatabase;

public final class z_2 {
    public static void w(Object callback) {
        RoomDatabase.Callback checked = (RoomDatabase.Callback) callback;
    }
}
