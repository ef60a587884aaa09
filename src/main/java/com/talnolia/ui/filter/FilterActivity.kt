/*
 * Screen of four sort choices shown as radio rows, where the row matching the "filterTypeIntent"
 * extra starts checked. onCreate also calls displayLocationSettingsRequest, and once the settings
 * result comes back OK, getDeviceLocation stores the last fix as strings. Tapping a row calls
 * select, which returns the choice and the coordinates known at that moment, then finishes.
 */
package com.talnolia.ui.filter

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.talnolia.R
import com.talnolia.databinding.AdapterFilterBinding
import com.talnolia.databinding.FragmentFilterBinding
import com.talnolia.util.FILTER_TYPE_VALUE
import com.talnolia.util.FROM_LAT
import com.talnolia.util.FROM_LONG
import com.talnolia.util.REQUEST_CHECK_SETTINGS
import com.talnolia.util.displayLocationSettingsRequest
import com.google.android.gms.location.LocationServices

/**
 * Sort options for all cafés. Tapping one returns it (the caller sends it lower-cased as sort_by)
 * with the device location, "0.0" while there is no fix.
 */
class FilterActivity : AppCompatActivity() {

    /**
     * Sets the row order and labels, and the tapped label is itself the value returned.
     */
    private val options = listOf("Popularity", "Rating", "Price", "Distance")
    /**
     * Kept as strings because select puts them in the result as string extras.
     */
    private var fromLat = "0.0"
    private var fromLong = "0.0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: FragmentFilterBinding = DataBindingUtil.setContentView(this, R.layout.fragment_filter)
        // Null when the caller passed nothing, so no row starts checked.
        val selected = intent.getStringExtra("filterTypeIntent")
        binding.rvFilter.adapter = object : RecyclerView.Adapter<Holder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                Holder(AdapterFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

            override fun getItemCount() = options.size

            override fun onBindViewHolder(holder: Holder, position: Int) {
                holder.row.rbFilter.text = options[position]
                // Set on every bind because holders are reused; otherwise a recycled row could
                // keep another option's check.
                holder.row.rbFilter.isChecked = options[position] == selected
                // Set again on each bind so the click returns this position's option.
                holder.row.rbFilter.setOnClickListener { select(options[position]) }
            }
        }
        displayLocationSettingsRequest(this)
    }

    class Holder(val row: AdapterFilterBinding) : RecyclerView.ViewHolder(row.root)

    fun getDeviceLocation() {
        LocationServices.getFusedLocationProviderClient(this).lastLocation.addOnCompleteListener {
            // A failed task or a missing cached fix leaves the previous coordinates, which start
            // as "0.0".
            val location = if (it.isSuccessful) it.result else null
            if (location != null) {
                fromLat = "${location.latitude}"
                fromLong = "${location.longitude}"
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CHECK_SETTINGS && resultCode == RESULT_OK) getDeviceLocation()
    }

    /**
     * The option goes under two keys, and "filterTypeIntent" is the key onCreate reads, so the
     * caller can pass it back to pre-check the row. A tap before the location callback returns
     * "0.0" for both coordinates.
     */
    private fun select(option: String) {
        setResult(
            RESULT_OK, Intent().putExtra(FILTER_TYPE_VALUE, option).putExtra("filterTypeIntent", option)
                .putExtra(FROM_LAT, fromLat).putExtra(FROM_LONG, fromLong)
        )
        finish()
    }
}
