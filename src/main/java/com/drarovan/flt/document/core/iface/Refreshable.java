package com.drarovan.flt.document.core.iface;

/**
 * Something whose derived data can be brought up to date; it schedules that work itself.
 */
public interface Refreshable
{
   void scheduleRefresh();
}
