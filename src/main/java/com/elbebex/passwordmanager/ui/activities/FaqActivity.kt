/*
 * Shows the help screens inside a navigation host and chooses the first screen from an integer
 * "page" extra. onCreate inflates the layout and confirms the fragment container exists. It then
 * inflates the navigation graph, adjusts its start destination, and only afterwards hands the
 * graph to the controller, so the chosen start takes effect.
 */
package com.elbebex.passwordmanager.ui.activities

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import com.elbebex.passwordmanager.R
import androidx.viewbinding.ViewBindings
import androidx.appcompat.app.AppCompatActivity

class FaqActivity : AppCompatActivity() {
    lateinit var navHostFragment: NavHostFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.Theme_PasswordManager)
        val view: View = layoutInflater.inflate(R.layout.activity_faq, null, false)
        // A missing container fails here with its resource name rather than later at the
        // NavHostFragment cast.
        if (ViewBindings.findChildViewById(view, R.id.fragment_container) as FragmentContainerView? == null) {
            val resourceName = view.resources.getResourceName(R.id.fragment_container)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        setContentView(view as ConstraintLayout)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // show the home icon in the action bar
        supportActionBar?.setDisplayShowHomeEnabled(true)

        navHostFragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        val intentExtras = intent.extras
        // With no extras the page is null and no branch runs; with extras but no "page" key,
        // getInt gives 0 and the FAQ page opens. A value such as 2 keeps the graph's own start
        // destination.
        val page = intentExtras?.getInt("page")
        val inflater = navHostFragment.navController.navInflater
        val graph = inflater.inflate(R.navigation.about_nav_graph)
        when(page) {
            0 -> {
                graph.setStartDestination(R.id.FAQFragment)
            }
            1 -> {
                graph.setStartDestination(R.id.appInfoFragment)
            }
        }
        navHostFragment.navController.setGraph(graph, null)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up closes this activity; super still runs afterwards.
            android.R.id.home ->
                finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
