/*
 * Opens the app's translation database at schema version 3 and creates or upgrades its two tables.
 * A fresh install builds table_trans in its first-version layout. It then runs the same add-column
 * and create-table steps that onUpgrade runs, so both paths end with the same schema. getInstance
 * hands every caller one shared helper.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TransDbHelper extends SQLiteOpenHelper {


    public static final String TAG = TransDbHelper.class.getName();

    /**
     * Created lazily by getInstance; the context passed on the first call is the one the helper is
     * built with.
     */
    public static TransDbHelper instance=null;

    public TransDbHelper(Context context) {
        // Version 3 decides which onUpgrade branches run on a database that already exists.
        super(context, "solreto_wastrans_db", null, 3);
        context.getApplicationContext();
    }
    /**
     * Synchronized so two threads calling at the same moment cannot create two helpers for the
     * same database file.
     */
    public static synchronized TransDbHelper getInstance(Context context) {

        if (instance==null){
            instance=new TransDbHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        /** Trans */
        StringBuilder builder = new StringBuilder();
        builder.append("Create table IF NOT EXISTS ");
        builder.append("table_trans");
        builder.append("(");
        builder.append("trans_id");
        builder.append(" integer primary key autoincrement,");
        builder.append("trans_uid");
        builder.append(" text,");
        builder.append("trans_uuid");
        builder.append(" text,");
        builder.append("content");
        builder.append(" text,");
        builder.append("transContent");
        builder.append(" text,");
        builder.append("isLeft");
        builder.append(" integer,");
        builder.append("trans_mode");
        builder.append(" integer,");
        builder.append("trans_from_lang_model");
        builder.append(" text,");
        builder.append("trans_to_lang_model");
        builder.append(" text,");
        builder.append("TRANS_CREATE_TIME");
        builder.append(" integer );");
        db.execSQL(builder.toString());


        addIsOfflineColumn(db);

        createUseLoggingTable(db);


    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The branches chain without else. Upgrading from version 1 runs both steps, and upgrading
        // from version 2 only creates the logging table.
        if (oldVersion <= 1) {
            addIsOfflineColumn(db);
        }
        if (oldVersion <= 2) {
            createUseLoggingTable(db);
        }
    }


    public final void addIsOfflineColumn(SQLiteDatabase db){

        // Has no existence check, so it must run exactly once per database; rows that already
        // exist get 0 through the default.
        db.execSQL("alter table table_trans add column is_offline integer DEFAULT 0 ");
    }

    public final void createUseLoggingTable(SQLiteDatabase db){

        StringBuilder builder = new StringBuilder();
        // IF NOT EXISTS lets this step run on either the create path or the upgrade path without
        // failing on an existing table.
        builder.append("Create table IF NOT EXISTS ");
        builder.append("use_logging_table");
        builder.append("(");
        builder.append("logging_id");
        builder.append(" integer primary key autoincrement,");
        builder.append("uid");
        builder.append(" text,");
        builder.append("model_name");
        builder.append(" integer,");
        builder.append("use_time_length");
        builder.append(" integer,");
        builder.append("serial_num");
        builder.append(" text,");
        builder.append("device_serial");
        builder.append(" text,");
        builder.append("create_time");
        builder.append(" integer );");
        db.execSQL(builder.toString());
    }



}
