// Stand-in for AndroidX SQLite's FrameworkSQLiteDatabase (minified q1.a_2), handed on to android.database.sqlite.SQLiteDatabase.
package q1;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;

public final class a_2 {
    private final SQLiteDatabase db;

    public a_2(SQLiteDatabase db) {
        this.db = db;
    }

    // execSQL with bind arguments
    public void z(String sql, Object[] bindArgs) {
        db.execSQL(sql, bindArgs);
    }

    // beginTransactionWithListener
    public void l(SQLiteTransactionListener listener) {
        db.beginTransactionWithListener(listener);
    }
}
