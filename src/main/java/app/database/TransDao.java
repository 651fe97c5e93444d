/*
 * Stores and reads translation records and usage-logging rows in the SQLite database opened
 * through TransDbHelper. Translations go in through insertTrans, which skips any uuid that
 * findTransByUuid already finds. They come back from queryTransList in pages of 15, with their
 * language models turned to and from JSON by langToJson and jsonToLang. Usage rows go in through
 * insertUseLogging and are read back either as one overall total or summed per model, user and
 * serial number for upload. Every method works on the one database handle set in the constructor.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solreto.headset.wastrans.bean.TransLateModel;
import com.solreto.headset.wastrans.bean.TranslateLanModel;
import com.solreto.headset.wastrans.bean.UploadUseLoggingModel;
import com.solreto.headset.wastrans.bean.UseLoggingModel;
import com.solreto.headset.wastrans.bean.UseLoggingTotalModel;

import app.device.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class TransDao {

    /**
     * Writable handle taken from the shared helper; every query, insert and delete in this class
     * runs on it.
     */
    public SQLiteDatabase database;

    /**
     * Passes the application context to the helper singleton, so it keeps no reference to a
     * short-lived screen. Opening the writable database here is what runs the helper's create or
     * upgrade steps the first time.
     */
    public TransDao(Context context) {
        database=TransDbHelper.getInstance(context.getApplicationContext()).getWritableDatabase();
    }




    /**
     * Deletes every translation row; any SQL error is printed and swallowed rather than thrown to
     * the caller.
     */
    public void clearTransTable(){
        try {
            database.execSQL("delete from "+"table_trans");
        }catch (Exception e){
            e.printStackTrace();
        }

    }



    /**
     * Same as clearTransTable, but empties the usage-logging table.
     */
    public void clearUseLoggingTable(){
        try {
            database.execSQL("delete from "+"use_logging_table");
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Sums use time and counts rows for each distinct (model_name, uid, serial_num) group. For
     * example, two rows for one group with use times 30 and 45 give one model with use time "75"
     * and count "2". Both totals are turned into strings with +"", and an empty table gives an
     * empty list.
     */
    public List<UploadUseLoggingModel> queryUploadUseLogging() {
        StringBuilder builder = new StringBuilder();

        builder.append("select ");
        builder.append("model_name");
        builder.append(",");
        builder.append("uid");
        builder.append(",");
        builder.append("serial_num");
        builder.append(",");
        builder.append("sum(");
        builder.append("use_time_length");
        builder.append(") AS ");
        builder.append("model_total_use_time_length");
        builder.append(",");
        builder.append("count(");
        builder.append("logging_id");
        builder.append(") AS ");
        builder.append("model_total_use_counts");
        builder.append(" from ");
        builder.append("use_logging_table");
        builder.append(" GROUP BY ");
        builder.append(" ");
        builder.append("model_name");
        builder.append(",");
        builder.append("uid");
        builder.append(",");
        builder.append("serial_num");


        Cursor cursor = database.rawQuery(builder.toString(), new String[]{});
        List<UploadUseLoggingModel> list = new ArrayList<>();

        while (cursor!=null&&cursor.moveToNext()){

                UploadUseLoggingModel model=new UploadUseLoggingModel();
                model.setUid(cursor.getString(cursor.getColumnIndex("uid")));
                model.setModelName(cursor.getString(cursor.getColumnIndex("model_name")));
                model.setUseTimeLength(cursor.getLong(cursor.getColumnIndex("model_total_use_time_length"))+"");
                model.setUseCounts(cursor.getLong(cursor.getColumnIndex("model_total_use_counts"))+"");
                model.setSerialNum(cursor.getString(cursor.getColumnIndex("serial_num")));
                // The device serial comes from DeviceInfo at query time, not from the stored
                // device_serial column, which this query does not select.
                model.setDeviceSerial(DeviceInfo.getAndroidId());
                list.add(model);

        }
        if (cursor!=null){
            cursor.close();
        }
        return list;
    }

    /**
     * The aggregates have no GROUP BY, so SQLite returns exactly one row even for an empty table,
     * with a count of 0 and a NULL sum. The method returns null only when no cursor or no row
     * comes back.
     */
    public  UseLoggingTotalModel queryUseLoggingTotal(){
        StringBuilder builder = new StringBuilder();
        builder.append("select ");
        builder.append("sum(");
        builder.append("use_time_length");
        builder.append(") as ");
        builder.append("total_use_time_length");
        builder.append(" ,count(");
        builder.append("logging_id");
        builder.append(") as ");
        builder.append("total_use_counts");
        builder.append(" from ");
        builder.append("use_logging_table");

        Cursor cursor = database.rawQuery(builder.toString(), new String[]{});
        UseLoggingTotalModel model=null;

        if (cursor!=null&&cursor.moveToNext()){

            model=new UseLoggingTotalModel(cursor.getLong(cursor.getColumnIndex("total_use_time_length")),cursor.getLong(cursor.getColumnIndex("total_use_counts")));

        }
        if (cursor!=null){
            cursor.close();
        }
        return model;
    }

    /**
     * Writes one usage row exactly as given, with no checks; logging_id is assigned by the table's
     * autoincrement key.
     */
    public void insertUseLogging(UseLoggingModel useLoggingModel){
        ContentValues values=new ContentValues();
        values.put("uid",useLoggingModel.getUid());
        values.put("model_name",useLoggingModel.getModelName());
        values.put("serial_num",useLoggingModel.getSerialNum());
        values.put("device_serial",useLoggingModel.getDeviceSerial());
        values.put("use_time_length",useLoggingModel.getUseTimeLength());
        values.put("create_time",useLoggingModel.getCreateTime());
        database.insert("use_logging_table",null,values);
    }




    /**
     * Returns without writing for a null model or one with an empty uuid. It also skips a uuid
     * that is already stored, so calling this twice with the same record inserts it once.
     */
    public void insertTrans(TransLateModel transLateModel){
        if (transLateModel==null||TextUtils.isEmpty(transLateModel.getUuid())){
            return;
        }
        TransLateModel model=findTransByUuid(transLateModel.getUuid());
        if (model!=null){
            return;
        }
        ContentValues values=new ContentValues();
        values.put("content",transLateModel.getContent());
        values.put("transContent",transLateModel.getTransContent());
        values.put("isLeft",transLateModel.isLeft());
        values.put("trans_uuid",transLateModel.getUuid());
        values.put("trans_mode",transLateModel.getMode());
        // Both language models are stored as Gson JSON text and rebuilt by jsonToLang in
        // queryTransList.
        values.put("trans_from_lang_model",langToJson(transLateModel.getFromLang()));
        values.put("trans_to_lang_model",langToJson(transLateModel.getToLang()));
        values.put("TRANS_CREATE_TIME",transLateModel.getCreateTime());
        // Stored as 1 or 0; queryTransList treats only the value 1 as offline.
        values.put("is_offline",transLateModel.isOffline()?1:0);

        database.insert("table_trans",null,values);

    }

    public final String langToJson(TranslateLanModel translateLanModel){
        Gson gson = new Gson();
        String string = gson.toJson(translateLanModel);
        return  string;
    }

    /**
     * The TypeToken supplies the target type; for this non-generic class it is the same as
     * TranslateLanModel.class.
     */
    public final TranslateLanModel jsonToLang(String json){

        Gson gson = new Gson();
        TranslateLanModel languageModel = gson.fromJson(json, new TypeToken<TranslateLanModel>() {}.getType());
        return languageModel;
    }



    /**
     * Works only as an existence check. On a match it returns a new, empty TransLateModel with no
     * fields copied from the row; it returns null when no row has this uuid.
     */
    public TransLateModel findTransByUuid(String trans_uuid){

        StringBuilder builder = new StringBuilder();
        builder.append("select * from ");
        builder.append("table_trans");
        builder.append(" where ");
        builder.append("trans_uuid");
        builder.append(" =");
        builder.append(" ? ");
        Cursor cursor = database.rawQuery(builder.toString(), new String[]{String.valueOf(trans_uuid)});
        TransLateModel model=null;
        while (cursor.moveToNext()){
            model=new TransLateModel();
        }
        cursor.close();


        return model;

    }

    /**
     * Returns one page of at most 15 translations for the given mode. The query takes the newest
     * rows by trans_id first, and the list is then reversed so the page reads oldest to newest.
     * With 40 stored rows of this mode, offset 0 reads the 15 newest and returns the 15th-newest
     * first; offset 15 gives the next older page.
     */
    public ArrayList<TransLateModel> queryTransList(String trand_uid, int offset, int trans_mode){
        StringBuilder builder = new StringBuilder();
        ArrayList<TransLateModel> list = new ArrayList<>();
        builder.append("select * from ");
        builder.append("table_trans");
        builder.append(" where ");
        builder.append("trans_mode");
        builder.append(" = ? ");

        builder.append("  order by ");
        builder.append("trans_id");
        // The limit clause takes the offset first and then the row count, both bound as strings
        // from the array below.
        builder.append(" desc limit ?,?");
        Cursor cursor = database.rawQuery(builder.toString(), new String[]{
                String.valueOf(trans_mode),
                String.valueOf(offset),
                String.valueOf(15)
        });

        while (cursor.moveToNext()){
            TransLateModel model=new TransLateModel();
            model.setContent(cursor.getString(cursor.getColumnIndex("content")));
            model.setTransContent(cursor.getString(cursor.getColumnIndex("transContent")));
            model.setLeft(cursor.getInt(cursor.getColumnIndex("isLeft"))!=0);
            model.setMode(cursor.getInt(cursor.getColumnIndex("trans_mode")));
            model.setUuid(cursor.getString(cursor.getColumnIndex("trans_uuid")));
            model.setCreateTime(cursor.getInt(cursor.getColumnIndex("TRANS_CREATE_TIME")));
            String fromLangJson = cursor.getString(cursor.getColumnIndex("trans_from_lang_model"));
            String toLangJson = cursor.getString(cursor.getColumnIndex("trans_to_lang_model"));
            boolean is_offline = cursor.getInt(cursor.getColumnIndex("is_offline"))==1;
            model.setOffline(is_offline);
            model.setFromLang(jsonToLang(fromLangJson));
            model.setToLang(jsonToLang(toLangJson));
            // Adding each row at index 0 reverses the descending cursor order.
            list.add(0,model);

        }


        cursor.close();


        return list;

    }




}
