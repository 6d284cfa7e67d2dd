/*
 * Runs the password generator screen. The length slider reports every change to
 * PasswordLengthListener and is reported once by hand at creation, so the label matches the
 * starting value before any drag. The generate and copy buttons get ButtonClickListener instances
 * 0 and 1. generatePassword reads the current checkboxes and slider each time it is called.
 */
package com.elbebex.passwordmanager.ui.activities

import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import bindings.SevenViewBinding
import bindings.FiveViewBinding
import app.handlers.ButtonClickListener
import app.handlers.PasswordLengthListener
import app.services.GeneratorBinding
import com.google.android.material.slider.Slider
import java.security.SecureRandom
import kotlin.math.roundToInt
import kotlin.random.asKotlinRandom

class PasswordGeneratorActivity : AppCompatActivity() {
    lateinit var binding: GeneratorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GeneratorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val slider = (binding.lengthSection as SevenViewBinding).b as Slider
        val lengthListener = PasswordLengthListener(this)
        slider.addOnChangeListener { s, value, _ -> lengthListener.onLengthChanged(s, value) }
        // This first call happens before any drag, so the listener sees the layout's starting
        // value.
        lengthListener.onLengthChanged(slider, slider.value)

        val section = binding.passwordSection as FiveViewBinding
        (section.l as Button).setOnClickListener(ButtonClickListener(this, 0))
        (section.m as Button).setOnClickListener(ButtonClickListener(this, 1))
    }

    // Each character comes from the checked sets only; with none checked, random() throws
    // "Collection is empty.", which ButtonClickListener shows as "No option selected".
    fun generatePassword(): String {
        val options = binding.lengthSection as SevenViewBinding
        val chars = ArrayList<Char>()
        if ((options.e as CheckBox).isChecked) chars += 'A'..'Z'
        if ((options.d as CheckBox).isChecked) chars += 'a'..'z'
        if ((options.f as CheckBox).isChecked) chars += '0'..'9'
        // With all four boxes checked the pool holds 26 + 26 + 10 + 15 = 77 characters.
        if ((options.g as CheckBox).isChecked) chars += "!@#\$%^&*()-_=+?".toList()
        // roundToInt rounds half up: 12.4 gives 12 and 12.5 gives 13.
        val length = (options.b as Slider).value.roundToInt()
        val random = SecureRandom().asKotlinRandom()
        // Characters are drawn independently, so a checked set may be absent from the result. A
        // length of 0 returns "" without calling random, even with no box checked.
        return (1..length).map { chars.random(random) }.joinToString("")
    }
}
