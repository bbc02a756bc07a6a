package app.code.repository

import app.codes.data.CodeDaoImpl

class TransactionRunnable(private val repository: CodeRepositoryImpl) : Runnable {
    override fun run() {
        val dao = repository.codeDao as CodeDaoImpl
        dao.database.b()
        // The statement is taken before the transaction opens. On failure it is handed back
        // through c(statement).
        val statement = dao.deleteAllStatement.a()
        // Удаление всех кодов в транзакции
        dao.database.c()
        try {
            statement.b()
            dao.database.l()
        } catch (e: Throwable) {
            dao.database.g()
            dao.deleteAllStatement.c(statement)
            throw e
        }
        dao.database.g()
        val deleteAll = dao.deleteAllStatement
        // On success the flag is reset only when the statement used is the one held in c.
        if (statement === deleteAll.c) {
            deleteAll.a.set(false)
        }
    }
}
