package work.core

import androidx.work.Data
import java.util.ArrayList

/**
 * Use to combine multiple sets of [Data] objects from multiple input Workers into a
 * single set of output [Data].
 */
abstract class InputMerger {
    /**
     * Method to combine a list of [Data] objects.
     *
     * @param inputs A list of Data objects to be merged
     * @return The combined data to be passed into a Worker's input
     */
    abstract fun merge(inputs: ArrayList<Data>): Data
}
