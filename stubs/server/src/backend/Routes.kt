// Part of the backend stand-in (see StubServer.kt), which answers what the app requests.
package backend

import java.security.MessageDigest

// Every route file of the stand-in server, registered at start.
object Routes {
    fun registerAll() {
        AccountRoutes.register()
        MemberRoutes.register()
        GiftRoutes.register()
        ContentRoutes.register()
        UserRoutes.register()
        MeRoutes.register()
        GameRoutes.register()
        HomeRoutes.register()
    }

    fun md5(s: String): String =
        MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

    // The app signs these requests with md5(uid + t + salt).
    fun signedBy(req: Req, uid: String) = req["sign"] == md5(uid + req["t"] + "YOUR_SIGN_SALT")
}
