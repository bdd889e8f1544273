// Part of the backend stand-in (see StubServer.kt), which answers what the app requests.
package backend

import backend.StubServer.fail
import backend.StubServer.list
import backend.StubServer.listed
import backend.StubServer.ok
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.util.UUID

// Games, welfare content (strategies, rebates, VIP prices, vouchers, servers, activities, ...),
// comments with replies and likes, and the game accounts users claim. The content is the seed's
// content.json, one "kind" each.
object ContentRoutes {
    private val vouchers = mutableSetOf<String>()

    // Claimed game accounts: user id -> accounts.
    private val accounts = mutableMapOf<String, MutableList<Map<String, String>>>()

    fun of(kind: String, vararg match: Pair<String, String>) =
        list("content").filter { it["kind"].asString == kind && match.all { (k, v) -> it[k]?.asString == v } }

    // Page p (from 1) of ten, or of size.
    fun <T> page(items: List<T>, p: String, size: Int = 10) = items.drop(((p.toIntOrNull() ?: 1) - 1) * size).take(size)

    // The answer for the signed-in user named by the key, else "log in first".
    fun logged(req: Req, key: String = "uid", answer: (JsonObject) -> Any?) = AccountRoutes.user(req[key])?.let(answer) ?: fail("请先登录")

    private fun games(type: String) = list("games").filter { type.isEmpty() || it["type"].asString == type }

    private fun byGame(kind: String, key: String, answer: (List<JsonObject>) -> Any = { it }) =
        { req: Req -> if (StubServer.game(req[key]) == null) fail("游戏不存在") else ok(answer(of(kind, "gid" to req[key]))) }

    private fun comment(id: String) = of("comment", "id" to id).firstOrNull()

    private fun reply(id: String) = of("comment").flatMap { c -> c["replies"].asJsonArray.map { it.asJsonObject } }.firstOrNull { it["id"].asString == id }

    private fun json(vararg pairs: Pair<String, Any?>): JsonObject = Gson().toJsonTree(mapOf(*pairs)).asJsonObject

    fun register() {
        val routes = StubServer.routes
        routes["fenlei"] = { ok(listed(list("games").groupBy { it["type"].asString }.map { (type, g) -> mapOf("type" to type, "num" to g.size) })) }
        routes["fenlei_game"] = { req -> ok(listed(page(games(req["type"]), req["p"]))) }
        routes["index"] = routes["fenlei_game"]!!
        routes["index_bottom"] = routes["fenlei_game"]!!
        routes["game"] = routes["fenlei_game"]!!
        routes["index_info"] = { req -> ok(listed(games(req["type"]))) }
        routes["index_kejin"] = { req -> StubServer.game(req["id"])?.let { ok(it) } ?: fail("游戏不存在") }
        routes["index_details_oy"] = { req -> StubServer.game(req["id"])?.let { ok(mapOf("game" to it, "list" to games(req["type"]))) } ?: fail("游戏不存在") }
        routes["details"] = { req -> ok(listed(of("home", "type" to req["type"]))) }
        routes["gonglue"] = byGame("strategy", "gid") { listed(it) }
        routes["fanli_list"] = byGame("rebate", "gid")
        routes["fanli_content"] = { req -> if (of("rebate", "id" to req["fid"]).isEmpty()) fail("返利不存在") else ok(of("rebate_row", "fid" to req["fid"])) }
        routes["game_vip"] = byGame("vip", "id")
        routes["coupon"] = byGame("voucher", "id")
        routes["game_info2"] = { req -> ok(listed(page(of("service", "gid" to req["id"]), req["p"]))) }
        routes["server"] = { req -> ok(listed(of("service", "gid" to req["id"]).filter { it["time"].asString >= req["create_time"] })) }
        routes["trade"] = { ok(listed(of("trade"))) }
        routes["huodong"] = { ok(listed(of("huodong"))) }
        routes["huodong_new"] = { req -> logged(req) { ok(mapOf("point" to it["point"], "list" to of("huodong"))) } }
        routes["tqlb"] = { req -> logged(req) { u -> ok(listed(of("tequan").map { mapOf("name" to it["name"], "open" to (u["point"].asInt >= it["point"].asInt)) })) } }
        routes["welcome_sktqsy"] = { ok(of("launch").last()) }
        routes["isupdate"] = { req ->
            of("version", "app_type" to req["app_type"]).maxByOrNull { it["versionCode"].asInt }
                ?.takeIf { it["versionCode"].asInt > (req["versionCode"].toIntOrNull() ?: 0) }?.let { ok(it) } ?: fail("已是最新版本")
        }
        routes["get_coupon"] = { req ->
            logged(req, "token") {
                when {
                    of("voucher", "id" to req["id"]).isEmpty() -> fail("代金券不存在")
                    !vouchers.add(req["token"] + ":" + req["id"]) -> fail("已领取")
                    else -> ok(null, "领取成功")
                }
            }
        }
        routes["details_coupon"] = { req -> ok(listed(of("voucher", "gid" to req["id"]).map { mapOf("id" to it["id"], "money" to it["money"], "got" to (req["uid"] + ":" + it["id"].asString in vouchers)) })) }
        routes["lq_user_oy_new"] = { req ->
            logged(req) {
                val game = StubServer.game(req["gid"])
                val mine = accounts.getOrPut(req["uid"]) { mutableListOf() }
                if (game == null) fail("游戏不存在")
                else ok(mine.firstOrNull { it["gid"] == req["gid"] } ?: mapOf("gid" to req["gid"], "gname" to game["name"].asString,
                    "account" to "${req["uid"]}_${req["gid"]}", "passwd" to UUID.randomUUID().toString().take(8)).also { mine.add(it) })
            }
        }
        routes["user_list_lb_oy_oppo_one"] = { req -> logged(req, "user_id") { ok(listed(accounts[req["user_id"]].orEmpty())) } }
        routes["game_pinglun"] = { req ->
            val all = of("comment", "gid" to req["id"]).sortedByDescending { if (req["sort"] == "2") it["zan"].asJsonArray.size() else it["id"].asInt }
            ok(page(all, req["p"]))
        }
        routes["pinglun_details"] = { req -> comment(req["id"])?.let { ok(mapOf("comment" to it, "replies" to page(it["replies"].asJsonArray.toList(), req["p"]))) } ?: fail("评论不存在") }
        routes["pinglun_zan"] = { req ->
            logged(req) {
                val zan = comment(req["id"])?.get("zan")?.asJsonArray
                when {
                    zan == null -> fail("评论不存在")
                    zan.remove(JsonPrimitive(req["uid"])) -> ok(null, "已取消点赞")
                    else -> ok(null, "点赞成功").also { zan.add(req["uid"]) }
                }
            }
        }
        routes["pinglun_huifu_zan"] = { req ->
            logged(req) {
                val zan = reply(req["id"])?.get("zan")?.asJsonArray
                when {
                    zan == null -> fail("回复不存在")
                    req["dos"] != "1" -> ok(null, "已取消点赞").also { zan.remove(JsonPrimitive(req["uid"])) }
                    zan.contains(JsonPrimitive(req["uid"])) -> fail("已点赞")
                    else -> ok(null, "点赞成功").also { zan.add(req["uid"]) }
                }
            }
        }
        routes["add_pingluns"] = { req ->
            logged(req) { u ->
                when {
                    StubServer.game(req["id"]) == null -> fail("游戏不存在")
                    req["content"].isBlank() -> fail("评论内容不能为空")
                    req["pingfen"].toIntOrNull() !in 1..5 -> fail("请评分")
                    else -> ok(null, "评论成功").also { list("content").add(json("kind" to "comment", "id" to (of("comment").maxOf { it["id"].asInt } + 1).toString(),
                        "gid" to req["id"], "uid" to req["uid"], "user_name" to u["user_name"].asString, "content" to req["content"],
                        "pingfen" to req["pingfen"], "zan" to JsonArray(), "replies" to JsonArray())) }
                }
            }
        }
        routes["add_pingluns_huifu"] = { req ->
            logged(req) { u ->
                val replies = comment(req["zid"])?.takeIf { it["gid"].asString == req["id"] }?.get("replies")?.asJsonArray
                when {
                    replies == null -> fail("评论不存在")
                    req["content"].isBlank() -> fail("回复内容不能为空")
                    else -> ok(null, "回复成功").also { replies.add(json("id" to "${req["zid"]}_${replies.size() + 1}", "uid" to req["uid"], "user_name" to u["user_name"].asString,
                        "content" to req["content"], "huifu_id" to req["huifu_id"], "zan" to JsonArray())) }
                }
            }
        }
    }
}
