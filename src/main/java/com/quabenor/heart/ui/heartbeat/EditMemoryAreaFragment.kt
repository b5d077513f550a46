package com.quabenor.heart.ui.heartbeat

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.ui.binding.PickHeartBinding
import com.quabenor.solvera.helpers.ImageHelper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import timber.log.Timber

class EditMemoryAreaFragment : Fragment() {

    /**
     * Arguments are resolved on first access; a fragment created without arguments throws at that
     * point.
     */
    val args: EditMemoryAreaFragmentArgs by NavArgsLazy(EditMemoryAreaFragmentArgs::class, FragmentArgumentsProvider(this))
    private var _binding: PickHeartBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; it throws outside that window.
     */
    private val binding get() = _binding!!

    /**
     * Cumulative product of accepted pinch steps; it starts at 1 regardless of the scale applied
     * by centerImage.
     */
    private var scaleFactor = 1.0f
    private val maxZoom = 5.0f
    private var minScaleFactor = 0.0f

    private val matrix = Matrix()
    private lateinit var gestureDetector: GestureDetector
    private lateinit var scaleGestureDetector: ScaleGestureDetector

    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // A step is accepted only if the resulting product stays strictly inside
            // (minScaleFactor, maxZoom).
            if (scaleFactor * detector.scaleFactor < maxZoom &&
                scaleFactor * detector.scaleFactor > minScaleFactor) {
                // Calculate the new scale factor
                scaleFactor *= detector.scaleFactor

                // Read the current image matrix values
                val values = FloatArray(9)
                val currentMatrix = Matrix(binding.imageView.imageMatrix)
                currentMatrix.getValues(values)

                // Center of the image view, used as the zoom pivot
                val centerX = binding.imageView.width / 2f
                val centerY = binding.imageView.height / 2f

                // Apply scaling while keeping the pivot at the view's center
                matrix.postScale(detector.scaleFactor, detector.scaleFactor, centerX, centerY)
                constrainTranslationToHeartViewBounds()
                binding.imageView.imageMatrix = matrix
            }
            // Returning true even for a rejected step makes the next detector.scaleFactor relative
            // to this event, so rejected steps are dropped rather than accumulated.
            return true
        }
    }

    inner class ScrollListener : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            // distanceX/Y are previous minus current position, so they are negated to make the
            // image follow the finger.
            matrix.postTranslate(-distanceX, -distanceY)
            constrainTranslationToHeartViewBounds()
            binding.imageView.imageMatrix = matrix
            return true
        }
    }

    private fun calculateMinimumScale(): Float {
        // Get dimensions of the heart shape in the heartView
        val pathBounds = binding.heartView.getPathBounds()
        val heartWidth = pathBounds.width()
        val heartHeight = pathBounds.height()

        val values = FloatArray(9)
        matrix.getValues(values)
        val currentScaleX = values[Matrix.MSCALE_X]
        val currentScaleY = values[Matrix.MSCALE_Y]

        val drawable = binding.imageView.drawable ?: return 0f

        val intrinsicWidth = drawable.intrinsicWidth
        val intrinsicHeight = drawable.intrinsicHeight

        // Relative to the matrix's current scale. Example: heart 300x300, image 1000x800, current
        // scale 0.5 gives 300/500 = 0.6 and 300/400 = 0.75, so 0.75.
        val minScaleX = heartWidth / (intrinsicWidth * currentScaleX)
        val minScaleY = heartHeight / (intrinsicHeight * currentScaleY)

        return maxOf(minScaleX, minScaleY)
    }

    private fun centerImage() {
        val drawable = binding.imageView.drawable ?: return

        // Get dimensions of the heart shape in the heartView
        val pathBounds = binding.heartView.getPathBounds()
        val heartWidth = pathBounds.width()
        val heartHeight = pathBounds.height()

        val intrinsicWidth = drawable.intrinsicWidth
        val intrinsicHeight = drawable.intrinsicHeight
        val imageViewWidth = binding.imageView.width
        val imageViewHeight = binding.imageView.height

        // Calculate scale to fit the image within the image view
        val scale = minOf(
            imageViewWidth / intrinsicWidth.toFloat(),
            imageViewHeight / intrinsicHeight.toFloat()
        )

        // Ensure scale allows the image to cover the heart area
        val widthFactor = intrinsicWidth * scale
        val heightFactor = intrinsicHeight * scale
        val minScale = if (widthFactor >= heartWidth && heightFactor >= heartHeight) {
            scale // Scale is sufficient to cover the heart area
        } else {
            // Scale up the image to ensure it covers the heart area
            maxOf(heartWidth / intrinsicWidth.toFloat(), heartHeight / intrinsicHeight.toFloat())
        }

        // Example: view 1080x1440, image 2000x1000 and heart 800x800. Fit scale is 0.54, giving
        // 1080x540, which is too short. The cover scale is max(0.4, 0.8) = 0.8, giving 1600x800.
        // Translation is (-260, 320).
        val translationX = (imageViewWidth - intrinsicWidth * minScale) / 2f
        val translationY = (imageViewHeight - intrinsicHeight * minScale) / 2f

        // Post-multiplies the existing matrix, so this is meant to run once on an identity matrix.
        matrix.postScale(minScale, minScale)
        matrix.postTranslate(translationX, translationY)
        binding.imageView.imageMatrix = matrix
    }

    private fun constrainTranslationToHeartViewBounds() {
        val drawable = binding.imageView.drawable ?: return
        // Heart shape bounds in screen coordinates
        val pathBounds = binding.heartView.getPathBounds()
        val location = IntArray(2)
        binding.heartView.getLocationOnScreen(location)
        pathBounds.offset(location[0].toFloat(), location[1].toFloat())

        // Transform the image bounds based on current matrix
        val imageBounds = RectF(
            0f,
            0f,
            drawable.intrinsicWidth.toFloat(),
            drawable.intrinsicHeight.toFloat()
        )
        matrix.mapRect(imageBounds)

        val locationImageView = IntArray(2)
        binding.imageView.getLocationOnScreen(locationImageView)
        // Both rectangles are now in screen coordinates, so the offset between the two views
        // cancels out.
        imageBounds.offset(locationImageView[0].toFloat(), locationImageView[1].toFloat())

        // Keep the image covering the heart shape
        val dx = when {
            // Left is tested before right; when the image is narrower than the heart, only the
            // left edges are aligned.
            imageBounds.left > pathBounds.left -> pathBounds.left - imageBounds.left
            imageBounds.right < pathBounds.right -> (pathBounds.right - imageBounds.right)
            else -> 0f
        }

        val dy = when {
            imageBounds.top > pathBounds.top -> pathBounds.top - imageBounds.top
            imageBounds.bottom < pathBounds.bottom -> (pathBounds.bottom - imageBounds.bottom)
            else -> 0f
        }

        if (dx != 0f || dy != 0f) {
            matrix.postTranslate(dx, dy)
            binding.imageView.imageMatrix = matrix
        }
    }

    companion object {
        const val RESULT_URI = "result_uri"

        // Crops the heart area to a temp file and hands its URI back to the previous screen
        private fun onPickButtonClicked(fragment: EditMemoryAreaFragment, view: View) {
            val memoryFile = ImageHelper.createTempFile(fragment.requireContext())
            val path = memoryFile.absolutePath
            fragment.createBitmap(path)
            if (memoryFile.length() == 0L) return
            // The authority must match the FileProvider declared for the app, and the file must
            // lie in one of its configured paths, or this throws.
            val uri = FileProvider.getUriForFile(
                fragment.requireContext(),
                "com.quabenor.solvera.fileprovider",
                memoryFile
            )

            // The result must be written before popBackStack, because afterwards
            // previousBackStackEntry refers to a different entry. Nothing is delivered when there
            // is no previous entry.
            fragment.findNavController()
                .previousBackStackEntry?.savedStateHandle
                ?.set(RESULT_URI, uri)

            fragment.findNavController().popBackStack()
        }
    }

    private fun createBitmap(path: String) {
        val drawable = binding.imageView.drawable ?: return

        // Get the heart shape bounds (destination rectangle)
        val pathBounds = binding.heartView.getPathBounds()
        val point = Point(pathBounds.top.toInt(), pathBounds.left.toInt())
        val rect = Rect()
        binding.heartView.getGlobalVisibleRect(rect, point)
        val location = IntArray(2)
        binding.heartView.getLocationOnScreen(location)
        pathBounds.offset(location[0].toFloat(), location[1].toFloat())

        val locationImage = IntArray(2)
        binding.imageView.getLocationOnScreen(locationImage)

        // Adjust the heart bounds to local coordinates of the ImageView
        val offsetX = locationImage[0].toFloat()
        val offsetY = locationImage[1].toFloat()

        // Local heart coordinates relative to ImageView
        val localInHeartBounds = RectF(
            pathBounds.left - offsetX,
            pathBounds.top - offsetY,
            pathBounds.right - offsetX,
            pathBounds.bottom - offsetY
        )

        // Get the current transformation matrix from the ImageView
        val imageMatrix = Matrix(binding.imageView.imageMatrix)

        // Invert the imageMatrix to map from view coordinates to image coordinates
        val inverseMatrix = Matrix()
        if (!imageMatrix.invert(inverseMatrix)) {
            // The matrix is not invertible, nothing is saved
            return
        }

        // Apply the inverse matrix to convert local heart bounds to image coordinates
        inverseMatrix.mapRect(localInHeartBounds)

        // Get the coordinates for cropping, limited by the drawable's intrinsic size
        val left = localInHeartBounds.left.coerceIn(0f, drawable.intrinsicWidth.toFloat()).toInt()
        val top = localInHeartBounds.top.coerceIn(0f, drawable.intrinsicHeight.toFloat()).toInt()
        val right = localInHeartBounds.right.coerceIn(0f, drawable.intrinsicWidth.toFloat()).toInt()
        val bottom = localInHeartBounds.bottom.coerceIn(0f, drawable.intrinsicHeight.toFloat()).toInt()

        // Calculate dimensions for the output bitmap based on heart bounds
        val width = right - left
        // Bitmap.createBitmap throws if either value is zero or negative.
        val height = bottom - top

        // Create a bitmap with the dimensions of the heart area
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        // Use a Canvas to draw the selected area of the image
        val canvas = Canvas(bitmap)
        // The drawable is drawn at intrinsic size and shifted so the crop's top-left corner lands
        // at the canvas origin. The output is in drawable pixels, not screen pixels.
        drawable.setBounds(
            -left,
            -top,
            drawable.intrinsicWidth - left,
            drawable.intrinsicHeight - top
        )
        drawable.draw(canvas)

        // Save the bitmap to disk
        saveBitmapToDisk(bitmap, path)
    }

    private fun saveBitmapToDisk(bitmap: Bitmap, path: String) {
        try {
            FileOutputStream(File(path)).use { out ->
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw IOException("Bitmap compression failed")
                }
                out.flush()
            }
        } catch (e: IOException) {
            // The exception is logged, not rethrown; the file is removed so the caller finds it empty.
            Timber.e(e, "Error saving image!")
            File(path).delete()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The detectors are created here rather than with the view because they hold no view
        // references and outlive view recreation.
        scaleGestureDetector = ScaleGestureDetector(requireContext(), ScaleListener())
        gestureDetector = GestureDetector(requireContext(), ScrollListener())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PickHeartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set the ImageView to use matrix-based transformations
        binding.imageView.scaleType = ImageView.ScaleType.MATRIX
        binding.imageView.setImageURI(args.uri)
        // Every event goes to both detectors and is always consumed, so each detector sees
        // complete gesture streams.
        binding.imageView.setOnTouchListener { v, event ->
            scaleGestureDetector.onTouchEvent(event)
            gestureDetector.onTouchEvent(event)
            true
        }
        binding.btnPick.setOnClickListener { onPickButtonClicked(this, it) }

        val viewTreeObserver = binding.imageView.viewTreeObserver
        if (viewTreeObserver.isAlive) {
            // Width and height are zero until layout, so centering waits for the first layout
            // pass.
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed first so centering runs only once; centerImage post-multiplies the
                    // matrix, and repeated calls would compound.
                    binding.imageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    centerImage()
                    // Must follow centerImage because it reads the scale that centerImage set.
                    minScaleFactor = calculateMinimumScale()
                }
            })
        }
    }
}
