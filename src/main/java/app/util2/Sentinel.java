/*
 * Generic marker interface with no members, implemented by SentinelHolder.
 */
package app.util2;

public interface Sentinel<R> {}
