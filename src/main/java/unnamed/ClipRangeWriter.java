package unnamed;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import com.drarovan.base.geom.Range;

/**
 * Writes the ranges of a layer's clip into write targets: each range, moved by the clip's offset (beats), is added
 * to what the target receives, in the order written.
 */
public class ClipRangeWriter
{
   private final double offset;
   private final Map<WriteTarget, List<Range>> written = new IdentityHashMap<>();

   public ClipRangeWriter(final LayerOwner owner, final double offset)
   {
      this.offset = offset;
   }

   public void writeRange(final WriteTarget target, final double from, final double to)
   {
      assert target != null && to >= from;
      written.computeIfAbsent(target, t -> new ArrayList<>()).add(new Range(from + offset, to + offset));
   }
}
