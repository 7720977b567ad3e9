package com.qualedex.aquila.controller

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.navigation.getLocalizedContext

/**
 * Root of every screen: an AppCompatActivity whose strings can be read in the enrolment locale.
 */
abstract class BaseActivity : AppCompatActivity() {

    /** This activity with the stored enrolment locale applied. */
    fun localizedContext(): Context = getLocalizedContext()
}
