package app.scan.history

import com.rensato.codemanager.bl.code.type.BaseCode

/**
 * Executed when saving the modified in-memory scan history to persistent storage
 */
class HistorySaveAction(
    val callback: (scanCount: Int) -> Unit
) : (ArrayList<BaseCode>) -> Unit {
    /**
     * Saves go through the single-thread executor, so they are written in the order they are
     * requested.
     */
    override fun invoke(scans: ArrayList<BaseCode>) {
        HistoryStore.executor.execute(HistorySaveTask(this, scans))
    }
}
