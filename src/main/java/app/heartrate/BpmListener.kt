package app.heartrate

/**
 * Receives what CameraFrameAnalyzer finds while it records: its start, the progress in percent,
 * and the result once the signal is complete.
 */
interface BpmListener {
    fun onAnalizerStarted()
    fun onProgressChanged(progress: Int)
    fun onBpmInfo(bpm: BpmInfo)
}
