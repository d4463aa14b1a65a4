package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import com.drarovan.flt.document.core.master.SampleReference2;

/** Which samples zones play, to tell what an edit of them (a deletion) touches. */
public final class SampleUsage
{
   private static final SampleUsage INSTANCE = new SampleUsage();

   private SampleUsage()
   {
   }

   public static SampleUsage instance()
   {
      return INSTANCE;
   }

   /** The samples that the zones play, each once. */
   public Set<SampleReference2> summarize(final Collection<? extends SampleZone> zones, final UsageScope scope)
   {
      assert Checks.check(scope == UsageScope.FULL);
      final Set<SampleReference2> samples = new LinkedHashSet<>();
      for (final SampleZone zone : zones)
         samples.add(zone.getSample());
      return samples;
   }
}
