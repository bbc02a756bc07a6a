package app.scan.decode

import e.c.f.o_2
import e.d.a.a

/**
 * Simple adapter that can be used with the result callback of listeners
 * and provides an empty implementation of [b]
 */
abstract class ResultCallback : a {
    /**
     * Left empty so subclasses override only the callbacks they need.
     */
    override fun b(list: List<o_2>) { }
}
