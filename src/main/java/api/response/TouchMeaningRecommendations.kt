/*
 * Wraps a list of TouchMeaningRecommendation entries; the list may be empty.
 */
package api.response

data class TouchMeaningRecommendations(
    val recommendations: List<TouchMeaningRecommendation>
)
