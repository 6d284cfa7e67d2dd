/*
 * Runs the PIN screen and sends the user to the all-password destination once they pass either a
 * PIN check or a biometric prompt. onCreateView inflates the layout, checks that each required
 * view exists, wraps them in FragmentPinBinding, and attaches click listeners and two coroutines
 * that are handed this fragment. verifyPin and the biometric success callback both navigate
 * through the same navController. A failed attempt only logs or shows a toast. binding,
 * navController, biometricPrompt and dataStoreManager are all assigned in onCreateView, so
 * onViewCreated and the companion helpers rely on it having run, and onDestroyView clears binding
 * again.
 */
package com.elbebex.passwordmanager.ui.fragments

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.biometric.BiometricPrompt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.ExecutorCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import biometric.BiometricUtils
import com.elbebex.passwordmanager.R
import com.elbebex.passwordmanager.ui.activities.MainActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.coroutines.CheckInitCoroutine
import app.coroutines.FingerprintButtonCoroutine
import app.coroutines.PinClickListener
import databinding.FragmentPinBinding
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import handlers.FingerprintCompletionHandler
import ui.list.ViewClickListener
import settings.SettingsManager
import java.util.concurrent.Executor
import kotlinx.coroutines.launch

class PinFragment : Fragment(R.layout.fragment_pin) {

    /**
     * These callbacks run on the executor given to BiometricPrompt in onCreateView. The error and
     * failure paths only log, so the user stays on this screen, and only success navigates.
     */
    private val authCallback = object : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationError(
            errorCode: Int,
            errString: CharSequence
        ) {
            Log.e("sec.", "Login failed")
        }

        override fun onAuthenticationSucceeded(
            result: BiometricPrompt.AuthenticationResult
        ) {
            // navController is assigned in onCreateView before the prompt is built, so it is
            // already set by the time any callback can fire.
            navController.navigate(R.id.action_pinFragment_to_allPasswordFragment, null)
        }

        override fun onAuthenticationFailed() {
            Log.e("sec.", "Login failed")
        }
    }
    /**
     * Holds the binding only between onCreateView and onDestroyView, so the fragment keeps no
     * reference to a destroyed view tree.
     */
    private var _binding: FragmentPinBinding? = null
    /**
     * Throws NullPointerException whenever _binding is null, which is before onCreateView assigns it and
     * after onDestroyView clears it. Anything reached through binding must only run between those two points.
     */
    val binding get() = _binding!!
    lateinit var biometricPrompt: BiometricPrompt
    private lateinit var navController: NavController
    /**
     * This is public and lateinit, and onCreateView creates it, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dataStoreManager: SettingsManager


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_pin, container, false)
        // Fails with the resource name of the first view the layout lacks.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup casts to a nullable type, so a missing id falls through to missingView. A
        // view of the wrong class fails in the cast itself with ClassCastException.
        val biometricBtn = ViewBindings.findChildViewById(view, R.id.biometric_btn) as Button?
            ?: missingView(R.id.biometric_btn)
        val confirmPin = ViewBindings.findChildViewById(view, R.id.confirmPin) as TextInputEditText?
            ?: missingView(R.id.confirmPin)
        // The result is discarded: this lookup only checks that the view is present, because
        // FragmentPinBinding's constructor does not take it.
        ViewBindings.findChildViewById(view, R.id.confirmPinLayout) as TextInputLayout?
            ?: missingView(R.id.confirmPinLayout)
        val createInfoText = ViewBindings.findChildViewById(view, R.id.create_info_text) as TextView?
            ?: missingView(R.id.create_info_text)
        val createPinBtn = ViewBindings.findChildViewById(view, R.id.createPinBtn) as Button?
            ?: missingView(R.id.createPinBtn)
        val createPinLayout = ViewBindings.findChildViewById(view, R.id.createPinLayout) as ConstraintLayout?
            ?: missingView(R.id.createPinLayout)
        val createWelcomeText = ViewBindings.findChildViewById(view, R.id.create_welcome_text) as TextView?
            ?: missingView(R.id.create_welcome_text)
        val enterBtn = ViewBindings.findChildViewById(view, R.id.enterBtn) as Button?
            ?: missingView(R.id.enterBtn)
        val enterPin = ViewBindings.findChildViewById(view, R.id.enterPin) as TextInputEditText?
            ?: missingView(R.id.enterPin)
        val enterPinLayout = ViewBindings.findChildViewById(view, R.id.enterPinLayout) as ConstraintLayout?
            ?: missingView(R.id.enterPinLayout)
        val newPin = ViewBindings.findChildViewById(view, R.id.newPin) as TextInputEditText?
            ?: missingView(R.id.newPin)
        ViewBindings.findChildViewById(view, R.id.newPinLayout) as TextInputLayout?
            ?: missingView(R.id.newPinLayout)
        ViewBindings.findChildViewById(view, R.id.textInputLayout) as TextInputLayout?
            ?: missingView(R.id.textInputLayout)
        ViewBindings.findChildViewById(view, R.id.tv_enter_pin) as TextView?
            ?: missingView(R.id.tv_enter_pin)
        // The root is cast to FrameLayout, so a layout whose root is another view type fails here.
        _binding = FragmentPinBinding(
            view as FrameLayout, biometricBtn, confirmPin, createInfoText, createPinBtn,
            createPinLayout, createWelcomeText, enterBtn, enterPin, enterPinLayout, newPin
        )
        // NavHostFragment.findNavController throws IllegalStateException when no NavController is
        // found for this fragment.
        navController = NavHostFragment.findNavController(this)
        dataStoreManager = SettingsManager(requireContext(), 4)
        // Because it is launched in lifecycleScope, the coroutine is cancelled when the fragment's
        // lifecycle is destroyed.
        lifecycleScope.launch { CheckInitCoroutine(this@PinFragment).run() }
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        val activity = getActivity() as MainActivity

        //Initialise listeners and click responses.
        //create pin btn
        binding.createPinBtn.setOnClickListener(PinClickListener(this,
            DEFAULT_INT))
        //biometric auth
        val context: Context = requireContext()
        // Context.getMainExecutor exists from API 28. Below that, a Handler on the main looper is
        // wrapped so that the prompt callbacks still run on the main thread.
        val executor: Executor = if (Build.VERSION.SDK_INT >= 28) {
            context.mainExecutor
        } else {
            ExecutorCompat.create(Handler(context.mainLooper))
        }
        // biometricPrompt is lateinit and onViewCreated reads it. Any call to onViewCreated before this assignment throws
        // UninitializedPropertyAccessException.
        biometricPrompt = BiometricPrompt(
            this,
            executor,
            authCallback
        )
        // invokeOnCompletion calls the handler once the job ends, whether it finished normally,
        // failed or was cancelled.
        lifecycleScope.launch { FingerprintButtonCoroutine(this@PinFragment).run() }.invokeOnCompletion(FingerprintCompletionHandler(1, this))
        //enter pin btn
        binding.enterBtn.setOnClickListener(ViewClickListener(this,1,activity))
        // Fails early if the activity's view model is not initialised.
        activity.viewModel
        //biometric btn
        binding.biometricBtn.setOnClickListener(PinClickListener(this,1))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // This launches the coroutine again on every resume, and this launch has no completion
        // handler, unlike the one in onCreateView.
        lifecycleScope.launch { FingerprintButtonCoroutine(this@PinFragment).run() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onViewCreated runs after onCreateView returns, so binding and biometricPrompt are set
        // here. The prompt opens by itself only if the button is enabled at this moment.
        if(binding.biometricBtn.isEnabled){
            biometricPrompt.authenticate(BiometricUtils.createPromptInfo())
        }
    }
    companion object {
        const val DEFAULT_INT = 0

        /**
         * This is plain string equality: "1234" against "1234" navigates, while "1234" against
         * "1243" shows a short toast and stays on this screen.
         */
        fun verifyPin(
            pinFragment: PinFragment,
            pin: String,
            savedpin: String
        ) {
            //check entered pin, savedpin
            Log.d("security","checking saved pin")
            if (pin == savedpin) {
                pinFragment.navController.navigate(R.id.action_pinFragment_to_allPasswordFragment, null)
            } else {
                Toast.makeText(pinFragment.activity, "Incorrect PIN", Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * The two flags are checked independently. If both are true, the create block runs last,
         * so only the create group stays visible. If both are false, visibility is left unchanged.
         */
        @JvmStatic
        fun updateLayoutVisibility(
            pinFragment: PinFragment,
            showEnterPinLayout: Boolean,
            showCreatePinLayout: Boolean
        ) {
            if (showEnterPinLayout) {
                pinFragment.binding.enterPinLayout.visibility = View.VISIBLE
                pinFragment.binding.createPinLayout.visibility = View.GONE
                pinFragment.binding.createWelcomeText.visibility = View.GONE
                pinFragment.binding.createInfoText.visibility = View.GONE
            }
            if (showCreatePinLayout) {
                pinFragment.binding.createPinLayout.visibility = View.VISIBLE
                pinFragment.binding.createWelcomeText.visibility = View.VISIBLE
                pinFragment.binding.createInfoText.visibility = View.VISIBLE
                pinFragment.binding.enterPinLayout.visibility = View.GONE
            }
        }
    }
}
