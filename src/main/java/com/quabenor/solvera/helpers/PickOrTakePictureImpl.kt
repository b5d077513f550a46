/*
 * Offers one chooser that combines document-picker apps, camera apps when camera permission is
 * held, and optionally a remove-photo screen, then turns the returned activity result into a
 * PickResult. The constructor registers this object as a lifecycle observer and gets a
 * CameraCaptureViewModel, whose file events are forwarded to the onResult callback. onCreate must
 * run before pickOrTakePicture, because only onCreate sets up the launcher. pickOrTakePicture
 * stores the flags, the camera output Uri and a start time in the view model, and the result
 * callback reads the Uri and the duration back from there.
 */
package com.quabenor.solvera.helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.get
import com.quabenor.solvera.R
import com.quabenor.solvera.RemovePhotoActivityIntent
import com.quabenor.solvera.bondtouchcommon.helpers.EventObserver
import timber.log.Timber

class PickOrTakePictureImpl(
    private val registry: ActivityResultRegistry,
    private val context: Context,
    lifecycle: Lifecycle,
    viewModelOwner: ViewModelStoreOwner,
    lifecycleOwner: LifecycleOwner,
    viewModelFactory: ViewModelProvider.Factory,
    private val onActivityResult: (Long) -> Unit,
    private val onResult: (PickResult) -> Unit,
) : DefaultLifecycleObserver, PickOrTakePicture {

    /**
     * State set before launching is kept here, so the result callback can read it after the other
     * app returns.
     */
    private val viewModel: CameraCaptureViewModel
    /**
     * Adding the owner's class name gives each owner class its own registry key.
     */
    private var key: String = "$KEY${lifecycleOwner.javaClass.name}"
    /**
     * Assigned in onCreate; calling pickOrTakePicture earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var getContent: ActivityResultLauncher<Intent>

    init {
        // A newly added observer is brought up to the lifecycle's current state, so onCreate still
        // fires if the owner is already created.
        lifecycle.addObserver(this)

        viewModel = ViewModelProvider(
            owner = viewModelOwner,
            factory = viewModelFactory,
        ).get<CameraCaptureViewModel>()

        viewModel.fileEvents.observe(lifecycleOwner, EventObserver { onResult(it) })
    }

    /**
     * Return a list where each item is an [Intent] with the package
     * of each app that responds to an [Intent] of type [intent].
     *
     * @param intent the intent that decides which apps respond.
     * @return list of [Intent]s.
     */
    private fun addIntentsToList(context: Context, intent: Intent): List<Intent> {
        val list = mutableListOf<Intent>()

        // With flags 0, every matching activity is listed, and each gets its own copy pinned to
        // its package. Two matching activities in one package therefore give two intents with the
        // same package.
        val resInfo = context.packageManager.queryIntentActivities(intent, 0)
        for (resolveInfo in resInfo) {
            val packageName = resolveInfo.activityInfo.packageName
            val targetedIntent = Intent(intent)
            targetedIntent.setPackage(packageName)
            list.add(targetedIntent)
        }

        return list
    }

    /**
     * The caller's callback runs first, and the view model's cleanup runs after it.
     */
    private fun onResult(result: PickResult) {
        onResult.invoke(result)
        viewModel.cleanup(context)
    }

    override fun onCreate(owner: LifecycleOwner) {
        getContent = registry.register(
            key,
            owner,
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            Timber.d("Result code: ${result.resultCode}")

            // The duration is reported before the result code is checked, so cancelled picks
            // report it too.
            onActivityResult(viewModel.getTotalDuration())

            if (result.resultCode != Activity.RESULT_OK) {
                // final image not created
                onResult(PickResult.Error)
                return@register
            }

            val resultData = result.data

            if (resultData != null) {
                // The delete extra is checked before any Uri, so a delete request wins even if
                // data is also present.
                if (resultData.hasExtra("com.quabenor.solvera.EXTRA_REMOVE_PHOTO")) {
                    onResult(PickResult.Delete)
                    return@register
                }
            }

            var imageUri = resultData?.data

            val cameraUri = viewModel.cameraUri

            if (imageUri == null && cameraUri == null) {
                onResult(PickResult.Error)
                return@register
            }

            Timber.d("cameraURi: [$cameraUri], imageUri: [$imageUri]")

            // If cameraUri is null, the image came from the gallery. If imageUri is null but
            // cameraUri is set, it came from the camera, which writes to EXTRA_OUTPUT. If both are
            // set, it came from the camera only when they are equal; for example, a picked
            // document Uri that differs from the FileProvider Uri counts as gallery.
            val fromCamera = if (cameraUri == null) false
            else if (imageUri == null) true
            else imageUri == cameraUri

            if (!fromCamera && resultData != null && imageUri != null) {
                try {
                    // Only the read-grant bit of the returned flags is passed on. If no
                    // persistable grant was offered, the SecurityException is logged and handling
                    // continues.
                    val takeFlags = resultData.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION
                    context.contentResolver.takePersistableUriPermission(imageUri, takeFlags)
                } catch (e: SecurityException) {
                    Timber.w(e, "Failed to create persistent URI.")
                }
            }

            if (fromCamera) {
                imageUri = cameraUri
            }

            if (imageUri == null) {
                onResult(PickResult.Error)
                return@register
            }

            viewModel.handleUri(context, fromCamera, imageUri)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        // noop
    }

    override fun onStop(owner: LifecycleOwner) {
        // noop
    }

    override fun pickOrTakePicture(allowDelete: Boolean, compress: Boolean, encrypt: Boolean) {
        var intent = Intent()
        val intentList = mutableListOf<Intent>()

        val getIntent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            // This grant is what lets the picked document's read permission be persisted in the
            // result callback.
            addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
            type = "image/*"
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        intentList.addAll(addIntentsToList(context, getIntent))

        // These flags are stored before launch because the result is handled later, in the
        // callback.
        viewModel.compress = compress
        viewModel.encrypt = encrypt

        // Check if camera permissions exist on the device
        if (CameraPictureLauncher.hasCameraPermission(context)) {
            // If no temp file can be created, no camera option is added.
            ImageHelper.createTempFile(context)?.let {
                val uri = FileProvider.getUriForFile(
                    context, "com.quabenor.solvera.fileprovider", it
                )

                viewModel.cameraUri = uri
                val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                    putExtra(MediaStore.EXTRA_OUTPUT, uri)
                }

                intentList.addAll(addIntentsToList(context, captureIntent))
            }
        }

        if (allowDelete) {
            val removePhotoIntent = Intent(context, RemovePhotoActivityIntent::class.java)
            intentList.addAll(addIntentsToList(context, removePhotoIntent))
        }

        // For example, with [picker, camera, remove] the remove intent becomes the target, and
        // picker and camera are the initial intents.
        if (intentList.size > 0) {
            // the last intent becomes the chooser's target, the rest are offered as initial intents
            intent = Intent.createChooser(
                intentList.removeAt(intentList.lastIndex),
                context.getString(R.string.select_photo)
            )
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toTypedArray())
        }

        Timber.d("captureFile: ${viewModel.cameraUri}")
        // elapsedRealtime keeps counting during sleep and is not affected by wall-clock changes.
        viewModel.backgroundTimestamp = SystemClock.elapsedRealtime()
        // The outcome arrives in the callback registered in onCreate.
        getContent.launch(intent)
    }

    companion object {
        private const val KEY = "com.quabenor.solvera.PickOrTakePictureImpl"
    }
}
