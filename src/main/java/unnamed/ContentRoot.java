package unnamed;

import com.drarovan.graphics.PaintState;
import com.drarovan.ramona.expression.eval.Scope;
import com.drarovan.windowing_system.Display;
import com.drarovan.windowing_system.Monitor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

/**
 * What the windows of one project show on a display: the placements on its screens, the painter of its windows, the
 * highlights over widgets, the description of the action under the pointer, and the scope expressions see.
 */
public class ContentRoot
{
   /** The highlights a content root shows over widgets. */
   public static final class Highlights
   {
      private final List<HighlightItem> items = new ArrayList<>();

      public Collection<HighlightItem> getItems()
      {
         return Collections.unmodifiableList(items);
      }

      public void add(final HighlightItem item)
      {
         items.add(item);
      }

      public void remove(final HighlightItem item)
      {
         items.remove(item);
      }
   }

   private final Display display;
   private final PlacementList viewports = new PlacementList();
   private final ContentPainter painter = new ContentPainter();
   private final Highlights highlights = new Highlights();
   private final Scope expressionScope = new Scope();
   private final List<ChildWindow> updatedWidgets = new ArrayList<>();
   private Supplier descriptionSupplier;

   public ContentRoot(final Display display)
   {
      this.display = display;
      for (final Monitor screen : display.getScreens())
         viewports.add(new ViewportState(this, screen, screen.isMainScreen()));
      if (viewports.size() > 0)
         viewports.get(0).setActive(true);
      expressionScope.put("content", this);
   }

   /** The display the windows are on. */
   public Display getScreen()
   {
      return display;
   }

   public PlacementList getViewports()
   {
      return viewports;
   }

   public ContentPainter getPainter()
   {
      return painter;
   }

   public Highlights getHighlights()
   {
      return highlights;
   }

   public Scope getExpressionScope()
   {
      return expressionScope;
   }

   /** What a frame of the window starts from: the background, at the window's scale. */
   public PaintState getPaintState(final AbstractTopLevelWindow window)
   {
      return new PaintState(PaintColor.BACKGROUND, window.getScaleValue());
   }

   /** A widget was added or removed: the windows re-read the widgets they show. */
   public void updateWidget(final ChildWindow widget)
   {
      if (!updatedWidgets.contains(widget))
         updatedWidgets.add(widget);
   }

   /** The window became visible again: the widgets changed meanwhile paint again. */
   public void refresh(final AbstractTopLevelWindow window)
   {
      for (final ChildWindow widget : new ArrayList<>(updatedWidgets))
         if (widget == window || widget.isDescendantOf(window))
         {
            widget.invalidate();
            updatedWidgets.remove(widget);
         }
      painter.requestFrames();
   }

   /** Sets what describes the action under the pointer (null: nothing). */
   public void setDescriptionSupplier(final Supplier supplier)
   {
      this.descriptionSupplier = supplier;
   }

   /** Whether actions of this content may run the action now (a disabled one may not). */
   public boolean accepts(final ActionInstance action)
   {
      return action.isEnabled();
   }
}
