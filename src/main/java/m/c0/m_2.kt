package m.c0

/** Stands for WorkManager's `WorkInfo.State`, used by the copy in m/r/v/AppUtils.kt. */
enum class m_2 {
    ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED, CANCELLED
}
