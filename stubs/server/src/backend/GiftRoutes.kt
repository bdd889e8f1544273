// Part of the backend stand-in (see StubServer.kt), which answers what the app requests.
package backend

import backend.StubServer.core
import backend.StubServer.coreFail
import backend.StubServer.fail
import backend.StubServer.list
import backend.StubServer.ok
import com.google.gson.JsonObject

// Gift packs and sub-accounts: the gift tree and the codes users claim from it, the user's
// sub-accounts with the games played on them, their deletion, recycling and redemption.
object GiftRoutes {
    // Claimed codes: pack id -> (user id -> code).
    private val claims = mutableMapOf<String, MutableMap<String, String>>()

    // A game with its packs, as the gift tree shows it.
    private fun giftGame(game: JsonObject): Map<String, Any?> {
        val packs = list("gifts").filter { it["gid"].asString == game["id"].asString }
        return mapOf("name" to game["name"], "icon" to game["icon"], "biaoqian" to game["biaoqian"], "lb_num" to packs.size,
            "list" to packs.map { mapOf("id" to it["id"], "cardname" to it["cardname"], "content" to it["content"]) })
    }

    private fun small(id: String) = list("smalls").firstOrNull { it["uid"].asString == id }

    // The user's sub-accounts that pass the filter, each with the games played on it.
    private fun smalls(uid: String, which: (JsonObject) -> Boolean) = list("smalls").filter { it["owner"].asString == uid && which(it) }.map { s ->
        mapOf("uid" to s["uid"], "user_name" to s["user_name"], "reg_time" to s["reg_time"], "recycled" to s["recycled"],
            "data" to s["games"].asJsonArray.mapNotNull { StubServer.game(it.asString) }.map { mapOf("gid" to it["id"], "gname" to it["name"]) })
    }

    // Kept: never recycled, or redeemed since.
    private val kept = { s: JsonObject -> !s.has("recycled") || s.has("redeemed") }

    private fun recycled(req: Req, which: (JsonObject) -> Boolean) =
        if (AccountRoutes.user(req["uid"]) == null) fail("请先登录") else ok(mapOf("list" to smalls(req["uid"]) { it.has("recycled") && which(it) }))

    fun register() {
        val routes = StubServer.routes
        routes["gift_search"] = { req ->
            val games = list("games").filter { it["name"].asString.contains(req["keyword"]) }
            core(ContentRoutes.page(games, req["p"]).map { giftGame(it) })
        }
        routes["gift_receive"] = { req ->
            val pack = list("gifts").firstOrNull { it["id"].asString == req["id"] }
            val claimed = claims.getOrPut(req["id"]) { mutableMapOf() }
            when {
                !Routes.signedUser(req) -> coreFail("请先登录")
                pack == null -> coreFail("礼包不存在")
                else -> (claimed[req["uid"]] ?: pack["codes"].asJsonArray.map { it.asString }.firstOrNull { it !in claimed.values })
                    ?.let { claimed[req["uid"]] = it; core(it) } ?: coreFail("礼包已领完")
            }
        }
        routes["lb_list"] = { req ->
            val games = req["game_id"].split(",").mapNotNull { StubServer.game(it) }
            if (games.isEmpty()) fail("游戏不存在") else ok(mapOf("list" to games.map { giftGame(it) }))
        }
        routes["game_lb"] = { req -> StubServer.game(req["gid"])?.let { ok(giftGame(it)) } ?: fail("游戏不存在") }
        routes["xiaohao_list"] = { req -> if (Routes.signedUser(req)) core(smalls(req["uid"], kept)) else coreFail("请先登录") }
        routes["xiaohao_del"] = { req ->
            val s = small(req["id"])
            when {
                !Routes.signedUser(req) -> coreFail("请先登录")
                s == null || s["owner"].asString != req["uid"] -> coreFail("小号不存在")
                else -> core(s["user_name"]).also { list("smalls").remove(s) }
            }
        }
        routes["huishou"] = { req ->
            if (AccountRoutes.user(req["uid"]) == null) fail("请先登录")
            else ok(mapOf("list" to smalls(req["uid"], kept).filter { (it["data"] as List<*>).isNotEmpty() }))
        }
        routes["xiaohao_huishou"] = { req ->
            val s = small(req["id"])
            when {
                s == null -> fail("小号不存在")
                !kept(s) -> fail("该小号已回收")
                (req["pay"].toDoubleOrNull() ?: 0.0) <= 0 -> fail("回收金额错误")
                else -> {
                    s.remove("redeemed")
                    s.addProperty("recycled", req["pay"])
                    ok(null, "回收成功")
                }
            }
        }
        routes["huishou_list"] = { req -> recycled(req) { true } }
        routes["noshuhui_list"] = { req -> recycled(req) { !it.has("redeemed") } }
        routes["shuhui_list"] = { req -> recycled(req) { it.has("redeemed") } }
        routes["huishou_fan"] = { req ->
            val s = small(req["id"])
            when {
                s == null || kept(s) -> fail("该小号未回收")
                else -> ok(null, "赎回成功").also { s.addProperty("redeemed", true) }
            }
        }
        routes["huishou_rule"] = { ok(ContentRoutes.of("rule").first()) }
    }
}
