package unnamed;

/**
 * What the widgets of the mixer share: the document, the source its track headers show, and the source of the
 * channel its strips control.
 */
public interface MixerContext extends ModelContext
{
   /** The source the mixer's track headers show (the track list of the mixer). */
   SourceBase getHeaderSource();

   /** The channel the mixer's strips control. */
   ChannelSourceProvider getStripSource();
}
