package com.elbebex.passwordmanager.models

import androidx.annotation.DrawableRes

// A credential category and the badge drawn behind its name in the list.
data class Category(
    @JvmField val name: String,
    @JvmField @DrawableRes val backgroundRes: Int
)
