package app.scan.history

import com.rensato.codemanager.bl.code.type.BaseCode

/**
 * Executed when adding an element to the in-memory scan history
 *
 * @param items - The scans that are to be added
 * @param callback - Receives the save counter once the history is saved
 */
class HistoryAddAction(
    private val items: List<BaseCode>,
    private val callback: (count: Int) -> Unit
) : (ArrayList<BaseCode>) -> Unit {
    override fun invoke(list: ArrayList<BaseCode>) {
        // New scans go to the front, keeping the list newest first.
        list.addAll(0, items)

        // If the history is already cached it is saved at once; otherwise it is loaded first and
        // then saved, so a save never runs before the cache exists.
        val action = HistorySaveAction(callback)
        HistoryStore.cachedScans?.also { scans -> action.invoke(scans) }
            ?: HistoryStore.executor.execute(HistoryLoader(action))
    }
}
