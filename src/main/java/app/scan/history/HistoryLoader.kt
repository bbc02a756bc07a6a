/*
 * Reads the stored scan history on the background thread, parses it with the shared Gson and then,
 * on the main looper, caches the list in HistoryStore.cachedScans before handing it to the
 * callback. Because the cache is set first, the callback already sees it as non-null.
 */
package app.scan.history

import android.util.Log
import app.log.LogConfig
import app.scan.prefs.PersistenceManager
import com.rensato.codemanager.bl.code.type.BaseCode

/**
 * Loads the scan history in the background and delivers it on the main thread
 *
 * @param callback - Receives the loaded scans
 */
class HistoryLoader(
    private val callback: (
        ArrayList<BaseCode>
    ) -> Unit
) : Runnable {
    override fun run() {
        val scans = HistoryStore.gson.fromJson<ArrayList<BaseCode>>(
            PersistenceManager.loadFile(
                "History",
                "Scans"
            ),
            HistoryTypeToken().type
        )
        // A null parse result becomes an empty list, so neither the cache nor the callback ever
        // gets null.
        HistoryStore.handler.post {
            (scans ?: arrayListOf())
                .also { listResult -> HistoryStore.cachedScans = listResult }
                .also { listResult ->
                    "History loaded - ${listResult.size} items"
                        .let { "[[ScanHistoryHelper]]: $it" }
                        .let { if (LogConfig.enabled) Log.i("WordSearch", it) }
                }
                .apply(callback)
        }
    }
}
