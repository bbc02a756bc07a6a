package app.scan.decode

import e.c.f.d
import e.d.a.h
import e.d.a.i
import e.d.a.n_2

/**
 * Configures a new reader with the given options and wraps it in an [n_2]
 */
class ReaderFactory : i {
    /**
     * Every call builds a fresh reader with the given options, so readers are never shared between
     * callers.
     */
    override fun a(
        map: Map<d, *>
    ): h {
        // Options are applied through e before the reader is wrapped.
        val delegate = e.c.f.i().apply { e(map) }
        return n_2(delegate)
    }
}
