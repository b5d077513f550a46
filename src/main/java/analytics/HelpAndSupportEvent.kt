package analytics

/**
 * The help and support entries of the settings; value is what the event reports.
 */
enum class HelpAndSupportEvent(val value: String) {
    HELP("help"),
    FEEDBACK("feedback"),
    REPORT_PROBLEM("report_problem"),
    PRIVACY_POLICY("privacy_policy")
}
