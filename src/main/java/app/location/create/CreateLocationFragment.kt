/*
 * Lets the user choose a map point, either by following device location fixes or by tapping the
 * map, and turns the latitude and longitude fields into a GeoCode. View creation, map readiness,
 * resume and permission results all pass through updateLocationState, which either starts tracker
 * updates with this fragment as listener or shows the center button. Fixes reach onLocation only
 * between that start and onPause, which detaches the listener and stops updates. googleMap,
 * marker, firstFix, autoCenter and altitude are shared across these callbacks, and buildCode reads
 * only the text fields, so hand-typed coordinates win over map state.
 */
package app.location.create

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.rensato.codemanager.R
import com.rensato.codemanager.bl.code.type.BaseCode
import com.rensato.codemanager.bl.code.type.geo.GeoCode
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import app.location.LocationTracker
import app.ui.binding.ImageEditPanel
import app.dialog.base.BaseFragment
import app.create.launch.CodeProvider
import app.lib.utils.location.LocationUtils

import m.r.v.trimmedText

class CreateLocationFragment : BaseFragment(), CodeProvider, OnMapReadyCallback, LocationTracker.LocationListener {
    /**
     * Null until onMapReady runs, so setLocation and onLocation must tolerate its absence.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Created on the first setLocation that has a map and moved on later calls.
     */
    private var marker: Marker? = null
    private var locationHelper: LocationTracker? = null
    private lateinit var binding: ImageEditPanel
    private var firstFix = true
    private var autoCenter = true

    private var altitude: Double? = null

    /**
     * Builds the tracker on first access with requireContext, so it must only be read while the
     * fragment is attached; onPause also goes through here and may create a tracker just to clear
     * it.
     */
    private val locationHelperInstance: LocationTracker
        get() {
            val locTracker = locationHelper
            if (locTracker != null) {
                return locTracker
            }
            val context = requireContext()
            val newTracker = LocationTracker(context)
            locationHelper = newTracker
            return newTracker
        }

    /**
     * If the map is not ready the marker stays null and a later call retries the add, but the
     * fields are always written; LatLng(48.2, 16.37) fills them with "48.2" and "16.37".
     */
    private fun setLocation(location: LatLng) {
        val currentMarker = marker
        if (currentMarker != null) {
            currentMarker.position = location
        } else {
            val map = googleMap
            marker = map?.addMarker(MarkerOptions().position(location))
        }
        binding.createLocationLatitude.setText(location.latitude.toString())
        binding.createLocationLongitude.setText(location.longitude.toString())
    }

    @SuppressLint("MissingPermission")
    private fun updateLocationState() {
        val context = requireContext()
        val permissionValue = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        var gpsEnabled = false
        if (permissionValue == PackageManager.PERMISSION_GRANTED) {
            val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            if (manager != null) {
                gpsEnabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    manager.isLocationEnabled
                } else {
                    manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                }
            }
        }
        if (gpsEnabled) {
            binding.createLocationCenter.visibility = View.GONE
            // Permission was checked above, which is why the missing-permission lint is
            // suppressed.
            googleMap?.isMyLocationEnabled = true
            val tracker = locationHelperInstance
            // The listener is set again on every call because onPause clears it.
            tracker.listener = this
            // Updates are requested only once; the tracker remembers whether it is already running
            if (!tracker.isTracking) {
                tracker.isTracking = true
                val request = tracker.locationRequest
                if (request != null) {
                    val client = tracker.client
                    if (client != null) {
                        client.requestLocationUpdates(request, tracker.locationCallback, Looper.getMainLooper())
                    }
                }
            }
        } else {
            // The button then serves as the way to grant permission or enable location.
            binding.createLocationCenter.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is lateinit, so any access before this point throws.
        binding = ImageEditPanel.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val activity = requireActivity()
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (!LocationUtils.isLocationEnabled(activity)) {
                LocationUtils.requestLocationEnabling(activity)
            }
        } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The permission can no longer be requested: offer to open the app settings
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                val dialog = AlertDialog.Builder(requireContext())
                dialog.setMessage(R.string.geo_permission_denied)
                dialog.setPositiveButton(R.string.scan_no_permission_goto_settings, OpenSettingsListener(activity))
                dialog.setNegativeButton(R.string.common_cancel, null)
                dialog.show()
            }
        }
        // Runs after either branch, so a fresh grant with location enabled starts tracking
        // immediately.
        updateLocationState()
    }

    @SuppressLint("MissingPermission")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the map fragment is missing or of another type, googleMap stays null and no marker is
        // ever drawn.
        val map = childFragmentManager.findFragmentById(R.id.createLocationMap)
        if (map is SupportMapFragment) {
            map.getMapAsync(this)
        }
        // googleMap may still be null here; onMapReady calls this again so the my-location layer
        // gets enabled.
        updateLocationState()
        binding.createLocationCenter.setOnClickListener {
            val activity = requireActivity()
            val permissionValue = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
            if (permissionValue != PackageManager.PERMISSION_GRANTED) {
                // The result arrives in onRequestPermissionsResult.
                this@CreateLocationFragment.requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 103)
            } else if (!LocationUtils.isLocationEnabled(activity)) {
                LocationUtils.requestLocationEnabling(activity)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        updateLocationState()
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        updateLocationState()
        // Only user gestures end auto-centering; the moveCamera done in onLocation does not.
        map.setOnCameraMoveStartedListener { reason ->
            if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                autoCenter = false
            }
        }
        // A tap fixes the point by hand and stops following the device.
        map.setOnMapClickListener {
            autoCenter = false
            setLocation(it)
        }
    }

    /**
     * Fixes arriving before the map is ready are dropped entirely, altitude included.
     */
    override fun onLocation(location: Location) {
        val map = googleMap
        if (map != null) {
            altitude = location.altitude
            // The camera jumps to the fix at zoom 16 only once; firstFix is never reset, so a
            // resume does not recentre.
            if (firstFix) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), 16f))
            }
            firstFix = false
            if (autoCenter) {
                val permissionValue = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                if (permissionValue == PackageManager.PERMISSION_GRANTED) {
                    // The marker takes the camera target rather than the fix coordinates.
                    val loc = map.cameraPosition.target
                    setLocation(loc)
                }
            }
        }
    }

    /**
     * Both fields are checked before returning, so both errors show at once; only parsing is
     * checked, not the coordinate range.
     */
    override fun buildCode(): BaseCode? {
        val latitudeText = binding.createLocationLatitude.trimmedText
        val latitude = latitudeText.toDoubleOrNull()
        if (latitude == null) {
            binding.createLocationLatitude.error = getString(R.string.common_required_field)
        }
        val longitudeText = binding.createLocationLongitude.trimmedText
        val longitude = longitudeText.toDoubleOrNull()
        if (longitude == null) {
            binding.createLocationLongitude.error = getString(R.string.common_required_field)
        }
        if (latitude == null || longitude == null) {
            return null
        }
        // altitude comes from the latest fix, or null if none arrived, even when the coordinates
        // were typed by hand.
        val geoCode = GeoCode("Geo", latitude, longitude, altitude)
        // Uses Double.toString, so " 48.2 " and "16.37" give "geo:48.2,16.37", while 0.00001 would
        // appear as 1.0E-5.
        val rawCode = "geo:$latitude,$longitude"
        geoCode.rawCode = rawCode
        return geoCode
    }

    override fun onPause() {
        super.onPause()
        val tracker = locationHelperInstance
        tracker.listener = null
        // The flag is cleared before removal, and updates are removed only when the flag says they
        // were requested.
        if (tracker.isTracking) {
            tracker.isTracking = false
            tracker.client?.removeLocationUpdates(tracker.locationCallback)
        }
    }

    /**
     * Opens this app's system details screen, where the user can grant the permission that can no
     * longer be requested in place.
     */
    class OpenSettingsListener(private val activity: FragmentActivity) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            val context = activity
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // The package URI selects which app's details screen opens.
            val uri = Uri.fromParts("package", context.packageName, null)
            intent.data = uri
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(intent)
            } catch (e: Exception) {
                // ignore
            }
        }
    }
}
