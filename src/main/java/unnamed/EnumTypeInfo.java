package unnamed;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

import com.drarovan.ramona.core.ExternalReference;

/**
 * The descriptor of a model enum type: a singleton built as {@code super("snake_name", id)} whose items are its
 * constants. On first use it makes the descriptor of each item and hands it to the item
 * ({@link #writeValue(EnumValueContext)}, which generated subclasses implement), and it finds items by name or id.
 */
public abstract class EnumTypeInfo
{
   private static final Map<String, EnumTypeInfo> BY_NAME = new ConcurrentHashMap<>();

   private final String name;
   private final int id;
   private volatile boolean initialized;

   protected EnumTypeInfo(final String name, final int id)
   {
      assert Checks.check(name != null && !name.isEmpty());
      this.name = name;
      this.id = id;
      BY_NAME.putIfAbsent(name, this);
   }

   public String getName()
   {
      return name;
   }

   public int getId()
   {
      return id;
   }

   /** The items, in order. */
   public abstract ExternalReference[] getConstants();

   /** Hands the item its descriptor. */
   protected abstract void writeValue(EnumValueContext context);

   /** Makes and hands out the descriptors of the items (once). */
   public final void initialize()
   {
      if (initialized)
         return;
      synchronized (this)
      {
         if (initialized)
            return;
         for (final ExternalReference constant : getConstants())
            writeValue(new EnumValueContext(name, id, constant));
         initialized = true;
      }
   }

   public List<ExternalReference> getItems()
   {
      initialize();
      return List.of(getConstants());
   }

   /** The item with the name, or null. */
   public ExternalReference findByName(final String itemName)
   {
      for (final ExternalReference constant : getConstants())
         if (constant.getName().equals(itemName))
            return constant;
      return null;
   }

   /** The item with the id, or null. */
   public ExternalReference findById(final int itemId)
   {
      for (final ExternalReference constant : getConstants())
         if (constant.getId() == itemId)
            return constant;
      return null;
   }

   @Override
   public String toString()
   {
      return name;
   }
}
