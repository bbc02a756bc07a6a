/*
 * A zero-argument Kotlin lambda that returns value cast to m0 for kind 0 or 1. Any other kind
 * throws NullPointerException, and a value that is not an m0 fails the cast.
 */
package unnamed;

import j.a.a.a.v0.c.g0;
import j.a.a.a.v0.c.m0;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the held value as {@code m0}; kinds 0 and 1 behave alike.
 */
public final class FieldSupplier extends Lambda<g0> implements Function0<g0> {
    public final Object value;
    public final int kind;

    public FieldSupplier(int kind, Object value) {
        // Passes arity 0 to Lambda, matching Function0.
        super(0);
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final g0 invoke() {
        switch(kind){
            case 0: return (m0) value;
            case 1: return (m0) value;
            default: throw null;
        }
    }
}
