package unnamed;

import java.util.List;

/** Samples dropped into a multisample, each to become a zone. */
public interface SampleDropData
{
   List<SampleSource> getSamples();
}
