/*
 * Sets up the main screen: a drawer layout with a navigation host, a navigation view and a version
 * label, plus an AES key in the Android keystore. onCreate builds the binding from views it checks
 * one by one and makes sure a key exists under a fixed alias. It then wires the drawer toggle and
 * the navigation listener and obtains the password view model. onOptionsItemSelected later uses
 * the toggle created there, and onDestroy edits a stored setting in the background.
 */
package com.elbebex.passwordmanager.ui.activities

import android.content.Intent
import android.os.Bundle
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import bindings.FiveViewBinding
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.handlers.MultiTaskAction
import app.handlers.RemovePreferenceAction
import app.handlers.dataStore
import com.elbebex.passwordmanager.R
import com.google.android.material.navigation.NavigationView
import androidx.viewbinding.ViewBindings
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import viewmodels.PasswordViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.security.KeyStore
import javax.crypto.KeyGenerator
import kotlinx.coroutines.Dispatchers

class MainActivity : AppCompatActivity() {
    lateinit var binding: FiveViewBinding
    lateinit var toggle: ActionBarDrawerToggle
    companion object {
        const val defaultCode = 0
    }

    lateinit var viewModel: PasswordViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view: View = layoutInflater.inflate(R.layout.activity_main, null, false)
        val layout = view as DrawerLayout
        // Each required child is looked up by id, and a missing one throws with its resource name,
        // so a layout that lacks it fails at start instead of at a later cast.
        val fragmentContainer = ViewBindings.findChildViewById(view, R.id.nav_host_fragment_container) as FragmentContainerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.nav_host_fragment_container))
        val navView = ViewBindings.findChildViewById(view, R.id.nav_view) as NavigationView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.nav_view))
        val versionView = ViewBindings.findChildViewById(view, R.id.tv_app_version) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_app_version))
        // The drawer layout is passed twice, once as the root and once in its own slot.
        binding = FiveViewBinding(layout, layout, fragmentContainer, navView, versionView)
        setTheme(R.style.Theme_PasswordManager)
        setContentView(binding.k as DrawerLayout)

        try{
            // load(null) is required before any read from the Android keystore, which takes no
            // input stream or password.
            val ks: KeyStore = KeyStore.getInstance("AndroidKeyStore").apply {
                load(null)
            }
            val entry = ks.getEntry("MyKeyAlias", null) as KeyStore.SecretKeyEntry
            val secretKey = entry.secretKey
            secretKey.toString()
        }catch (e: NullPointerException){
            // No entry under the alias (getEntry gave null): the first start makes the key.
            Log.d("mykey", "exception: ${e.message}")
            val keyGenerator = KeyGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")

            // The key may both encrypt and decrypt, uses CBC and has no padding, so data given to
            // ciphers using it must be a multiple of the 16-byte AES block.
            val parameterSpec = KeyGenParameterSpec.Builder(
                "MyKeyAlias",
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT).run {
                setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                build()
            }

            keyGenerator.init(parameterSpec)

            // generateKey stores the key under the alias, so the next start finds it and stays in
            // the first branch.
            keyGenerator.generateKey()

        }catch (e: Exception){
            // Any other keystore error keeps the stored key, so saved passwords stay readable.
            Log.d("mykey", "exception: ${e.message}")
        }

        // Toolbar Initialization

        toggle = (binding.l as DrawerLayout).let {
            // Registering the toggle as a drawer listener lets its icon follow the drawer, and
            // syncState aligns it with the drawer's current open or closed state.
            ActionBarDrawerToggle(this, it, R.string.open_drawer, R.string.close_drawer).also { toggle ->
                it.addDrawerListener(toggle)
                toggle.syncState()
            }
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // NavigationView

        val intent = Intent(this, FaqActivity::class.java)
        (binding.n as NavigationView).setNavigationItemSelectedListener(
            MultiTaskAction(intent, defaultCode, this))

        // shared factory for application view models
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        // Scoping to this activity returns the same view model instance across configuration
        // changes.
        viewModel = ViewModelProvider(this, factory).get(PasswordViewModel::class.java)
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
        (binding.o as TextView).text = "v3.2.1"
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // No menu is inflated; the method only attaches a chip layout as the action view of the
        // drawer's import/export item, and returning true lets the options menu be shown.
        val item = (binding.n as NavigationView).menu.findItem(R.id.import_export_item)
        item.setActionView(R.layout.layout_coming_soon_chip)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val drawerToggle = toggle
        return if (
            item.itemId == android.R.id.home
        ) {
            // The toggle's own result is ignored, so every up press counts as handled.
            drawerToggle.onOptionsItemSelected(item)
            true
        } else super.onOptionsItemSelected(item)
    }

    // Returns the stored value for the given preference key, or null when it is not set.
    suspend fun readSetting(key: String?): String? {
        // A null key throws here; first() suspends until the data store delivers its current
        // snapshot.
        val preferenceKey = stringPreferencesKey(key!!)
        val preferences = dataStore.data.first()
        return preferences[preferenceKey]
    }

    override fun onDestroy() {
        super.onDestroy()
        // The edit runs on a new IO scope not tied to this activity, so it can finish after the
        // activity is destroyed. Inside the data store's edit transaction, the "open" key and two
        // nulls are handed to RemovePreferenceAction.
        CoroutineScope(Dispatchers.IO).launch {
            val key = stringPreferencesKey("open")
            dataStore.edit {
                RemovePreferenceAction(key, null).invoke(it, null)
            }
        }
    }

}
