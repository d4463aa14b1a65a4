package com.drarovan.flt.document.core.master;

import java.util.Comparator;

import unnamed.TimeEvent;

/** Orders events by their time, the earlier first (events at one time by their end). */
class PositionComparator implements Comparator<TimeEvent> {
    @Override
    public int compare(final TimeEvent first, final TimeEvent second) {
        final int byTime = Double.compare(first.getTime(), second.getTime());
        return byTime != 0 ? byTime : Double.compare(first.getEnd(), second.getEnd());
    }
}
