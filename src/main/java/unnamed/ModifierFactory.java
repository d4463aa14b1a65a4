package unnamed;

import java.util.function.BiFunction;

/** Makes what an insertion does from its context and its modifiers (the handlers give null when it does nothing). */
public class ModifierFactory
{
   private final BiFunction<ModifierContext, ModifierSet, Object> handlers;

   public ModifierFactory(final BiFunction<ModifierContext, ModifierSet, Object> handlers)
   {
      this.handlers = handlers;
   }

   public BiFunction<ModifierContext, ModifierSet, Object> getHandlers()
   {
      return handlers;
   }
}
