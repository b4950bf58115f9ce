/*
 * Orders ranking entries by pts from highest to lowest by swapping the arguments to compareValues;
 * any non-MatchesRankingClassification item throws.
 */
package com.pm.rrss.data.repository

import com.pm.rrss.data.response.MatchesRankingClassification

class MatchRankingPointsDescendingComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o2 as MatchesRankingClassification).pts, (o1 as MatchesRankingClassification).pts)
    }

}
