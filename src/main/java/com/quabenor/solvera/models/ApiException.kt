/*
 * Throwable carrying a nullable error type and message, both nullable.
 */
package com.quabenor.solvera.models

class ApiException(val errorType: ErrorType?, val errorMsg: String?) : Throwable()
