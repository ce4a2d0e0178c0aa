/*
 * Opens the server connection dialog from MainActivity and walks it through blank-field
 * validation, a failed and a successful credential test, and saving the URL into prefs.
 */
package com.calvatra.client

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.calvatra.client.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class ServerConfigDialogTest : StubServerTest() {

    /** Test the connection with a seeded user and a wrong password, the blank-field messages, then save the URL. */
    @Test
    fun testAndSaveTheServerConnection() {
        signIn(3)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.btnServerConfig.performClick()
        idle()
        val v = main.supportFragmentManager.findFragmentByTag("ServerConfigDialog")!!.requireView()
        fun field(id: Int) = v.findViewById<EditText>(id)
        val test = v.findViewById<View>(R.id.btnTestConnection)
        val result = v.findViewById<TextView>(R.id.tvTestResult)

        // The three blank checks run in field order, and each step fills the field that failed
        // before it so the next message can be reached. These messages come as toasts at once,
        // before any request is made.
        field(R.id.etServerUrl).setText("")
        test.performClick()
        assertEquals("URL Server tidak boleh kosong", latestToast())
        field(R.id.etServerUrl).setText(server.url)
        field(R.id.etUsername).setText("")
        test.performClick()
        assertEquals("Username server wajib diisi", latestToast())
        field(R.id.etUsername).setText("budi")
        field(R.id.etPassword).setText("")
        test.performClick()
        assertEquals("Password server wajib diisi", latestToast())

        field(R.id.etPassword).setText("salah")
        test.performClick()
        // The credential test is asynchronous, so the result line is polled instead of read
        // straight away.
        waitFor { result.text.toString() == "✗ Gagal: Username atau password salah." }
        field(R.id.etPassword).setText("budi123")
        test.performClick()
        waitFor { result.text.toString() == "✓ Autentikasi Berhasil! Kredensial server valid." }

        // Saving writes the entered URL to prefs, which is then compared with the stub server's
        // URL.
        v.findViewById<View>(R.id.btnSaveConnection).performClick()
        assertEquals("Kredensial server berhasil disimpan!", latestToast())
        assertEquals(server.url, prefs.serverUrl)
    }
}
