/*
 * Subclassing TypeToken keeps HashMap<String, String> at runtime for Gson's deserialisation.
 */
package com.quabenor.solvera.bondcommon.helpers

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<HashMap<String, String>>()
