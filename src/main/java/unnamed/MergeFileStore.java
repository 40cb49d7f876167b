/*
 * A SQLiteOpenHelper over one table whose columns match MergeFile's fields. Reads build a new
 * MergeFile from each row. Writes go through values(), which leaves id out so SQLite assigns it on
 * insert; update and delete then find a row by that id. Each call opens the database through the
 * helper, so callers never hold a database handle.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The merge records, one table row each, read back in the order they were added.
 */
public class MergeFileStore extends SQLiteOpenHelper {
    public static final String TABLE = "merge_files";

    public MergeFileStore(Context context) {
        super(context, "merge_files.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows, so a stale id can never
        // match a newer record.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " source_path TEXT, output_path TEXT, state TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public int getCount() {
        // Counts the rows without loading them.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE);
    }

    public List<MergeFile> getAllFiles() {
        List<MergeFile> files = new ArrayList<>();
        // Sorting by id gives insertion order, because new ids only grow. Try-with-resources
        // closes the cursor even if a read fails.
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                MergeFile file = new MergeFile();
                // Columns are read by index, so this relies on the CREATE TABLE order: id,
                // source_path, output_path, state.
                file.setId(cursor.getInt(0));
                file.setSourcePath(cursor.getString(1));
                file.setOutputPath(cursor.getString(2));
                file.setState(cursor.getString(3));
                files.add(file);
            }
        }
        return files;
    }

    /** Stores the record and gives it its id. */
    public void add(MergeFile file) {
        // insert returns the new row id, or -1 if the insert fails, and that value becomes the
        // record's id either way.
        file.setId((int) getWritableDatabase().insert(TABLE, null, values(file)));
    }

    public void updateFile(MergeFile file) {
        // Overwrites all three data columns of the row with this id. If no row has that id,
        // nothing changes.
        getWritableDatabase().update(TABLE, values(file), "id = ?", new String[]{String.valueOf(file.getId())});
    }

    public void deleteFile(int id) {
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * id is left out, so inserts get a fresh id and updates never change it.
     */
    private static ContentValues values(MergeFile file) {
        ContentValues values = new ContentValues();
        values.put("source_path", file.getSourcePath());
        values.put("output_path", file.getOutputPath());
        values.put("state", file.getState());
        return values;
    }
}
