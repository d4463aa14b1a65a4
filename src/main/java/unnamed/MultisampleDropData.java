package unnamed;

import java.util.List;

/** Multisamples dropped or pasted into a multisample, whose zones and groups are merged into it. */
public interface MultisampleDropData
{
   /**
    * The dropped multisamples, whose zones and groups get merged into the target.
    */
   List<MultisampleInstrument> getMultisamples();
}
