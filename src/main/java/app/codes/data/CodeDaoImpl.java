/*
 * Reads and writes rows of the codes table for CodeEntity objects through Room. The constructor
 * prepares three statement adapters over one shared RoomDatabase (insert-or-ignore,
 * insert-or-replace and update) plus a statement that empties the table. Each adapter's bind fills
 * the ? placeholders of its createQuery string by position, in the column order id, type, created,
 * creation_type, format, raw_code, color, bg_color, data. findById runs a select by id and maps
 * the first row back to a CodeEntity using the same nine columns.
 */
package app.codes.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CodeDaoImpl implements CodeDao {
    /**
     * Shared with CodeDataSourceFactory, which reads it to build paged sources over the same
     * database.
     */
    public final RoomDatabase database;
    /**
     * On a constraint conflict this insert skips the row and leaves the existing one as it was,
     * without raising an error.
     */
    public final EntityInsertionAdapter<CodeEntity> insertAdapter;
    /**
     * Same binding as insertAdapter, but a conflicting row is replaced instead of kept.
     */
    public final EntityInsertionAdapter<CodeEntity> insertOrReplaceAdapter;
    /**
     * Writes every column of the entity to the row whose id equals the entity's codeId.
     */
    public final EntityDeletionOrUpdateAdapter<CodeEntity> updateAdapter;
    /**
     * Deletes every row of codes; SharedSQLiteStatement lets the compiled statement be reused
     * across calls.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    public CodeDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<CodeEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, CodeEntity entity) {
                // Placeholder 1 feeds nullif(?, 0): codeId 0 binds as NULL, so no explicit id is
                // written, while codeId 12 is inserted as id 12.
                statement.bindLong(1, entity.codeId);
                // Nullable string fields go through bindNull rather than bindString, so a null
                // field is stored as SQL NULL; placeholders 5 to 9 repeat this pattern.
                if (entity.type == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.type);
                }
                // created and creationType are primitives, so they are always bound as integers
                // and never as NULL.
                statement.bindLong(3, entity.created);
                statement.bindLong(4, entity.creationType);
                if (entity.format == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.format);
                }
                if (entity.rawCode == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.rawCode);
                }
                if (entity.color == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.color);
                }
                if (entity.bgColor == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.bgColor);
                }
                if (entity.data == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.data);
                }
            }

            @Override
            public String createQuery() {
                // The nine placeholders match bind's indexes 1 to 9; reordering columns here
                // without reordering bind would write values into the wrong columns.
                return "INSERT OR IGNORE INTO `codes` (`id`,`type`,`created`,`creation_type`,`format`,`raw_code`,`color`,`bg_color`,`data`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }
        };
        // Binds exactly like insertAdapter; only the conflict clause in its query differs.
        this.insertOrReplaceAdapter = new EntityInsertionAdapter<CodeEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, CodeEntity entity) {
                statement.bindLong(1, entity.codeId);
                if (entity.type == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.type);
                }
                statement.bindLong(3, entity.created);
                statement.bindLong(4, entity.creationType);
                if (entity.format == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.format);
                }
                if (entity.rawCode == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.rawCode);
                }
                if (entity.color == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.color);
                }
                if (entity.bgColor == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.bgColor);
                }
                if (entity.data == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.data);
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE: on a uniqueness conflict SQLite deletes the conflicting row before
                // inserting this one, so an entity whose codeId already exists overwrites that
                // row.
                return "INSERT OR REPLACE INTO `codes` (`id`,`type`,`created`,`creation_type`,`format`,`raw_code`,`color`,`bg_color`,`data`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CodeEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, CodeEntity entity) {
                // Placeholders 1 to 9 are the SET values and are bound the same way as in the
                // insert adapters.
                statement.bindLong(1, entity.codeId);
                if (entity.type == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.type);
                }
                statement.bindLong(3, entity.created);
                statement.bindLong(4, entity.creationType);
                if (entity.format == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.format);
                }
                if (entity.rawCode == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.rawCode);
                }
                if (entity.color == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.color);
                }
                if (entity.bgColor == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.bgColor);
                }
                if (entity.data == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.data);
                }
                // Placeholder 10 is the WHERE key and receives codeId again, so id is set to its
                // own value. Example: codeId 5 updates the row with id 5 and writes 5 back into
                // id.
                statement.bindLong(10, entity.codeId);
            }

            @Override
            public String createQuery() {
                // OR ABORT: a constraint failure undoes this statement's changes and raises an
                // error.
                return "UPDATE OR ABORT `codes` SET `id` = ?,`type` = ?,`created` = ?,`creation_type` = ?,`format` = ?,`raw_code` = ?,`color` = ?,`bg_color` = ?,`data` = ? WHERE `id` = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM codes";
            }
        };
    }

    /**
     * Returns the entity whose id equals the argument, or null when no row matches.
     */
    public CodeEntity findById(int id) {
        // acquire takes a pooled query with one argument slot; the finally block hands it back
        // with release.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM codes WHERE id=?", 1);
        query.bindLong(1, id);
        // Rejects calls made on the main thread unless the database was built to allow them, so
        // callers run this off the UI thread.
        database.assertNotMainThread();
        CodeEntity result = null;
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Column indexes are resolved by name before any row is read, so a missing column
            // throws even when the result is empty.
            int idIdx = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int typeIdx = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int createdIdx = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "created");
            int creationTypeIdx = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "creation_type");
            int formatIdx = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "format");
            int rawCodeIdx = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "raw_code");
            int colorIdx = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "color");
            int bgColorIdx = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bg_color");
            int dataIdx = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "data");
            // Only the first row is read; any further rows are ignored.
            if (cursor.moveToFirst()) {
                int codeId = cursor.getInt(idIdx);
                // getString returns null for a NULL column, so nullable fields come back as null.
                String type = cursor.getString(typeIdx);
                long created = cursor.getLong(createdIdx);
                int creationType = cursor.getInt(creationTypeIdx);
                String format = cursor.getString(formatIdx);
                String rawCode = cursor.getString(rawCodeIdx);
                String color = cursor.getString(colorIdx);
                String bgColor = cursor.getString(bgColorIdx);
                String data = cursor.getString(dataIdx);
                // The constructor arguments follow the same column order that the adapters' bind
                // methods use.
                result = new CodeEntity(codeId, type, created, creationType, format, rawCode, color, bgColor, data);
            }
        } finally {
            // These steps run even if a column lookup throws, so the cursor is closed and the
            // pooled query is returned on every path.
            cursor.close();
            query.release();
        }
        return result;
    }
}
