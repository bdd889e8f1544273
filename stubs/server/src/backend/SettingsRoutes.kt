package backend

import backend.StubServer.fail
import backend.StubServer.ok

// The settings screens' request: account deletion.
object SettingsRoutes {
    fun register() {
        StubServer.routes["user_cancel_new"] = { req ->
            val user = AccountRoutes.user(req["user_id"])
            if (user == null) fail("用户不存在")
            else {
                AccountRoutes.users().remove(user)
                ok(null, "注销成功")
            }
        }
    }
}
