package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * A widget whose content is built lazily from an input: the factory makes the child window for the input's current
 * value (built again each time the input changes), and while no input is set (or no factory), the placeholder set
 * with {@link #setParent(ChildRef)} shows. With an item factory, the content is a column of one view per item of
 * {@link #itemsProperty()}.
 */
public class PendingResult extends AbstractWidget2 implements ChildRef
{
   private Function<Object, ? extends ChildWindow> factory;
   private Function<Object, ? extends ChildWindow> itemFactory;
   private ChildRef placeholder;
   private final Slot input = new Slot();
   private final Slot items = new Slot();
   private boolean inputSet;

   /** A pending result with nothing built yet. */
   public static PendingResult create()
   {
      return new PendingResult();
   }

   /** {@link #create()} under the name the activation screens use. */
   public static PendingResult query()
   {
      return create();
   }

   protected PendingResult()
   {
   }

   /** What builds the content from the input's value; the content is built now if an input is set. */
   public void setFactory(final Function<Object, ? extends ChildWindow> factory)
   {
      assert AssertUtil.check(factory != null);
      this.factory = factory;
      rebuild();
   }

   /** {@link #setFactory(Function)} under the name some callers use. */
   public void addResult(final Function<Object, ? extends ChildWindow> factory)
   {
      setFactory(factory);
   }

   /** What builds the view of one item of {@link #itemsProperty()}. */
   public void setItemFactory(final Function<Object, ? extends ChildWindow> itemFactory)
   {
      assert AssertUtil.check(itemFactory != null);
      this.itemFactory = itemFactory;
      rebuildItems();
   }

   /** The view shown while there is nothing to build from (it must be a widget to be shown). */
   public void setParent(final ChildRef placeholder)
   {
      this.placeholder = placeholder;
      if (!inputSet)
         showPlaceholder();
   }

   /** The input that the content is built from: setting its value builds the content again. */
   public ParamSource getResult()
   {
      return input;
   }

   /** The items (an {@link Iterable}) that the item factory makes one view each for. */
   public ParamSource itemsProperty()
   {
      return items;
   }

   private void rebuild()
   {
      if (factory == null || !inputSet)
      {
         showPlaceholder();
         return;
      }
      showContent(factory.apply(input.value));
   }

   private void rebuildItems()
   {
      if (itemFactory == null)
         return;
      final List<ChildWindow> views = new ArrayList<>();
      if (items.value instanceof final Iterable<?> iterable)
         for (final Object item : iterable)
            views.add(itemFactory.apply(item));
      showContent(MenuComposer.vertical(0, views.toArray(new ChildWindow[0])));
   }

   private void showPlaceholder()
   {
      showContent(placeholder instanceof final ChildWindow view ? view : null);
   }

   private void showContent(final ChildWindow content)
   {
      final ChildWindow old = getFirst();
      if (old == content)
         return;
      set(content);
      if (old != null && old != placeholder && !old.isDisposed())
         old.dispose();
   }

   /** The input and the items: setting a value builds the content again. */
   private final class Slot implements ParamSource
   {
      private Object value;

      @Override
      public Object getValue()
      {
         return value;
      }

      @Override
      public void setValue(final Object value)
      {
         this.value = value;
         if (this == input)
         {
            inputSet = true;
            rebuild();
         }
         else
            rebuildItems();
      }
   }
}
