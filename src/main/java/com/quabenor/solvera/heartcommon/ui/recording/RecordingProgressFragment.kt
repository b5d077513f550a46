/*
 * Runs a camera-based heart-rate recording screen: it binds a CameraX preview and an image
 * analysis stream with the torch on, feeds frames to CameraFrameAnalyzer, and navigates on the
 * result. onViewCreated creates the single-thread executor, registers the display listener and
 * captures window metrics, then waits for the preview view to be laid out before setUpCamera
 * obtains the provider asynchronously, picks a lens and calls bindCameraUseCases. Analyzer
 * callbacks arrive off the main thread and AnalyzerListener hops to the UI thread to show progress
 * or to navigate to the completed or error screen. onDestroyView releases the executor, listener
 * and camera, and onStop publishes the view model's recording stats as a navigation result.
 */
package com.quabenor.solvera.heartcommon.ui.recording

import android.content.Context
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.display.DisplayManager
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.OptIn
import androidx.camera.camera2.interop.Camera2CameraInfo
import androidx.camera.camera2.interop.ExperimentalCamera2Interop
import androidx.camera.core.Camera
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraInfoUnavailableException
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.window.layout.WindowMetrics
import androidx.window.layout.WindowMetricsCalculator
import app.databinding.RecordingProgressBinding
import app.heartrate.BpmInfo
import app.heartrate.BpmListener
import app.heartrate.CameraFrameAnalyzer
import app.navigation.setNavigationResult
import com.quabenor.solvera.heartcommon.ui.recording.RecordingViewModel
import com.quabenor.solvera.bondcommon.helpers.createWithZoomAnimation
import com.quabenor.solvera.heartcommon.R
import com.quabenor.solvera.heartcommon.extensions.addCloseMenu
import com.quabenor.solvera.heartcommon.extensions.AspectRatioKt.aspectRatio
import com.quabenor.solvera.heartble.bluetooth.HeartBleRepository
import timber.log.Timber
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.min

class RecordingProgressFragment : Fragment() {
    /**
     * Stays -1 until the preview view's post callback reads the real display id, so display
     * changes that arrive earlier never match and are ignored.
     */
    private var displayId: Int = -1
    private var lensFacing: Int = CameraSelector.LENS_FACING_BACK
    private var preview: Preview? = null
    /**
     * Replaced on every bindCameraUseCases call; the display listener and AnalyzerListener read
     * whichever instance is current.
     */
    internal var imageAnalyzer: ImageAnalysis? = null
    private lateinit var cameraExecutor: ExecutorService
    private var camera: Camera? = null
    private lateinit var windowMetrics: WindowMetrics
    private var cameraProvider: ProcessCameraProvider? = null

    private var _binding: RecordingProgressBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; asynchronous callbacks check _binding
     * instead so they don't throw after the view is gone.
     */
    private val binding get() = _binding!!
    private val viewModel: RecordingViewModel by hiltNavGraphViewModels(R.id.recording_nav_graph)
    private val displayManager by lazy { requireContext().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager }

    private val displayListener = object : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) {}
        override fun onDisplayRemoved(displayId: Int) {}
        // Only the analysis rotation follows the display; the preview keeps the rotation it was
        // built with. Returns Unit when the fragment has no view.
        override fun onDisplayChanged(displayId: Int) = view?.let { view ->
            if (displayId == this@RecordingProgressFragment.displayId) {
                Timber.d("Rotation changed: ${view.display.rotation}")
                imageAnalyzer?.targetRotation = view.display.rotation
            }
        } ?: Unit
    }

    private val analyzerListener = AnalyzerListener()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = RecordingProgressBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The executor is only created in onViewCreated, so this lateinit access assumes that
        // method has run for this view.
        cameraExecutor.shutdown()
        displayManager.unregisterDisplayListener(displayListener)
        // Unbinding stops the preview, the analysis stream and the torch before the binding is
        // dropped.
        cameraProvider?.unbindAll()
        imageAnalyzer?.clearAnalyzer()
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Permissions are checked on every resume, so if they are missing the screen pops back
        // instead of leaving the camera flow running.
        if (!RecordingInstructionsFragment.hasPermissions(requireContext())) {
            findNavController().popBackStack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addCloseMenu(::showCloseRecordingDialog)

        // A single thread runs analysis frames one at a time in arrival order.
        cameraExecutor = Executors.newSingleThreadExecutor()
        // A null handler means callbacks are delivered on the calling thread's looper.
        displayManager.registerDisplayListener(displayListener, null)
        windowMetrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(requireActivity())
        binding.heartView.updateColor(resources.getColor(R.color.heart_red, null))

        // Posting defers the work until the preview view is attached, which is when its display is
        // available for the id and, later, the rotation.
        binding.previewView.previewView.post {
            displayId = binding.previewView.previewView.display.displayId
            setUpCamera()
        }
    }

    private fun setUpCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        cameraProviderFuture.addListener(
            {
                // The view may have been destroyed while the provider was initializing
                if (_binding == null) return@addListener

                cameraProvider = cameraProviderFuture.get()
                // The back camera is preferred and the front is a fallback; with neither, the
                // exception is thrown inside the main-thread listener.
                lensFacing = when {
                    hasBackCamera() -> CameraSelector.LENS_FACING_BACK
                    hasFrontCamera() -> CameraSelector.LENS_FACING_FRONT
                    else -> throw IllegalStateException("Back and front camera are unavailable")
                }
                bindCameraUseCases()
            },
            ContextCompat.getMainExecutor(requireContext())
        )
    }

    private fun bindCameraUseCases() {
        val rect = windowMetrics.bounds
        Timber.d("Screen metrics: ${rect.width()} x ${rect.height()}")

        // The window size, for example 1080 x 2400, is turned into a CameraX aspect ratio constant
        // for the preview.
        val screenAspectRatio = aspectRatio(rect.width(), rect.height())
        Timber.d("Preview aspect ratio: $screenAspectRatio")

        val rotation = binding.previewView.previewView.display.rotation

        // The local value shadows the field so the rest of the method works with a non-null
        // provider.
        val cameraProvider =
            cameraProvider ?: throw IllegalStateException("Camera initialization failed.")

        val cameraSelector =
            CameraSelector.Builder().requireLensFacing(lensFacing).build()

        preview = Preview.Builder()
            .setTargetAspectRatio(screenAspectRatio)
            .setTargetRotation(rotation)
            .build()

        // DUMMY_MODE is a false constant, so getSize always supplies the resolution here, and a
        // null result simply leaves the target resolution unset.
        val imageResolution: Size? = when {
            DUMMY_MODE -> null
            else -> getSize()
        }

        // Keep-only-latest drops frames when the analyzer falls behind instead of queueing them.
        imageAnalyzer = ImageAnalysis.Builder()
            .setTargetRotation(rotation)
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .also {
                if (imageResolution != null) {
                    // Target resolution is set with width and height swapped
                    it.setTargetResolution(Size(imageResolution.height, imageResolution.width))
                }
            }
            .setImageQueueDepth(2)
            .build()
            .also { analyzer ->
                val cameraFrameAnalyzer = CameraFrameAnalyzer(analyzerListener)
                analyzer.setAnalyzer(cameraExecutor, cameraFrameAnalyzer)
            }

        // Unbinding first lets this method be called again, as from onConfigurationChanged,
        // without binding the use cases twice.
        cameraProvider.unbindAll()
        try {
            // Binding to this fragment's lifecycle lets CameraX start and stop the camera with it.
            camera = cameraProvider.bindToLifecycle(
                this,
                cameraSelector,
                preview,
                imageAnalyzer
            ).also { camera ->
                camera.cameraControl.enableTorch(true)
                // Clears any active focus and metering regions on the newly bound camera.
                camera.cameraControl.cancelFocusAndMetering()
            }

            // The surface provider is attached only after binding succeeds.
            preview?.setSurfaceProvider(
                binding.previewView.previewView.surfaceProvider
            )

            camera?.let { camera ->
              observeCameraState(camera.cameraInfo)
            }
        } catch (exc: Exception) {
            // Any binding failure, including an unsupported resolution, ends on the error screen
            // instead of crashing.
            Timber.e(exc, "Use case binding failed")
            findNavController().navigate(RecordingFragmentDirections.toRecordingErrorFragment())
        }
    }

    /**
     * Returns the smallest-area YUV_420_888 output size of the default back camera, whatever
     * lensFacing holds; for 640x480 and 176x144 it picks 176x144. Returns null if the provider,
     * camera info or stream configuration map is missing.
     */
    @OptIn(ExperimentalCamera2Interop::class)
    private fun getSize(): Size? {
        val cameraProvider = cameraProvider ?: run { Timber.d("camera provide is null"); return null }

        val camInfo = CameraSelector.DEFAULT_BACK_CAMERA.filter(cameraProvider.availableCameraInfos)
            .firstOrNull() ?: run { Timber.d("camInfo is null!"); return null }

        val cameraId: String = Camera2CameraInfo.from(camInfo).cameraId

        val map = (requireContext().getSystemService(Context.CAMERA_SERVICE) as CameraManager)
            .getCameraCharacteristics(cameraId)
            .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)

        val sizes = map?.getOutputSizes(ImageFormat.YUV_420_888) ?: run { return null }
        sizes.forEach { Timber.i("Image capturing YUV_420_888 available output size: $it.") }

        return sizes.minBy { it.height * it.width }
    }

    private fun observeCameraState(cameraInfo: CameraInfo) {
        // Observation is tied to the view lifecycle, so it stops with onDestroyView. Errors only
        // show a toast; the state type is logged and the screen stays put.
        cameraInfo.cameraState.observe(viewLifecycleOwner) { cameraState ->
            Timber.d("Camara state: ${cameraState.type.name}")
            cameraState.error?.let { error ->
                when (error.code) {
                    CameraState.ERROR_MAX_CAMERAS_IN_USE -> {
                        Toast.makeText(context, "Max cameras in use", Toast.LENGTH_SHORT).show()
                    }
                    CameraState.ERROR_CAMERA_IN_USE -> {
                        Toast.makeText(context, "Camera in use", Toast.LENGTH_SHORT).show()
                    }
                    CameraState.ERROR_OTHER_RECOVERABLE_ERROR -> {
                        Toast.makeText(context, "Other recoverable error", Toast.LENGTH_SHORT)
                            .show()
                    }
                    CameraState.ERROR_STREAM_CONFIG -> {
                        Toast.makeText(context, "Stream config error", Toast.LENGTH_SHORT).show()
                    }
                    CameraState.ERROR_CAMERA_DISABLED -> {
                        Toast.makeText(context, "Camera disabled", Toast.LENGTH_SHORT).show()
                    }
                    CameraState.ERROR_CAMERA_FATAL_ERROR -> {
                        Toast.makeText(context, "Fatal error", Toast.LENGTH_SHORT).show()
                    }
                    CameraState.ERROR_DO_NOT_DISTURB_MODE_ENABLED -> {
                        Toast.makeText(context, "Do not disturb mode enabled", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }
        }
    }

    /**
     * Its callbacks come from the analysis thread, so any UI or navigation work is posted to the
     * main thread.
     */
    private inner class AnalyzerListener : BpmListener {
        override fun onAnalizerStarted() {
            // Ignore
        }

        override fun onBpmInfo(bpm: BpmInfo) {
            // The analyzer is cleared before navigating so no further frames are analyzed once a
            // result has arrived.
            imageAnalyzer?.clearAnalyzer()
            activity?.runOnUiThread {
                // A valid result is trimmed to at most PATTERN_MAX_LENGTH_INDEX beats; a shorter
                // list is passed on whole. An invalid one logs an ERROR stat, which onStop later
                // returns to the caller.
                if (bpm.isValid()) {
                    findNavController().navigate(
                        RecordingFragmentDirections.toRecordingCompleted(
                            bpm.heartBeat.subList(0, min(HeartBleRepository.PATTERN_MAX_LENGTH_INDEX, bpm.heartBeat.size)).toIntArray()
                        )
                    )
                } else {
                    viewModel.addRecordingStat(RecordingStat(RecordingType.ERROR))
                    findNavController().navigate(RecordingFragmentDirections.toRecordingErrorFragment())
                }
            }
        }

        override fun onProgressChanged(progress: Int) {
            activity?.runOnUiThread {
                // Uses the nullable binding because the view may be destroyed before this posted
                // block runs.
                _binding?.recodingProgress?.text = "$progress %"
            }
        }
    }

    private fun showCloseRecordingDialog() {
        androidx.appcompat.app.AlertDialog.Builder(requireActivity()).apply {
            setTitle(R.string.dialog_close_recording_heartbeat_title)
            setMessage(R.string.dialog_close_recording_heartbeat_description)
            setPositiveButton(R.string.yes) { _, _ ->
                val navController = findNavController()
                // Pops back to and including the parent graph of the current destination, which
                // leaves the whole recording flow.
                navController.currentDestination?.parent?.let { parent ->
                    navController.popBackStack(parent.id, true)
                }
            }
            // A null listener lets the "no" button just dismiss the dialog.
            setNegativeButton(R.string.no, null)
            createWithZoomAnimation().show()
        }
    }

    override fun onStop() {
        // Runs on every stop, so the caller receives the stats collected so far, including any
        // error entries.
        setNavigationResult(viewModel.getRecordingStats(), this, "RECORDING_RESULTS")
        super.onStop()
    }

    /**
     * Reports false when the provider has not been obtained yet.
     */
    @Throws(CameraInfoUnavailableException::class)
    private fun hasBackCamera(): Boolean = cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) ?: false

    @Throws(CameraInfoUnavailableException::class)
    private fun hasFrontCamera(): Boolean = cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) ?: false

    /**
     * Rebinding builds new use cases with the display's current rotation; the stored window
     * metrics are reused.
     */
    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        Timber.d("on Configuration changed!!!!!")
        bindCameraUseCases()
    }

    companion object {
        /**
         * Compile-time switch that, when true, skips getSize and leaves the analysis resolution to
         * CameraX.
         */
        private const val DUMMY_MODE = false
    }
}
