/*
 * Memberless marker type with one shared instance and a nested marker object.
 */
package app.util2;

public final class SentinelHolder<R> implements Sentinel<R> {
    public static final SentinelHolder<?> INSTANCE = new SentinelHolder<>();
    public static final SentinelMarker MARKER = new SentinelMarker<>();

    public static final class SentinelMarker<R> {}
}
