// Stand-in for the app's REST API (which can't be had): OkHttp's MockWebServer with a Dispatcher,
// in-memory state seeded from assets/api_seed.json, answering ApiService's endpoints under /api/.
package com.belvenex.stub

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class ApiStubServer(seedJson: String) {
    private val server = MockWebServer()
    private val seed: JsonObject = JsonParser().parse(seedJson).asJsonObject
    private fun list(name: String): JsonArray = seed.getAsJsonArray(name)

    /** Set by a test: "remove ads" paid. */
    @Volatile var removeAdsPaid = false
    /** Set by a test: every request answers 526 (force update) with this update URL. */
    @Volatile var forceUpdateUrl: String? = null
    private var nextId = 100

    val baseUrl: String get() = server.url("/api/").toString()

    fun start(port: Int = 0): ApiStubServer {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = synchronized(this@ApiStubServer) { answer(request) }
        }
        server.start(port)
        return this
    }

    fun shutdown() = server.shutdown()

    private fun ok(body: Any?) = MockResponse().setHeader("Content-Type", "application/json").setBody(
        if (body is JsonElement) body.toString() else Gson().toJson(body))

    private fun fail(code: Int, message: String, updateUrl: String? = null) =
        ok(mapOf("errorCode" to code, "message" to message, "updateUrl" to updateUrl)).setResponseCode(code)

    private fun success() = ok(mapOf("success" to true))

    private fun page(items: List<JsonElement>, q: (String) -> String?): JsonObject {
        val limit = q("limit")?.toIntOrNull() ?: items.size
        val from = ((q("page")?.toIntOrNull() ?: 1) - 1) * limit
        return JsonObject().apply {
            add("data", JsonArray().apply { items.drop(from).take(limit).forEach { add(it) } })
            addProperty("total", items.size)
        }
    }

    private fun answer(request: RecordedRequest): MockResponse {
        forceUpdateUrl?.let { return fail(526, "Please update the app", it) }
        val url = request.requestUrl ?: return fail(400, "bad request")
        val path = url.encodedPath.removePrefix("/api/")
        val q = { name: String -> url.queryParameter(name) }
        val body = request.body.readUtf8().let { if (it.isBlank()) JsonObject() else JsonParser().parse(it).asJsonObject }
        val userId = request.getHeader("user-id")?.toIntOrNull() ?: -1
        val movies = list("movies").map { it.asJsonObject }
        val id = path.split("/").getOrNull(1)?.toIntOrNull()
        return when {
            path == "app-config" -> ok(seed["appConfig"])
            path == "ad-config" -> ok(seed["adConfig"])
            path == "coin-bonus" -> ok(seed["coinConfig"])
            path == "country-restriction" -> ok(seed["countryRestriction"])
            path == "app-notice" -> ok(seed["notice"])
            path == "episode-server-config" -> ok(seed["episodeConfig"])
            path == "movie/categories" -> ok(JsonObject().apply { add("data", list("categories")) })
            path == "user/check-remove-ads" -> ok(mapOf("isRemove" to removeAdsPaid))
            path == "user-info" -> {
                val user = list("users").map { it.asJsonObject }.firstOrNull { it["userId"].asInt == q("user_id")?.toIntOrNull() }
                ok(user?.deepCopy()?.apply { remove("password") } ?: JsonObject().apply { addProperty("username", "Guest") })
            }
            path == "user/login" -> list("users").map { it.asJsonObject }
                .firstOrNull { it["username"].asString == body["username"]?.asString && it["password"].asString == body["password"]?.asString }
                ?.let { ok(it.deepCopy().apply { remove("password") }) } ?: fail(401, "Wrong user name or password")
            path == "user/register" -> {
                val user = body.deepCopy().apply { addProperty("userId", nextId++) }
                list("users").add(user)
                ok(user.deepCopy().apply { remove("password") })
            }
            path == "user/play-list" -> {
                when (request.method) {
                    "POST" -> list("playLists").add(JsonObject().apply { addProperty("id", nextId++); add("name", body["name"]) })
                    "DELETE" -> list("playLists").removeAll { it.asJsonObject["id"].asInt == body["id"]?.asInt }
                }
                ok(list("playLists"))
            }
            path == "user/favorite-categories" -> ok(list("categories"))
            path == "user/favorite-movies" -> ok(list("favoriteMovies"))
            path == "user/favorites" -> page(movies.filter { m -> list("favoriteMovies").any { it.asInt == m["id"].asInt } }, q).let(::ok)
            path.matches(Regex("movie/\\d+/favorite")) -> {
                val favorites = list("favoriteMovies")
                favorites.removeAll { it.asInt == id }
                if (body["isFavorite"]?.asBoolean == true) favorites.add(id)
                success()
            }
            path.matches(Regex("movie/\\d+/comments")) -> ok(page(list("comments").toList(), q))
            path.matches(Regex("movie/\\d+/comment")) -> {
                val comment = JsonObject().apply { addProperty("id", nextId++); addProperty("commentUserId", userId); add("userComment", body["comment"]) }
                list("comments").add(comment)
                ok(JsonObject().apply { add("data", comment) })
            }
            path.matches(Regex("comment/\\d+/like")) -> {
                list("comments").map { it.asJsonObject }.firstOrNull { it["id"].asInt == id }?.let {
                    it.addProperty("totalLike", (it["totalLike"]?.asInt ?: 0) + if (body["isLike"]?.asBoolean == false) -1 else 1)
                }
                success()
            }
            path == "search" -> ok(page(movies.filter { it["title"].asString.contains(q("key_word") ?: "", ignoreCase = true) }, q))
            path.matches(Regex("movie/\\d+")) -> movies.firstOrNull { it["id"].asInt == id }?.let(::ok) ?: fail(404, "No such movie")
            path.startsWith("movie/") || path == "search-top-ranking" -> ok(page(movies.filter {
                val type = q("type")
                type == null || type == "all" || it["type"].asString == type
            }, q))
            path == "reviews" -> ok(page(list("reviews").toList(), q))
            path == "news_post" -> ok(page(list("newsPosts").toList(), q))
            path == "shop/avatars" -> ok(JsonObject().apply { addProperty("changePrice", 20); add("avatars", list("avatars")) })
            path == "shop/avatar-frames" -> ok(list("frames"))
            request.method == "POST" -> success()
            else -> fail(404, "Not found: $path")
        }
    }
}
