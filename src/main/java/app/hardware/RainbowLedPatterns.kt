package app.hardware


object RainbowLedPatterns {
    //heartbeat led
    val heartbeatPatternArray: Array<Int> = arrayOf(
        100,
        0,
        0,
        0,
        80, 80, 80, 80,
        0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0,
    )

    // used to get the next colour
    // on the colour wheel
    private fun getWheelColor(pos: Int): Int {
        val red: Int
        val green: Int
        val blue: Int
        when {
            // pos is expected in 0..255; each band spans 85 steps times 3 = 255, e.g. pos 85 gives
            // pure red and pos 255 gives pure green.
            pos < 85 -> {
                // green to red
                red = pos * 3
                green = 255 - pos * 3
                blue = 0
            }

            pos < 170 -> {
                // red to blue
                red = 255 - (pos - 85) * 3
                green = 0
                blue = (pos - 85) * 3
            }

            // blue to green
            else -> {
                red = 0
                green = (pos - 170) * 3
                blue = 255 - (pos - 170) * 3
            }
        }

        // red, green and blue range from 0 to 255 respectively
        // so push in one unsigned byte into each unsigned
        // byte of the full colour value
        return (red shl 16) or (green shl 8) or blue
    }

    // Red, Green and Blue values according to colour wheel position, 0 to 255
    fun rainbowCycle(): ArrayList<IntArray> {
        // Produces 256 frames, each holding three packed colours.
        val smoothedColors = ArrayList<IntArray>()
        for (j in 0..255) {
            val colors = IntArray(3)
            for (i in 0..2) {
                // The and 0xFF keeps the index in 0..255, the range getWheelColor covers.
                val index = (i * 256 / 3 + j) and 0xFF
                colors[i] = getWheelColor(index)
            }
            smoothedColors.add(colors)
        }
        return smoothedColors
    }
}
