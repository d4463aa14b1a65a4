package unnamed;

import com.drarovan.base.json.parser.JsonArray;
import com.drarovan.base.json.parser.JsonObject;

/** Writes the application's action inventory as JSON: each action's id, name, category and whether it is enabled. */
public final class ActionJsonExporter
{
   private ActionJsonExporter()
   {
   }

   /** The inventory of the application's actions, as indented JSON text. */
   public static String export(final ActionRegistry application)
   {
      return toJsonObject(application).toString(2);
   }

   /** The inventory of the given application's actions (or the running one's), as compact JSON text. */
   public static String toJson(final Object application)
   {
      final ActionRegistry registry = application instanceof ActionRegistry r ? r : ActionRegistry.getInstance();
      return toJsonObject(registry).toString();
   }

   static JsonObject toJsonObject(final ActionRegistry application)
   {
      final JsonArray actions = new JsonArray();
      for(final ActionRegistry.ActionEntry action : application.getActions())
      {
         final JsonObject json = new JsonObject();
         json.put("id", action.getId());
         json.put("name", action.getName());
         json.put("category", action.category().name().toLowerCase(java.util.Locale.ROOT));
         json.put("enabled", action.isEnabled());
         actions.add(json);
      }
      final JsonObject inventory = new JsonObject();
      inventory.put("count", actions.size());
      inventory.put("actions", actions);
      return inventory;
   }
}
