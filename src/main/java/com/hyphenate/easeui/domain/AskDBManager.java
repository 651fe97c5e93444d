/*
 * One lazily opened SQLiteOpenHelper serves both tables. Reads copy each cursor row into a new
 * model object and close the cursor in finally; writes go straight to the writable database and
 * return nothing to the caller. Push messages are matched by numeric id, chat users by uid, and
 * only that key of the argument is used to find rows.
 */
package com.hyphenate.easeui.domain;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.hyphenate.easeui.model.ChatUserForLocal;
import com.hyphenate.easeui.model.PushMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's local chat store (SQLite, "ask.db"): the system messages pushed to the user, newest
 * first, and what the chat screens show of other users, by uid.
 */
public class AskDBManager {

    private static AskDBManager instance;

    private final Context appContext;
    private final SQLiteOpenHelper helper;

    private AskDBManager(Context context) {
        appContext = context.getApplicationContext();
        // Version 1: onCreate runs once, when the file is first created, and the file opens only
        // at the first getReadableDatabase or getWritableDatabase call.
        helper = new SQLiteOpenHelper(appContext, "ask.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // AUTOINCREMENT ids start at 1 and are not reused after deletes; is_read holds the
                // flag as 0 or 1.
                db.execSQL("CREATE TABLE push_message (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT,"
                        + " content TEXT, url TEXT, time INTEGER, is_read INTEGER)");
                // uid as primary key allows one row per user; a second insert with the same uid
                // fails.
                db.execSQL("CREATE TABLE chat_user (uid TEXT PRIMARY KEY, nick_name TEXT, url TEXT,"
                        + " nationality TEXT, lang TEXT, self_intro TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized AskDBManager getInstance(Context context) {
        // one store per application: a new application (process) opens its own
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new AskDBManager(context);
        }
        return instance;
    }

    public List<PushMessage> queryPushMessage() {
        List<PushMessage> messages = new ArrayList<>();
        // Newest time first; equal times fall back to the higher id: times 5, 5, 3 with ids 1, 2,
        // 3 list as ids 2, 1, 3.
        Cursor cursor = helper.getReadableDatabase().query("push_message", null, null, null, null, null, "time DESC, id DESC");
        try {
            while (cursor.moveToNext()) {
                PushMessage message = new PushMessage();
                message.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                message.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                message.setContent(cursor.getString(cursor.getColumnIndexOrThrow("content")));
                message.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("url")));
                message.setTime(cursor.getLong(cursor.getColumnIndexOrThrow("time")));
                // Any nonzero is_read reads as true; updatePushMessage writes only 0 or 1.
                message.setIsRead(cursor.getInt(cursor.getColumnIndexOrThrow("is_read")) != 0);
                messages.add(message);
            }
        } finally {
            cursor.close();
        }
        return messages;
    }

    /**
     * Rewrites every column but id for the row with the message's id; an id matching no row
     * changes nothing and reports nothing.
     */
    public void updatePushMessage(PushMessage message) {
        ContentValues values = new ContentValues();
        values.put("title", message.getTitle());
        values.put("content", message.getContent());
        values.put("url", message.getUrl());
        values.put("time", message.getTime());
        values.put("is_read", message.getIsRead() ? 1 : 0);
        helper.getWritableDatabase().update("push_message", values, "id = ?", new String[]{String.valueOf(message.getId())});
    }

    public void deletePushMessage(PushMessage message) {
        helper.getWritableDatabase().delete("push_message", "id = ?", new String[]{String.valueOf(message.getId())});
    }

    /**
     * Only user's uid is read, and it must not be null, since a null selection argument makes the
     * query throw. The result is a new object, or null when no row has that uid.
     */
    public ChatUserForLocal queryUser(ChatUserForLocal user) {
        Cursor cursor = helper.getReadableDatabase().query("chat_user", null, "uid = ?", new String[]{user.getUid()}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            ChatUserForLocal found = new ChatUserForLocal();
            found.setUid(cursor.getString(cursor.getColumnIndexOrThrow("uid")));
            found.setNickName(cursor.getString(cursor.getColumnIndexOrThrow("nick_name")));
            found.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("url")));
            found.setNationality(cursor.getString(cursor.getColumnIndexOrThrow("nationality")));
            found.setLang(cursor.getString(cursor.getColumnIndexOrThrow("lang")));
            found.setSelfIntro(cursor.getString(cursor.getColumnIndexOrThrow("self_intro")));
            return found;
        } finally {
            cursor.close();
        }
    }

    /**
     * A uid already stored makes insert return -1 and leave the old row as it was; updateUser
     * changes an existing row.
     */
    public void insertUser(ChatUserForLocal user) {
        helper.getWritableDatabase().insert("chat_user", null, userValues(user));
    }

    /**
     * Rewrites all six columns, uid included, so a field left null on user clears the stored
     * value.
     */
    public void updateUser(ChatUserForLocal user) {
        helper.getWritableDatabase().update("chat_user", userValues(user), "uid = ?", new String[]{user.getUid()});
    }

    public void deleteUser(ChatUserForLocal user) {
        helper.getWritableDatabase().delete("chat_user", "uid = ?", new String[]{user.getUid()});
    }

    private ContentValues userValues(ChatUserForLocal user) {
        ContentValues values = new ContentValues();
        values.put("uid", user.getUid());
        values.put("nick_name", user.getNickName());
        values.put("url", user.getUrl());
        values.put("nationality", user.getNationality());
        values.put("lang", user.getLang());
        values.put("self_intro", user.getSelfIntro());
        return values;
    }
}
