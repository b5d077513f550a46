/*
 * Asks the user for coarse and fine location access, reports the outcome to
 * SharePersonalDataViewModel, then leaves the screen. A tap on the share button checks whether
 * both permissions are already held: if they are, it enables location at once; if not, it launches
 * the system request. That request's callback either enables location and navigates up, or shows a
 * denied dialog. The skip button records a skip and navigates up. The view binding exists only
 * between onCreateView and onDestroyView, and the denied dialog is built once, then dismissed
 * whenever the fragment stops.
 */
package com.quabenor.solvera.fragments

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.ui.binding.ShareDataBinding
import com.quabenor.solvera.R
import com.quabenor.solvera.bondtouchcommon.helpers.PermissionDialogs
import com.quabenor.solvera.viewmodels.SharePersonalDataViewModel
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import com.google.android.material.transition.MaterialFadeThrough

@AndroidEntryPoint
class LocationPermissionFragment:
	InvitationShareDataFragmentBase(R.layout.share_data)
{
	private var _binding: ShareDataBinding? = null

	private val viewModel: SharePersonalDataViewModel by viewModels()

	/**
	 * Valid only between onCreateView and onDestroyView; reading it outside that window throws
	 * from the !! operator.
	 */
	private val binding get() = _binding!!

	/**
	 * Built on the first denial and reused afterwards, so repeated denials never stack several
	 * dialogs.
	 */
	private var permissionLocationDeniedDialog: AlertDialog? = null

	/**
	 * Registered while the fragment is constructed, as the Activity Result API requires
	 * registration before the fragment starts; the grant map for both permissions arrives in this
	 * callback.
	 */
	private val requestLocationPermissionLauncher =
		registerForActivityResult( ActivityResultContracts.RequestMultiplePermissions() )
		{
			permissions ->

			var allGranted = permissions.isNotEmpty()

			// The flag starts true only for a non-empty map, so an empty result counts as denied;
			// one false entry, for example coarse granted but fine refused, also yields denial.
			for ( entry in permissions.entries )
			{
				if ( !entry.value )
					allGranted = false
			}

			if ( allGranted )
			{
				Timber.d( "Location permission granted" )

				viewModel.enableLocationPermissions()

				findNavController().navigateUp()
			}
			else
			{
				Timber.d( "Location permission denied" )

				showPermissionLocationDenied()

			}
		}

	override fun onCreate( savedInstanceState: Bundle? )
	{
		super.onCreate( savedInstanceState )

		enterTransition = MaterialFadeThrough().apply()
		{
			duration = 300
		}

		returnTransition = MaterialFadeThrough().apply()
		{
			duration = 100
		}
	}

	override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle? ): View
	{
		_binding = ShareDataBinding
			.inflate( layoutInflater, container, false )

		return binding.root
	}

	override fun onDestroyView()
	{
		super.onDestroyView()
		// Drops the reference so the binding does not outlive the destroyed view.
		_binding = null
	}

	override fun onStop()
	{
		super.onStop()

		// The dialog is only dismissed, not cleared, so showPermissionLocationDenied can show the
		// same instance again later.
		permissionLocationDeniedDialog?.dismiss()
	}

	override fun onViewCreated( view: View, savedInstanceState: Bundle? )
	{
		super.onViewCreated( view, savedInstanceState )

		binding.buttonShareData.setOnClickListener { onShareData() }
		binding.buttonSkipShareData.setOnClickListener { onSkipShareData() }
	}

	private fun onShareData()
	{
		requestLocationPermission()
	}

	private fun onSkipShareData()
	{
		viewModel.skipLocationPermissions()

		findNavController().navigateUp()
	}

	private fun requestLocationPermission()
	{
		Timber.d( "Request location permission" )

		// Both permissions must already be held to skip the system prompt; holding only coarse
		// still leads to a request for both.
		if 
		(( ActivityCompat.checkSelfPermission( requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION ) == PackageManager.PERMISSION_GRANTED ) &&
		 ( ActivityCompat.checkSelfPermission( requireContext(), Manifest.permission.ACCESS_FINE_LOCATION ) == PackageManager.PERMISSION_GRANTED ))
		{
			Timber.d( "Location permission is granted" )

			viewModel.enableLocationPermissions()

			findNavController().navigateUp()
		}
		else
		if	(	!ActivityCompat.shouldShowRequestPermissionRationale( requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION ) &&
				!ActivityCompat.shouldShowRequestPermissionRationale( requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION ))
		{
			// This branch and the rationale branch below launch the same request for both
			// permissions and differ only in their log message.
			Timber.d( "Requesting location permission" )

			requestLocationPermissionLauncher.launch(
				arrayOf
				(
					Manifest.permission.ACCESS_COARSE_LOCATION,
					Manifest.permission.ACCESS_FINE_LOCATION
				)
			)
		}
		else
		{
			Timber.d( "Requesting location permission, should request permission rationale" )

			requestLocationPermissionLauncher.launch(
				arrayOf
				(
					Manifest.permission.ACCESS_COARSE_LOCATION,
					Manifest.permission.ACCESS_FINE_LOCATION
				)
			)
		}
	}

	private fun showPermissionLocationDenied()
	{
		if ( permissionLocationDeniedDialog == null )
		{
			permissionLocationDeniedDialog = PermissionDialogs.createPermissionDeniedDialog(
				requireContext(),
				R.string.permission_location_denied_message,
				::onOpenSettingsClick,
				::onDeniedDialogCancel
			)
		}

		// The isShowing check keeps a repeated denial from calling show on a dialog that is
		// already visible.
		permissionLocationDeniedDialog?.let()
		{
			dialog ->

			if ( !dialog.isShowing )
			{
				dialog.show()
			}
		}

	}

	/**
	 * Cancelling leaves the screen without calling the view model, unlike the skip button, which
	 * records a skip first.
	 */
	private fun onDeniedDialogCancel( dialog: DialogInterface, which: Int )
	{
		findNavController().navigateUp()
	}

	private fun onOpenSettingsClick( dialog: DialogInterface, which: Int )
	{
		PermissionDialogs.requestPermissionSettings( requireActivity() )
	}
}
