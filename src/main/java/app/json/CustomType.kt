package app.json

/**
 * A JSON value the app keeps as it came, as raw JSON text.
 */
data class CustomType(val json: String)
