/*
 * Keeps saved actions in one SQLite table through a single lazily created helper built on MyApp's
 * context. Writes go through values(), which flattens an ActionBean and its DetailBean into
 * columns. Reads go through query(), which rebuilds beans from those columns by position, so the
 * column order in onCreate and the cursor indices in query must stay in step. add stores the
 * generated row id back into the bean, and update and delete find rows by that id.
 */
package com.alvenor.mlsignintool.Bean.SQL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alvenor.mlsignintool.AD.MyApp;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved actions, one row each, in the order they were added.
 */
public class ActionBeanSqlUtil extends SQLiteOpenHelper {
    private static ActionBeanSqlUtil ourInstance;

    /**
     * Synchronized so that two threads arriving before the first creation share one helper and one
     * open database.
     */
    public static synchronized ActionBeanSqlUtil getInstance() {
        if (ourInstance == null) {
            ourInstance = new ActionBeanSqlUtil(MyApp.getContext());
        }
        return ourInstance;
    }

    private ActionBeanSqlUtil(Context context) {
        super(context, "action.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE action (id INTEGER PRIMARY KEY AUTOINCREMENT, actionType TEXT, actionName TEXT,"
                + " actionIcon TEXT, packName TEXT, appName TEXT, text TEXT, progress INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void add(ActionBean bean) {
        // SQLiteDatabase.insert returns the new row id, or -1 if the insert failed, and that value
        // becomes the bean's id either way.
        bean.setId(getWritableDatabase().insert("action", null, values(bean)));
    }

    public void update(ActionBean bean) {
        getWritableDatabase().update("action", values(bean), "id = ?", new String[]{String.valueOf(bean.getId())});
    }

    public void delete(Long id) {
        getWritableDatabase().delete("action", "id = ?", new String[]{String.valueOf(id)});
    }

    public List<ActionBean> searchAll() {
        return query(null, null);
    }

    /**
     * The actions whose name contains the text.
     */
    public List<ActionBean> searchByNameList(String name) {
        return query("actionName LIKE ?", new String[]{"%" + name + "%"});
    }

    private List<ActionBean> query(String selection, String[] args) {
        List<ActionBean> list = new ArrayList<>();
        // A null selection lists every row. Passing null for columns returns all of them in CREATE
        // TABLE order. Ordering by the AUTOINCREMENT id gives insertion order.
        Cursor cursor = getReadableDatabase().query("action", null, selection, args, null, null, "id");
        while (cursor.moveToNext()) {
            // Indices 4 to 7 are packName, appName, text and progress, following the table's
            // column order.
            DetailBean detail = new DetailBean(cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getInt(7));
            list.add(new ActionBean(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), detail));
        }
        cursor.close();
        return list;
    }

    private static ContentValues values(ActionBean bean) {
        ContentValues values = new ContentValues();
        values.put("actionType", bean.getActionType());
        values.put("actionName", bean.getActionName());
        values.put("actionIcon", bean.getActionIcon());
        DetailBean detail = bean.getDetailBean();
        // Without a DetailBean the four detail columns are left out. An insert stores them as
        // NULL, and an update keeps the stored values.
        if (detail != null) {
            values.put("packName", detail.getPackName());
            values.put("appName", detail.getAppName());
            values.put("text", detail.getText());
            values.put("progress", detail.getProgress());
        }
        return values;
    }
}
