/*
 * Subclassing TypeToken keeps HashMap<String, Long> at runtime, so Gson reads values as Long.
 */
package com.quabenor.solvera.bondcommon.helpers

import com.google.gson.reflect.TypeToken

class LongMapTypeToken : TypeToken<HashMap<String, Long>>()
