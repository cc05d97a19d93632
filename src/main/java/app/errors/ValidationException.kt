/*
 * Exception built from a message, optionally given an integer code.
 */
package app.errors

class ValidationException : Exception {
    constructor(message: String) : super(message)

    constructor(message: String, code: Int) : super(message)
}
