/*
 * Parses brace-and-bracket structured text from a StringBuilder, a file, an InputStream or a
 * Reader, and every other overload ends up in the Reader one. That method pulls tokens from a
 * Lexer and, for each token, lets a StateMachine pick a handler by the current status and the
 * token's type. Each handler's returned World replaces the previous one. The final World's result
 * is the parsed value.
 */
package com.beust.klaxon

import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.io.StringReader
import java.nio.charset.Charset

class Parser {
    /**
     * Fixed at false, so log prints nothing as written.
     */
    val verbose: Boolean = false

    fun log(s: String) : Unit {
        if (verbose) {
            println("[Parser2] $s")
        }
    }

    /**
     * Initializes the parser.
     */
    constructor() { }

    /**
     * Parse the underlying rawValue in the [StringBuilder].
     */
    fun parse(rawValue: StringBuilder): Any? = StringReader(rawValue.toString()).use { parse(it) }

    /**
     * Parse the file at `fileName`.
     */
    fun parse(fileName: String) = FileInputStream(File(fileName)).use { parse(it) }

    /**
     * Parse an [InputStream].
     */
    fun parse(inputStream: InputStream, charset: Charset = Charsets.UTF_8) : Any?
            = parse(InputStreamReader(inputStream, charset))


    /**
     * Parse a [Reader].
     */
    fun parse(reader: Reader) : Any? {
        // The handler table is rebuilt on every parse call and keyed by status and token type; a
        // pair that is not registered here, such as COLON while IN_ARRAY, has no entry.
        val machine = StateMachine()
        machine.put(Status.INIT, Type.VALUE, ::parseInitValue)
        machine.put(Status.INIT, Type.LEFT_BRACE, ::parseInitLeftBrace)
        machine.put(Status.INIT, Type.LEFT_BRACKET, ::parseInitLeftBracket)
        // Only IN_FINISHED_VALUE has an EOF entry, so end of input is registered only after a
        // complete top-level value.
        machine.put(Status.IN_FINISHED_VALUE, Type.EOF, ::parseFinishedEof)
        machine.put(Status.IN_OBJECT, Type.COMMA, ::parseObjectComma)
        machine.put(Status.IN_OBJECT, Type.VALUE, ::parseObjectValue)
        machine.put(Status.IN_OBJECT, Type.RIGHT_BRACE, ::parseObjectRightBrace)
        // The colon and whatever follows it are all keyed on PASSED_PAIR_KEY; which status each
        // handler leaves behind is decided inside the handlers.
        machine.put(Status.PASSED_PAIR_KEY, Type.COLON, ::parseKeyColon)
        machine.put(Status.PASSED_PAIR_KEY, Type.VALUE, ::parseKeyValue)
        machine.put(Status.PASSED_PAIR_KEY, Type.LEFT_BRACKET, ::parseKeyLeftBracket)
        machine.put(Status.PASSED_PAIR_KEY, Type.LEFT_BRACE, ::parseKeyLeftBrace)
        machine.put(Status.IN_ARRAY, Type.COMMA, ::parseArrayComma)
        machine.put(Status.IN_ARRAY, Type.VALUE, ::parseArrayValue)
        machine.put(Status.IN_ARRAY, Type.RIGHT_BRACKET, ::parseArrayRightBracket)
        machine.put(Status.IN_ARRAY, Type.LEFT_BRACE, ::parseArrayLeftBrace)
        machine.put(Status.IN_ARRAY, Type.LEFT_BRACKET, ::parseArrayLeftBracket)

        val lexer = Lexer(reader)
        // World is reassigned to whatever machine.next returns, so each step starts from the
        // previous step's outcome.
        var world = World(Status.INIT)
        // A do-while is used so the EOF token is also fed through the machine before the loop
        // stops, which lets the EOF handler run.
        do {
            val token = lexer.nextToken()
            log("Token: ${token}")
            world = machine.next(world, token)
        } while(token.tokenType != Type.EOF)
        // Returns whatever the last transition stored as the result.
        return world.result
    }
}
