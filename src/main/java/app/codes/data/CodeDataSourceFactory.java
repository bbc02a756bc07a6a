/*
 * Produces paged data sources over the codes table. Each create call builds a new
 * CodeLimitDataSource from the DAO's database and the same stored query, outside a transaction and
 * watching the codes table.
 */
package app.codes.data;

import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;

public class CodeDataSourceFactory extends DataSource.Factory<Integer, CodeEntity> {
    public final CodeDaoImpl dao;
    public final RoomSQLiteQuery query;

    public CodeDataSourceFactory(CodeDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public DataSource<Integer, CodeEntity> create() {
        return new CodeLimitDataSource(this, dao.database, query, false, "codes");
    }
}
