/*
 * Shows a dialog with a Google map that marks a venue and, optionally, the user's position, and
 * draws a route between them. newInstance stores only the coordinates it is given as Bundle
 * arguments. onCreateDialog inflates the layout that onCreateView then returns, and
 * onActivityCreated attaches a map fragment and asks it for the map. Once the map has loaded,
 * markers are placed and the camera moves; if both points exist, a Directions request runs off the
 * main thread and its encoded polylines are decoded and drawn on the main thread. The last route
 * and both points live in the companion object, so every instance shares them.
 */
package com.talnolia.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import com.talnolia.R
import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject
import com.beust.klaxon.Parser
import com.beust.klaxon.array
import com.beust.klaxon.obj
import com.beust.klaxon.string
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import java.net.URL
import org.jetbrains.anko.async
import org.jetbrains.anko.uiThread

class LocationPickerDialog : DialogFragment() {
    private var mapFragment: SupportMapFragment? = null
    private var ivCross: AppCompatImageView? = null
    /**
     * Stays null until getMapAsync delivers the map; the route callback reads it later, so a null
     * here adds no line.
     */
    var googleMap: GoogleMap? = null
    companion object {
        private const val TAG = "LocationPickerDialog"
        private const val EXTRA_LAT = "lat"
        private const val EXTRA_LNG = "lng"
        private const val CURRENT_LAT = "current_lat"
        private const val CURRENT_LONG = "current_long"
        private const val DEFAULT_ZOOM = 11f
        /**
         * Companion fields are shared by all instances, so each new dialog sees the previous one's
         * route and points until they are reset.
         */
        var polyLine: Polyline? = null
        var destlatLng:LatLng? = null
        var currlatLng:LatLng? = null
        fun newInstance(currLat: Double? = null,
                        currLong: Double? = null,
                        lat: Double? = null,
                        lng: Double? = null): LocationPickerDialog {
            val dialog = LocationPickerDialog()
            val arguments = Bundle()

            // Null coordinates are left out of the Bundle rather than stored, so a key is either
            // absent or holds a real value.
            lat?.let { arguments.putDouble(EXTRA_LAT, it) }
            lng?.let { arguments.putDouble(EXTRA_LNG, it)}

            currLat?.let { arguments.putDouble(CURRENT_LAT, it) }
            currLong?.let { arguments.putDouble(CURRENT_LONG, it)}

            dialog.arguments = arguments
            return dialog
        }
    }

    /**
     * Set in onCreateDialog and read in onCreateView, which depends on the dialog being built
     * before the view is requested.
     */
    lateinit var customView: View


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return customView
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        customView = LayoutInflater.from(activity).inflate(R.layout.dialog_location, null)

        ivCross = customView.findViewById(R.id.ivCross)
        // context!! throws if the fragment is not attached when the dialog is built.
        return AlertDialog.Builder(context!!)
            .setView(customView)
            .create()
    }

    override fun onStart() {
        super.onStart()
        ivCross?.setOnClickListener { dismiss() }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The map fragment is created only when no fragment with this tag already exists in the
        // child manager; the map is requested from either.
        mapFragment = childFragmentManager.findFragmentByTag("map") as? SupportMapFragment
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance()
            val ft = childFragmentManager.beginTransaction()
            ft.add(R.id.map, mapFragment!!, "map").commit()
        }
        showMap()
    }

    private fun showMap() {
        mapFragment?.getMapAsync { googleMap ->
            this.googleMap = googleMap


            googleMap.setOnMapLoadedCallback {
                // Bundle.get returns null for a missing key, so a point not supplied gets no
                // marker and no route.
                val tempLat = arguments?.get(EXTRA_LAT) as Double?
                val tempLng = arguments?.get(EXTRA_LNG) as Double?
                val currentTempLat = arguments?.get(CURRENT_LAT) as Double?
                val currentTempLong  = arguments?.get(CURRENT_LONG) as Double?
                destlatLng = null
                // Both shared points are cleared, so a marker or route from an earlier dialog
                // can't leak into this one.
                currlatLng = null
                if(null!=tempLat && null!=tempLng) {
                    destlatLng = LatLng(tempLat, tempLng)
                    googleMap.addMarker(
                        MarkerOptions()
                            .position(destlatLng!!)
                            .title("Our Venue")
                    )
                }
                if(null!=currentTempLat && null!=currentTempLong){
                    currlatLng = LatLng(currentTempLat, currentTempLong)
                    googleMap.addMarker(
                        MarkerOptions()
                            .position(currlatLng!!)
                            .title("Your Location")
                    )
                }
                // Centres on the user's position when it was given, otherwise on the venue, at
                // zoom 11.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currlatLng ?: destlatLng, DEFAULT_ZOOM))
                // The route is asked for only when both points were supplied.
                if (currlatLng != null && destlatLng != null) drawPolyLine(currlatLng!!, destlatLng!!)
            }
        }
    }

    private fun drawPolyLine(source:LatLng, destin:LatLng) {

        var options = PolylineOptions()
        options.color(Color.BLACK)
        options.width(5f)
        val url:String = getURL(source, destin)


        async {
            // The network read runs on Anko's background thread; everything inside uiThread runs
            // back on the main thread, where map calls are made.
            val result = URL(url).readText()
            val builder = LatLngBounds.Builder()
            uiThread {

                try {

                    val jsonObject = Parser().parse(StringBuilder(result)) as JsonObject
                    val routes = jsonObject.array<JsonArray<*>>("routes")

                    if(null!=routes && routes.size >0){
                        // Klaxon's get(String) on an array collects that field from each element,
                        // so this reaches through routes and legs to the steps and keeps the first
                        // entry.
                        val legs = routes.get("legs").get("steps").get(0) as JsonArray<JsonObject>

                        val path = ArrayList<LatLng>()



                        for (l in legs) {

                             // A step with no polyline or no points decodes "" to an empty list
                             // and adds nothing.
                             path.addAll(decodePoly(l.obj("polyline")?.string("points") ?: ""))
                        }
                        /**iterating over list and building poly line*/
                        options.add(source)
                        builder.include(source)
                        for(p in path){
                            options.add(p)
                            builder.include(p)
                        }
                        options.add(destin)
                        builder.include(destin)

                        builder.build()

                        // The previous route is removed before the new one is added, so at most
                        // one route from this field is on a map at a time.
                        polyLine?.remove()
                        polyLine = googleMap?.addPolyline(options)
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    private fun getURL(from: LatLng, to: LatLng): String {
        // Coordinates are written with Double's toString, so a point at (1.5, 2.0) gives
        // "origin=1.5,2.0".
        val origin = "origin=" + from.latitude + "," + from.longitude
        val dest = "destination=" + to.latitude + "," + to.longitude
        val sensor = "sensor=false"
        val params = "$origin&$dest&$sensor"
        val output = "json"
        return "https://maps.googleapis.com/maps/api/directions/$output?$params"+"&key=${getString(R.string.api_key)}"
    }

    /** Decodes an encoded polyline string into a list of coordinates. */
    internal fun decodePoly(encoded: String): List<LatLng> {

        val poly = ArrayList<LatLng>()
        var index = 0
        val len = encoded.length
        var lat = 0
        var lng = 0

        // Each pass reads two varints, a latitude delta and then a longitude delta. Each character
        // minus 63 gives a 5-bit chunk with the lowest chunk first, and a value of 0x20 or more
        // means another chunk follows.
        while (index < len) {
            var b: Int
            var shift = 0
            var result = 0
            do {
                b = encoded[index++].toInt() - 63
                result = result or (b and 0x1f shl shift)
                shift += 5
            } while (b >= 0x20)
            // The lowest bit carries the sign. For chunks 33 then 1, result is 1 or (1 shl 5) =
            // 33, which is odd, so the delta is (33 shr 1).inv() = -17. An even result of 4 gives
            // +2.
            val dlat = if (result and 1 != 0) (result shr 1).inv() else result shr 1
            lat += dlat

            shift = 0
            result = 0
            do {
                b = encoded[index++].toInt() - 63
                result = result or (b and 0x1f shl shift)
                shift += 5
            } while (b >= 0x20)
            val dlng = if (result and 1 != 0) (result shr 1).inv() else result shr 1
            lng += dlng

            // The running totals are in units of 1e-5 degrees, so a total of 3850000 becomes 38.5.
            val p = LatLng(
                lat.toDouble() / 1E5,
                lng.toDouble() / 1E5
            )
            poly.add(p)
        }

        return poly
    }
}
