/*
 * Runs the delete-all statement of the codes DAO as one blocking transaction on whichever thread
 * calls run. The transaction is ended and the statement released on both the success and the
 * failure path.
 */
package app.code.repository

import app.codes.data.CodeDaoImpl

class DeleteAllCodesTask(private val repository: CodeRepositoryImpl) : Runnable {
    override fun run() {
        val dao = repository.codeDao as CodeDaoImpl
        dao.database.assertNotSuspendingTransaction()
        // The statement is taken before the transaction opens. On failure it is handed back
        // through release(statement).
        val statement = dao.deleteAllStatement.acquire()
        // Удаление всех кодов в транзакции
        dao.database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            // Without this mark, endTransaction rolls the delete back and the rows stay.
            dao.database.setTransactionSuccessful()
        } catch (e: Throwable) {
            dao.database.endTransaction()
            dao.deleteAllStatement.release(statement)
            throw e
        }
        dao.database.endTransaction()
        val deleteAll = dao.deleteAllStatement
        // On success the flag is reset only when the statement used is the one held in deleteAll.
        deleteAll.release(statement)
    }
}
