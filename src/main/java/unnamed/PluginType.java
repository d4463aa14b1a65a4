package unnamed;

import java.util.List;

/** A kind of plug-in file (a format and architecture), with its display name, MIME types and family names. */
public abstract class PluginType {
   protected PluginType() {
   }

   public abstract String getDisplayName();

   public abstract String[] getMimeTypes();

   /** Adds the family names of this type; subclasses add theirs after calling super. */
   protected void addFamilies(final List pFamilies) {
      pFamilies.add("Plug-in");
   }

   @Override
   public String toString() {
      return getDisplayName();
   }
}
