/*
 * An Error carrying a numeric code: a fixed 50050 when it wraps a cause, otherwise the code the
 * caller passes.
 */
package com.seltalix.errors

class BillingError : Error {
    val errorCode: Int

    constructor(error: Throwable) : super(error) {
        errorCode = 50050
    }

    constructor(errorCode: Int, message: String) : super(message) {
        this.errorCode = errorCode
    }
}
