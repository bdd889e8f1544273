// Part of the backend stand-in (see StubServer.kt), which answers what the app requests.
package backend

import backend.StubServer.core
import backend.StubServer.coreFail
import backend.StubServer.fail
import backend.StubServer.game
import backend.StubServer.list
import backend.StubServer.ok
import backend.StubServer.text
import backend.StubServer.url
import com.google.gson.JsonObject
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

// The game detail requests: each game's parts from the seed games, the users' favourites, welfare
// accounts handed out once each, the real-name check before downloads, the channel's mode, and the
// files the app downloads (the seed's apk) and shows (images drawn as plain colours).
object GameRoutes {
    // (user id, game id) -> the welfare account handed out.
    private val given = mutableMapOf<Pair<String, String>, String>()

    // The users' favourite games (the seed's favorites), each known by the id "<uid>_<gid>".
    private fun favorites() = list("favorites")

    private fun favoriteId(uid: String, gid: String) =
        favorites().firstOrNull { text(it, "uid") == uid && text(it, "gid") == gid }?.let { uid + "_" + gid } ?: ""

    // Real-name verification marks the user's idcard "已认证".
    private fun verified(uid: String) = AccountRoutes.user(uid)?.get("idcard")?.asString == "已认证"

    private fun withGame(req: Req, key: String = "id", answer: (JsonObject) -> Any?) =
        game(req[key])?.let(answer) ?: fail("游戏不存在")

    fun register() {
        val routes = StubServer.routes
        routes["game_info1"] = { req ->
            withGame(req) { g ->
                val favourite = favoriteId(req["uid"], req["id"])
                ok(mapOf("fuli_info" to text(g, "fuli_info"),
                    "aurl" to if (text(g, "apk").isEmpty()) "" else url("download/${req["id"]}.apk"),
                    "shoucang" to if (favourite.isEmpty()) "0" else "1", "shoucang_id" to favourite))
            }
        }
        routes["game_info"] = { req ->
            withGame(req) { g -> ok(mapOf("size" to text(g, "size"), "name" to text(g, "name"), "icon" to url(text(g, "icon")))) }
        }
        routes["details_new"] = { req ->
            withGame(req) { g -> ok(mapOf("content" to text(g, "content"), "imgs" to g["imgs"]?.asJsonArray?.map { url(it.asString) }.orEmpty())) }
        }
        routes["index_details_new"] = { req ->
            withGame(req) { g ->
                ok(mapOf("id" to req["id"], "name" to text(g, "name"), "image" to url(text(g, "icon")), "types" to text(g, "types"),
                    "biaoqian" to g["biaoqian"], "video" to mapOf("viewtype" to text(g, "viewtype"),
                        "video" to url(text(g, "video")), "image" to url(text(g, "image")))))
            }
        }
        // The safety overview with its entries; the first is the real name.
        routes["anquan_new"] = { req ->
            val user = AccountRoutes.user(req["uid"])
            if (!Routes.signedUser(req) || user == null) fail("请先登录")
            else ok(mapOf("phone" to user["phone"], "email" to user["email"], "idcard" to user["idcard"],
                "nav" to listOf(mapOf("name" to "实名认证", "status" to if (verified(req["uid"])) "已认证" else "未认证"))))
        }
        routes["user_h5"] = { req ->
            val g = game(req["game_id"])
            val accounts = g?.get("accounts")?.asJsonArray?.map { it.asString } ?: emptyList()
            val key = req["user_id"] to req["game_id"]
            val account = given[key] ?: accounts.firstOrNull { it !in given.values }
            when {
                AccountRoutes.user(req["user_id"]) == null -> fail("请先登录")
                g == null -> fail("游戏不存在")
                !verified(req["user_id"]) -> fail("请先完成实名认证", 2)
                accounts.isEmpty() -> fail("该游戏暂无福利号，去看看其他游戏", 3)
                account == null -> fail("福利号已领完")
                else -> {
                    given[key] = account
                    ok(mapOf("uname" to account), "领取成功")
                }
            }
        }
        routes["user_game"] = { req ->
            game(req["id"])?.let { g ->
                val favourite = favoriteId(req["uid"], req["id"])
                core(mapOf("name" to text(g, "name"), "icon" to url(text(g, "icon")),
                    "shoucang" to if (favourite.isEmpty()) "0" else "1", "shoucang_id" to favourite))
            } ?: coreFail("游戏不存在")
        }
        routes["add_shoucang"] = { req ->
            when {
                AccountRoutes.user(req["uid"]) == null -> coreFail("请先登录")
                game(req["id"]) == null -> coreFail("游戏不存在")
                favoriteId(req["uid"], req["id"]).isNotEmpty() -> coreFail("已收藏")
                else -> core(null, "收藏成功").also {
                    favorites().add(JsonObject().apply { addProperty("uid", req["uid"]); addProperty("gid", req["id"]) })
                }
            }
        }
        routes["del_shoucang"] = { req ->
            if (favorites().removeIf { text(it, "uid") == req["uid"] && req["uid"] + "_" + text(it, "gid") == req["id"] }) core(null, "已取消收藏")
            else coreFail("收藏不存在")
        }
        routes["download"] = { req ->
            val g = game(req.path.substringAfter("/").substringBefore("."))
            g?.let { StubServer::class.java.getResource("/" + text(it, "apk"))?.readBytes() } ?: fail("文件不存在")
        }
        routes["img"] = { req ->
            val image = BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB)
            val graphics = image.createGraphics()
            graphics.color = Color(req.path.hashCode() or 0x404040)
            graphics.fillRect(0, 0, 120, 120)
            ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        }
    }
}
