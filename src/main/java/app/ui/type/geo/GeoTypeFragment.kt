/*
 * Shows a geographic code's latitude, longitude and optional altitude, and offers a button that
 * opens the point in a maps app. It also looks up a street address for the point on a background
 * thread. onCreateView builds the binding from five views, and onViewCreated fills it and starts
 * GeocodeTask. The task posts the address back through GeocodeHandler on the main looper. The
 * handler holds the fragment only weakly, so a running lookup does not keep the fragment alive.
 */
package app.ui.type.geo

import android.content.Intent
import android.location.Geocoder
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

import java.lang.ref.WeakReference

import com.rensato.codemanager.R
import com.rensato.codemanager.bl.code.type.geo.GeoCode
import com.rensato.codemanager.ui.widget.CodeGeneralRow
import com.rensato.codemanager.ui.widget.CommonButton

import app.ui.binding.ScrollRowsPanel
import app.log.LogConfig
import app.dialog.base.BaseFragment

class GeoTypeFragment : BaseFragment() {

    /**
     * Bound to the main looper so that runnables posted from GeocodeTask update views on the UI
     * thread.
     */
    class GeocodeHandler(fragment : GeoTypeFragment) : Handler(Looper.getMainLooper()) {
        /**
         * Once the fragment has been garbage collected, get() returns null and the posted address
         * update is skipped.
         */
        val fragmentRef = WeakReference(fragment)
    }

    companion object {

    }

    lateinit var binding : ScrollRowsPanel

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads EXTRA_GEO; a missing value or one of another type gives null, and then only a log
        // line is written.
        val geoCode = arguments?.getSerializable("EXTRA_GEO") as? GeoCode

        if (geoCode != null) {
            if (LogConfig.enabled) {
                Log.i("WordSearch", "[[GeoTypeFragment]]: geoCode - $geoCode")
            }
            binding.latitudeRow.binding.value.text = geoCode.latitude.toString()
            binding.longitudeRow.binding.value.text = geoCode.longitude.toString()

            // Without altitude, only the value view of the altitude row is hidden, not the whole
            // row.
            geoCode.altitude?.let {
                binding.altitudeRow.binding.value.text = it.toString()
                binding.altitudeRow.binding.value.visibility = View.VISIBLE

            } ?: binding.altitudeRow.binding.value.let {
                it.visibility = View.GONE
            }

            val handler = GeocodeHandler(this)
            val latitude = geoCode.latitude
            val longitude = geoCode.longitude

            // The reference was just taken from this fragment, so here it only serves to build the
            // Geocoder from its context.
            handler.fragmentRef.get()?.let { fragment ->
                val geocoder = Geocoder(fragment.requireContext())
                // The lookup runs on its own thread because Geocoder.getFromLocation blocks; the
                // coordinates show at once and the address fills in later.
                Thread(GeocodeTask(handler, geocoder, latitude, longitude)).start()
            }

            binding.button.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view : View) {
                    val context = requireContext()
                    val latitude = geoCode.latitude.toString()
                    val longitude = geoCode.longitude.toString()
                    // For latitude 52.5 and longitude 13.4 this builds geo:52.5,13.4, the URI form
                    // that map apps accept with ACTION_VIEW.
                    val gmmIntentUri = Uri.parse("geo:$latitude,$longitude")
                    val intent = Intent(Intent.ACTION_VIEW, gmmIntentUri)

                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

                    // Without an app that handles geo URIs, the exception is caught and nothing
                    // opens.
                    try {
                        context.startActivity(intent)
                    } catch (e : Exception) {
                    }
                }
            })

        } else {
            if (LogConfig.enabled) {
                Log.i("WordSearch", "[[GeoTypeFragment]]: Contact not passed")
            }
        }
    }

    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View {
        val view = inflater.inflate(R.layout.fragment_type_geo, container, false)

        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.geoTypeAddressContainer
        // A missing view throws with the id of the first lookup that failed, checked in address,
        // altitude, latitude, longitude, button order.
        val addressRow : CodeGeneralRow? = view.findViewById(R.id.geoTypeAddressContainer)
        if (addressRow != null) {
            missingId = R.id.geoTypeAltitudeContainer
            val altitudeRow : CodeGeneralRow? = view.findViewById(R.id.geoTypeAltitudeContainer)
            if (altitudeRow != null) {
                missingId = R.id.geoTypeLatitudeContainer
                val latitudeRow : CodeGeneralRow? = view.findViewById(R.id.geoTypeLatitudeContainer)
                if (latitudeRow != null) {
                    missingId = R.id.geoTypeLongitudeContainer
                    val longitudeRow : CodeGeneralRow? = view.findViewById(R.id.geoTypeLongitudeContainer)
                    if (longitudeRow != null) {
                        missingId = R.id.geoTypeShowLocation
                        val button : CommonButton? = view.findViewById(R.id.geoTypeShowLocation)
                        if (button != null) {
                            binding = ScrollRowsPanel(
                                view as ScrollView,
                                addressRow,
                                altitudeRow,
                                latitudeRow,
                                longitudeRow,
                                button,
                            )

                            return binding.scroll
                        }
                    }
                }
            }
        }

        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
