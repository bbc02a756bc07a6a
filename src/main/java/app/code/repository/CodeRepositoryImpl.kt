package app.code.repository

import android.database.Cursor
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.codes.data.CodeDaoImpl
import app.codes.data.CodeEntity
import app.codes.data.EntityMarker
import app.common.logging.LogConfig
import m.w.i
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CodeRepositoryImpl(val codeDao: EntityMarker) : CodeRepository {

    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * One worker thread runs every operation in submission order, so a lookup queued after an add
     * sees its row.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    override fun addCode(entity: CodeEntity, block: (resultId: Int) -> Unit) {
        val addMessage = "[[CodeRepository]]: addCode - $entity"
        if (LogConfig.isLoggingEnabled) {
            Log.i("WordSearch", addMessage)
        }

        executor.execute {
            val dao = codeDao as CodeDaoImpl
            // b() — проверка потока; c(), l(), g() — начало, успех и конец транзакции
            dao.database.b()
            dao.database.c()
            // Any exception here skips logging and the post, so block is never called when the
            // insert fails.
            val insertId = try {
                val adapter = dao.insertAdapter
                val statement = adapter.a()
                val rowId = try {
                    adapter.d(statement, entity)
                    statement.a()
                } catch (e: Throwable) {
                    adapter.c(statement)
                    throw e
                }
                // Resets the flag only when the statement used is the one held in c.
                if (statement === adapter.c) {
                    adapter.a.set(false)
                }
                dao.database.l()
                rowId
            } finally {
                dao.database.g()
            }
            val addedMessage = "[[CodeRepository]]: New code added. id - $insertId"
            if (LogConfig.isLoggingEnabled) {
                Log.i("WordSearch", addedMessage)
            }

            // The row id is narrowed to Int; ids above 2147483647 would wrap.
            mainHandler.post { block(insertId.toInt()) }
        }
    }

    override fun deleteCodes(idList: List<Int>, block: () -> Unit) {
        val deleteMessage = "[[CodeRepository]]: deleteCodes - $idList"
        if (LogConfig.isLoggingEnabled) {
            Log.i("WordSearch", deleteMessage)
        }

        executor.execute {
            val dao = codeDao as CodeDaoImpl
            dao.database.b()
            val builder = StringBuilder()
            builder.append("delete from codes where id in (")
            // Добавляет по одному "?" на каждый id
            m.w.n.c.a(builder, idList.size)
            val sql = builder.append(")").toString()
            // The statement is compiled and bound before the transaction begins.
            val statement = dao.database.d(sql)
            var index = 1
            // Read as Int? so a null entry binds SQL NULL, which matches no id.
            for (id: Int? in idList) {
                if (id == null) {
                    statement.e.bindNull(index)
                } else {
                    statement.e.bindLong(index, id.toLong())
                }
                index++
            }
            dao.database.c()
            try {
                statement.b()
                dao.database.l()
            } finally {
                dao.database.g()
            }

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
        if (LogConfig.isLoggingEnabled) {
            Log.i("WordSearch", findMessage)
        }

        executor.execute {
            val dao = codeDao as CodeDaoImpl
            // LIKE makes % and _ in rawCode act as wildcards and ignores ASCII case, so it can
            // match codes that differ.
            val query = i.c("SELECT * FROM codes WHERE raw_code LIKE ? ORDER BY created DESC", 1)
            if (rawCode == null) {
                query.e(1)
            } else {
                query.g(1, rawCode)
            }
            dao.database.b()
            val cursor: Cursor = m.w.n.b.c(dao.database, query, false, null)
            val entity = try {
                val idIndex = m.r.v.f.j(cursor, "id")
                val typeIndex = m.r.v.f.j(cursor, "type")
                val createdIndex = m.r.v.f.j(cursor, "created")
                val creationTypeIndex = m.r.v.f.j(cursor, "creation_type")
                val formatIndex = m.r.v.f.j(cursor, "format")
                val rawCodeIndex = m.r.v.f.j(cursor, "raw_code")
                val colorIndex = m.r.v.f.j(cursor, "color")
                val bgColorIndex = m.r.v.f.j(cursor, "bg_color")
                val dataIndex = m.r.v.f.j(cursor, "data")
                // Only the newest match by created is returned; no row gives null.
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
                // Cursor and query are released even when reading a column throws.
                cursor.close()
                query.j()
            }

            mainHandler.post { block(entity) }
        }
    }

    override fun updateCode(id: Int, prepareBlock: (entity: CodeEntity) -> Unit, completeBlock: () -> Unit) {
        executor.execute(UpdateCodeTask(id, prepareBlock, completeBlock))
    }

    /**
     * completeBlock is public so CallbackRunnable can call it after the task is posted.
     */
    inner class UpdateCodeTask(
        private val id: Int,
        private val prepareBlock: (entity: CodeEntity) -> Unit,
        val completeBlock: () -> Unit
    ) : Runnable {
        override fun run() {
            val entityToUpdate = (codeDao as CodeDaoImpl).findById(id)

            // prepareBlock runs on the worker thread and must change the fetched entity in place;
            // that object is what gets written.
            if (entityToUpdate != null) {
                prepareBlock(entityToUpdate)
                val dao = codeDao as CodeDaoImpl
                dao.database.b()
                dao.database.c()
                try {
                    val adapter = dao.updateAdapter
                    val statement = adapter.a()
                    try {
                        adapter.d(statement, entityToUpdate)
                        statement.b()
                    } catch (e: Throwable) {
                        adapter.c(statement)
                        throw e
                    }
                    if (statement === adapter.c) {
                        adapter.a.set(false)
                    }
                    dao.database.l()
                } finally {
                    dao.database.g()
                }
                mainHandler.post(CallbackRunnable(ACTION_COMPLETE_UPDATE, this))
            } else {
                // No row with this id: prepareBlock is skipped, but completeBlock still runs.
                mainHandler.post(CallbackRunnable(ACTION_CODE_NOT_FOUND, this))
            }
        }
    }
}
