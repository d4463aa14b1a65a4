package unnamed;

/**
 * The sections (clips) of a track lane, as an edit that changes them sees them: it adds sections, and can restore
 * the sections it had before the edit began.
 */
public interface SectionSource
{
   void add(SectionItem section);

   /** Puts back the sections the lane had when the edit began. */
   void restore();
}
