/*
 * Moves scan history from the old JSON file store into the codes table once. The file is read and
 * parsed into BaseCode objects, and each one is converted to a CodeEntity. All of them are
 * inserted in one transaction, and only then is the file blanked.
 */
package app.code.repository

import android.util.Log
import app.scan.history.HistoryStore
import app.scan.prefs.PersistenceManager
import app.codes.data.CodeDaoImpl
import app.codes.data.CodeEntity
import com.rensato.codemanager.bl.code.type.BaseCode
import app.scan.history.ScanListTypeToken
import app.log.LogConfig

class CodeMigrator(private val repository: CodeRepositoryImpl) : Runnable {

    override fun run() {

        // Any read or parse failure becomes null and is handled like an empty history, so a
        // damaged file is left in place and logged as nothing to migrate.
        val scans = try {
            val data = PersistenceManager.loadFile("History", "Scans")
            HistoryStore.gson.fromJson<List<BaseCode>?>(data, ScanListTypeToken().type)
        } catch (e: Exception) {
            null
        }

        if (!scans.isNullOrEmpty()) {
            val startMessage = "[[CodeRepositoryImpl]]: migrateOldCodes - going to migrate ${scans.size} codes"
            if (LogConfig.enabled) {
                Log.i("WordSearch", startMessage)
            }

            val migratedEntities = mutableListOf<CodeEntity>()

            for (scan in scans) {
                migratedEntities.add(CodeEntity.fromBaseCode(scan))
            }

            // Вставка всех перенесённых кодов в одной транзакции
            val dao = repository.codeDao as CodeDaoImpl
            dao.database.assertNotSuspendingTransaction()
            dao.database.beginTransaction()
            try {
                val adapter = dao.insertOrReplaceAdapter
                adapter.insert(migratedEntities)
                dao.database.setTransactionSuccessful()
            } finally {
                dao.database.endTransaction()
            }
            // Runs only after the transaction commits; if the insert throws, the exception leaves
            // before this line and the old file stays for a later try.
            PersistenceManager.saveFile("History", "Scans", "")

            val completedMessage = "[[CodeRepositoryImpl]]: migrateOldCodes - migration completed"
            if (LogConfig.enabled) {
                Log.i("WordSearch", completedMessage)
            }
        } else {
            val emptyMessage = "[[CodeRepositoryImpl]]: migrateOldCodes - no code to migrate"
            if (LogConfig.enabled) {
                Log.i("WordSearch", emptyMessage)
            }
        }
    }
}
