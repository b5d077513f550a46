package app.windowmetrics

import app.windowbounds.Bounds

/**
 * A class presenting current metrics of Window.
 */
class WindowMetrics(
    /**
     * An area of current activity window.
     */
    val _bounds: Bounds,
    /**
     * The density associated with current window.
     */
    val density: Float
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means a subclass instance never equals a plain WindowMetrics,
        // even with identical fields.
        if (javaClass != other?.javaClass) return false
        other as WindowMetrics
        if (_bounds != other._bounds) return false
        return density == other.density
    }

    override fun hashCode(): Int {
        val result = _bounds.hashCode() * 31
        // Combines the same two fields that equals compares: bounds hash times 31, plus the raw
        // float bits of density.
        return density.toBits() + result
    }

    override fun toString(): String {
        return "WindowMetrics(_bounds=$_bounds, density=$density)"
    }
}
