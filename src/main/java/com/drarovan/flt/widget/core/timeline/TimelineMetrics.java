package com.drarovan.flt.widget.core.timeline;

/** The sizes (layout pixels) of the parts of clips painted on a timeline. */
public class TimelineMetrics
{
   public static final TimelineMetrics DEFAULT = new TimelineMetrics(3, 14, 1, 4);

   private final long cornerRadius;
   private final long headerHeight;
   private final long frameWidth;
   private final long labelInset;

   public TimelineMetrics(final long cornerRadius, final long headerHeight, final long frameWidth,
      final long labelInset)
   {
      assert cornerRadius >= 0 && headerHeight >= 0 && frameWidth >= 0 && labelInset >= 0;
      this.cornerRadius = cornerRadius;
      this.headerHeight = headerHeight;
      this.frameWidth = frameWidth;
      this.labelInset = labelInset;
   }

   public long getCornerRadius()
   {
      return cornerRadius;
   }

   /** The height of a clip's header (where its name is shown). */
   public long getHeaderHeight()
   {
      return headerHeight;
   }

   public long getFrameWidth()
   {
      return frameWidth;
   }

   /** How far a clip's name is from its left edge. */
   public long getLabelInset()
   {
      return labelInset;
   }
}
