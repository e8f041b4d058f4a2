// Stand-in for the app's REST API (which can't be had): OkHttp's MockWebServer with a Dispatcher,
// in-memory state seeded from assets/api_seed.json, answering ApiService's endpoints under /api/,
// its pages (web player, episode, DMCA and privacy) under /pages/ and its streams (HLS) under /stream/.
package com.belvenex.stub

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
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
    /** The last messaging token the app sent. */
    @Volatile var fcmToken: String? = null
    private var nextId = 100

    val baseUrl: String get() = server.url("/api/").toString()

    fun start(port: Int = 0): ApiStubServer {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = synchronized(this@ApiStubServer) { answer(request) }
        }
        server.start(port)
        root = server.url("/")
        return this
    }

    /** The server's own address, taken once: MockWebServer.url waits on the lock that shutdown holds while requests finish. */
    private lateinit var root: okhttp3.HttpUrl
    private fun url(path: String) = root.resolve(path)!!

    fun shutdown() = server.shutdown()

    /** How many requests have reached the server, so that a test can wait for those it set off. */
    val requestCount: Int get() = server.requestCount

    /** A test reads what reached the server: a copy of a seed list or of one added by a request ("reports"). */
    fun records(name: String): JsonArray = synchronized(this) { seedList(name).deepCopy() }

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

    /** The lists' and search's narrowing: type, category (by its title, as the app sends it; "All" or none for any) and year. */
    private fun narrowed(movies: List<JsonObject>, q: (String) -> String?) = movies.filter { m ->
        val category = q("category")?.takeIf { it.isNotEmpty() && it != "All" }
        (q("type") == null || q("type") == "all" || m["type"].asString == q("type")) && (q("year") == null || m["year"]?.asString == q("year")) &&
            (category == null || list("categories").any { it.asJsonObject["title"].asString == category && m["categories"]?.asJsonArray?.contains(it.asJsonObject["id"]) == true })
    }

    /** A stream: a minimal HLS media playlist whose one segment, served beside it, is packed audio: about a second of
     *  silent MPEG-1 Layer III frames (417 bytes each: the header for 128 kbit/s, 44.1 kHz, mono, then zeros). */
    private fun stream(path: String): MockResponse = if (path.endsWith(".m3u8")) MockResponse().setHeader("Content-Type", "application/vnd.apple.mpegurl")
        .setBody("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:1\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:1.0,\n${url(path.removeSuffix(".m3u8") + ".mp3")}\n#EXT-X-ENDLIST\n")
        else MockResponse().setHeader("Content-Type", "audio/mpeg").setBody(okio.Buffer().write(ByteArray(38 * 417) { byteArrayOf(-1, -5, -112, -64).getOrElse(it % 417) { 0 } }))

    private fun users() = list("users").map { it.asJsonObject }
    private fun user(id: Int?) = users().firstOrNull { it["userId"].asInt == id }
    private fun seedList(name: String): JsonArray = seed.getAsJsonArray(name) ?: JsonArray().also { seed.add(name, it) }

    /** The multipart posts: a news post (title, content, tags, layout type, image) and an avatar upload. */
    private fun multipart(path: String, request: RecordedRequest): MockResponse {
        val type = request.getHeader("Content-Type")!!.toMediaType()
        val reader = okhttp3.MultipartReader(request.body, type.parameter("boundary")!!)
        val parts = mutableMapOf<String, String>()
        var imageBytes = 0L
        while (true) {
            val part = reader.nextPart() ?: break
            val name = Regex("name=\"([^\"]*)\"").find(part.headers["Content-Disposition"] ?: "")?.groupValues?.get(1) ?: continue
            if (part.headers["Content-Disposition"]!!.contains("filename=")) imageBytes = part.body.readByteString().size.toLong()
            else parts[name] = part.body.readUtf8().trim('"')
        }
        if (imageBytes == 0L) return fail(400, "An image is required")
        return when (path) {
            "news_post/post" -> {
                val post = JsonObject().apply {
                    addProperty("id", nextId++); addProperty("title", parts["title"]); addProperty("content", parts["content"])
                    addProperty("tags", parts["tags"]); addProperty("layoutType", parts["layout_type"]?.toIntOrNull()); addProperty("image", "uploaded-$imageBytes")
                }
                list("newsPosts").add(post)
                ok(JsonObject().apply { add("data", post) })
            }
            "shop/user/upload-avatar" -> {
                val avatar = JsonObject().apply { addProperty("id", nextId++); addProperty("url", "uploaded-$imageBytes"); addProperty("isUsing", true) }
                list("avatars").forEach { it.asJsonObject.addProperty("isUsing", false) }
                list("avatars").add(avatar)
                ok(list("avatars"))
            }
            else -> fail(404, "Not found: $path")
        }
    }

    private fun answer(request: RecordedRequest): MockResponse {
        forceUpdateUrl?.let { return fail(526, "Please update the app", it) }
        val url = request.requestUrl ?: return fail(400, "bad request")
        if (url.encodedPath.startsWith("/stream/")) return stream(url.encodedPath)
        // An episode's page (its kind-2 server, which the hidden WebView loads) holds the episode's stream address.
        val video = Regex("/pages/episode-(\\d+)-(\\d+)").matchEntire(url.encodedPath)?.groupValues?.let { "<video src=\"${url("/stream/${it[1]}/${it[2]}.m3u8")}\"></video>" }
        if (url.encodedPath.startsWith("/pages/")) return MockResponse().setHeader("Content-Type", "text/html")
            .setBody("<html><head><title>${url.pathSegments.last()}</title></head><body>${url.pathSegments.last()}${video ?: ""}</body></html>")
        if (request.getHeader("Content-Type")?.startsWith("multipart/") == true) return multipart(url.encodedPath.removePrefix("/api/"), request)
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
            path == "user/favorite-movies" -> ok(list("favorites").map { it.asJsonObject["movieId"].asInt }.distinct())
            path == "user/favorites" -> page(movies.filter { m -> list("favorites").map { it.asJsonObject }.any { it["movieId"].asInt == m["id"].asInt &&
                (q("play_list_id") == null || it["playListId"]?.asString == q("play_list_id")) } }, q).let(::ok)
            path.matches(Regex("movie/\\d+/favorite")) -> {
                // The request's second field carries the play-list the sheet picked; none (a removal) means every play-list.
                val playList = body["userId"]?.takeIf { !it.isJsonNull }?.asInt
                val favorites = list("favorites")
                favorites.removeAll { it.asJsonObject["movieId"].asInt == id && (playList == null || it.asJsonObject["playListId"]?.asInt == playList) }
                if (body["isFavorite"]?.asBoolean == true) favorites.add(JsonObject().apply { addProperty("movieId", id); playList?.let { p -> addProperty("playListId", p) } })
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
            path == "search" -> ok(page(narrowed(movies, q).filter { it["title"].asString.contains(q("key_word") ?: "", ignoreCase = true) }, q))
            path == "movie/histories" -> ok(page(list("history").mapNotNull { h -> movies.firstOrNull { it["id"] == h.asJsonObject["movieId"] }
                ?.deepCopy()?.apply { add("currentEpisode", h.asJsonObject["currentEpisode"]) } }, q))
            path.matches(Regex("movie/\\d+/history")) -> movies.firstOrNull { it["id"].asInt == id }?.let { m ->
                val history = list("history")
                val entry = history.map { it.asJsonObject }.firstOrNull { it["movieId"].asInt == id }
                when (request.method) {
                    "POST" -> { val e = entry ?: JsonObject().also { history.add(it) }
                        body.entrySet().forEach { e.add(it.key, it.value) }; e.addProperty("movieId", id); return success() }
                    "DELETE" -> { history.remove(entry); return success() }
                }
                ok(JsonObject().apply { add("movieId", m["id"]); add("movieType", m["type"])
                    add("historyData", JsonObject().apply { add("totalEpisode", m["totalEpisode"]); add("currentEpisode", entry?.get("currentEpisode")) }) })
            } ?: fail(404, "No such movie")
            path.matches(Regex("movie/\\d+/list-episodes")) -> {
                val total = movies.firstOrNull { it["id"].asInt == id }?.get("totalEpisode")?.asInt ?: 1
                val start = q("start_position")?.toIntOrNull() ?: 1
                ok(JsonObject().apply { addProperty("total", total); add("data", JsonArray().apply {
                    for (n in start until minOf(total + 1, start + (q("limit")?.toIntOrNull() ?: 50))) add(Gson().toJsonTree(mapOf("id" to id!! * 1000 + n, "movieId" to id,
                        "episodeNumber" to n, "title" to "Episode $n", "servers" to listOf(mapOf("id" to 1, "handleType" to 1, "url" to url("/api/raw/$id/$n").toString()),
                            mapOf("id" to 2, "handleType" to 2, "url" to url("/pages/episode-$id-$n").toString()),
                            mapOf("id" to 3, "handleType" to 3, "url" to url("/pages/player-$id-$n").toString())))))
                }) })
            }
            path.matches(Regex("raw/\\d+/\\d+")) -> ok(mapOf("url" to url("/stream/${path.removePrefix("raw/")}.m3u8").toString()))
            path == "episode-data-decrypt" -> Regex("https?://[^\"'<> ]+\\.(m3u8|mp4)").find(body["rawData"]?.asString ?: "")
                ?.let { ok(mapOf("url" to it.value)) } ?: fail(422, "Nothing to decrypt")
            path.matches(Regex("movie/\\d+/suggestion")) -> ok(page(movies.filter { it["id"].asInt != id }, q))
            path.matches(Regex("movie/\\d+/vote")) -> movies.firstOrNull { it["id"].asInt == id }?.let { m ->
                val votes = m["totalVote"]?.asInt ?: 0
                m.addProperty("vote", ((m["vote"]?.asDouble ?: 0.0) * votes + (body["vote"]?.asInt ?: 0)) / (votes + 1))
                m.addProperty("totalVote", votes + 1)
                success()
            } ?: fail(404, "No such movie")
            path.matches(Regex("comment/\\d+/report")) -> { seedList("reports").add(body.apply { addProperty("commentId", id) }); success() }
            path.matches(Regex("movie/\\d+")) -> movies.firstOrNull { it["id"].asInt == id }?.let(::ok) ?: fail(404, "No such movie")
            path.startsWith("movie/") || path == "search-top-ranking" -> ok(page(narrowed(movies, q), q))
            path == "reviews" -> ok(page(list("reviews").toList(), q))
            path == "news_post" -> ok(page(list("newsPosts").toList(), q))
            path == "shop/avatars" -> ok(JsonObject().apply { addProperty("changePrice", 20); add("avatars", list("avatars")) })
            path == "shop/avatar-frames" -> ok(list("frames"))
            path == "user/change-password" -> user(userId)?.let {
                if (it["password"].asString != body["oldPassword"]?.asString) fail(400, "Wrong password")
                else { it.add("password", body["newPassword"]); success() }
            } ?: fail(401, "Not logged in")
            path == "user/forgot-password" -> if (users().any { it["email"]?.asString == body["email"]?.asString }) success() else fail(404, "No account with this e-mail")
            path == "user/update" -> user(userId)?.let { u -> listOf("username", "email", "password").forEach { k -> body[k]?.let { u.add(k, it) } }; success() } ?: fail(401, "Not logged in")
            path == "user/set-name" -> user(userId)?.let { it.add("username", body["username"]); ok(it.deepCopy().apply { remove("password") }) } ?: fail(401, "Not logged in")
            path == "user/coin-bonus" -> user(body["userId"]?.asInt ?: userId)?.let {
                if (it["bonusClaimed"]?.asBoolean == true) fail(400, "Bonus already claimed")
                else { it.addProperty("coin", (it["coin"]?.asInt ?: 0) + seed["coinConfig"].asJsonObject["coinBonus"].asInt); it.addProperty("bonusClaimed", true); success() }
            } ?: fail(401, "Not logged in")
            path == "shop/user/buy-avatar-frame" -> {
                val u = user(body["userId"]?.asInt ?: userId) ?: return fail(401, "Not logged in")
                val frame = list("frames").map { it.asJsonObject }.firstOrNull { it["id"].asInt == body["frameId"]?.asInt } ?: return fail(404, "No such frame")
                val price = frame["price"]?.asInt ?: 0
                if ((u["coin"]?.asInt ?: 0) < price) return fail(400, "Not enough coins")
                u.addProperty("coin", u["coin"].asInt - price)
                frame.addProperty("isOwner", true)
                success()
            }
            path == "shop/user/select-avatar-frame" -> {
                val frames = list("frames").map { it.asJsonObject }
                val frame = frames.firstOrNull { it["id"].asInt == body["frameId"]?.asInt && it["isOwner"]?.asBoolean == true } ?: return fail(400, "Frame not owned")
                frames.forEach { it.addProperty("isUsing", it === frame) }
                user(body["userId"]?.asInt ?: userId)?.add("avatarFrame", frame["url"])
                success()
            }
            path == "shop/user/select-avatar" -> {
                val avatars = list("avatars").map { it.asJsonObject }
                val avatar = avatars.firstOrNull { it["id"].asInt == body["avatarId"]?.asInt } ?: return fail(404, "No such avatar")
                avatars.forEach { it.addProperty("isUsing", it === avatar) }
                user(body["userId"]?.asInt ?: userId)?.add("avatar", avatar["url"])
                success()
            }
            path == "reviews/check-movie" -> movies.firstOrNull { it["title"].asString.equals(body["movieName"]?.asString, ignoreCase = true) }
                ?.let { ok(JsonObject().apply { add("id", it["id"]); add("title", it["title"]); addProperty("isReviewed", false) }) } ?: fail(404, "No such movie")
            path == "reviews/post" -> {
                val post = body.deepCopy().apply { addProperty("id", nextId++); addProperty("totalLike", 0); addProperty("totalDislike", 0) }
                val reviewer = user(userId)?.let { JsonObject().apply { add("id", it["userId"]); add("userName", it["username"]); addProperty("isFollowing", false) } }
                list("reviews").add(JsonObject().apply { add("reviewPost", post); add("reviewer", reviewer) })
                success()
            }
            path == "reviews/reaction" -> {
                val post = list("reviews").map { it.asJsonObject["reviewPost"].asJsonObject }.firstOrNull { it["id"].asInt == body["reviewPostId"]?.asInt } ?: return fail(404, "No such review")
                val key = if (body["reactionType"]?.asInt == 2) "totalDislike" else "totalLike"
                post.addProperty(key, (post[key]?.asInt ?: 0) + 1)
                ok(JsonObject().apply { add("reviewPostId", post["id"]); add("totalLike", post["totalLike"] ?: JsonPrimitive(0)); add("totalDislike", post["totalDislike"] ?: JsonPrimitive(0)) })
            }
            path == "reviews/report" -> {
                seedList("reports").add(body)
                ok(mapOf("success" to true, "message" to "Reported"))
            }
            path == "reviews/follow-reviewer" -> {
                list("reviews").map { it.asJsonObject["reviewer"].asJsonObject }.filter { it["id"].asInt == body["reviewerId"]?.asInt }
                    .forEach { it.add("isFollowing", body["isFollow"]) }
                success()
            }
            path.matches(Regex("news_post/\\d+")) -> list("newsPosts").map { it.asJsonObject }.firstOrNull { it["id"].asInt == id }?.let(::ok) ?: fail(404, "No such post")
            path.matches(Regex("news_post/\\d+/comments")) -> ok(page(seedList("newsComments").map { it.asJsonObject }.filter { it["newsPostId"].asInt == id }, q))
            path.matches(Regex("news_post/\\d+/comment")) -> {
                val name = user(body["userId"]?.asInt ?: userId)?.get("username")
                seedList("newsComments").add(JsonObject().apply { addProperty("id", nextId++); addProperty("newsPostId", id); add("username", name); add("userComment", body["comment"]) })
                success()
            }
            path == "user/fcm-token" -> { fcmToken = body["token"]?.asString; success() }
            request.method == "POST" -> success()
            else -> fail(404, "Not found: $path")
        }
    }
}
