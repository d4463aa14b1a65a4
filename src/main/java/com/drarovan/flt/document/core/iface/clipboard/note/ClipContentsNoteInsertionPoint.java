package com.drarovan.flt.document.core.iface.clipboard.note;

import com.drarovan.flt.document.core.iface.TrackContext;
import com.drarovan.flt.document.core.iface.clipboard.DocumentInsertionPoint;

import unnamed.ClipEventSink;
import unnamed.InsertionOwner;
import unnamed.InsertionPoint;
import unnamed.LengthInterpolator;
import unnamed.MutableClip;

/**
 * Where notes go into the contents of a clip: the clip, the time (beats from the clip's start), the range of keys
 * (-1: where the notes were), how long new notes are, the clip editor's document and the clip's offset on its
 * timeline.
 */
public class ClipContentsNoteInsertionPoint extends DocumentInsertionPoint
{
   public ClipContentsNoteInsertionPoint(final MutableClip clip, final double time, final int startKey,
                                         final int endKey, final LengthInterpolator lengths,
                                         final ClipEventSink document, final InsertionOwner owner,
                                         final double offset)
   {
      super(owner);
      assert clip != null;
      this.clip = clip;
      this.time = time;
      this.startKey = startKey;
      this.endKey = endKey;
      this.lengths = lengths;
      this.document = document;
      this.offset = offset;
   }

   @Override
   public TrackContext getTarget()
   {
      return clip.getTrack();
   }

   @Override
   protected boolean isSameAs(final InsertionPoint other)
   {
      return other instanceof ClipContentsNoteInsertionPoint point && point.clip == clip && point.time == time
             && point.startKey == startKey && point.endKey == endKey;
   }

   private final MutableClip clip;
   private final double time;
   private final int startKey;
   private final int endKey;
   private final LengthInterpolator lengths;
   private final ClipEventSink document;
   private final double offset;
}
