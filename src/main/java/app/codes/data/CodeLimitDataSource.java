/*
 * Turns pages of the codes query into CodeEntity lists for the Paging library.
 * LimitOffsetDataSource runs the query with LIMIT and OFFSET for each page and hands the cursor to
 * convertRows, which reads every row into a new entity.
 */
package app.codes.data;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;

public class CodeLimitDataSource extends LimitOffsetDataSource<CodeEntity> {

    /**
     * Hands the database, query, transaction flag and watched table names to
     * LimitOffsetDataSource, so a write to any listed table invalidates this source.
     */
    public CodeLimitDataSource(CodeDataSourceFactory factory, RoomDatabase roomDatabase,
                        RoomSQLiteQuery query, boolean inTransaction, String... tables) {
        super(roomDatabase, query, inTransaction, tables);
    }

    @Override
    public List<CodeEntity> convertRows(Cursor cursor) {
        // Indexes are looked up once per page rather than once per row, and each page's cursor
        // must carry all nine columns.
        int idColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int typeColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
        int createdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "created");
        int creationTypeColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "creation_type");
        int formatColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "format");
        int rawCodeColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "raw_code");
        int colorColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "color");
        int bgColorColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bg_color");
        int dataColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "data");

        // getCount presizes the list to the page's row count; an empty page gives an empty list.
        List<CodeEntity> entities = new ArrayList<>(cursor.getCount());

        // The cursor starts before its first row, so moveToNext visits every row from the first
        // until it returns false.
        while (cursor.moveToNext()) {
            final int codeId = cursor.getInt(idColumn);
            final String type = cursor.getString(typeColumn);
            final long created = cursor.getLong(createdColumn);
            final int creationType = cursor.getInt(creationTypeColumn);
            final String format = cursor.getString(formatColumn);
            final String rawCode = cursor.getString(rawCodeColumn);
            final String color = cursor.getString(colorColumn);
            final String bgColor = cursor.getString(bgColorColumn);
            final String data = cursor.getString(dataColumn);
            // Argument order matches the CodeEntity constructor call in CodeDaoImpl.findById.
            final CodeEntity item = new CodeEntity(codeId, type, created, creationType, format,
                    rawCode, color, bgColor, data);
            entities.add(item);
        }
        return entities;
    }
}
