/*
 * Shows a data-bound screen that can be closed with its back arrow. Both the arrow and the system
 * back press finish the activity. Each passes 0, 0 to overridePendingTransition, so the screen
 * closes with no exit animation.
 */
package com.talnolia.ui.currentlocation

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.talnolia.R
import com.talnolia.databinding.ActivityCurrentLocationBinding

class CurrentLocationActivity : AppCompatActivity() {
    private lateinit var binding: ActivityCurrentLocationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_current_location)
        initView()
    }

    private fun initView() {
        binding.ivBack.setOnClickListener { finish()
            overridePendingTransition(0, 0)}
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(0, 0)
    }
}
