// Stand-in for the app's backend, which can't be had: a small HTTP server on 127.0.0.1 that answers
// the paths the app requests (ApiPaths, both ApiService interfaces) from its seed data
// (resources/seed/) and from the state it keeps, computing each answer from the request.
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

class Req(val path: String, val params: Map<String, String>) {
    operator fun get(name: String): String = params[name] ?: ""
}

object StubServer {
    private var server: HttpServer? = null
    private val gson = Gson()
    val routes = mutableMapOf<String, (Req) -> Any?>()

    private val seeds = mutableMapOf<String, MutableList<JsonObject>>()

    // The seed data of resources/seed/<name>.json, a list of objects that the routes may change.
    fun list(name: String): MutableList<JsonObject> = seeds.getOrPut(name) {
        JsonParser().parse(StubServer::class.java.getResource("/seed/$name.json")!!.readText())
            .asJsonArray.map { it.asJsonObject }.toMutableList()
    }

    fun game(id: String): JsonObject? = list("games").firstOrNull { it["id"].asString == id }

    fun ok(data: Any?, message: String = "ok") = mapOf("code" to 1, "message" to message, "data" to data)

    fun fail(message: String, code: Int = 0) = mapOf("code" to code, "message" to message)

    // Answers of the core library's API (com.elvonex.core.api), whose message is "msg"; count is
    // a paged list's page count.
    fun core(data: Any?, msg: String = "ok", count: Int = 0) = mapOf("code" to 1, "msg" to msg, "data" to data, "count" to count)

    fun coreFail(msg: String) = mapOf("code" to 0, "msg" to msg)

    fun text(item: JsonObject, key: String) = item[key]?.asString ?: ""

    fun listed(items: List<Any?>) = mapOf("list" to items)

    // The address of a file this server serves.
    fun url(path: String) = if (path.isEmpty()) "" else System.getProperty("tellerel.baseUrl") + path

    // Starts the server on the port (0: a free one) and points the app's base URLs at it.
    @Synchronized
    fun start(port: Int = 0): String {
        if (server == null) {
            Routes.registerAll()
            val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
            s.createContext("/") { handle(it) }
            s.start()
            server = s
        }
        val url = "http://127.0.0.1:${server!!.address.port}/"
        System.setProperty("tellerel.baseUrl", url)
        return url
    }

    private fun parse(query: String?, into: MutableMap<String, String>) {
        query?.split("&")?.filter { it.isNotEmpty() }?.forEach {
            val k = it.substringBefore("=")
            into[URLDecoder.decode(k, "UTF-8")] = URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
        }
    }

    private fun handle(ex: HttpExchange) {
        val params = mutableMapOf<String, String>()
        parse(ex.requestURI.rawQuery, params)
        if (ex.requestMethod == "POST") parse(ex.requestBody.readBytes().toString(Charsets.UTF_8), params)
        val path = ex.requestURI.path.trim('/')
        val key = if (path.isEmpty()) params["ac"] ?: "" else path
        val route = routes[key] ?: routes[path.substringBefore("/")]
        val answer = try {
            route?.invoke(Req(path, params)) ?: fail("unknown request $key", 404)
        } catch (e: Exception) {
            fail(e.toString(), 500)
        }
        val bytes = if (answer is ByteArray) answer else gson.toJson(answer).toByteArray()
        val type = if (answer is ByteArray) "application/octet-stream" else "application/json; charset=utf-8"
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
}
