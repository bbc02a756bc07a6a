package m.c0

/** Stands for WorkManager's `NetworkType`, used by the copy in m/r/v/AppUtils.kt. */
enum class i {
    NOT_REQUIRED, CONNECTED, UNMETERED, NOT_ROAMING, METERED
}
