package com.norrovex.myne

import android.app.Activity
import android.os.Looper
import java.time.Duration
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.CatalogueServer
import unnamed.Composition

/**
 * The app under Robolectric with the stand-in server started: prints the screen, then reads
 * `click <text>`, `type <text>`, `back` and `quit` from standard input, printing the screen after each. An
 * activity the app starts (the reader) takes the screen until it finishes, and is then destroyed; an intent for another
 * app is printed.
 */
@RunWith(RobolectricTestRunner::class)
class AppShell {
    /** Runs the app's work until its screen has stayed the same for a while (at most 5 s). */
    private fun settle(activity: Activity) {
        var last = ""
        var stable = 0
        repeat(100) {
            Downloads.complete(RuntimeEnvironment.getApplication())
            // The app's clock moves with the wall clock, so its delays run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            val now = Composition.of(activity)?.root?.print().orEmpty()
            stable = if (now == last) stable + 1 else 0
            // A screen that shows it is loading is given longer.
            if (stable == (if ("ProgressIndicator" in now) 40 else 10) || activity.isFinishing) return
            last = now
            Thread.sleep(50)
        }
    }

    @Test
    fun run() {
        CatalogueServer.start()
        val app = RuntimeEnvironment.getApplication()
        val activities = arrayListOf<ActivityController<out Activity>>(Robolectric.buildActivity(MainActivity::class.java).setup())
        val input = System.`in`.bufferedReader()
        while (true) {
            settle(activities.last().get())
            val started = shadowOf(app).nextStartedActivity
            if (started?.component != null) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(started.component!!.className) as Class<Activity>
                activities.add(Robolectric.buildActivity(type, started).setup())
                continue
            } else if (started != null) {
                println("(opened in another app: $started)")
            }
            activities.filter { it.get().isFinishing }.forEach { activities.remove(it.pause().stop().destroy()) }
            val activity = activities.lastOrNull()?.get() ?: break
            print(Composition.of(activity)!!.root.print())
            println("> ")
            val line = input.readLine()?.trim() ?: break
            settle(activity)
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
