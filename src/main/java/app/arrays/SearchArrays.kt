package app.arrays

/**
 * Binary search over the first [size] elements of a sorted array.
 * Returns the index of the value, or the inverted insertion point when it is absent.
 */
object SearchArrays {
    val EMPTY_INT_ARRAY = IntArray(0)
    val EMPTY_LONG_ARRAY = LongArray(0)
    val EMPTY_OBJECT_ARRAY = arrayOf<Any>()

    fun binarySearchInt(size: Int, value: Int, array: IntArray): Int {
        var lo = 0
        var hi = size - 1
        while (lo <= hi) {
            // Unsigned shift keeps the midpoint non-negative even when lo + hi overflows Int.
            val mid = (lo + hi).ushr(1)
            val midVal = array[mid]
            if (midVal < value) {
                lo = mid + 1
            } else if (midVal > value) {
                hi = mid - 1
            } else {
                return mid
            }
        }
        // lo is the insertion point; inv() returns -(lo + 1), so an insertion at 0 gives -1 and
        // any miss is negative.
        return lo.inv()
    }

    /**
     * Takes the array first, unlike binarySearchInt.
     */
    fun binarySearchLong(array: LongArray, size: Int, value: Long): Int {
        var lo = 0
        var hi = size - 1
        while (lo <= hi) {
            val mid = (lo + hi).ushr(1)
            val midVal = array[mid]
            if (midVal < value) {
                lo = mid + 1
            } else if (midVal > value) {
                hi = mid - 1
            } else {
                return mid
            }
        }
        return lo.inv()
    }
}
