package j.a.a.a.v0.c;

/**
 * The kind of g0 that unnamed.FieldSupplier holds. Only used as a type.
 */
public interface m0 extends g0 {
}
