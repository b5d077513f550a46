/*
 * Interface with one method that hands callers an r_2 result.
 */
package app.dispatch2;

public interface Provider<T> {
    androidx.camera.core.impl.r_2 getResult();
}
