/*
 * Gives activities and fragments a picture picker or taker by handing every PickOrTakePicture call
 * to a PickOrTakePictureImpl. That impl gets the activity's result registry, the application
 * context, a lifecycle, a view-model store owner, a lifecycle owner, a view-model factory and two
 * callbacks. The secondary constructors fill these in from either an activity or a fragment. The
 * companion holds a file provider authority and a camera permission check.
 */
package com.quabenor.solvera.helpers

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class CameraPictureLauncher(
    private val activity: ComponentActivity,
    private val lifecycle: Lifecycle,
    private val viewModelOwner: ViewModelStoreOwner,
    lifecycleOwner: LifecycleOwner,
    viewModelFactory: ViewModelProvider.Factory,
    onActivityResult: (Long) -> Unit,
    onResult: (PickResult) -> Unit,
) :
    PickOrTakePicture by PickOrTakePictureImpl(
        activity.activityResultRegistry,
        activity.applicationContext,
        lifecycle,
        viewModelOwner,
        lifecycleOwner,
        viewModelFactory,
        onActivityResult,
        onResult
    ) {

    /**
     * An activity serves as its own lifecycle, lifecycle owner and view-model store, and
     * onActivityResult defaults to a no-op.
     */
    constructor(
        activity: ComponentActivity,
        viewModelFactory: ViewModelProvider.Factory,
        onActivityResult: (Long) -> Unit = {},
        onResult: (PickResult) -> Unit,
    ) : this(
        activity,
        activity.lifecycle,
        activity,
        activity,
        viewModelFactory,
        onActivityResult,
        onResult
    )

    /**
     * The fragment supplies its own lifecycle and view-model store but the host activity's
     * registry; requireActivity throws IllegalStateException if the fragment is not yet attached.
     */
    constructor(
        fragment: Fragment,
        viewModelFactory: ViewModelProvider.Factory,
        onActivityResult: (Long) -> Unit = {},
        onResult: (PickResult) -> Unit,
    ) : this(
        fragment.requireActivity(),
        fragment.lifecycle,
        fragment,
        fragment,
        viewModelFactory,
        onActivityResult,
        onResult
    )

    companion object {

        const val AUTHORITY = "com.quabenor.solvera.fileprovider"

        // True only when the CAMERA runtime permission is currently granted to this context.
        fun hasCameraPermission(context: Context) =
            ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    }
}
