package j.a.a.a.v0.c;

/**
 * The descriptor type that unnamed.FieldSupplier supplies. Only used as a type.
 */
public interface g0 {
}
