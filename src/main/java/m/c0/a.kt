package m.c0

/** Stands for WorkManager's `BackoffPolicy`, used by the copy in m/r/v/AppUtils.kt. */
enum class a {
    EXPONENTIAL, LINEAR
}
