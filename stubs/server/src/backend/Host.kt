// The host's part that Robolectric leaves out, for the start command and the tests.
package backend

import android.os.Looper
import android.provider.Settings
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.random.Random

object Host {
    // Android's VM names itself Dalvik, and Retrofit then hands answers to the main thread as on a
    // device. Starts the stand-in server and points the app at it.
    fun start(): String {
        System.setProperty("java.vm.name", "Dalvik")
        // A device's id, which Android also answers under Settings.System's name.
        Settings.System.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "%016x".format(Random.nextLong()))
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
