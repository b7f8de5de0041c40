package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database of the saved devices.
 */
public class DeviceDatabaseHelper extends SQLiteOpenHelper {

    public DeviceDatabaseHelper(Context context) {
        super(context, "devices.db", null, 1);
    }

    /**
     * The device table's name, its columns and the SQL creating it are hidden strings that this
     * code does not hold, so no table is made here: saving and finding devices stops at them.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
