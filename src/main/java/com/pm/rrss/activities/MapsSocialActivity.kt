/*
 * Lets the user pick a place on a Google map, or shows a given place, and hands the coordinates
 * and address back to the caller as the activity result. The isNewEvent extra chooses the mode. In
 * picking mode, map taps and the search field move the marker. In showing mode, the search field
 * is hidden and a marker tap offers to open the place in Google Maps. The latitude, longitude and
 * addressStr fields are shared state: reverse and updatePosition rewrite them from background
 * geocoding coroutines, and the check button returns whatever they hold when pressed.
 */
package com.pm.rrss.activities

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Criteria
import android.location.Geocoder
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.pm.rrss.R
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MapsSocialActivity : AppCompatActivity(),
    GoogleMap.OnMapClickListener,
    GoogleMap.OnMarkerClickListener,
    OnMapReadyCallback {

    private var mapFragment: SupportMapFragment? = null
    /**
     * Set only in onMapReady; onMapClick and updatePosition dereference it with !!, so they depend
     * on the map being ready.
     */
    private var map: GoogleMap? = null
    /**
     * One MarkerOptions is reused for every marker; position() changes it in place before each
     * addMarker call.
     */
    private val markerOptions: MarkerOptions = MarkerOptions()
    /**
     * The only marker kept on the map; every placement removes the previous one first.
     */
    private var myMarker: Marker? = null
    private var isNewEvent = false

    /**
     * Starting point of the map, also returned unchanged if nothing moves the marker; onMapReady
     * falls back to the same numbers.
     */
    var latitude = 37.172995
    var longitude = -3.6029459
    /**
     * Empty means no known address, and reverse uses that emptiness to choose a coordinate lookup
     * over a search by name.
     */
    var addressStr = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maps_social)

        val tvTitle = findViewById<TextView>(R.id.tvToolbarTitle)
        tvTitle.text = getString(R.string.location)

        findViewById<ImageButton>(R.id.ibBack).setOnClickListener{
            setResult(Activity.RESULT_CANCELED)
            finish()
        }

        findViewById<ImageButton>(R.id.ibCheck).visibility = VISIBLE
        // Returns the fields as they are at the moment of the tap, so a geocoding coroutine still
        // running can leave a just-cleared or older address.
        findViewById<ImageButton>(R.id.ibCheck).setOnClickListener {
            val returnIntent = Intent()
            returnIntent.putExtra("latitude", latitude)
            returnIntent.putExtra("longitude", longitude)
            returnIntent.putExtra("address", addressStr)
            setResult(Activity.RESULT_OK, returnIntent)
            finish()
        }

        mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?

        val intent = intent
        // A missing intent or extra counts as showing mode.
        isNewEvent = intent?.getBooleanExtra("isNewEvent", false) ?: false
        if (!isNewEvent) {
            // The place shown comes in under the same keys as the result; its address goes to the label.
            latitude = intent.getDoubleExtra("latitude", latitude)
            longitude = intent.getDoubleExtra("longitude", longitude)
            addressStr = intent.getStringExtra("address") ?: ""
            // With the search field gone, showAddress writes to tvAddress instead, because it
            // checks this field's visibility.
            findViewById<EditText>(R.id.etSearch).visibility = GONE
        }

        // Async map
        mapFragment!!.getMapAsync(this)

        val textView = findViewById<EditText>(R.id.etSearch)
        // Only the keyboard search action is consumed; the typed text becomes addressStr, so
        // reverse geocodes it by name and moves the marker to the first hit.
        textView!!.setOnEditorActionListener { _, i, _ ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                addressStr = findViewById<EditText>(R.id.etSearch).text.toString()
                reverse()
                true
            } else {
                false
            }
        }

    }

    /**
     * Taps are ignored in showing mode. In picking mode, clearing addressStr makes reverse look up
     * the tapped coordinates instead of searching old text again.
     */
    override fun onMapClick(latLng: LatLng?) {
        if (isNewEvent) {
            myMarker?.remove()
            latLng?.let {
                myMarker = map!!.addMarker(markerOptions.position(latLng))
                latitude = latLng.latitude
                longitude = latLng.longitude
                addressStr = ""
                reverse()
            }
        }
    }

    /**
     * Returning false keeps the map's default marker handling, such as the info window; the dialog
     * is offered only in showing mode.
     */
    override fun onMarkerClick(marker: Marker?) : Boolean {
        if (!isNewEvent && marker != null) {
            showDialog()
        }
        return false
    }

    /**
     * The dialog title is the address label; confirming opens a maps URL with the current
     * coordinates as destination, e.g. daddr=37.172995,-3.6029459 at the start position.
     */
    private fun showDialog() {
        val builder = AlertDialog.Builder(this)
        val dialog = builder.setTitle(findViewById<TextView>(R.id.tvAddress).text)
            .setMessage(getString(R.string.google_maps))
            .setPositiveButton(android.R.string.yes) {
                    _,_ -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=$latitude,$longitude")))
            }
            .setNegativeButton(android.R.string.cancel) {
                    _,_ ->
            }
            .create()
        dialog?.show()
    }

    override fun onMapReady(googleMap: GoogleMap?) {

        // Any exception below is only logged, and the remaining steps of this block are skipped;
        // the listeners are registered first, so taps still work.
        try {
            // Inicializar el objeto GoogleMap
            map = googleMap

            // Registrar listeners
            map!!.setOnMapClickListener(this)
            map!!.setOnMarkerClickListener(this)

            // Mostrar la localización actual sin el botón para centrar la vista del mapa en dicha posicion
            map!!.isMyLocationEnabled = true
            map!!.uiSettings.isMyLocationButtonEnabled = false

            // Desactivar la barra de herramientas del mapa
            map!!.uiSettings.isMapToolbarEnabled = false

            // Desactivar iconos y controles opcionales
            map!!.uiSettings.isCompassEnabled = false
            map!!.uiSettings.isIndoorLevelPickerEnabled = false

            // Get current location
            if (isNewEvent) {
                val criteria = Criteria()
                val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // With enabledOnly false a provider is returned even if it is disabled, so the
                // last known location may still be null.
                val provider: String? = locationManager.getBestProvider(criteria, false)
                // Si tenemos un proveedor, obtenemos la ultima posicion almacenada
                if (provider != null) {

                    // Obtenemos la ultima localizacion conocida del usuario
                    if (ContextCompat.checkSelfPermission(
                            this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        // Only a cached fix is read and no updates are requested, so the marker
                        // starts where the device last knew it was.
                        val location = locationManager.getLastKnownLocation(provider)

                        // Si hay una localizacion previa actualizamos el mapa dentro de updatePosition
                        if (location != null) {
                            // The fields are set first because the geocoding in updatePosition and
                            // reverse reads the fields, not the arguments.
                            this.latitude = location.latitude
                            this.longitude = location.longitude
                            updatePosition(location.latitude, location.longitude)
                            reverse()
                        } else {
                            // Same numbers as the field defaults, which the fields normally still
                            // hold here, so reverse looks up this same point.
                            updatePosition(37.172995, -3.6029459)
                            reverse()
                        }
                    }
                } else {
                    // Without any provider reverse is not called, though updatePosition still
                    // fills addressStr in the background.
                    updatePosition(37.172995, -3.6029459)
                }
            } else {
                // The label shows the address passed in; the geocode started by updatePosition may
                // later replace addressStr, but not the label.
                updatePosition(latitude, longitude)
                showAddress(addressStr)
            }

        } catch (e: Exception) {
            Log.e("javaClass", "Error al obtener la posici\u00f3n", e)
        }

    }

    /**
     * Redraws the marker, jumps the camera to the point at the current zoom, then animates a zoom
     * to 18 there. It also starts a background lookup that overwrites addressStr.
     */
    fun updatePosition(lat: Double, lon: Double) {
        val pos = LatLng(lat, lon)

        // Actualizar el marcador
        myMarker?.remove()
        myMarker = map!!.addMarker(markerOptions.position(pos))

        // Mover la camara a la posicion manteniendo el zoom
        map!!.moveCamera(CameraUpdateFactory.newLatLng(pos))

        // Indicamos un zoom de 18 en la posicion de escucha
        val cu = CameraUpdateFactory.newLatLngZoom(pos, 18f)

        // Efecto "Animado" del zoom. Localizacion.
        map!!.animateCamera(cu)

        // coger direccion, off the main thread; without the geocoder service the address is cleared
        lifecycleScope.launch(Dispatchers.IO) {
            val geocoder = Geocoder(this@MapsSocialActivity)
            // This looks up the latitude and longitude fields, not lat and lon, so callers set the
            // fields first when the two differ.
            val location: List<Address> = try { geocoder.getFromLocation(latitude, longitude, 1) } catch (e: IOException) { emptyList() }
            val address = location.firstOrNull()
            // Only the field changes; the label and marker title stay as showAddress last set
            // them.
            this@MapsSocialActivity.addressStr = address?.getAddressLine(0) ?: ""
        }

    }

    /**
     * Runs one geocode on IO and, on a hit, snaps the fields to the result. For example, searching
     * a street name replaces the typed text with the geocoder's first address line and moves the
     * marker there.
     */
    private fun reverse(){

        lifecycleScope.launch(Dispatchers.IO) {
            // geocoding: by name if addressStr is set, otherwise reverse
            val geocoder = Geocoder(this@MapsSocialActivity)
            val addressList: List<Address> = try {
                if (addressStr == "") {
                    geocoder.getFromLocation(latitude, longitude, 1)
                } else {
                    geocoder.getFromLocationName(addressStr, 1)
                }
            } catch (e: IOException) {
                // Offline or without the geocoder service: handled as no hit
                emptyList()
            }

            val address = addressList.firstOrNull()

            address?.also {
                this@MapsSocialActivity.addressStr = it.getAddressLine(0)
                this@MapsSocialActivity.latitude = it.latitude
                this@MapsSocialActivity.longitude = it.longitude

                // Marker, camera and view calls need the main thread, so only this part switches
                // back.
                withContext(Dispatchers.Main) {
                    updatePosition(this@MapsSocialActivity.latitude, this@MapsSocialActivity.longitude)
                    showAddress(addressStr)
                }
            } ?: let {
                // No hit clears the address, so the check button returns it empty and the next
                // reverse looks up coordinates rather than the failed text; the marker stays where
                // it was.
                this@MapsSocialActivity.addressStr = ""
            }

        }

    }

    /**
     * An empty address is ignored, so the visible text is not wiped. The marker title set here
     * appears in its info window when the marker is tapped.
     */
    fun showAddress(address: String) {
        if (address.isNotEmpty()) {
            val etSearch = findViewById<EditText>(R.id.etSearch)
            if (etSearch.visibility == VISIBLE) {
                etSearch.setText(address)
            } else {
                findViewById<TextView>(R.id.tvAddress).text = address
            }
            myMarker?.title = address
        }
    }

}
