/*
 * Orders InsertEvent objects by ascending value.
 */
package com.drarovan.flt.document.core.master;

import java.util.Comparator;

import unnamed.InsertEvent;

class ValueComparator implements Comparator {
    public int compareByValue(InsertEvent first, InsertEvent second) {
        // Double.compare places NaN after every number and -0.0 before 0.0.
        return Double.compare(first.value(), second.value());
    }

    @Override
    public int compare(Object arg0, Object arg1) {
        // Arguments of any other type fail with ClassCastException.
        return compareByValue((InsertEvent) arg0, (InsertEvent) arg1);
    }
}
