/*
 * Reverse geocodes one coordinate pair on a worker thread and posts the first address line to the
 * geo fragment's address row.
 */
package app.ui.type.geo

import android.location.Geocoder

class GeocodeTask(
    private val handler : GeoTypeFragment.GeocodeHandler,
    private val geocoder : Geocoder,
    private val latitude : Double,
    private val longitude : Double,
) : Runnable {

    override fun run() {
        try {
            // Asks for at most one result; getOrNull(0) covers both a null and an empty list.
            val addresses = geocoder.getFromLocation(latitude, longitude, 1)
            val address = addresses?.getOrNull(0)

            address?.let { addr ->
                val addressLine = addr.getAddressLine(0)

                // The text is posted rather than set directly because this code runs off the main
                // thread.
                handler.post {
                    handler.fragmentRef.get()?.binding?.addressRow?.binding?.value?.text = addressLine
                }
            }
        } catch (e : Exception) {
            // Ignoruj błędy, user zobaczy brak tekstu
        }
    }
}
