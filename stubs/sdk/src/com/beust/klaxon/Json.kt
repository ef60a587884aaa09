// Stands in for klaxon's JsonObject/JsonArray and accessors (com.beust.klaxon).
package com.beust.klaxon

class JsonObject : LinkedHashMap<String, Any?>()

class JsonArray<T> : ArrayList<T>() {
    /** The field [key] of every object element; array elements are searched in turn and flattened. */
    operator fun get(key: String): JsonArray<Any?> {
        val r = JsonArray<Any?>()
        for (e in this) when (e) {
            is JsonObject -> r.add(e[key])
            is JsonArray<*> -> r.addAll(e[key])
        }
        return r
    }
}

@Suppress("UNCHECKED_CAST")
fun <T> JsonObject.array(key: String) = get(key) as JsonArray<T>?

fun JsonObject.obj(key: String) = get(key) as JsonObject?

fun JsonObject.string(key: String) = get(key) as String?
