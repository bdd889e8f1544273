// The start command's host: starts the stand-in server, launches the app's launcher activity (or
// the one named by -Dscreen=<class>; -Dtab, -Dgame, -Dlogin and -Dextra as the README says) under
// Robolectric at a phone's density, prints the visible screen's text and saves a screenshot to
// target/screen.png. Run by the README's start command, not by the tests.
package backend

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
class Launcher {
    @Test
    fun launch() {
        println("stand-in server at " + Host.start())
        val app = RuntimeEnvironment.getApplication()
        // The game that the detail screens show, as the screen that opens them sets it.
        System.getProperty("game")?.let { com.elvonex.core.api.AppSettings.gameId = it }
        // -Dlogin=<user id>: start signed in as that seeded user (e.g. 1001).
        System.getProperty("login")?.let { com.elvonex.core.api.AppSettings.token = it }
        val name = System.getProperty("screen")
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!.className
        val intent = Intent().setClassName(app, name)
        // -Dextra=<name>=<value>: a string extra on the started screen's intent (e.g. dyCode=DY2024).
        System.getProperty("extra")?.split("=", limit = 2)?.let { intent.putExtra(it[0], it[1]) }
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()
        // -Dtab=<n>: the start screen's tab n (0 home, 1 recommend, 2 games, 3 welfare accounts, 4 me, 5 me v3).
        System.getProperty("tab")?.let { (activity as com.tellerel.core.activities.MainActivity).select(it.toInt()) }
        Host.await(3000) { false }
        val root = activity.window.decorView
        println("=== ${activity.title} (${activity.javaClass.simpleName})")
        printTexts(root)
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
