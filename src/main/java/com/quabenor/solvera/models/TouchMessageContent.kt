/*
 * Holds a touch pattern together with the format it is stored in, and converts between two
 * formats: SECOND holds run durations in ms, and THIRD holds one value per 50 ms sample, with 255
 * marking one phase. getPattern picks the private getter for the requested format. That getter
 * returns the stored list unchanged when the formats match and otherwise converts it through the
 * companion functions. totalDuration always reads the stored list in its own format.
 */
package com.quabenor.solvera.models

import com.google.gson.annotations.SerializedName
import com.quabenor.solvera.bondtouchble.bluetooth.SolveRaGeneration
import com.quabenor.solvera.models.MessageGeneration
import kotlin.math.max

data class TouchMessageContent(@SerializedName("timestamp") var timestamp: Long,
                               @SerializedName("pattern") var pattern: List<Long>,
                               @SerializedName("generation") var generation: MessageGeneration = MessageGeneration.SECOND){

    companion object {
        // Turns 50 ms samples into alternating durations, switching on each change to or from 255
        fun get2ndGenPattern(pattern: List<Long>): List<Long>{
            if (pattern.isEmpty()){
                return listOf()
            }
            // The first sample sets the starting phase, and the single 0 slot collects the first
            // run. Each sample either adds 50 to the current run or, on a change of phase, opens a
            // new run of 50; e.g. [255,255,0] gives [100,50].
            var state = pattern[0] != 255L
            val count = 50L

            val map = mutableListOf<Long>(0L)
            pattern.forEach {
                if (it == 255L && state) {
                    state = false
                    map.add(count)
                } else if (it != 255L && !state) {
                    state = true
                    map.add(count)
                } else {
                    map[map.lastIndex] = map[map.lastIndex] + count
                }
            }
            return map
        }

        // Expands durations into samples (53 on even, 255 on odd entries), stretching the step for patterns over 10 s
        fun get3rdGenPattern(pattern: List<Long>): List<Long>{
            if (pattern.isEmpty()){
                return listOf()
            }
            val total = pattern.sum()
            // Totals up to 10 s keep 50 ms steps, and longer totals stretch the step to fit about
            // 200 samples. For example, a total of 20000 gives a step of 100.
            val timeStep = if (total <= 10000L) 50.0F else (total * 50 / 10000).toFloat()

            val map = pattern.flatMapIndexed { index, it->
                val countItems = max(1, (it / timeStep).toInt())
                val commandValue = if (index % 2 == 0) 53L else 255L
                List(countItems){ commandValue }
            }.take(200)
            return map
        }

        /**
         * SECOND sums the durations, while THIRD counts samples at 50 ms each, so 4 samples give
         * 200.
         */
        fun getTotalDuration(pattern: List<Long>, generation: MessageGeneration): Long{
            return when(generation){
                MessageGeneration.SECOND -> pattern.sum()
                MessageGeneration.THIRD  -> pattern.size * 50L
            }
        }
    }

    private val pattern2ndGen: List<Long>
    get() {
        return when (generation) {
            MessageGeneration.SECOND -> pattern
            MessageGeneration.THIRD  -> get2ndGenPattern(pattern)
        }
    }

    private val pattern3rdGen: List<Long>
    get() {
        return when (generation) {
            MessageGeneration.THIRD  -> pattern
            MessageGeneration.SECOND -> get3rdGenPattern(pattern)
        }
    }

    val totalDuration: Long get() = getTotalDuration(pattern, generation)

    fun getMaximumPlayingDuration(device: SolveRaGeneration) = when (device){
        SolveRaGeneration.BT1 -> totalDuration
        SolveRaGeneration.BT2 -> totalDuration
        // BTM caps playback at 10000 ms, and the other generations play the full duration.
        SolveRaGeneration.BTM -> if (totalDuration > 10000L) 10000L else totalDuration
        SolveRaGeneration.BT4 -> totalDuration
    }

    fun getPattern(generation: MessageGeneration): List<Long>{
        return when (generation){
            MessageGeneration.SECOND -> pattern2ndGen
            MessageGeneration.THIRD  -> pattern3rdGen
        }
    }
}
