// Part of the backend stand-in (see StubServer.kt), which answers what the app requests.
package backend

import backend.StubServer.fail
import backend.StubServer.list
import backend.StubServer.ok
import com.google.gson.JsonObject
import java.util.UUID
import kotlin.random.Random

// Sign-in service stand-in: SMS codes (printed to the log), phone and password login, accounts.
object AccountRoutes {
    private class SmsSession(val phone: String, val code: String)

    private val sessions = mutableMapOf<String, SmsSession>()

    fun users() = list("users")

    fun user(uid: String): JsonObject? = users().firstOrNull { it["id"].asString == uid }

    // A user as answers show it: without the password.
    fun profile(user: JsonObject) = user.deepCopy().apply { remove("passwd") }

    private fun byName(name: String) = users().firstOrNull { it["user_name"].asString == name || it["phone"].asString == name }

    private fun newUser(name: String, phone: String, passwd: String): JsonObject {
        val user = users().first().deepCopy()
        user.addProperty("id", (users().maxOf { it["id"].asInt } + 1).toString())
        user.addProperty("user_name", name)
        user.addProperty("phone", phone)
        user.addProperty("passwd", passwd)
        listOf("coin", "points_z", "point", "coupon", "yuyue").forEach { user.addProperty(it, "0") }
        user.addProperty("idcard", "未实名")
        users().add(user)
        return user
    }

    fun register() {
        val routes = StubServer.routes
        routes["mobile_code"] = { req ->
            if (!Regex("1\\d{10}").matches(req["phone"])) fail("手机号格式错误")
            else {
                val code = "%06d".format(Random.nextInt(1000000))
                val id = UUID.randomUUID().toString()
                sessions[id] = SmsSession(req["phone"], code)
                println("[stub server] SMS code for ${req["phone"]}: $code")
                ok(mapOf("sessionid" to id, "reg" to if (byName(req["phone"]) == null) 0 else 1))
            }
        }
        routes["phone_login_new"] = { req ->
            val session = sessions[req["sessionid"]]
            val user = byName(req["phone"])
            when {
                session == null || session.phone != req["phone"] || session.code != req["code"] -> fail("验证码错误")
                user != null -> ok(user["id"].asString, "登录成功")
                req["passwd"].length < 6 -> fail("密码不能小于6位")
                else -> ok(newUser(req["phone"], req["phone"], req["passwd"])["id"].asString, "注册成功")
            }
        }
        routes["login_new"] = { req ->
            val user = byName(req["user_name"])
            when {
                req["sign"] != Routes.md5(req["user_name"] + req["passwd"] + req["t"] + "YOUR_LOGIN_SALT") -> fail("签名错误")
                user == null || user["passwd"].asString != req["passwd"] -> fail("账号或密码错误")
                else -> ok(user["id"].asString, "登录成功")
            }
        }
        routes["username_reg_new"] = { req ->
            when {
                !Regex("[0-9a-f]{32}").matches(req["sign"]) -> fail("签名错误")
                byName(req["user_name"]) != null -> fail("用户名已存在")
                else -> ok(newUser(req["user_name"], "", req["passwd"])["id"].asString, "注册成功")
            }
        }
        routes["account_info_new"] = { req ->
            val user = user(req["uid"])
            when {
                !Routes.signedBy(req) -> fail("签名错误")
                user == null -> fail("请先登录")
                else -> ok(profile(user))
            }
        }
    }
}
