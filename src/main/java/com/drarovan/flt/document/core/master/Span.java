package com.drarovan.flt.document.core.master;

/**
 * A run of frames, from index start to index end (both included), and their times.
 */
public record Span(int start, int end, double startTime, double endTime)
{
   public Span
   {
      if (end < start)
      {
         throw new IllegalArgumentException("Span ends before it starts: " + start + ".." + end);
      }
   }
}
