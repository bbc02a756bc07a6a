package e.c.b.a.e

/**
 * Stands for datatransport's retry `Function` (runtime.retries), which the copy in m/r/v/AppUtils.kt
 * calls; that library is not part of the app.
 */
interface b<TInput, TResult, TException : Throwable?> {
    fun a(input: TInput): TResult
}
