package app.codes.data;

import m.w.RoomSQLiteQuery;

/**
 * Keeps the DAO and the query. Both are set once and never reassigned.
 */
public class CodeDataSourceFactory extends m.s.e_2.a<Integer, CodeEntity> {
    public final CodeDaoImpl dao;
    public final RoomSQLiteQuery query;

    public CodeDataSourceFactory(CodeDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }
}
