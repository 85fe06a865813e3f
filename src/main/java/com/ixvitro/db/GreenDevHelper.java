package com.ixvitro.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixvitro.db.compile.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * Opens the app's greenDAO database in the file DB_NAME, so the chat store, the notices and the
 * account keys outlive the process. A new file gets every table (DaoMaster.OpenHelper.onCreate).
 */
public class GreenDevHelper extends DaoMaster.OpenHelper {

    public static final String DB_NAME = "app_data.db";

    public GreenDevHelper(Context context, SQLiteDatabase.CursorFactory factory) {
        super(context, DB_NAME, factory);
    }

    /**
     * Unlike DaoMaster.DevOpenHelper this drops nothing: tables missing from the older schema are
     * created and the stored rows, the keys among them, are kept.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoMaster.createAllTables(db, true);
    }
}
