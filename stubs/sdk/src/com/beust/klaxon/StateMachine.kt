// Stands in for klaxon's parser internals (com.beust.klaxon) that Parser.kt drives: lexer, tokens and state machine.
package com.beust.klaxon

import java.io.Reader

enum class Type { VALUE, LEFT_BRACE, RIGHT_BRACE, LEFT_BRACKET, RIGHT_BRACKET, COMMA, COLON, EOF }

enum class Status { INIT, IN_FINISHED_VALUE, IN_OBJECT, IN_ARRAY, PASSED_PAIR_KEY, EOF }

class Token(val tokenType: Type, val value: Any? = null) {
    override fun toString() = if (tokenType == Type.VALUE) "VALUE($value)" else tokenType.toString()
}

class Lexer(private val reader: Reader) {
    private var next = -2

    private fun peek(): Int {
        if (next == -2) next = reader.read()
        return next
    }

    private fun read() = peek().also { next = -2 }

    fun nextToken(): Token {
        while (peek() != -1 && Character.isWhitespace(peek())) read()
        val c = read()
        return when (c) {
            -1 -> Token(Type.EOF)
            '{'.code -> Token(Type.LEFT_BRACE)
            '}'.code -> Token(Type.RIGHT_BRACE)
            '['.code -> Token(Type.LEFT_BRACKET)
            ']'.code -> Token(Type.RIGHT_BRACKET)
            ','.code -> Token(Type.COMMA)
            ':'.code -> Token(Type.COLON)
            '"'.code -> Token(Type.VALUE, string())
            else -> Token(Type.VALUE, literal(c.toChar()))
        }
    }

    private fun string(): String {
        val sb = StringBuilder()
        while (true) {
            val c = read()
            if (c == -1) throw RuntimeException("Unterminated string")
            if (c == '"'.code) return sb.toString()
            if (c != '\\'.code) { sb.append(c.toChar()); continue }
            when (val e = read().toChar()) {
                'b' -> sb.append('\b')
                'f' -> sb.append('\u000C')
                'n' -> sb.append('\n')
                'r' -> sb.append('\r')
                't' -> sb.append('\t')
                'u' -> sb.append(String(CharArray(4) { read().toChar() }).toInt(16).toChar())
                else -> sb.append(e)
            }
        }
    }

    private fun literal(first: Char): Any? {
        val sb = StringBuilder().append(first)
        while (peek() != -1 && (Character.isLetterOrDigit(peek()) || peek().toChar() in "+-.")) sb.append(read().toChar())
        return when (val s = sb.toString()) {
            "true" -> true
            "false" -> false
            "null" -> null
            else -> s.toIntOrNull() ?: s.toLongOrNull() ?: s.toDoubleOrNull() ?: throw RuntimeException("Unexpected $s")
        }
    }
}

/** Parse state: a stack of open containers, and pending keys above their objects. */
class World(var status: Status) {
    private val stack = ArrayList<Any>()
    var result: Any? = null

    fun open(container: Any): World {
        stack.add(container)
        status = if (container is JsonObject) Status.IN_OBJECT else Status.IN_ARRAY
        return this
    }

    fun pushKey(key: String): World {
        stack.add(key)
        status = Status.PASSED_PAIR_KEY
        return this
    }

    fun close() = add(stack.removeAt(stack.size - 1))

    @Suppress("UNCHECKED_CAST")
    fun add(value: Any?): World {
        when (val top = stack.lastOrNull()) {
            null -> { result = value; status = Status.IN_FINISHED_VALUE }
            is String -> { stack.removeAt(stack.size - 1); (stack.last() as JsonObject)[top] = value; status = Status.IN_OBJECT }
            else -> { (top as JsonArray<Any?>).add(value); status = Status.IN_ARRAY }
        }
        return this
    }
}

class StateMachine {
    private val map = HashMap<Pair<Status, Type>, (World, Token) -> World>()

    fun put(status: Status, type: Type, processor: (World, Token) -> World) {
        map[Pair(status, type)] = processor
    }

    fun next(world: World, token: Token): World =
        map[Pair(world.status, token.tokenType)]?.invoke(world, token)
            ?: throw RuntimeException("Unexpected $token in ${world.status}")
}

fun parseInitValue(world: World, token: Token) = world.add(token.value)
fun parseInitLeftBrace(world: World, token: Token) = world.open(JsonObject())
fun parseInitLeftBracket(world: World, token: Token) = world.open(JsonArray<Any?>())
fun parseFinishedEof(world: World, token: Token) = world.apply { status = Status.EOF }
fun parseObjectComma(world: World, token: Token) = world
fun parseObjectValue(world: World, token: Token) = world.pushKey(token.value as String)
fun parseObjectRightBrace(world: World, token: Token) = world.close()
fun parseKeyColon(world: World, token: Token) = world
fun parseKeyValue(world: World, token: Token) = world.add(token.value)
fun parseKeyLeftBracket(world: World, token: Token) = world.open(JsonArray<Any?>())
fun parseKeyLeftBrace(world: World, token: Token) = world.open(JsonObject())
fun parseArrayComma(world: World, token: Token) = world
fun parseArrayValue(world: World, token: Token) = world.add(token.value)
fun parseArrayRightBracket(world: World, token: Token) = world.close()
fun parseArrayLeftBrace(world: World, token: Token) = world.open(JsonObject())
fun parseArrayLeftBracket(world: World, token: Token) = world.open(JsonArray<Any?>())
