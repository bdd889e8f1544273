// Part of the backend stand-in (see StubServer.kt), which answers what the app requests.
package backend

import backend.StubServer.fail
import backend.StubServer.ok

// A signed-in user's account requests: the channel a new user came through, coupon codes redeemed
// once each, account deletion.
object MemberRoutes {
    private val redeemed = mutableSetOf<String>()

    fun register() {
        val routes = StubServer.routes
        routes["app_channer_new"] = { req ->
            val user = AccountRoutes.user(req["uid"])
            if (user == null) fail("请先登录")
            else {
                user.addProperty("channer", req["channer"])
                ok(null)
            }
        }
        routes["get_douyin_coupon"] = { req ->
            val user = AccountRoutes.user(req["uid"])
            when {
                user == null -> fail("请先登录")
                req["code"].isBlank() -> fail("兑换码不能为空")
                !redeemed.add(req["code"]) -> fail("兑换码已被使用")
                else -> {
                    user.addProperty("coupon", (user["coupon"].asInt + 1).toString())
                    ok(null, "领取成功")
                }
            }
        }
        routes["user_cancel_new"] = { req ->
            val user = AccountRoutes.user(req["user_id"])
            if (user == null) fail("请先登录")
            else {
                AccountRoutes.users().remove(user)
                ok(null, "注销成功")
            }
        }
    }
}
