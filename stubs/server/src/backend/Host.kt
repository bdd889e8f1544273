// The host's part that Robolectric leaves out, for the start command and the tests.
package backend

import android.os.Looper
import org.robolectric.Shadows.shadowOf

object Host {
    // Android's VM names itself Dalvik, and Retrofit then hands answers to the main thread as on a
    // device. Starts the stand-in server and points the app at it.
    fun start(): String {
        System.setProperty("java.vm.name", "Dalvik")
        return StubServer.start()
    }

    // Runs the main looper until the condition holds: answers arrive on OkHttp's threads and are
    // posted to it.
    fun await(timeoutMs: Long = 10000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }
}
