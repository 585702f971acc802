package com.norrovex.myne

import android.os.Looper
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.CatalogueServer
import unnamed.Composition

/**
 * The app under Robolectric with the stand-in server started: prints the screen, then reads
 * `click <text>`, `type <text>`, `back` and `quit` from standard input, printing the screen after each.
 */
@RunWith(RobolectricTestRunner::class)
class AppShell {
    private fun settle() = repeat(10) {
        Downloads.complete(RuntimeEnvironment.getApplication())
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(30)
    }

    @Test
    fun run() {
        CatalogueServer.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val input = System.`in`.bufferedReader()
        while (true) {
            settle()
            if (activity.isFinishing) break
            print(Composition.of(activity)!!.root.print())
            println("> ")
            val line = input.readLine()?.trim() ?: break
            val root = Composition.of(activity)!!.root
            val found = when {
                line == "quit" -> break
                line == "back" -> true.also { activity.onBackPressed() }
                line.startsWith("click ") -> root.click(line.removePrefix("click "))
                line.startsWith("type ") -> root.type(line.removePrefix("type "))
                else -> false.also { println("commands: click <text>, type <text>, back, quit") }
            }
            if (!found) println("(nothing to $line)")
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
            val result = JUnitCore.runClasses(AppShell::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
