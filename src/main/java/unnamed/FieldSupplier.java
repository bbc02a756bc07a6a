package unnamed;

import j.a.a.a.v0.c.g0;
import j.a.a.a.v0.c.m0;
import j.t.b.a;
import j.t.c.k;

/**
 * Returns the held value as {@code m0}; kinds 0 and 1 behave alike.
 */
public final class FieldSupplier extends k implements a<g0> {
    public final Object value;
    public final int kind;

    public FieldSupplier(int kind, Object value) {
        super(0);
        this.kind = kind;
        this.value = value;
    }

    /**
     * Both valid kinds cast value to m0, so a value of another type throws ClassCastException
     * here. Any other kind throws NullPointerException.
     */
    @Override
    public final g0 a() {
        switch(kind){
            case 0: return (m0) value;
            case 1: return (m0) value;
            default: throw null;
        }
    }
}
