package app.scan.decode

import e.d.a.d.e_2

/**
 * Simple adapter that can be used with the decode callback of listeners
 * and provides empty implementations of its callbacks
 */
abstract class DecodeCallbackAdapter : e_2 {
    /**
     * Each override is a no-op, so subclasses implement only what they use.
     */
    override fun a() { }

    override fun b(e: Exception) { }

    override fun d() { }

    override fun e() { }
}
