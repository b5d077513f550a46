/*
 * One function object takes the place of several lambdas: `$id` selects a branch, the two captured
 * values are cast to the types that branch expects, and the call argument supplies the remaining
 * input. Ids 0 to 2 forward to static DAO helpers and return whatever those helpers return. Any
 * other id adjusts navigation options and returns Unit.
 */
package com.quabenor.solvera.database

import com.quabenor.heart.entities.HeartbeatItemDaoImpl
import l1.A_2
import l1.I_2
import l1.L_2
import l1.Q_2
import l1.S_2
import l1.a0_2
import l1.c_2
import app.nav.routing.i_2

// Shared body of several lambdas; `$id` selects which one runs.
class DispatchLambda(
  @JvmField public val `$id`: Int,
  @JvmField public val `$capturedParam1`: Any?,
  @JvmField public val `$capturedParam2`: Any?
) : (Any?) -> Any? {
  /**
   * Every cast is unchecked at construction, so a captured value of the wrong type for its id
   * throws ClassCastException only when the object is invoked.
   */
  public override operator fun invoke(p1: Any?): Any? = when (`$id`) {
    0 -> ChatMessageDaoImpl.executeDeleteMessages(`$capturedParam1` as ChatMessageDaoImpl, `$capturedParam2` as List<*>, p1 as J1.a_2)
    1 -> TouchMeaningDaoImpl.updateMeaningIdQuery(`$capturedParam1` as String, `$capturedParam2` as String, p1 as J1.a_2)
    2 -> HeartbeatItemDaoImpl.deleteAll(`$capturedParam1` as HeartbeatItemDaoImpl, `$capturedParam2` as List<*>, p1 as J1.a_2)
    else -> {
      val destination: I_2 = `$capturedParam1` as I_2
      val backStack: i_2 = (`$capturedParam2` as A_2).b
      val navOptions: S_2 = p1 as S_2
      val builder: c_2 = c_2()
      builder.a = 0
      builder.b = 0
      val optionsBuilder: Q_2.a_2 = navOptions.a
      optionsBuilder.h = builder.a
      optionsBuilder.i = builder.b
      optionsBuilder.j = builder.c
      optionsBuilder.k = builder.d
      if (destination is L_2) {
        // The pop-up options are set only when no node of the hierarchy matches.
        var matched = false
        // The loop stops at the first element equal to the c value of backStack.i(); if i()
        // returns null, only a null element can match.
        for (graph in I_2.a_2.b(destination)) {
          if (graph == backStack.i()?.c) {
            matched = true
            break
          }
        }
        if (!matched) {
          navOptions.d = L_2.a_2.a(backStack.j()).b.e
          navOptions.f = false
          val graphOptions: a0_2 = a0_2()
          graphOptions.b = true
          navOptions.f = graphOptions.a
          navOptions.g = graphOptions.b
        }
      }
      Unit
    }
  }
}
