/*
 * Inflates the add/edit form by hand, looks up each view by id and wraps them in a
 * NewPasswordBinding, then takes the credential from the navigation arguments and the shared view
 * model from MainActivity. All of this happens in onCreateView, so credential, navController and
 * viewModel are set before onViewCreated reads credential to start decryption. The back and save
 * buttons share NewPasswordClickListener, told apart by an integer, and the listener is handed the
 * fragment itself. binding exists only between onCreateView and onDestroyView, and validateInput
 * depends on it.
 */
package com.elbebex.passwordmanager.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ImageButton
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.coroutines.DecryptPasswordCoroutine
import app.coroutines.NewPasswordClickListener
import app.coroutines.NewPasswordFragmentArgs
import app.coroutines.ScrollTouchListener
import com.elbebex.passwordmanager.R
import com.elbebex.passwordmanager.models.Password
import com.elbebex.passwordmanager.ui.activities.MainActivity
import com.google.android.material.textfield.TextInputEditText
import data.FaqData
import databinding.NewPasswordBinding
import kotlinx.coroutines.launch
import viewmodels.PasswordViewModel

/**
 * Add and edit screen. The list passes a blank credential (null id) to add one, or an existing
 * credential to edit it; then the form is filled and the button reads "Update".
 */
class NewPasswordFragment : Fragment(R.layout.fragment_new_password) {
    /**
     * Set in onCreateView; reading any of these lateinit fields earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var credential: Password
    @JvmField var binding: NewPasswordBinding? = null
    lateinit var navController: NavController
    lateinit var viewModel: PasswordViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        val view = inflater.inflate(R.layout.fragment_new_password, container, false)
        // Returns Nothing, so each elvis branch below type-checks as the non-null view; the
        // message names the missing resource.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // A missing id gives null and ends in missingView; a view of another type fails the cast
        // with ClassCastException instead.
        val back = ViewBindings.findChildViewById(view, R.id.btn_back) as ImageButton? ?: missingView(R.id.btn_back)
        val app = ViewBindings.findChildViewById(view, R.id.et_app) as TextInputEditText? ?: missingView(R.id.et_app)
        val username = ViewBindings.findChildViewById(view, R.id.et_username) as TextInputEditText? ?: missingView(R.id.et_username)
        val password = ViewBindings.findChildViewById(view, R.id.et_password) as TextInputEditText? ?: missingView(R.id.et_password)
        val category = ViewBindings.findChildViewById(view, R.id.et_category) as AutoCompleteTextView? ?: missingView(R.id.et_category)
        val info = ViewBindings.findChildViewById(view, R.id.et_info) as TextInputEditText? ?: missingView(R.id.et_info)
        val save = ViewBindings.findChildViewById(view, R.id.btn_save) as Button? ?: missingView(R.id.btn_save)
        // The layout's root must be a ScrollView, or this cast throws.
        binding = NewPasswordBinding(view as ScrollView, back, app, username, password, category, info, save)

        // requireArguments throws IllegalStateException when the fragment was opened without
        // arguments.
        credential = NewPasswordFragmentArgs.fromBundle(requireArguments()).credential
        navController = findNavController()
        // Taken from the activity, so the list and this form work on the same view model; any
        // other host activity fails the cast.
        viewModel = (requireActivity() as MainActivity).viewModel
        // The dropdown offers the category names in FaqData's insertion order, for example Social
        // then Other.
        category.setAdapter(ArrayAdapter(view.context, android.R.layout.simple_list_item_1, FaqData.categories.keys.toList()))

        // 0 goes to the back button and 1 to the save button, so the one listener class can tell
        // them apart.
        back.setOnClickListener(NewPasswordClickListener(this, 0))
        save.setOnClickListener(NewPasswordClickListener(this, 1))
        // The info field scrolls inside the page's ScrollView.
        info.setOnTouchListener(ScrollTouchListener())
        // Editing: every field except the password is filled at once, and filter false keeps the
        // category dropdown from opening; the password arrives later from the decryption
        // coroutine.
        if (credential.id != null) {
            app.setText(credential.app)
            username.setText(credential.username)
            category.setText(credential.category, false)
            info.setText(credential.info)
            save.text = "Update"
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The stored password is decrypted into its field; FillPasswordCoroutine writes it on Main.
        if (credential.id != null) {
            // viewLifecycleOwner's scope cancels the job when the view is destroyed, so it cannot
            // outlive the fields it fills.
            viewLifecycleOwner.lifecycleScope.launch { DecryptPasswordCoroutine(this@NewPasswordFragment).run() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references while the fragment itself may stay on the back stack.
        binding = null
    }

    // Marks each empty field and returns true only when app, username and password are all given.
    fun validateInput(app: String, username: String, password: String): Boolean {
        // The !! throws if this is called after onDestroyView.
        val binding = binding!!
        // The binding types these fields as View, hence the cast below.
        val fields = listOf(app to binding.appInput, username to binding.usernameInput, password to binding.passwordInput)
        for ((text, field) in fields) {
            (field as TextInputEditText).error = if (text.isEmpty()) "Required" else null
        }
        // The same example returns false. Only the empty string counts as missing; a field of
        // spaces passes.
        return fields.none { it.first.isEmpty() }
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
