package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A tab of the library browser (devices, presets, ...): its name, the kinds of content it shows, and the panel it
 * makes for each browser it is shown in (made once per browser, on first use).
 */
public abstract class BrowserTab
{
   private final Map<BrowserContext, BrowserPanel> panels = new HashMap<>();

   protected BrowserTab()
   {
   }

   /** The key of the tab (settings, actions). */
   public abstract String getName();

   /** Makes the panel of the tab for the browser; null when the tab has no panel of its own. */
   protected abstract BrowserPanel createPanel(BrowserContext context);

   /** The kinds of content the tab shows (none by default). */
   public Set getCategories()
   {
      return Collections.emptySet();
   }

   public boolean shows(final ContentType type)
   {
      return getCategories().contains(type);
   }

   @Override
   public String toString()
   {
      return getName();
   }
}
