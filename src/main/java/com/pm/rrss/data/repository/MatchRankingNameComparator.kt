/*
 * Orders ranking entries by name in ascending order; each item is cast to
 * MatchesRankingClassification, so any other type throws.
 */
package com.pm.rrss.data.repository

import com.pm.rrss.data.response.MatchesRankingClassification

class MatchRankingNameComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as MatchesRankingClassification).name, (o2 as MatchesRankingClassification).name)

    }

}
