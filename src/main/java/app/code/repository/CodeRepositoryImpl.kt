/*
 * Runs each database operation on one background thread and hands the result back on the main
 * thread through the caller's block. Every method casts codeDao to CodeDaoImpl and drives its Room
 * database directly. Writes use explicit begin, set-successful and end transaction steps, and
 * reads use findById or a hand-bound query. Updates go through UpdateCodeTask, which loads the
 * row, lets the caller edit it, saves it and posts a CallbackRunnable that fires completeBlock.
 */
package app.code.repository

import android.database.Cursor
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.codes.data.CodeDaoImpl
import app.codes.data.CodeEntity
import app.codes.data.CodeDao
import app.log.LogConfig
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CodeRepositoryImpl(val codeDao: CodeDao) : CodeRepository {

    /**
     * Every result block is posted through this handler, so callers receive them on the main
     * thread even though the work runs on executor.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * One worker thread means database tasks never overlap and run in submission order, e.g. an
     * addCode queued before findCodeByRawCode for the same raw code has already committed when the
     * find runs.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    override fun addCode(entity: CodeEntity, block: (resultId: Int) -> Unit) {
        val addMessage = "[[CodeRepository]]: addCode - $entity"
        if (LogConfig.enabled) {
            Log.i("WordSearch", addMessage)
        }

        executor.execute {
            // Requires codeDao to be a CodeDaoImpl; any other CodeDao implementation fails here
            // with ClassCastException on the worker thread.
            val dao = codeDao as CodeDaoImpl
            dao.database.assertNotSuspendingTransaction()
            dao.database.beginTransaction()
            // The try block's last expression is the row id, produced only after
            // setTransactionSuccessful, and endTransaction then commits.
            val insertId = try {
                val adapter = dao.insertAdapter
                val rowId = adapter.insertAndReturnId(entity)
                dao.database.setTransactionSuccessful()
                rowId
            } finally {
                dao.database.endTransaction()
            }
            val addedMessage = "[[CodeRepository]]: New code added. id - $insertId"
            if (LogConfig.enabled) {
                Log.i("WordSearch", addedMessage)
            }

            // The row id comes back as a Long and is narrowed to Int for the block, e.g. row 42 is
            // passed as 42.
            mainHandler.post { block(insertId.toInt()) }
        }
    }

    override fun deleteCodes(idList: List<Int>, block: () -> Unit) {
        val deleteMessage = "[[CodeRepository]]: deleteCodes - $idList"
        if (LogConfig.enabled) {
            Log.i("WordSearch", deleteMessage)
        }

        executor.execute {
            val dao = codeDao as CodeDaoImpl
            dao.database.assertNotSuspendingTransaction()
            val builder = StringBuilder()
            builder.append("delete from codes where id in (")
            // Добавляет по одному "?" на каждый id
            androidx.room.util.StringUtil.appendPlaceholders(builder, idList.size)
            // For three ids this builds delete from codes where id in (?,?,?), with one bound
            // parameter per id.
            val sql = builder.append(")").toString()
            val statement = dao.database.compileStatement(sql)
            // SQLite bind positions start at 1, so the first id goes to position 1.
            var index = 1
            for (id: Int? in idList) {
                if (id == null) {
                    statement.bindNull(index)
                } else {
                    statement.bindLong(index, id.toLong())
                }
                index++
            }
            // The statement is compiled and bound before the transaction opens; only its execution
            // sits inside it.
            dao.database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                dao.database.setTransactionSuccessful()
            } finally {
                dao.database.endTransaction()
            }

            // The block receives no count, so callers can't tell how many of the ids matched rows.
            mainHandler.post { block() }
        }
    }

    override fun getCodeById(id: Int, block: (entity: CodeEntity?) -> Unit) {
        executor.execute {
            val entity = (codeDao as CodeDaoImpl).findById(id)

            mainHandler.post { block(entity) }
        }
    }

    override fun findCodeByRawCode(rawCode: String, block: (entity: CodeEntity?) -> Unit) {
        val findMessage = "[[CodeRepository]]: isCodeExists - $rawCode"
        if (LogConfig.enabled) {
            Log.i("WordSearch", findMessage)
        }

        executor.execute {
            val dao = codeDao as CodeDaoImpl
            // An exact, case-sensitive match, so % and _ in rawCode are plain characters.
            val query = RoomSQLiteQuery.acquire("SELECT * FROM codes WHERE raw_code = ? ORDER BY created DESC", 1)
            if (rawCode == null) {
                query.bindNull(1)
            } else {
                query.bindString(1, rawCode)
            }
            dao.database.assertNotSuspendingTransaction()
            val cursor: Cursor = androidx.room.util.DBUtil.query(dao.database, query, false, null)
            val entity = try {
                // Column positions are looked up by name once before reading; a missing column
                // throws, and the finally block still closes the cursor.
                val idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id")
                val typeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type")
                val createdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "created")
                val creationTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "creation_type")
                val formatIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "format")
                val rawCodeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "raw_code")
                val colorIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "color")
                val bgColorIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bg_color")
                val dataIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "data")
                // Only the first row is read; with ORDER BY created DESC this is the newest stored
                // code for that raw value, and no match gives null.
                if (cursor.moveToFirst()) {
                    CodeEntity(
                        cursor.getInt(idIndex),
                        cursor.getString(typeIndex),
                        cursor.getLong(createdIndex),
                        cursor.getInt(creationTypeIndex),
                        cursor.getString(formatIndex),
                        cursor.getString(rawCodeIndex),
                        cursor.getString(colorIndex),
                        cursor.getString(bgColorIndex),
                        cursor.getString(dataIndex)
                    )
                } else {
                    null
                }
            } finally {
                // Closing the cursor and releasing the pooled query run even when reading throws.
                cursor.close()
                query.release()
            }

            mainHandler.post { block(entity) }
        }
    }

    override fun updateCode(id: Int, prepareBlock: (entity: CodeEntity) -> Unit, completeBlock: () -> Unit) {
        executor.execute(UpdateCodeTask(id, prepareBlock, completeBlock))
    }

    /**
     * Inner so that run can reach the repository's codeDao and mainHandler; completeBlock is
     * public because CallbackRunnable calls it from outside.
     */
    inner class UpdateCodeTask(
        private val id: Int,
        private val prepareBlock: (entity: CodeEntity) -> Unit,
        val completeBlock: () -> Unit
    ) : Runnable {
        override fun run() {
            val entityToUpdate = (codeDao as CodeDaoImpl).findById(id)

            if (entityToUpdate != null) {
                // The caller's block edits the loaded entity in place on the worker thread, before
                // the write transaction starts, and the edited object is what gets saved.
                prepareBlock(entityToUpdate)
                val dao = codeDao as CodeDaoImpl
                dao.database.assertNotSuspendingTransaction()
                dao.database.beginTransaction()
                try {
                    val adapter = dao.updateAdapter
                    adapter.handle(entityToUpdate)
                    dao.database.setTransactionSuccessful()
                } finally {
                    dao.database.endTransaction()
                }
                // The found and not-found cases both post a CallbackRunnable that ends in
                // completeBlock, so the caller learns only that the update attempt finished.
                mainHandler.post(CallbackRunnable(ACTION_COMPLETE_UPDATE, this))
            } else {
                mainHandler.post(CallbackRunnable(ACTION_CODE_NOT_FOUND, this))
            }
        }
    }
}
