package unnamed;

import java.util.List;

/** The modifiers an insertion offers: the single toggles, and the groups of options. */
public class ModifierGroup
{
   private final ModifierSet toggles;
   private final List<Lookup> groups;

   public ModifierGroup(final ModifierSet toggles, final List<Lookup> groups)
   {
      this.toggles = toggles;
      this.groups = List.copyOf(groups);
   }
}
