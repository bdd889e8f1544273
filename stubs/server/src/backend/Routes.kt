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

    // The app signs these requests with md5(uid + t + key): ApiRequests with its salt, the core
    // library's requests with the SignConfig key.
    fun signedBy(req: Req, key: String = "YOUR_SIGN_SALT") = req["sign"] == md5(req["uid"] + req["t"] + key)

    fun signedUser(req: Req) = signedBy(req, "YOUR_SIGN_KEY") && AccountRoutes.user(req["uid"]) != null
}
