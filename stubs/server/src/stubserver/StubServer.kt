// Stand-in for the dsBilling server (the real one can't be had here): an HTTP server on loopback
// with an in-memory store seeded from stubs/server/seed/*.json. Each area of the API registers its
// routes in its own file (BillingRoutes.kt, ...); every answer is computed from the store and the
// request. Start: see the README.
package stubserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID

/** A JSON answer, or [raw] bytes of [contentType] (pages and downloads). */
class Reply(val status: Int, val body: JsonElement, val raw: ByteArray? = null, val contentType: String = "application/json")

class Call(
    val server: StubServer,
    val method: String,
    val path: String,
    val params: List<String>,
    val query: Map<String, String>,
    val rawBody: ByteArray,
    val contentType: String,
    val user: JsonObject?
) {
    /** The JSON body, or an empty object (multipart or blank bodies). */
    val body: JsonObject by lazy {
        try {
            JsonParser.parseString(String(rawBody, Charsets.UTF_8)).asJsonObject
        } catch (e: Exception) {
            JsonObject()
        }
    }

    fun str(name: String): String? = body.get(name)?.takeIf { !it.isJsonNull }?.asString ?: query[name]
    fun param(i: Int): String = params[i]
}

/** Readers of stored rows and request bodies: a missing or null field reads as null. */
fun JsonObject.text(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString
fun JsonObject.long(name: String): Long? = get(name)?.takeIf { !it.isJsonNull }?.asLong
fun JsonObject.int(name: String): Int? = get(name)?.takeIf { !it.isJsonNull }?.asInt
fun JsonObject.double(name: String): Double? = get(name)?.takeIf { !it.isJsonNull }?.asDouble

fun array(rows: List<JsonObject>) = JsonArray().apply { rows.forEach { add(it) } }

/** Timestamps as the app's models hold them. */
val STAMP: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
fun stamp(t: LocalDateTime = LocalDateTime.now()): String = t.format(STAMP)

/** One part of a multipart/form-data body. */
class Part(val name: String, val filename: String?, val bytes: ByteArray) {
    val text: String get() = String(bytes, Charsets.UTF_8)
}

/** The parts of a multipart/form-data request, by name (empty for other bodies). */
fun Call.parts(): Map<String, Part> {
    val boundary = contentType.substringAfter("boundary=", "").trim('"')
    if (boundary.isEmpty()) return emptyMap()
    // ISO-8859-1 keeps one char per byte, so file bytes survive the split.
    val raw = String(rawBody, Charsets.ISO_8859_1)
    return raw.split("--$boundary").mapNotNull { chunk ->
        val headEnd = chunk.indexOf("\r\n\r\n")
        if (headEnd < 0) return@mapNotNull null
        val head = chunk.substring(0, headEnd)
        val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
        val filename = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
        Part(name, filename, chunk.substring(headEnd + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
    }.associateBy { it.name }
}

class StubServer(port: Int = 0, val seedDir: File = File(System.getProperty("stub.seed", "stubs/server/seed"))) {
    val gson = Gson()

    /** Collections by name, each a JSON array of objects; loaded from every seed file. */
    val store: MutableMap<String, JsonArray> = mutableMapOf()
    /** Issued tokens -> user id. */
    val tokens: MutableMap<String, Long> = mutableMapOf()

    private class Route(val method: String, val pattern: Regex, val auth: Boolean, val handler: (Call) -> Reply)
    private val routes = mutableListOf<Route>()
    private val http: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    init {
        seedDir.listFiles { f -> f.name.endsWith(".json") }?.sortedBy { it.name }?.forEach { f ->
            JsonParser.parseString(f.readText()).asJsonObject.entrySet().forEach { (k, v) ->
                store.getOrPut(k) { JsonArray() }.addAll(v.asJsonArray)
            }
        }
        registerBillingRoutes(this)
        registerNotificationRoutes(this)
        registerOperationsRoutes(this)
        registerMainRoutes(this)
        registerNetworkRoutes(this)
        registerAcsRoutes(this)
        registerWorkOrderRoutes(this)
        registerCustomerRoutes(this)
        http.createContext("/") { ex -> handle(ex) }
    }

    val url: String get() = "http://127.0.0.1:${http.address.port}"

    fun start(): StubServer = apply { http.start() }
    fun stop() = http.stop(0)

    /** Registers a handler; pattern groups become Call.params. Routes with auth answer 401 without a valid token. */
    fun route(method: String, pattern: String, auth: Boolean = true, handler: (Call) -> Reply) {
        routes.add(Route(method, Regex(pattern), auth, handler))
    }

    fun table(name: String): JsonArray = store.getOrPut(name) { JsonArray() }
    fun rows(name: String): List<JsonObject> = table(name).map { it.asJsonObject }
    fun find(name: String, id: Long): JsonObject? = rows(name).firstOrNull { it.get("id")?.asLong == id }
    fun nextId(name: String): Long = (rows(name).maxOfOrNull { it.get("id")?.asLong ?: 0L } ?: 0L) + 1
    fun insert(name: String, row: JsonObject): JsonObject {
        if (!row.has("id")) row.addProperty("id", nextId(name))
        table(name).add(row)
        return row
    }

    fun issueToken(userId: Long): String = UUID.randomUUID().toString().also { tokens[it] = userId }

    fun ok(data: JsonElement? = null, message: String? = null): Reply = Reply(200, JsonObject().apply {
        addProperty("success", true)
        if (message != null) addProperty("message", message)
        if (data != null) add("data", data)
    })

    fun okObject(root: JsonObject): Reply = Reply(200, root.apply { addProperty("success", true) })

    fun fail(status: Int, message: String): Reply = Reply(status, JsonObject().apply {
        addProperty("success", false)
        addProperty("message", message)
    })

    fun toJson(value: Any?): JsonElement = if (value == null) JsonNull.INSTANCE else gson.toJsonTree(value)

    private fun handle(ex: HttpExchange) {
        // One request at a time holds the store; a test reading it holds the same lock (StubServerTest.waitFor).
        val reply = try {
            synchronized(this) { dispatch(ex) }
        } catch (e: Exception) {
            fail(500, "Kesalahan server: ${e.message}")
        }
        val bytes = reply.raw ?: reply.body.toString().toByteArray(Charsets.UTF_8)
        ex.responseHeaders.add("Content-Type", reply.contentType)
        ex.sendResponseHeaders(reply.status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun dispatch(ex: HttpExchange): Reply {
        val path = ex.requestURI.rawPath
        val query = (ex.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }.associate {
            val k = it.substringBefore('=')
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
        val body = ex.requestBody.readBytes()
        for (r in routes) {
            if (r.method != ex.requestMethod) continue
            val m = r.pattern.matchEntire(path) ?: continue
            var user: JsonObject? = null
            if (r.auth) {
                val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
                val userId = tokens[token] ?: return fail(401, "Unauthenticated.")
                user = find("users", userId)
            }
            val params = m.groupValues.drop(1).map { URLDecoder.decode(it, "UTF-8") }
            val contentType = ex.requestHeaders.getFirst("Content-Type") ?: ""
            return r.handler(Call(this, ex.requestMethod, path, params, query, body, contentType, user))
        }
        return fail(404, "Tidak ditemukan: ${ex.requestMethod} $path")
    }

    companion object {
        /** Starts the stand-in on loopback: port from the first argument or -Dstub.port, else any free port. */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = args.firstOrNull() ?: System.getProperty("stub.port") ?: "0"
            val server = StubServer(port.toInt()).start()
            println("Stand-in dsBilling server at ${server.url}")
        }
    }
}
