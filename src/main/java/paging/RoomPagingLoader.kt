package paging

import androidx.paging.PagingSource
import androidx.room.I_2

object RoomPagingLoader {

    /**
     * Builds one page from the query's rows, keyed by row offset. A null key starts at 0.
     */
    suspend fun <T : Any> loadRange(
        params: PagingSource.LoadParams<Int>,
        query: I_2,
        totalCount: Int,
        runQuery: suspend (I_2, pageLimit: Int) -> List<T>
    ): PagingSource.LoadResult.Page<Int, T> {
        val key = params.key ?: 0
        val pageSize = params.loadSize

        var limit  = pageSize                           // a prepend may shrink it to the key
        var offset = key                                // corrected per load type below

        // ── Limit: a prepend reads no further back than position 0 ───────────
        when (params) {
            is PagingSource.LoadParams.Prepend -> {
                // Fewer rows than a full page lie before the key.
                if (key < pageSize) {
                    // With key 10 and page size 30, the prepend reads 10 rows from 0. Key 50 reads
                    // 30 rows from 20.
                    limit  = key
                }
            }
            is PagingSource.LoadParams.Append -> { /* intentional; not handled */ }
            is PagingSource.LoadParams.Refresh -> { /* intentional; not handled */ }
        }

        // ── Offset: step back on prepend, pull a refresh key into range ──────
        when (params) {
            is PagingSource.LoadParams.Prepend ->
                offset = maxOf(0, offset - limit)

            is PagingSource.LoadParams.Append -> { /* intentional; not handled */ }

            is PagingSource.LoadParams.Refresh -> {
                // A refresh key near the end is pulled back to a full last page: total 100, page
                // 30, key 85 gives offset 70. With fewer rows than a page, offset is 0.
                val maxOffset = totalCount - pageSize
                if (offset >= maxOffset) offset = maxOf(0, maxOffset)
            }
        }

        // ── Limit handed to runQuery never reaches past totalCount ────────────
        val pageLimit = if (offset + limit > totalCount) totalCount - offset else limit

        // ── Execute ───────────────────────────────────────────────────────────
        val pagedQuery = I_2(
            "SELECT * FROM ( ${query.a} ) LIMIT $limit OFFSET $offset",
            query.b
        )
        // pageLimit trims the final page: offset 90, limit 30, total 100 gives 10.
        val data = runQuery(pagedQuery, pageLimit)

        // ── Build prev / next keys ────────────────────────────────────────────
        // The end offset follows the rows actually returned.
        val endOffset = offset + data.size

        // A short or empty page, or reaching totalCount, stops further appends.
        val nextKey = if (data.isNotEmpty() && data.size >= limit && endOffset < totalCount)
            endOffset else null

        // An empty page gets no prevKey even past offset 0.
        val prevKey = if (offset > 0 && data.isNotEmpty())
            offset else null

        // itemsAfter is clamped to 0 when more rows come back than totalCount counted.
        return PagingSource.LoadResult.Page(
            data            = data,
            prevKey         = prevKey,
            nextKey         = nextKey,
            itemsBefore     = offset,
            itemsAfter      = maxOf(0, totalCount - endOffset)
        )
    }
}
