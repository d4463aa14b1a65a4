/*
 * Opens a zone layout edit named "Insert Multisample" on the instrument and merges the dropped
 * multisamples only inside it. The task passes itself to the merge along with the group and the
 * group flag.
 */
package unnamed;

/** Merges dropped multisamples into a multisample, after its selected zones, on the document's queue. */
public class InsertMultisampleTask implements Runnable
{
   private final MultisampleInstrument instrument;
   private final MultisampleDropData multisamples;
   private final ZoneGroup group;
   private final boolean withGroups;

   public InsertMultisampleTask(final MultisampleInstrument instrument, final MultisampleDropData multisamples,
      final ZoneGroup group, final boolean withGroups)
   {
      this.instrument = instrument;
      this.multisamples = multisamples;
      this.group = group;
      this.withGroups = withGroups;
   }

   @Override
   public void run()
   {
      final ZoneLayoutEdit edit = new ZoneLayoutEdit(instrument);
      // When begin returns false nothing is merged and no commit happens; otherwise commit follows
      // the merge, so the merge sits inside one begun edit.
      if (edit.begin(instrument, "Insert Multisample"))
      {
         instrument.mergeMultisample(multisamples, group, this, withGroups);
         edit.commit();
      }
   }
}
