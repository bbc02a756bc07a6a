package app.okio;

/**
 * How long a source or sink may wait; a plain instance never times out.
 */
public class Timeout {
}
