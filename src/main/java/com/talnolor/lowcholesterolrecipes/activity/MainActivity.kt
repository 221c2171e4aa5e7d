/*
 * Hosts the app's navigation. The NavHostFragment in the activity layout owns the controller, and
 * both the bottom navigation bar and the action bar follow that controller.
 */
package com.talnolor.lowcholesterolrecipes.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.talnolor.lowcholesterolrecipes.R

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val navController = (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        findViewById<BottomNavigationView>(R.id.bottomNavigationView).setupWithNavController(navController)
        // firstFragment and secondFragment are top-level destinations, so they show no up arrow;
        // on other destinations the action bar gets an up arrow and takes its title from the
        // current destination.
        setupActionBarWithNavController(navController, AppBarConfiguration(setOf(R.id.firstFragment, R.id.secondFragment)))
    }
}
