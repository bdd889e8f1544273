// Part of the backend stand-in (see StubServer.kt), which answers what the app requests.
package backend

import backend.StubServer.fail
import backend.StubServer.list
import backend.StubServer.ok
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.LocalDate
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

// The user centre, welfare accounts, the customer-service QQ number, the channel switch, profile
// changes and the daily sign-in.
object MeRoutes {
    // The days each user has signed in on.
    private val signed = mutableMapOf<String, MutableSet<LocalDate>>()

    private fun config() = list("config").first()

    private fun favorites(uid: String) = list("favorites").filter { it["uid"].asString == uid }
        .mapNotNull { StubServer.game(it["gid"].asString) }
        .map { mapOf("gid" to it["id"], "name" to it["name"], "icon" to it["icon"], "biaoqian" to it["biaoqian"]) }

    // The profile values come AES-encrypted (Base64 with '+' sent as '_').
    private fun decrypt(value: String): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec("AES_KEY_16_BYTES".toByteArray(), "AES"))
        return String(cipher.doFinal(Base64.getDecoder().decode(value.replace('_', '+'))))
    }

    // Consecutive days signed up to today, or up to yesterday while today is still open.
    private fun streak(days: Set<LocalDate>): Int {
        var day = LocalDate.now()
        if (day !in days) day = day.minusDays(1)
        var n = 0
        while (day in days) {
            n++
            day = day.minusDays(1)
        }
        return n
    }

    fun register() {
        val routes = StubServer.routes
        routes["account_new"] = { req ->
            val user = AccountRoutes.user(req["uid"])
            if (user == null) fail("请先登录")
            else {
                val games = favorites(req["uid"])
                val mygame = mapOf(
                    "icon" to (games.firstOrNull()?.get("icon") ?: ""),
                    "lists" to listOf(mapOf("name" to "已收藏", "list" to games))
                )
                ok(mapOf("user" to AccountRoutes.profile(user), "config" to config(), "mygame" to mygame, "nav" to list("navs")))
            }
        }
        routes["re_info_zswh_new"] = { req ->
            val user = AccountRoutes.user(req["uid"])
            when {
                !Routes.signedBy(req) -> fail("签名错误")
                user == null -> fail("请先登录")
                else -> {
                    val values = JsonParser().parse(decrypt(req["value"])).asJsonObject
                    values.entrySet().filter { user.has(it.key) && it.key != "id" && it.key != "passwd" }
                        .forEach { user.add(it.key, it.value) }
                    ok(AccountRoutes.profile(user), "修改成功")
                }
            }
        }
        routes["user_fuli_no"] = { req ->
            if (AccountRoutes.user(req["user_id"]) == null) fail("请先登录")
            else ok(list("fuli_accounts").filter { it["user_id"].asString == req["user_id"] })
        }
        routes["qq"] = { mapOf("qq" to config()["qq"].asString) }
        routes["sy"] = { req ->
            val review = config()["review_channels"].asJsonArray.any { it.asString == req["channel"] }
            mapOf("result" to mapOf("data" to if (review) "1" else "0"))
        }
        routes["sign_content"] = { ok(config()["sign_rule"].asString) }
        routes["my_sign_new"] = { req ->
            val user = AccountRoutes.user(req["uid"])
            when {
                !Routes.signedBy(req) -> fail("签名错误")
                user == null -> fail("请先登录")
                else -> {
                    val days = signed[req["uid"]] ?: emptySet<LocalDate>()
                    val today = LocalDate.now()
                    val month = (1..today.lengthOfMonth()).map { today.withDayOfMonth(it) }
                    ok(mapOf(
                        "top" to month.map { mapOf("t" to "%02d-%02d".format(it.monthValue, it.dayOfMonth), "sign" to if (it in days) "1" else "0") },
                        "month" to today.monthValue.toString(),
                        "year" to today.year.toString(),
                        "my" to mapOf("charge_points_z" to user["points_z"].asString, "serial" to streak(days).toString())
                    ))
                }
            }
        }
        routes["sign_z"] = { req ->
            val user = AccountRoutes.user(req["uid"])
            val days = signed.getOrPut(req["uid"]) { mutableSetOf() }
            when {
                !Routes.signedBy(req) -> fail("签名错误")
                user == null -> fail("请先登录")
                !days.add(LocalDate.now()) -> fail("今日已签到")
                else -> {
                    val points = config()["sign_points"].asInt
                    listOf("points_z", "point").forEach { user.addProperty(it, (user[it].asInt + points).toString()) }
                    ok(null, "签到成功，积分+$points")
                }
            }
        }
    }
}
