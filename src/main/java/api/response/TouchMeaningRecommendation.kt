/*
 * Pairs a String id with a String name; TouchMeaningRecommendations holds a list of these.
 */
package api.response

data class TouchMeaningRecommendation(
    val id: String,
    val name: String
)
