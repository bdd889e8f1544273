// Part of the backend stand-in (see StubServer.kt), which answers what the app requests.
package backend

import backend.StubServer.core
import backend.StubServer.coreFail
import backend.StubServer.list
import backend.StubServer.listed
import backend.StubServer.ok
import backend.StubServer.text
import backend.StubServer.url
import com.google.gson.JsonObject

// The home feeds, the banners, the game sorts with their games a page at a time, and the game
// search: computed from the seed games, the sorts (content kind "sort"), the function entries
// ("fuli"), the game servers ("service") and the users' favourites, which rank the top list.
object HomeRoutes {
    // Games of a sort per page.
    private const val PAGE = 5

    private fun games(type: String = "") = list("games").filter { type.isEmpty() || text(it, "type") == type }

    // A game under each name that the app's game beans read.
    private fun game(g: JsonObject) = mapOf("id" to text(g, "id"), "gid" to text(g, "id"), "name" to text(g, "name"),
        "icon" to url(text(g, "icon")), "image" to url(text(g, "image")), "img" to url(text(g, "image")), "type" to text(g, "types"),
        "biaoqian" to g["biaoqian"], "size" to text(g, "size"), "video" to url(text(g, "video")), "thumb" to url(text(g, "image")))

    private fun sorts() = ContentRoutes.of("sort").map { s ->
        mapOf("id" to text(s, "id"), "type" to text(s, "name"), "list" to games(text(s, "id")).map(::game))
    }

    private fun favorites(gid: String) = list("favorites").count { text(it, "gid") == gid }

    fun register() {
        val routes = StubServer.routes
        routes["index_new_img_new"] = {
            val all = list("games")
            ok(mapOf(
                "slide" to all.filter { text(it, "image").isNotEmpty() }.map { mapOf("image" to url(text(it, "image")), "gid" to text(it, "id")) },
                "fuli" to ContentRoutes.of("fuli"),
                "huazhi_list" to listed(all.map(::game)),
                "gameSort" to sorts(),
                "zhongbang_list" to listed(all.filter { text(it, "video").isNotEmpty() }.map(::game)),
                "kaifu_list" to listed(ContentRoutes.of("service").mapNotNull { s ->
                    StubServer.game(text(s, "gid"))?.let { mapOf("icon" to url(text(it, "icon")), "name" to text(it, "name"), "server_name" to text(s, "name"), "time" to text(s, "time")) }
                }),
                "top_list" to listed(all.sortedByDescending { favorites(text(it, "id")) }.take(5).map {
                    mapOf("icon" to url(text(it, "icon")), "name" to text(it, "name"), "biaoqian" to it["biaoqian"].asJsonArray.joinToString(" ") { t -> t.asString }, "type" to "${favorites(text(it, "id"))}人收藏")
                }),
                "fenlei" to ContentRoutes.of("sort").map { mapOf("id" to text(it, "id"), "name" to text(it, "name")) }
            ))
        }
        routes["admin/banner"] = {
            mapOf("result" to mapOf("data" to list("games").filter { text(it, "image").isNotEmpty() }.map { mapOf("image" to url(text(it, "image")), "id" to it["id"].asInt) }))
        }
        routes["qsjapp/get_game_list_z"] = { ok(sorts()) }
        routes["type_game"] = { req ->
            val sorted = games(req["type"])
            core(ContentRoutes.page(sorted, req["p"], PAGE).map(::game), count = (sorted.size + PAGE - 1) / PAGE)
        }
        routes["search"] = { req ->
            if (req["keyword"].isBlank()) coreFail("请输入游戏名称")
            else core(list("games").filter { text(it, "name").contains(req["keyword"], true) }.map(::game))
        }
    }
}
