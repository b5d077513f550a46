/*
 * Lists the test modes that TestModeCommands.testMode maps to payloads.
 */
package device.command

enum class TestMode {
    TOUCH,
    SHAKE,
    LED_LRA
}
