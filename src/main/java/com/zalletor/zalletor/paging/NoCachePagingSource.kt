package com.zalletor.zalletor.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

/**
 * Paging source over page numbers (0, 1, 2…) whose pages come from queryAction. An empty page ends
 * the list; a refresh always starts again from page 0.
 */
abstract class NoCachePagingSource<T : Any> : PagingSource<Int, T>() {

    abstract suspend fun queryAction(positionPage: Int): List<T>

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        val page = params.key ?: 0
        return try {
            val items = queryAction(page)
            LoadResult.Page(
                data = items,
                prevKey = if (page == 0) null else page - 1,
                nextKey = if (items.isEmpty()) null else page + 1
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, T>): Int? = null
}
