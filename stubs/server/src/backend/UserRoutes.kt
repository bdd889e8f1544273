// Part of the backend stand-in (see StubServer.kt), which answers what the app requests.
package backend

import backend.ContentRoutes.logged
import backend.StubServer.fail
import backend.StubServer.ok
import java.util.UUID
import kotlin.random.Random

// The user's own data: binding a phone or email with a code (printed to the log), the safety
// overview, real-name verification, device binding and the invite link.
object UserRoutes {
    private class Session(val target: String, val code: String)

    private val sessions = mutableMapOf<String, Session>()
    private val devices = mutableSetOf<String>()

    // Binds the session's phone or email to the user once the code matches.
    private fun bind(field: String) = { req: Req ->
        val session = sessions[req["sessionid"]]
        when {
            !Routes.signedUser(req) -> fail("请先登录")
            session == null || session.target != req[field] || session.code != req["code"] -> fail("验证码错误")
            else -> ok(req[field], "绑定成功").also {
                AccountRoutes.user(req["uid"])!!.addProperty(field, req[field])
                sessions.remove(req["sessionid"])
            }
        }
    }

    fun register() {
        val routes = StubServer.routes
        routes["bind_code_new"] = { req ->
            when {
                !Routes.signedUser(req) -> fail("请先登录")
                !Regex("1\\d{10}|[^@\\s]+@[^@\\s]+\\.\\w+").matches(req["phone"]) -> fail("手机号或邮箱格式错误")
                else -> {
                    // The app sends the code back as a number, so it has no leading zero.
                    val code = Random.nextInt(100000, 1000000).toString()
                    val id = UUID.randomUUID().toString()
                    sessions[id] = Session(req["phone"], code)
                    println("[stub server] code (${req["type"]}) for ${req["phone"]}: $code")
                    ok(id)
                }
            }
        }
        routes["bind_phone_new"] = bind("phone")
        routes["bind_email_new"] = bind("email")
        routes["unbind_idcard"] = { req ->
            logged(req) { user ->
                when {
                    req["name"].isBlank() -> fail("请输入姓名")
                    !Regex("\\d{17}[\\dXx]").matches(req["idcard"]) -> fail("身份证号格式错误")
                    else -> ok(null, "认证成功").also {
                        user.addProperty("idcard", "已认证")
                        user.addProperty("card_name", req["name"])
                        user.addProperty("card_no", req["idcard"])
                    }
                }
            }
        }
        routes["get_idcard"] = { req ->
            logged(req) { user ->
                if (!user.has("card_no")) fail("未实名认证")
                else ok(mapOf("name" to user["card_name"], "idcard" to user["card_no"].asString.replaceRange(6, 14, "********")))
            }
        }
        // The user's real-name status; pay_idcard asks the same before a paid service.
        routes["user_oy"] = { req -> logged(req) { if (it.has("card_no")) ok(null, it["idcard"].asString) else fail("未实名认证", 2) } }
        routes["pay_idcard"] = routes["user_oy"]!!
        routes["user_datas"] = { req ->
            if (req["imei"].isEmpty() && req["androidid"].isEmpty()) fail("设备信息为空")
            else ok(null, if (devices.add(req["imei"] + "/" + req["androidid"])) "设备已绑定" else "设备已存在")
        }
        routes["invite"] = { req -> logged(req) { ok(mapOf("uid" to it["id"], "url" to "invite?uid=${it["id"].asString}&t=${req["t"]}")) } }
    }
}
