package unnamed;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * A panel of a window that shows a view of the document (the detail editor): it keeps its settings and the scope it
 * works in, holds its content, and follows the values its content is built from until it is disposed of.
 */
public abstract class ViewPanelBase extends AbstractWidget2
{
   private BaseSettings settings;
   private Scope scope;
   private final List<Runnable> detachments = new ArrayList<>();
   /**
    * Keyed by the input object itself (identity, not equals). It maps each input to the one undo
    * that stops it following its attribute.
    */
   private final Map<ParamSource, Runnable> attached = new IdentityHashMap<>();
   private final ViewHandle horizontal = new Extent(true);
   private final ViewHandle vertical = new Extent(false);

   protected ViewPanelBase()
   {
   }

   /** The window that owns the panel and builds the menus over it. */
   public abstract MenuFactory getOwner();

   protected void init(final BaseSettings settings, final boolean focusable)
   {
      assert Checks.check(settings != null);
      this.settings = settings;
      setFocusable(focusable);
   }

   /** Creates the panel as a widget (once its settings are known). */
   protected void initialize()
   {
      onCreate();
   }

   /** Called once the panel is set up. */
   public void onInit()
   {
      invalidate();
   }

   /** Called when the panel is disposed of: it no longer follows the values its content is built from. */
   public void onDispose()
   {
      // Every follow is undone, then both records are emptied, so a second call has nothing left
      // to undo.
      for (final Runnable detach : detachments)
         detach.run();
      detachments.clear();
      attached.clear();
   }

   @Override
   public void dispose()
   {
      // Disposing twice must not run onDispose again.
      if (isDisposed())
         return;
      onDispose();
      super.dispose();
   }

   public BaseSettings getBaseSettings()
   {
      return settings;
   }

   /** What holds the scope the panel works in: its settings. */
   public BaseSettings getScopeHolder()
   {
      return settings;
   }

   /** The panel works in the scope from now on. */
   public void applyScope(final Scope scope)
   {
      this.scope = scope;
      invalidate();
   }

   /** Which of the panel's children takes the focus when the panel gets it. */
   public void setFocusIndex(final int focusIndex)
   {
      assert Checks.check(focusIndex >= 0);
      // An index past the last child is ignored, and the focus target stays as it was.
      if (focusIndex < getChildCount())
         setNextFocus(getChild(focusIndex));
   }

   /** Shows the pending result as the panel's content. */
   public void applyPending(final PendingResult pending)
   {
      assert Checks.check(pending != null);
      set(pending);
   }

   /** Runs the work later on the event thread. */
   protected void runLater(final Runnable work)
   {
      assert Checks.check(work != null);
      com.drarovan.flt.app.UiDispatcher.getInstance().dispatch(work);
   }

   /**
    * Gives the input (of a {@link PendingResult}) the value; when the value is an {@link Attribute}, the input
    * follows its value from now on, until the panel is disposed of or the input is given another value.
    */
   @SuppressWarnings({"unchecked", "rawtypes"})
   protected void attach(final ParamSource input, final Object source)
   {
      assert Checks.check(input != null);
      // The input's previous follow is undone before the new value is set, so an input never
      // follows two attributes at once.
      final Runnable previous = attached.remove(input);
      if (previous != null)
      {
         previous.run();
         // Also taken out of detachments, so that disposing does not run this undo a second time.
         detachments.remove(previous);
      }
      if (source instanceof final Attribute attribute)
      {
         // The current value is set at once, not only on the attribute's next change.
         input.setValue(attribute.getValue());
         final ValueListener listener = event -> input.setValue(attribute.getValue());
         attribute.addListener(listener);
         final Runnable detach = () -> attribute.removeListener(listener);
         detachments.add(detach);
         attached.put(input, detach);
      }
      else
         input.setValue(source);
   }

   /** Builds the input's content from the operations: it follows what their source says. */
   public void refresh(final ParamSource input, final Context operations)
   {
      assert Checks.check(operations != null);
      attach(input, operations.getSource());
   }

   /** Fills the menu opened over the window with the actions that the window offers. */
   public void refresh(final ChildWindow window, final AbstractMenuBase menu)
   {
      assert Checks.check(window != null && menu != null);
      for (final ActionInstance action : window.getActionInstances())
         menu.add(action);
   }

   /** Shows a label for each entry of the list in the box, and follows the list until the panel is disposed of. */
   protected void bind(final BoxLayout box, final Attribute<List<?>> entries)
   {
      assert Checks.check(box != null && entries != null);
      // The box is rebuilt from scratch on each change. A null list leaves it empty.
      final Runnable show = () -> {
         box.removeAllChildren();
         final List<?> list = entries.getValue();
         if (list != null)
            for (final Object entry : list)
               box.add(new Label(String.valueOf(entry)));
         box.invalidate();
      };
      show.run();
      final ValueListener<List<?>> listener = event -> show.run();
      entries.addListener(listener);
      // Unlike attach, each call adds a new follow that is not replaced by later calls; only
      // dispose undoes it.
      detachments.add(() -> entries.removeListener(listener));
   }

   /** The descendants of the type (not the panel itself), shown or not. */
   public <T> List<T> findAllChildren(final Class<T> type)
   {
      return findAllChildren(type, false);
   }

   /** The descendants of the type (not the panel itself); with shownOnly, only those that are visible. */
   @SuppressWarnings("unchecked")
   public <T> List<T> findAllChildren(final Class<T> type, final boolean shownOnly)
   {
      return (List<T>) findChildren(type, shownOnly, false).toList();
   }

   /** The descendants of the type (with includeSelf, the panel too); with shownOnly, only the visible ones. */
   @SuppressWarnings({"unchecked", "rawtypes"})
   public Stream findChildren(final Class type, final boolean shownOnly, final boolean includeSelf)
   {
      final List<Object> found = new ArrayList<>();
      GeometryUtil.forEachDescendant(this, type, node -> {
         // The node is compared to the panel by identity. Visibility is asked only when shownOnly
         // is set.
         if ((includeSelf || node != this) && (!shownOnly || ((ChildWindow) node).isVisible()))
            found.add(node);
      });
      return found.stream();
   }

   /** The view of the panel's horizontal extent (its width). */
   public ViewHandle getPrimaryHandle()
   {
      return horizontal;
   }

   /** The view of the panel's vertical extent (its height). */
   public ViewHandle getSecondaryHandle()
   {
      return vertical;
   }

   /** The view that items are shown in by default: the horizontal one. */
   public ViewHandle getDefaultHandle()
   {
      return horizontal;
   }

   /** What views of single items are made with: the scope of the panel. */
   public Object getViewFlags()
   {
      return scope;
   }

   /** The extent of the panel along one axis, from 0 to its size. */
   private final class Extent implements ViewHandle
   {
      private final boolean horizontal;

      Extent(final boolean horizontal)
      {
         this.horizontal = horizontal;
      }

      @Override
      public Number getMinValue()
      {
         // The minimum is always 0. The maximum is read on each call, so it follows resizes.
         return 0L;
      }

      @Override
      public Number getMaxValue()
      {
         return horizontal ? getWidth() : getHeight();
      }
   }
}
