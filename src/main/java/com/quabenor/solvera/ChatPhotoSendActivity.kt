/*
 * Shows a photo decrypted from the file named in the launching intent, and lets the user drag a
 * pointer onto one of two targets to send it either normally or as a secret. A touch on the
 * pointer starts a platform drag. Three drop-target views (normal, blur and secret) each react to
 * the same drag events, and the blur and secret areas redraw a blurred copy of the photo whose
 * radius grows as the finger moves down. A drop on the normal or secret target animates the
 * pointer onto it and asks SendImageViewModel to store the image. The saved id the view model
 * later publishes becomes the activity result, and pending visibility posts and both bitmaps are
 * released when the activity stops or is destroyed.
 */
package com.quabenor.solvera

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.renderscript.RSRuntimeException
import android.view.DragEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.Observer
import com.google.android.material.appbar.MaterialToolbar
import com.quabenor.solvera.crypto.AesGcmCipher
import com.quabenor.solvera.helpers.FileUtils
import com.quabenor.solvera.helpers.ImageHelper
import jp.wasabeef.blurry.Blurry
import java.io.FileNotFoundException
import java.io.IOException
import timber.log.Timber

class ChatPhotoSendActivity : Hilt_ChatPhotoSendActivity() {

    private lateinit var blurArea: View
    private lateinit var secretArea: View
    private lateinit var normalArea: View
    private lateinit var normalButton: ImageView
    private lateinit var secretButton: ImageView
    private lateinit var photoImageView: ImageView

    private lateinit var dragButton: ImageView
    private lateinit var dragButtonGlow: ImageView
    private lateinit var dragText: TextView

    private lateinit var sendNormalText: TextView
    private lateinit var sendSecretText: TextView

    /**
     * Main-thread handler through which setDragComponentVisible defers its visibility changes;
     * onStop clears whatever it still holds.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Raw IMAGE_URI extra, kept so sendPhoto can hand the same URI to the view model; null when
     * the extra is missing.
     */
    private var imageUriString: String? = null
    /**
     * Size of the decoded bitmap, taken before rotation, so it may not match the orientation that
     * is displayed.
     */
    private var originalWidth: Int = 0
    private var originalHeight: Int = 0
    /**
     * Full-size, rotated photo; the blur-area exit and drag-end paths put it back into the
     * ImageView.
     */
    private var originalBitmap: Bitmap? = null
    /**
     * Reduced copy used only as the blur source: capped at 262144 pixels, then halved on each
     * side, e.g. 4000x3000 becomes 591x443 and then 295x221.
     */
    private var auxiliaryBitmap: Bitmap? = null

    private var bondId: String? = null

    /**
     * Position of dragButton when a drag starts, plus the start point in the normal and secret
     * areas' own coordinates; a drop uses the difference to place the button where the finger let
     * go before animating it.
     */
    private var dragButtonOriginX: Float = 0.0f
    private var dragButtonOriginY: Float = 0.0f
    private var dragButtonNormalOffsetX: Float = 0.0f
    private var dragButtonNormalOffsetY: Float = 0.0f
    private var dragButtonSecretOffsetX: Float = 0.0f
    private var dragButtonSecretOffsetY: Float = 0.0f

    /**
     * Decrypts the file bytes in setupLayout, so it must be set before onCreate reaches that call,
     * or the lateinit access throws.
     */
    lateinit var localCipher: AesGcmCipher

    private val sendImageViewModel by viewModels<SendImageViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge and light-icon system bars are set before super.onCreate; setupLayout later
        // also forces the status bar black.
        enableEdgeToEdge()

        val w = window
        val controller = WindowInsetsControllerCompat(w, w.decorView)
        controller.isAppearanceLightStatusBars = false
        controller.isAppearanceLightNavigationBars = false

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_chat_send_photo)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.activity_chat_send_photo)) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.systemBars())
            // While the keyboard is shown, pad the bottom by the keyboard height instead
            val isKeyboardVisible = windowInsets.isVisible(WindowInsetsCompat.Type.ime())
            val imeBottom = windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            view.updatePadding(
                top = insets.top,
                bottom = if (isKeyboardVisible) imeBottom else insets.bottom,
            )
            // Returning CONSUMED keeps the insets from reaching child views, so this padding alone
            // accounts for the bars and keyboard.
            WindowInsetsCompat.CONSUMED
        }

        // setListeners uses the views that setupLayout looks up, so this order is required.
        setupLayout()
        setListeners()

        // Each value the view model publishes ends the activity through sendImageObserver.
        sendImageViewModel.savedId.observe(this, sendImageObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Recycling frees the pixel memory; after this, neither bitmap may be drawn again.
        originalBitmap?.recycle()
        auxiliaryBitmap?.recycle()
    }

    override fun onStop() {
        super.onStop()
        // Drops visibility updates still queued by setDragComponentVisible so none runs while
        // stopped.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's back arrow behaves like the system back action.
        onBackPressed()
        return true
    }

    /**
     * Binds views, sets up the toolbar and loads the image: the file is read, decrypted with
     * localCipher, decoded, rotated by ImageHelper, shown, and shrunk into auxiliaryBitmap. If
     * decoding yields null, nothing is shown, auxiliaryBitmap stays null and every later blurImage
     * call returns early.
     */
    private fun setupLayout() {
        dragButton = findViewById(R.id.send_photo_drag_button)
        dragButtonGlow = findViewById(R.id.send_photo_drag_glow)
        dragText = findViewById(R.id.send_photo_drag_text)
        sendNormalText = findViewById(R.id.text_send_normal)
        // Both labels stay hidden until their target is highlighted during a drag.
        sendNormalText.visibility = View.GONE
        sendSecretText = findViewById(R.id.text_send_secret)
        sendSecretText.visibility = View.GONE
        normalArea = findViewById(R.id.chat_send_photo_area_left)
        secretArea = findViewById(R.id.chat_send_photo_area_right)
        blurArea = findViewById(R.id.chat_send_photo_area_center)
        normalButton = findViewById(R.id.btn_send_normal)
        secretButton = findViewById(R.id.btn_send_secret)
        photoImageView = findViewById(R.id.img_chat_send_photo)
        findViewById<MaterialToolbar>(R.id.toolbar_chat_send_photo).apply {
            setNavigationIcon(R.drawable.ic_arrow_back_24dp)
            title = ""
            setSupportActionBar(this)
        }
        window.statusBarColor = Color.BLACK
        // With no extras at all, bondId and imageUriString stay null, nothing is loaded, and
        // sendPhoto later cancels.
        intent.extras?.apply {
            bondId = getString(BOND_ID)

            imageUriString = this.getString(IMAGE_URI)
            imageUriString?.let {
                try {
                    val imageUri = Uri.parse(it)
                    val imageBytes = FileUtils.readBytes(this@ChatPhotoSendActivity, imageUri)
                    // Only FileNotFoundException and IOException are caught below; any other
                    // exception from reading, decrypting or decoding leaves this method.
                    val decryptedBytes = localCipher.decipherBytes(imageBytes)
                    originalBitmap = BitmapFactory.decodeByteArray(decryptedBytes, 0, decryptedBytes.size)
                    originalBitmap?.apply {
                        originalWidth = width
                        originalHeight = height
                    }
                    // The size recorded above is taken before this step replaces originalBitmap
                    // with the rotated one.
                    originalBitmap = originalBitmap?.let { bitmap -> ImageHelper.rotateImageIfRequired(contentResolver, bitmap, imageUri) }
                    originalBitmap?.let { bitmap ->
                        photoImageView.setImageBitmap(bitmap)
                    }
                    // scaleBitmap caps the pixel count at 1024*1024/4; the next step halves each
                    // side again.
                    auxiliaryBitmap = originalBitmap?.let { bitmap -> scaleBitmap(bitmap, (1024 * 1024).toLong()) }
                    auxiliaryBitmap = auxiliaryBitmap?.let { bitmap ->
                        Bitmap.createScaledBitmap(bitmap, (bitmap.width / 2), (bitmap.height / 2), false)
                    }

                } catch (e: FileNotFoundException) {
                    // FileNotFoundException is a subclass of IOException, so it has to be caught
                    // first; both branches only log, leaving the ImageView empty.
                    Timber.e(e, "Image file not found: %s", e.message)
                } catch (e: IOException) {
                    Timber.e(e, "Image file not found: %s", e.message)
                }
            } ?: Timber.d("Got null string in args")


        }
    }

    /**
     * Wires the pointer's touch to start a drag and gives each of the three areas a drag listener.
     * All three receive the same drag because each returns true for ACTION_DRAG_STARTED. Only a
     * drop on the normal or secret area returns true and leads to sending.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setListeners() {
        dragButton.apply {
            // Consumes every touch event; only ACTION_DOWN starts the drag, with the pointer
            // itself as the shadow and the touched view as local state.
            setOnTouchListener { view: View?, event: MotionEvent? ->
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        (dragButton as View).apply {
                            // The clip data is empty; the listeners use only the drag coordinates,
                            // never its content.
                            val data: ClipData = ClipData.newPlainText("", "")
                            val shadowBuilder = View.DragShadowBuilder(this)
                            // startDragAndDrop exists from API 24; older devices use the
                            // deprecated startDrag with the same arguments.
                            if (SDK_INT >= VERSION_CODES.N) {
                                startDragAndDrop(
                                    data,  // the data to be dragged
                                    shadowBuilder, // the drag shadow builder
                                    view, // the touched view as local state
                                    0 // no flags
                                )
                            } else {
                                startDrag(
                                    data,
                                    shadowBuilder,
                                    view,
                                    0
                                )
                            }
                        }
                    }
                }
                true
            }
        }

        normalArea.setOnDragListener(View.OnDragListener { view, event ->
            when (event.action) {

                // Origin and offset are taken here in normalArea's local coordinates, so the drop
                // below can measure how far the finger moved within this view.
                DragEvent.ACTION_DRAG_STARTED -> {
                    dragButtonOriginX = dragButton.x
                    dragButtonOriginY = dragButton.y
                    dragButtonNormalOffsetX = event.x
                    dragButtonNormalOffsetY = event.y

                    // Hides both pointer and instructions while the drag shadow is the only thing
                    // moving.
                    setDragComponentVisible(visibleInstructions = false, visiblePointer = false)
                    true
                }
                DragEvent.ACTION_DRAG_ENTERED -> {
                    setNormalButtonHighlighted(true)
                    true
                }
                DragEvent.ACTION_DRAG_LOCATION -> true
                DragEvent.ACTION_DRAG_EXITED -> {
                    setNormalButtonHighlighted(false)
                    true
                }
                DragEvent.ACTION_DROP -> {
                    val dropX = event.x
                    val dropY = event.y
                    // Example: a drag started at (40, 60) in this area and dropped at (140, 20)
                    // shifts the button by (100, -40) from its origin before it animates to the
                    // target.
                    val distanceX = dropX - dragButtonNormalOffsetX
                    val distanceY = dropY - dragButtonNormalOffsetY
                    dragButton.x = dragButtonOriginX + distanceX
                    dragButton.y = dragButtonOriginY + distanceY

                    setDragComponentVisible(visibleInstructions = false, visiblePointer = true)
                    // After a 100 ms glide onto normalButton, sendPhoto(false) starts a normal
                    // send.
                    dragButton.animate()
                        .x(normalButton.x)
                        .y(normalButton.y)
                        .setDuration(100L)
                        .withEndAction { sendPhoto(false) }
                        .start()

                    true
                }
                DragEvent.ACTION_DRAG_ENDED -> {
                    // If the drag didn't end with drop,
                    // the pointer is returned back to the instructions
                    val dragAndDropPermissions: Boolean = event.result
                    // event.result is true only when some listener returned true for ACTION_DROP,
                    // so a drop on the blur area or outside every target restores the instructions
                    // and pointer.
                    if (dragAndDropPermissions) {
                        Timber.d("Normal area drag ended without errors")
                    } else {
                        Timber.e("Normal area drag ended with errors %s", event.toString())
                        setDragComponentVisible(visibleInstructions = true, visiblePointer = true)
                    }
                    true
                }
                else -> {
                    Timber.e("Unknown action type received by OnDragListener.")
                    false
                }
            }
        })

        secretArea.setOnDragListener(View.OnDragListener { view, event ->
            val rect = Rect()
            view.getDrawingRect(rect)
            (view.parent as ViewGroup).offsetDescendantRectToMyCoords(view, rect)
            // rect.top is this view's top in its parent's coordinates, so event.y + scrollY turns
            // the local y into the parent's y for comparison with the blur bounds.
            val scrollY = rect.top
            when (event.action) {

                DragEvent.ACTION_DRAG_STARTED -> {
                    dragButtonOriginX = dragButton.x
                    dragButtonOriginY = dragButton.y
                    dragButtonSecretOffsetX = event.x
                    dragButtonSecretOffsetY = event.y

                    setDragComponentVisible(visibleInstructions = false, visiblePointer = false)
                    true
                }
                DragEvent.ACTION_DRAG_ENTERED -> {
                    setSecretButtonHighlighted(true)
                    true
                }
                DragEvent.ACTION_DRAG_LOCATION -> {
                    val topBlurArea = blurArea.bottom
                    var bottomBlurArea = secretButton.bottom
                    bottomBlurArea += secretButton.height
                    // The radius moves linearly from MIN_BLUR_RADIUS at blurArea.bottom to
                    // MAX_BLUR_RADIUS at secretButton.bottom plus its height. Example: top 800,
                    // bottom 1200 and parent y 1000 give 1 + 200*24/400 = 13; blurImage clamps
                    // anything outside 1..25.
                    val radius: Float =
                        MIN_BLUR_RADIUS + (event.y + scrollY - topBlurArea) * (MAX_BLUR_RADIUS - MIN_BLUR_RADIUS) / (bottomBlurArea - topBlurArea)
                    blurImage(radius)
                    // The framework ignores the return value for location and exit events, so
                    // false here does not change the drag.
                    false
                }
                DragEvent.ACTION_DRAG_EXITED -> {
                    setSecretButtonHighlighted(false)
                    false
                }
                DragEvent.ACTION_DROP -> {
                    val dropX = event.x
                    val dropY = event.y
                    val distanceX = dropX - dragButtonSecretOffsetX
                    val distanceY = dropY - dragButtonSecretOffsetY
                    dragButton.x = dragButtonOriginX + distanceX
                    dragButton.y = dragButtonOriginY + distanceY

                    setDragComponentVisible(visibleInstructions = false, visiblePointer = true)
                    // Same glide as in the normal area, ending in sendPhoto(true) for a secret
                    // send.
                    dragButton.animate()
                        ?.x(secretButton.x)
                        ?.y(secretButton.y)
                        ?.setDuration(100L)
                        ?.withEndAction { sendPhoto(true) }
                        ?.start()

                    true
                }
                DragEvent.ACTION_DRAG_ENDED -> {
                    // If the drag didn't end with drop,
                    // the pointer is returned back to the instructions
                    val dragAndDropPermissions: Boolean = event.result
                    if (dragAndDropPermissions) {
                        Timber.d("Secret area drag ended without errors")
                    } else {
                        Timber.e("Secret area drag ended with errors %s", event.toString())
                        setDragComponentVisible(visibleInstructions = true, visiblePointer = true)
                    }
                    true
                }
                else -> {
                    Timber.e("Unknown action type received by OnDragListener.")
                    false
                }
            }

        })

        // Covers the middle band, where only the blur strength changes; it never accepts a drop.
        blurArea.setOnDragListener(View.OnDragListener { view, event ->
            val rect = Rect()
            view.getDrawingRect(rect)
            (view.parent as ViewGroup).offsetDescendantRectToMyCoords(view, rect)
            val scrollY = rect.top
            when (event.action) {

                DragEvent.ACTION_DRAG_STARTED -> {
                    setDragComponentVisible(visibleInstructions = false, visiblePointer = false)
                    true
                }
                DragEvent.ACTION_DRAG_ENTERED -> true
                DragEvent.ACTION_DRAG_LOCATION -> {
                    val topBlurArea = blurArea.bottom
                    var bottomBlurArea = secretButton.bottom
                    bottomBlurArea += secretButton.height
                    val radius: Float =
                        MIN_BLUR_RADIUS + (event.y + scrollY - topBlurArea) * (MAX_BLUR_RADIUS - MIN_BLUR_RADIUS) / (bottomBlurArea - topBlurArea)
                    blurImage(radius)
                    true
                }
                // Leaving the band restores the sharp photo; secret-area location events blur it
                // again if the finger moves on into that area.
                DragEvent.ACTION_DRAG_EXITED -> {
                    photoImageView.setImageBitmap(originalBitmap)
                    true
                }
                // Returning false makes a drop here count as not handled, which gives every area a
                // false event.result in ACTION_DRAG_ENDED.
                DragEvent.ACTION_DROP -> false
                DragEvent.ACTION_DRAG_ENDED -> {
                    // If the drag didn't end with drop,
                    // the pointer is returned back to the instructions
                    val dragAndDropPermissions: Boolean = event.result
                    if (dragAndDropPermissions) {
                        Timber.d("Blur area drag ended without errors")
                    } else {
                        Timber.e("Blur area drag ended with errors %s", event.toString())
                        setDragComponentVisible(visibleInstructions = true, visiblePointer = true)
                        // A failed or cancelled drag also clears any blur left on the image.
                        photoImageView.setImageBitmap(originalBitmap)
                    }
                    false
                }
                else -> {
                    Timber.e("Unknown action type received by OnDragListener.")
                    photoImageView.setImageBitmap(originalBitmap)
                    false
                }
            }
        })
    }

    /**
     * Posting defers the change to a later main-loop turn instead of applying it inside the drag
     * callback; posts run in order, so the last request wins.
     */
    private fun setDragComponentVisible(visibleInstructions: Boolean, visiblePointer: Boolean) {
        handler.post {
            dragButton.visibility = if (visiblePointer) View.VISIBLE else View.INVISIBLE
            dragButtonGlow.visibility = if (visibleInstructions) View.VISIBLE else View.INVISIBLE
            dragText.visibility = if (visibleInstructions) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Swaps the target's drawable and shows its label only while the drag is over the normal area;
     * the secret variant below does the same for the secret area.
     */
    private fun setNormalButtonHighlighted(highlighted: Boolean) {
        if (highlighted) {
            normalButton.setImageResource(R.drawable.circle_round_highlighted)
            sendNormalText.visibility = View.VISIBLE
        } else {
            normalButton.setImageResource(R.drawable.circle_round)
            sendNormalText.visibility = View.GONE
        }
    }

    private fun setSecretButtonHighlighted(highlighted: Boolean) {
        if (highlighted) {
            secretButton.setImageResource(R.drawable.circle_secret_highlighted)
            sendSecretText.visibility = View.VISIBLE
        } else {
            secretButton.setImageResource(R.drawable.circle_secret)
            sendSecretText.visibility = View.GONE
        }
    }

    /**
     * Draws auxiliaryBitmap at half size, blurs it with Blurry or the stack blur fallback, scales
     * it back to the source size and shows it in photoImageView. Returns without change when
     * auxiliaryBitmap is null. Runs on every location event, so each call allocates fresh bitmaps.
     */
    private fun blurImage(radius: Float) {
        var radius = radius.toInt()
        // Example: 13.8 truncates to 13, -3.0 becomes 1, and 40.0 becomes 25.
        if (radius > MAX_BLUR_RADIUS) {
            radius = MAX_BLUR_RADIUS
        }
        if (radius < MIN_BLUR_RADIUS) {
            radius = MIN_BLUR_RADIUS
        }

        val bm = auxiliaryBitmap?.let { Bitmap.createBitmap(it) } ?: return

        val nVersionView = View(this)
        nVersionView.tag = "q"
        // Blur parameters; sampling is the down-sampling factor
        val blurParams = object { var width = 0; var height = 0; var radius = 0; var sampling = 0 }
        blurParams.radius = radius
        blurParams.sampling = 2
        val ctx = photoImageView.context
        val resources = resources
        blurParams.width = bm.width
        blurParams.height = bm.height
        val scaledSize = intArrayOf(0, 0)
        // The blur runs on a bitmap down-sampled by the sampling factor. For example, 295x221 becomes
        // 147x110. If either side would be 0, the view is given an empty drawable instead.
        val scaledWidth: Int = blurParams.width.let { scaledSize[0] = it / blurParams.sampling; scaledSize[0] }
        val scaledHeight: Int = blurParams.height.let { scaledSize[1] = it / blurParams.sampling; scaledSize[1] }
        // A side of 0, from a source under 2 pixels on that side, ends here with an empty
        // drawable.
        for (index in scaledSize.indices) if (scaledSize[index] == 0) {
            photoImageView.setImageDrawable(BitmapDrawable(resources, null as Bitmap?))
            return
        }
        // ARGB_8888 stores each pixel as one int with four 8-bit channels, which the stack blur
        // below unpacks.
        val outImage = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(outImage)
        // Scaling the canvas by 1/sampling lets the full-size bitmap, drawn at (0, 0), fill the
        // smaller outImage.
        canvas.scale(1 / blurParams.sampling.toFloat(), 1 / blurParams.sampling.toFloat())
        val paint = Paint()
        paint.flags = Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
        paint.colorFilter = PorterDuffColorFilter(0, PorterDuff.Mode.SRC_ATOP)
        canvas.drawBitmap(bm, 0f, 0f, paint)

        var blurredImage: Bitmap? = outImage
        try {
            // Blurry blurs outImage at full size (sampling 1) into a new bitmap, by RenderScript or
            // by its own stack blur; the stack blur below runs if RSRuntimeException still comes.
            val blurTarget = ImageView(ctx)
            Blurry.with(ctx).radius(blurParams.radius).sampling(1).from(outImage).into(blurTarget)
            blurredImage = (blurTarget.drawable as BitmapDrawable).bitmap
        } catch (e: RSRuntimeException) {
            val radius = blurParams.radius
            if (radius < 1) {
                blurredImage = null
            } else {
                // Stack blur fallback when RenderScript is unavailable, done in place
                val w = outImage.width
                val h = outImage.height
                // Pixels are packed ARGB ints in row-major order, so pixel (x, y) sits at index y
                // * w + x.
                val pix = IntArray(w * h)
                outImage.getPixels(pix, 0, w, 0, 0, w, h)

                val wm = w - 1
                val hm = h - 1
                val wh = w * h
                // div is the window width 2r+1; the circular stack holds one RGB triple for each
                // window position.
                val div = radius + radius + 1
                val r = IntArray(wh)
                val g = IntArray(wh)
                val b = IntArray(wh)
                val vMin = IntArray(Math.max(w, h))
                // divSum is r+1 and subDivSum is (r+1)^2, the total of the triangular weights
                // r+1-|i| over the window. Example: radius 2 gives weights 1, 2, 3, 2, 1, which
                // sum to 9.
                val divSum = (div + 2).shr(1)
                val subDivSum = divSum.times(divSum)
                // dv maps a weighted channel sum straight to its average, dv[s] = s / subDivSum.
                // The largest sum is 255*(r+1)^2, so 256*(r+1)^2 entries always cover it; radius 2
                // gives 2304 entries.
                val dv = IntArray(256 * subDivSum)
                for (index in dv.indices) dv[index] = index / subDivSum
                val stack = Array(div) { IntArray(3) }
                val r1 = radius + 1
                var rSum: Int
                var gSum: Int
                var bSum: Int
                var routSum: Int
                var goutSum: Int
                var boutSum: Int
                var rinSum: Int
                var ginSum: Int
                var binSum: Int
                var stackPointer: Int
                var stackStart: Int
                var sir: IntArray
                var rbs: Int
                var p: Int
                var yp: Int
                var i: Int
                var x: Int
                var y = 0
                var yi = 0
                var yw = 0

                // Horizontal pass
                while (y < h) {
                    // Each row starts with fresh sums; the first window reads indexes clamped to
                    // 0..w-1, so positions left of the row repeat its first pixel.
                    bSum = 0; gSum = 0; rSum = 0; boutSum = 0; goutSum = 0; routSum = 0; binSum = 0; ginSum = 0; rinSum = 0
                    i = -radius
                    while (i <= radius) {
                        p = pix[yi + Math.min(wm, Math.max(i, 0))]
                        sir = stack[i + radius]
                        sir[0] = (p and 0xff0000) shr 16
                        sir[1] = (p and 0x00ff00) shr 8
                        sir[2] = p and 0x0000ff
                        // rbs is the triangular weight: r+1 at the center, falling to 1 at each
                        // end.
                        rbs = r1 - Math.abs(i)
                        rSum += sir[0] * rbs
                        gSum += sir[1] * rbs
                        bSum += sir[2] * rbs
                        if (i > 0) {
                            rinSum += sir[0]
                            ginSum += sir[1]
                            binSum += sir[2]
                        } else {
                            routSum += sir[0]
                            goutSum += sir[1]
                            boutSum += sir[2]
                        }
                        i++
                    }
                    stackPointer = radius
                    x = 0
                    // Sliding one step subtracts the out sum, swaps the oldest stack slot for the
                    // entering pixel, adds that pixel to the in sum, adds the in sum to the total,
                    // then moves the new center from the in sum to the out sum.
                    while (x < w) {
                        // Horizontal results go to separate r, g and b arrays, dropping alpha; the
                        // vertical pass reads from them.
                        r[yi] = dv[rSum]
                        g[yi] = dv[gSum]
                        b[yi] = dv[bSum]
                        rSum -= routSum
                        gSum -= goutSum
                        bSum -= boutSum
                        // stackStart names the slot holding the pixel that leaves the window on
                        // the left.
                        stackStart = stackPointer - radius + div
                        sir = stack[stackStart % div]
                        routSum -= sir[0]
                        goutSum -= sir[1]
                        boutSum -= sir[2]
                        // vMin caches the clamped index of the pixel entering on the right, min(x
                        // + r + 1, w - 1); it is computed on row 0 and reused for every row.
                        if (y == 0) vMin[x] = Math.min(x + radius + 1, wm)
                        p = pix[yw + vMin[x]]
                        sir[0] = (p and 0xff0000) shr 16
                        sir[1] = (p and 0x00ff00) shr 8
                        sir[2] = p and 0x0000ff
                        rinSum += sir[0]
                        ginSum += sir[1]
                        binSum += sir[2]
                        rSum += rinSum
                        gSum += ginSum
                        bSum += binSum
                        stackPointer = (stackPointer + 1) % div
                        sir = stack[stackPointer % div]
                        routSum += sir[0]
                        goutSum += sir[1]
                        boutSum += sir[2]
                        rinSum -= sir[0]
                        ginSum -= sir[1]
                        binSum -= sir[2]
                        yi++
                        x++
                    }
                    // yw marks the start of the current row in pix, and yi the current pixel; both
                    // end each row advanced by w.
                    yw += w
                    y++
                }

                // Vertical pass
                x = 0
                while (x < w) {
                    boutSum = 0; goutSum = 0; routSum = 0; binSum = 0; ginSum = 0; rinSum = 0; bSum = 0; gSum = 0; rSum = 0
                    // yp walks down the column by whole rows; negative values clamp to row 0, so
                    // positions above the image repeat the top pixel.
                    yp = -radius * w
                    i = -radius
                    while (i <= radius) {
                        yi = Math.max(0, yp) + x
                        sir = stack[i + radius]
                        sir[0] = r[yi]
                        sir[1] = g[yi]
                        sir[2] = b[yi]
                        rbs = r1 - Math.abs(i)
                        rSum += r[yi] * rbs
                        gSum += g[yi] * rbs
                        bSum += b[yi] * rbs
                        if (i > 0) {
                            rinSum += sir[0]
                            ginSum += sir[1]
                            binSum += sir[2]
                        } else {
                            routSum += sir[0]
                            goutSum += sir[1]
                            boutSum += sir[2]
                        }
                        if (i < hm) yp += w
                        i++
                    }
                    yi = x
                    stackPointer = radius
                    y = 0
                    while (y < h) {
                        // Keep the original alpha
                        pix[yi] = (pix[yi] and 0xffffff.inv()) or
                            (dv[rSum] shl 16) or
                            (dv[gSum] shl 8) or
                            dv[bSum]
                        rSum -= routSum
                        gSum -= goutSum
                        bSum -= boutSum
                        stackStart = stackPointer - radius + div
                        sir = stack[stackStart % div]
                        routSum -= sir[0]
                        goutSum -= sir[1]
                        boutSum -= sir[2]
                        // Here vMin holds the row offset min(y + r + 1, h - 1) * w of the pixel
                        // entering at the bottom; it is computed in column 0, reused for every
                        // column, and overwrites the horizontal pass's values.
                        if (x == 0) vMin[y] = Math.min(y + r1, hm) * w
                        p = x + vMin[y]
                        sir[0] = r[p]
                        sir[1] = g[p]
                        sir[2] = b[p]
                        rinSum += sir[0]
                        ginSum += sir[1]
                        binSum += sir[2]
                        rSum += rinSum
                        gSum += ginSum
                        bSum += binSum
                        stackPointer = (stackPointer + 1) % div
                        sir = stack[stackPointer]
                        routSum += sir[0]
                        goutSum += sir[1]
                        boutSum += sir[2]
                        rinSum -= sir[0]
                        ginSum -= sir[1]
                        binSum -= sir[2]
                        yi += w
                        y++
                    }
                    x++
                }
                // Writes the blurred pixels back, so outImage itself becomes the result in this
                // path.
                outImage.setPixels(pix, 0, w, 0, 0, w, h)
            }
        }

        // Scales the half-size result back to the auxiliary size, e.g. 147x110 up to 295x221, and
        // frees the smaller bitmap.
        if (blurParams.sampling != 1) {
            val outImage2 = Bitmap.createScaledBitmap(blurredImage!!, blurParams.width, blurParams.height, true)
            blurredImage.recycle()
            blurredImage = outImage2
        }
        photoImageView.setImageDrawable(BitmapDrawable(resources, blurredImage))
    }

    /**
     * Returns the image unchanged when it has at most maxImageSize / 4 pixels. Otherwise it
     * shrinks both sides by sqrt(maxPixels / currentPixels) with flooring, which keeps the aspect
     * ratio and stays within the limit. Example with 262144 max pixels: 4000x3000 gives a factor
     * of about 0.1478 and 591x443, 261813 pixels.
     */
    @SuppressLint("BinaryOperationInTimber")
    private fun scaleBitmap(originalImage: Bitmap, maxImageSize: Long): Bitmap {
        val width = originalImage.width
        val height = originalImage.height
        val currentPixels = width * height
        val maxPixels = maxImageSize / 4
        if (currentPixels <= maxPixels) {
            return originalImage
        }
        val scaleFactor = Math.sqrt(maxPixels.toDouble() / currentPixels)
        val newWidth = Math.floor(width * scaleFactor).toInt()
        val newHeight = Math.floor(height * scaleFactor).toInt()
        Timber.d("Scaled bitmap sizes are %1\$s x %2\$s when original sizes are %3\$s x %4\$s and currentPixels %5\$s and maxPixels %6\$s and scaled total pixels are: %7\$s",
                newWidth, newHeight, width, height, currentPixels, maxPixels, newWidth * newHeight)
        return Bitmap.createScaledBitmap(originalImage, newWidth, newHeight, true)
    }

    /**
     * Starts the save through the view model, and the outcome arrives in sendImageObserver; a
     * missing bond id or image URI cancels and finishes at once.
     */
    private fun sendPhoto(isSecret: Boolean) {

        bondId?.let { bondId ->
            if (imageUriString == null) {
                this.setResult(RESULT_CANCELED)
                Timber.e("BondId is null!")
                finish()
            } else {
                val uri = Uri.parse(imageUriString)
                // The activity stays open until savedId emits.
                sendImageViewModel.sendGalleryImage(bondId, uri, isSecret)
            }
        } ?: run {
            setResult(RESULT_CANCELED)
            Timber.e("BondId is null!")
            finish()
        }
    }

    /**
     * -1 yields RESULT_CANCELED; any other id goes back to the caller under SAVED_ID with
     * RESULT_OK, and the activity finishes in both cases.
     */
    private val sendImageObserver = Observer<Long> { savedId ->
        Timber.d("saved id: %s", savedId)

        if (savedId == -1L) { // File saving has failed
            setResult(RESULT_CANCELED)
        } else { // Save succeeded
            val replyIntent = Intent().apply {
                putExtra(SAVED_ID, savedId)
            }
            setResult(RESULT_OK, replyIntent)
        }
        finish()
    }

    companion object {
        // Params
        private const val MIN_BLUR_RADIUS = 1
        /**
         * blurImage clamps radii to this range, and the blur and secret listeners map the finger
         * position onto it.
         */
        private const val MAX_BLUR_RADIUS = 25

        // Instance parameters
        private const val IMAGE_URI = "EXTRA_CHAT_IMAGE_URI"
        private const val BOND_ID = "BOND_ID"
        /**
         * Public so the caller can read the saved id from the result intent.
         */
        const val SAVED_ID = "savedId"

        /**
         * Builds the launch intent from a PhotoSendRequest; the URI is stored as a string and
         * parsed again in setupLayout and sendPhoto.
         */
        fun getIntent(context: Context, input: GalleryActivity.PhotoSendRequest): Intent {
            return Intent(context, ChatPhotoSendActivity::class.java).apply {
                putExtra(BOND_ID, input.bondId)
                putExtra(IMAGE_URI, input.uri.toString())
            }
        }
    }
}
