/*
 * Runs the PIN-reset screen. onCreateView inflates the layout, checks that each required view
 * exists, builds the binding, and creates the SettingsManager and navController. It then attaches
 * ResetPinClickListener to the cancel button with DEFAULT_INT and to the reset button with 1, each
 * holding this fragment. copyOldPin reads the stored "pin" setting through MainActivity and writes
 * it back through this fragment's manager, so it depends on onCreateView having assigned that
 * manager. The binding is valid only from onCreateView until onDestroyView clears it.
 */
package com.elbebex.passwordmanager.ui.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.elbebex.passwordmanager.R
import com.elbebex.passwordmanager.ui.activities.MainActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.coroutines.ResetPinClickListener
import databinding.FragmentResetPinBinding
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import settings.SettingsManager

class ResetPinFragment : Fragment(R.layout.fragment_reset_pin){

    /**
     * Holds the binding only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentResetPinBinding? = null
    /**
     * Throws NullPointerException while _binding is null, which is before onCreateView assigns it and after onDestroyView
     * clears it.
     */
    val binding get() = _binding!!
    /**
     * This is public and lateinit, and onCreateView assigns it, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController
    lateinit var manager: SettingsManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_reset_pin, container, false)
        // Fails with the resource name of the first view the layout lacks.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup casts to a nullable type, so a missing id reaches missingView, while a view
        // of the wrong class throws ClassCastException in the cast.
        val btnResetCancel = ViewBindings.findChildViewById(view, R.id.btn_reset_cancel) as Button?
            ?: missingView(R.id.btn_reset_cancel)
        val etConfirmPin = ViewBindings.findChildViewById(view, R.id.et_confirm_pin) as TextInputEditText?
            ?: missingView(R.id.et_confirm_pin)
        val etConfirmPinWrap = ViewBindings.findChildViewById(view, R.id.et_confirm_pin_wrap) as TextInputLayout?
            ?: missingView(R.id.et_confirm_pin_wrap)
        val etNewPin = ViewBindings.findChildViewById(view, R.id.et_new_pin) as TextInputEditText?
            ?: missingView(R.id.et_new_pin)
        val etNewPinWrap = ViewBindings.findChildViewById(view, R.id.et_new_pin_wrap) as TextInputLayout?
            ?: missingView(R.id.et_new_pin_wrap)
        val etOldPin = ViewBindings.findChildViewById(view, R.id.et_old_pin) as TextInputEditText?
            ?: missingView(R.id.et_old_pin)
        val etOldPinWrap = ViewBindings.findChildViewById(view, R.id.et_old_pin_wrap) as TextInputLayout?
            ?: missingView(R.id.et_old_pin_wrap)
        val pinResetBtn = ViewBindings.findChildViewById(view, R.id.pin_reset_btn) as Button?
            ?: missingView(R.id.pin_reset_btn)
        // The root is cast to ConstraintLayout, so a layout with a different root type fails here.
        _binding = FragmentResetPinBinding(
            view as ConstraintLayout, btnResetCancel, etConfirmPin, etConfirmPinWrap, etNewPin,
            etNewPinWrap, etOldPin, etOldPinWrap, pinResetBtn
        )
        // Both the manager and the navController are assigned before any listener is attached, so
        // a click handler that reads them through the fragment finds them set.
        manager = SettingsManager(requireContext(), 4)
        navController = NavHostFragment.findNavController(this)
        //cancel btn
        binding.btnResetCancel.setOnClickListener(
            ResetPinClickListener(this, DEFAULT_INT))
        //reset pin btn
        binding.pinResetBtn.setOnClickListener(
            ResetPinClickListener(this, 1))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object{
        const val DEFAULT_INT = 0

        @JvmStatic
        suspend fun copyOldPin(fragment: ResetPinFragment) {
            //read the saved pin and store it again through the manager
            val activity = fragment.requireActivity() as MainActivity
            val oldPin = activity.readSetting("pin")
            // If readSetting returns null, the !! throws NullPointerException before saveSetting
            // runs, so nothing is written.
            fragment.manager.saveSetting("pin", oldPin!!)
            Log.d("security", "copyOldPin: pin copied")
        }
    }
}
