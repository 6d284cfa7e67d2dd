/*
 * Builds the credential list screen by hand in onCreateView. It finds the required views, throws
 * with the resource name when one is absent, adds a radio button for each category, and wires the
 * adapter and listeners. onViewCreated checks the All button, then starts a view-scoped coroutine
 * for the screenshot flag and the tip snackbar. binding is valid only between onCreateView and
 * onDestroyView; the lateinit fields are set again on every view creation.
 */
package com.elbebex.passwordmanager.ui.fragments

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.viewbinding.ViewBindings
import bindings.TwoViewBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import bindings.SevenViewBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coroutines.AllPasswordCallback
import app.coroutines.PasswordFilterListener
import app.coroutines.ScreenshotFlagCoroutine
import app.coroutines.showInfoSnackbar
import com.elbebex.passwordmanager.R
import com.elbebex.passwordmanager.data.DataStoreManager
import com.elbebex.passwordmanager.ui.activities.MainActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import data.FaqData
import kotlinx.coroutines.launch
import ui.list.ActionClickListener
import ui.list.PasswordAdapter
import viewmodels.PasswordViewModel

/**
 * The list of credentials, filtered by category with the radio group above it. Row actions come
 * back here through AllPasswordCallback: 0 copy, 1 share, 2 delete.
 */
class AllPasswordFragment : Fragment(R.layout.fragment_all_password) {
    lateinit var viewModel: PasswordViewModel
    // a root, b add button, c list, f the category filter (TwoViewBinding)
    @JvmField var binding: SevenViewBinding? = null
    lateinit var navController: NavController
    lateinit var ctx: Context
    lateinit var passwordAdapter: PasswordAdapter
    lateinit var datastoreManager: DataStoreManager
    lateinit var parentActivity: MainActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_all_password, container, false)
        // Returning Nothing lets each `?:` below yield a non-null view; the message contains the
        // full resource name, ending in the ID, for example id/rv_passwords.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The `as RadioGroup?` cast lets null through to missingView, but a view of another type
        // throws ClassCastException.
        val radioGroup = ViewBindings.findChildViewById(view, R.id.rg_category) as RadioGroup? ?: missingView(R.id.rg_category)
        val allButton = ViewBindings.findChildViewById(view, R.id.rb_all) as RadioButton? ?: missingView(R.id.rb_all)
        val recyclerView = ViewBindings.findChildViewById(view, R.id.rv_passwords) as RecyclerView? ?: missingView(R.id.rv_passwords)
        val addButton = ViewBindings.findChildViewById(view, R.id.btn_add_pswd) as FloatingActionButton?
            ?: missingView(R.id.btn_add_pswd)
        // One button per category after "All"; PasswordFilterListener queries by the button's text.
        for (name in FaqData.categories.keys) {
            // addView appends, so category buttons follow every button already in the layout; each
            // gets a fresh unique ID.
            radioGroup.addView(RadioButton(view.context).apply {
                id = View.generateViewId()
                text = name
            })
        }
        binding = SevenViewBinding(view, addButton, recyclerView, null, null, TwoViewBinding(radioGroup, allButton), null)

        // The fragment must be hosted by MainActivity; it shares that activity's PasswordViewModel
        // rather than creating its own.
        parentActivity = requireActivity() as MainActivity
        ctx = requireContext()
        viewModel = parentActivity.viewModel
        navController = findNavController()
        // DataStoreManager drops the 4, so this reaches the same settings file as every other
        // instance.
        datastoreManager = DataStoreManager(ctx, 4)

        // Masking keeps only the night bits of uiMode, which are compared with UI_MODE_NIGHT_YES
        // once, when the view is created.
        val nightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        passwordAdapter = PasswordAdapter(if (nightMode == Configuration.UI_MODE_NIGHT_YES) "Night" else "Day", navController)
        passwordAdapter.editCallback = AllPasswordCallback(this, 0)
        passwordAdapter.shareCallback = AllPasswordCallback(this, 1)
        passwordAdapter.deleteCallback = AllPasswordCallback(this, 2)
        recyclerView.layoutManager = LinearLayoutManager(ctx)
        recyclerView.adapter = passwordAdapter

        addButton.setOnClickListener(ActionClickListener(1, this))
        // Attached after the category buttons exist and before onViewCreated checks All, so that
        // check is the first change the listener receives.
        radioGroup.setOnCheckedChangeListener(PasswordFilterListener(this))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Checking "All" runs the filter listener, which starts observing every credential.
        ((binding!!.f as TwoViewBinding).b as RadioButton).isChecked = true
        // The view lifecycle scope cancels this coroutine when the view is destroyed, even if the
        // fragment itself stays on the back stack.
        viewLifecycleOwner.lifecycleScope.launch {
            ScreenshotFlagCoroutine()
            showInfoSnackbar(parentActivity, view, "Tap a card to copy its password")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old views be collected while the fragment instance lives
        // on without a view.
        binding = null
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
