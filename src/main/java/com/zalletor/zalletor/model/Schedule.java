package com.zalletor.zalletor.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Time grid on which a player marks when he can't play: one row per day from its start to its
 * end in steps of interval minutes, and how many blocks may be marked.
 */
public class Schedule {
    public int interval;
    public int maxAvailabilityBlocks;
    public int penultimateBlocks;
    public List<Day> days = new ArrayList<>();

    public static class Day {
        private final Date startDate;
        private final Date endDate;

        public Day(Date startDate, Date endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
        }

        public Date getStartDate() {
            return startDate;
        }

        public Date getEndDate() {
            return endDate;
        }
    }
}
