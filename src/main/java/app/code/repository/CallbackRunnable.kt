/*
 * Turns an update task's outcome into a main-thread callback: for both action codes it casts the
 * wrapped task to UpdateCodeTask and runs its completeBlock.
 */
package app.code.repository

const val ACTION_CODE_NOT_FOUND = 0
const val ACTION_COMPLETE_UPDATE = 1

// Вызывает completeBlock задачи обновления кода
class CallbackRunnable(private val actionType: Int, private val outerTask: Runnable) : Runnable {
    override fun run() {
        when (actionType) {
            ACTION_COMPLETE_UPDATE -> (outerTask as CodeRepositoryImpl.UpdateCodeTask).completeBlock()
            ACTION_CODE_NOT_FOUND -> (outerTask as CodeRepositoryImpl.UpdateCodeTask).completeBlock()
            else -> throw NullPointerException()
        }
    }
}
