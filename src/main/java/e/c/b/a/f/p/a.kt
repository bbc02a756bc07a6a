package e.c.b.a.f.p

/**
 * Stands for datatransport's `RetryStrategy` (runtime.retries), the type of an unused parameter of
 * the copy in m/r/v/AppUtils.kt; that library is not part of the app.
 */
interface a<TInput, TResult>
