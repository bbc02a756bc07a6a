package app.scan.history

import android.util.Log
import app.log.LogConfig
import app.scan.prefs.PersistenceManager
import com.rensato.codemanager.bl.code.type.BaseCode

/**
 * Serializes and stores the scans in the background
 *
 * @param scans - The scans that are to be saved
 */
class HistorySaveTask(
    private val owner: HistorySaveAction,
    private val scans: ArrayList<BaseCode>
) : Runnable {
    /**
     * Serializing and writing happen on the executor thread, off the main thread.
     */
    override fun run() {
        HistoryStore.run {
            gson.toJson(scans)
        }.apply {
            PersistenceManager.saveFile(
                "History",
                "Scans",
                this
            )
        }
        scans.size.let { size ->
            "History saved - $size items"
                .let { "[[ScanHistoryHelper]]: $it" }
                .let { if (LogConfig.enabled) Log.i("WordSearch", it) }
        }
        // The counter is only changed on the main thread, so the first save in a process reports
        // 1, the next 2, and so on.
        HistoryStore.handler.post { owner.callback(++HistoryStore.savedCount) }
    }
}
