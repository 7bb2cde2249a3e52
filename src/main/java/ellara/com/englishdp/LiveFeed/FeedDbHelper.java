/*
 * Keeps live feed messages in one SQLite table, LiveFeed, with id, content and type all stored as
 * text columns. saveMessage writes rows parsed from either API's JSON, getMessage reads one back
 * by id and type for the adapter and FullMessageActivity, and clearMessages empties the table. All
 * three static methods go through one shared instance built when the class loads from
 * AppApplication.instance, so that instance must exist before first use.
 */
package ellara.com.englishdp.LiveFeed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import org.json.JSONObject;

import ellara.com.englishdp.AppApplication;

public class FeedDbHelper extends SQLiteOpenHelper {

    private static FeedDbHelper instance = new FeedDbHelper(AppApplication.instance);

    public FeedDbHelper(Context context) {
        super(context, "LiveFeed.db", null, 1);
    }

    /**
     * Matches id and type as strings against the text columns and returns the first matching row's
     * text. For example, getMessage(42, 0) looks for msgid '42' and msgtype '0'. If nothing
     * matches, getString on the empty cursor throws, the exception is caught, and null is
     * returned.
     */
    public static String getMessage(long id, int msgType) {
        String message = null;
        try {
            SQLiteDatabase db = instance.getWritableDatabase();
            Cursor cursor = db.rawQuery("Select msgstring from LiveFeed" + " WHERE msgid = '" + id + "'" + " AND msgtype ='" + msgType + "'", null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("msgstring");
            message = cursor.getString(columnIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return message;
    }

    public static void clearMessages() {
        try {
            SQLiteDatabase db = instance.getWritableDatabase();
            db.execSQL("Delete from LiveFeed");
            Log.e("d", "Deleted Data");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For the alternate API every row gets type 2, the id comes from "did" and the text from
     * "text_msg"; otherwise type, id and content are read from their own keys. A missing key
     * throws JSONException and nothing is saved. Nothing enforces uniqueness, so saving the same
     * id twice adds a second row.
     */
    public static void saveMessage(JSONObject message, boolean isAltApi) {
        try {
            int type;
            int id;
            String content;
            if (isAltApi) {
                type = 2;
                id = message.getInt("did");
                content = message.getString("text_msg");
            } else {
                type = message.getInt("type");
                id = message.getInt("id");
                content = message.getString("content");
            }
            // Content is trimmed before saving, so surrounding whitespace never reaches the stored
            // row.
            content = content.trim();
            SQLiteDatabase db = instance.getWritableDatabase();
            // The values are bound in column order (msgid, msgstring, msgtype) to match the CREATE
            // TABLE, each converted to a string.
            db.execSQL("Insert into LiveFeed values(?,?,?)",
                    new Object[]{String.valueOf(id), content, String.valueOf(type)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS LiveFeed (msgid varchar,msgstring varchar,msgtype varchar)");
    }

    /**
     * Re-running onCreate only creates the table if it is missing, so an upgrade keeps the
     * existing rows and schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i2) {
        onCreate(sqLiteDatabase);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A downgrade takes the same path as an upgrade.
        onUpgrade(db, oldVersion, newVersion);
    }
}
