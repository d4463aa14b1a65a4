package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The words that tag library files by their names and the names of their folders: the kinds of drum the program
 * knows ({@link DrumTemplates#drumSpecs}), each tagging with its own name.
 */
public final class MetadataKeywords
{
   private MetadataKeywords()
   {
   }

   public static final List<MetadataKeyword> KEYWORDS = createKeywords();

   private static List<MetadataKeyword> createKeywords()
   {
      final List<MetadataKeyword> keywords = new ArrayList<>();
      for (final DrumSpec spec : DrumTemplates.drumSpecs)
         keywords.add(new MetadataKeyword(spec.label.toLowerCase(Locale.ROOT), spec.label.toLowerCase(Locale.ROOT)));
      return Collections.unmodifiableList(keywords);
   }
}
