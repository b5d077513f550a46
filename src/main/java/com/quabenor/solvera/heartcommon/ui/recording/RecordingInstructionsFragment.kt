/*
 * Shows recording instructions with a live camera preview and a button that moves on to the
 * recording progress screen. On view creation it makes an executor, takes the window metrics,
 * reads the preview's display id once it is laid out, and asks for camera permission for the
 * preview. When that permission is granted, setUpCamera gets the ProcessCameraProvider
 * asynchronously, picks the back lens or else the front one, and binds a Preview use case to this
 * fragment's lifecycle. The button checks the permission again: it either asks through a second
 * launcher, whose grant navigates, or navigates at once.
 */
package com.quabenor.solvera.heartcommon.ui.recording

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.window.layout.WindowMetrics
import androidx.window.layout.WindowMetricsCalculator
import app.databinding.RecordingInstructionsBinding
import com.google.android.material.snackbar.Snackbar
import com.quabenor.solvera.heartcommon.R
import com.quabenor.solvera.heartcommon.extensions.AspectRatioKt.aspectRatio
import timber.log.Timber
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class RecordingInstructionsFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws a NullPointerException.
     */
    private var _binding: RecordingInstructionsBinding? = null
    private val binding get() = _binding!!

    /**
     * Created in onViewCreated and shut down in onDestroyView, so each view instance gets its own
     * executor.
     */
    private lateinit var cameraExecutor: ExecutorService

    /** For CameraX */
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Assigned by bindCameraUseCases; both stay null until camera permission is granted and the
     * provider is ready.
     */
    private var preview: Preview? = null
    private var camera: Camera? = null

    /**
     * Set in onViewCreated, before any camera setup can run, and read in bindCameraUseCases.
     */
    private lateinit var windowMetrics: WindowMetrics

    /**
     * Stays -1 until the posted updateDisplayId runs after the preview view is laid out.
     */
    private var displayId: Int = -1

    /**
     * Starts as the back lens and is overwritten in setUpCamera from the cameras the provider
     * reports.
     */
    @CameraSelector.LensFacing
    private var lensFacing: Int = CameraSelector.LENS_FACING_BACK


    /**
     * Both launchers are registered while the fragment is being constructed, as
     * registerForActivityResult requires; they differ only in what a grant triggers.
     */
    private val requestPermissionForPreviewLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        onPreviewPermissionResult(it)
    }

    private val requestPermissionForRecordingLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        onRecordingPermissionResult(it)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = RecordingInstructionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Clearing the binding first makes the provider listener in setUpCamera see a destroyed
        // view and return early.
        _binding = null
        super.onDestroyView()

        cameraExecutor.shutdown()
        // The safe call skips unbinding when the provider was never obtained, for example after
        // permission was denied.
        cameraProvider?.unbindAll()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        cameraExecutor = Executors.newSingleThreadExecutor()

        // Computed once per view creation, so the preview's target ratio follows the window size
        // at that moment.
        windowMetrics = WindowMetricsCalculator.getOrCreate()
            .computeCurrentWindowMetrics(requireActivity())

        binding.btnHeartStartRecording.setOnClickListener(this::onRecordButtonClick)

        // Posting defers the read until the view is attached, because its display is only
        // available then.
        binding.cameraPreviewView.previewView.post {
            updateDisplayId()
        }

        // Passing true routes a grant to onPreviewPermissionResult, which starts the camera setup.
        requestCameraPermission(true)
    }

    private fun onRecordButtonClick(view: View) {
        // Checked on each click, because the permission may have been denied or revoked since the
        // preview request.
        if (!hasPermissions(requireContext())) {
            requestCameraPermission()
        } else {
            startRecording()
        }
    }

    private fun setUpCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        // The listener runs on the main executor, so it can touch the binding and bind use cases
        // on the UI thread.
        cameraProviderFuture.addListener(
            {
                // The view may have been destroyed while the provider was initializing
                if (_binding == null) return@addListener

                // Camera provider is now guaranteed to be available
                cameraProvider = cameraProviderFuture.get()

                // Select lensFacing depending on the available cameras
                lensFacing = when {
                    // The back camera is preferred and the front camera is the fallback; with
                    // neither, the exception is thrown on the main thread.
                    hasBackCamera() -> CameraSelector.LENS_FACING_BACK
                    hasFrontCamera() -> CameraSelector.LENS_FACING_FRONT
                    else -> throw IllegalStateException("Back and front camera are unavailable")
                }

                // Build and bind the camera use cases
                bindCameraUseCases()
            },
            ContextCompat.getMainExecutor(requireContext())
        )
    }

    private fun updateDisplayId() {
        displayId = binding.cameraPreviewView.previewView.display.displayId
    }

    private fun bindCameraUseCases() {

        val metrics = windowMetrics.bounds
        // Copies the window bounds into a Rect, so width and height are derived from its edges.
        val rect = Rect(metrics.left, metrics.top, metrics.right, metrics.bottom)

        Timber.d("Screen metrics: ${rect.width()} x ${rect.height()}")

        // The window's width and height go to aspectRatio, and its result becomes the Preview's
        // target aspect ratio.
        val screenAspectRatio = aspectRatio(rect.width(), rect.height())
        Timber.d("Preview aspect ratio: $screenAspectRatio")

        val rotation = binding.cameraPreviewView.previewView.display.rotation

        // The local copy gives a non-null provider for the rest of the method; a null provider
        // ends binding with an exception.
        val cameraProvider = cameraProvider
            ?: throw IllegalStateException("Camera initialization failed.")

        val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()

        // Preview
        preview = Preview.Builder()
            .setTargetAspectRatio(screenAspectRatio)
            // Set initial target rotation
            .setTargetRotation(rotation)
            .build()

        // Must unbind the use-cases before rebinding them
        cameraProvider.unbindAll()

        // A binding failure is only logged, which leaves the preview blank and camera unchanged.
        try {
            // A variable number of use-cases can be passed here -
            // camera provides access to CameraControl & CameraInfo
            camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview)
            // The surface provider is attached only when binding returned a camera.
            camera?.run {
                val viewFinder = binding.cameraPreviewView.previewView
                // Attach the viewfinder's surface provider to preview use case
                preview?.setSurfaceProvider(viewFinder.surfaceProvider)
            }
        } catch (exc: Exception) {
            Timber.e(exc, "Use case binding failed")
        }
    }

    /**
     * Used for checking whether the device has a back camera
     */
    private fun hasBackCamera(): Boolean {
        // Returns false while the provider is still null, which is also the case before
        // setUpCamera's listener has run.
        return cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) ?: false
    }

    /**
     * Used for checking whether the device has a front camera
     */
    private fun hasFrontCamera(): Boolean {
        return cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) ?: false
    }


    private fun requestCameraPermission(forCameraPreview: Boolean = false) {
        // When a rationale is due, the request waits until the user taps OK on an indefinite
        // snackbar.
        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            Snackbar.make(binding.container, R.string.camera_permission_title, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.ok_action) {
                    if (forCameraPreview) {
                        requestPermissionForPreviewLauncher.launch(Manifest.permission.CAMERA)
                    } else {
                        requestPermissionForRecordingLauncher.launch(Manifest.permission.CAMERA)
                    }
                }.show()
        } else {
            if (forCameraPreview) {
                requestPermissionForPreviewLauncher.launch(Manifest.permission.CAMERA)
            } else {
                requestPermissionForRecordingLauncher.launch(Manifest.permission.CAMERA)
            }
        }
    }

    /**
     * A denial only shows a snackbar; the preview stays unbound until a later grant.
     */
    private fun onPreviewPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            setUpCamera()
        } else {
            Timber.d("Camera permission not granted!")

            Snackbar.make(binding.container, R.string.camera_permission_denied_description, Snackbar.LENGTH_LONG).show()
        }
    }

    private fun onRecordingPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            // A grant through the recording launcher navigates straight away without setting up
            // the preview.
            startRecording()
        } else {
            Timber.d("Camera permission not granted!")

            Snackbar.make(binding.container, R.string.camera_permission_denied_description, Snackbar.LENGTH_LONG).show()
        }
    }

    private fun startRecording() {
        // Uses the argument-free action from RecordingDirections, so the progress screen gets no
        // arguments.
        val action = RecordingDirections.toRecordingProgress()
        findNavController().navigate(action)
    }

    companion object {
        /**
         * In the companion, so other code can check the camera permission without an instance of
         * this fragment.
         */
        fun hasPermissions(context: Context) =
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
    }
}
