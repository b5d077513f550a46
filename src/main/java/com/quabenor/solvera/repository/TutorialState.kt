/*
 * Tutorial progress stages, ordered by level so that saved progress only advances.
 */
package com.quabenor.solvera.repository

enum class TutorialState(val level: Int) {
    ENABLED(1),
    IN_PROGRESS(2),
    DONE(3)
}
