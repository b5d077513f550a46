/*
 * Passes sql and a kind-0 ForwardingFunction over countQuery to the receiver's a.
 */
package paging

import androidx.room.I_2
import androidx.room.P_2

suspend fun P_2.queryItemCount(
    sql: String,
    countQuery: I_2
): Any? =
    a(sql, ForwardingFunction(countQuery, 0))
