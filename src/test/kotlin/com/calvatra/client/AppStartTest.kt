/*
 * Checks which screen a cold start opens by resolving the manifest's launch intent to its activity
 * class, building that class with Robolectric and printing the visible text of its window.
 */
package com.calvatra.client

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** Starts the app as its host does: the manifest's launcher activity, against the stand-in server. */
class AppStartTest : StubServerTest() {
    @Test
    fun launcherShowsTheLoginScreen() {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val cls = Class.forName(launch.component!!.className).asSubclass(AppCompatActivity::class.java)
        val activity = Robolectric.buildActivity(cls, Intent(launch)).setup().get()
        // Waits until the app has stored a partner name, so the start screen's first load has
        // finished before the window is read.
        waitFor { prefs.partnerName.isNotBlank() }
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) texts.add(v.text.toString())
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        // Always true, so this only runs the main looper for 50 ms, letting posted view updates
        // apply.
        waitFor { true }
        walk(activity.window.decorView)
        println("First screen: ${activity.javaClass.simpleName}\n" + texts.joinToString("\n") { "  $it" })
        // Only the class name is asserted; the printed texts are for reading.
        assertTrue(activity.javaClass.simpleName == "LoginActivity")
    }
}
