package com.quabenor.solvera.bondtouchcommon.helpers;

import com.quabenor.solvera.R;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Static dialog and permission helpers. The three dialog factories are built the same way and
 * differ only in title, button labels and listeners.
 */
public class PermissionDialogs {

    /**
     * Create a dialog that informs a user that permission has been denied and allows for going to
     * settings to enable the permission.
     *
     * @param context Context for the dialog
     * @param messageStrRes Resource id for the message
     * @param onOpenSettings OnClickListener for opening settings
     * @param onCancel OnClickListener for cancelling
     * @return Dialog
     */
    public static AlertDialog createPermissionDeniedDialog(Context context,
                                                          @StringRes int messageStrRes,
                                                          DialogInterface.OnClickListener onOpenSettings,
                                                          DialogInterface.OnClickListener onCancel) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(context)
                        .setTitle(R.string.permission_disabled_title)
                        .setMessage(messageStrRes)
                        .setPositiveButton(R.string.open_settings, onOpenSettings)
                        .setNegativeButton(android.R.string.cancel, onCancel);
        builder.setCancelable(false);

        AlertDialog dialog = builder.create();
        // Uses the window that the built dialog already owns. All three factories apply this same
        // animation style.
        dialog.getWindow().getAttributes().windowAnimations = R.style.Widget_Bond_AlertDialogAnimation;

        return dialog;
    }

    /**
     * Create a dialog that explains why a permission is needed and offers to request it.
     *
     * @param context Context for the dialog
     * @param messageStrRes Resource id for the message
     * @param onRetry OnClickListener for requesting the permission
     * @param onCancel OnClickListener for cancelling
     * @return Dialog
     */
    public static AlertDialog createRequestPermissionRationaleDialog(Context context,
                                                                    @StringRes int messageStrRes,
                                                                    DialogInterface.OnClickListener onRetry,
                                                                    DialogInterface.OnClickListener onCancel) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(context)
                        .setTitle(R.string.permission_request_title)
                        .setMessage(messageStrRes)
                        .setPositiveButton(android.R.string.ok, onRetry)
                        .setNegativeButton(R.string.cancel, onCancel);
        builder.setCancelable(false);

        AlertDialog dialog = builder.create();
        dialog.getWindow().getAttributes().windowAnimations = R.style.Widget_Bond_AlertDialogAnimation;

        return dialog;
    }

    /**
     * Create a dialog that asks the user to enable location.
     *
     * @param context Context for the dialog
     * @param messageStrRes Resource id for the message
     * @param onOpenSettings OnClickListener for the yes button
     * @param onCancel OnClickListener for the no button
     * @return Dialog
     */
    public static AlertDialog createEnableLocationDialog(Context context,
                                                        @StringRes int messageStrRes,
                                                        DialogInterface.OnClickListener onOpenSettings,
                                                        DialogInterface.OnClickListener onCancel) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(context)
                        .setTitle(R.string.permission_request_title_enable_location)
                        .setMessage(messageStrRes)
                        .setPositiveButton(android.R.string.yes, onOpenSettings)
                        .setNegativeButton(android.R.string.no, onCancel);
        builder.setCancelable(false);

        AlertDialog dialog = builder.create();
        dialog.getWindow().getAttributes().windowAnimations = R.style.Widget_Bond_AlertDialogAnimation;

        return dialog;
    }

    /**
     * Open settings page for our app so user can enable permissions.
     * @param activity Activity to use
     */
    public static void requestPermissionSettings(Activity activity) {
        // Opens the system app-details screen for this package. For example, package name x.y
        // gives the data URI package:x.y. startActivity throws ActivityNotFoundException if
        // nothing handles the intent.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    /**
     * Always returns a new two-element array, with BLUETOOTH_SCAN first and BLUETOOTH_CONNECT
     * second.
     */
    public static String[] getBluetoothPermissions() {
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.BLUETOOTH_SCAN);
        permissions.add(Manifest.permission.BLUETOOTH_CONNECT);

        return permissions.toArray(new String[0]);
    }

    /**
     * Check if the given activity should show Dialog necessary to request Bluetooth permission
     *
     * @param activity The activity to check
     * @return true if Rationale should be shown
     */
    public static boolean shouldShowRequestBluetoothPermissionRationale(Activity activity) {
        // True if either permission needs a rationale. CONNECT is asked first, and SCAN is not
        // queried when CONNECT already answers true.
        return (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.BLUETOOTH_CONNECT) ||
                ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.BLUETOOTH_SCAN));
    }

    /**
     * Check if the given fragment should show Dialog necessary to request Bluetooth permission
     *
     * @param fragment The fragment to check
     * @return true if rationale should be shown
     */
    public static boolean shouldShowRequestBluetoothPermissionRationale(Fragment fragment) {
        // Same rule as the Activity overload, answered through the fragment.
        return (fragment.shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_CONNECT) ||
                fragment.shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_SCAN));
    }

}
