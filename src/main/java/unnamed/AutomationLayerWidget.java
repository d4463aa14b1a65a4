package unnamed;

import com.drarovan.flt.document.core.iface.DocumentLane;

/**
 * One automation layer of a track's lane: the layer's view, with the states that the lane binds to the arranger
 * (whether the layer is shown, whether insertions go into it) and to the other layers of the lane (a state and a
 * mode they share), and the point selected in the layer.
 */
public class AutomationLayerWidget extends AbstractWidget2
{
   private final AutomationLayer layer;
   private final boolean editable;
   private final ArrangerContext arrangerContext;
   private DocumentLane trackLane;
   private boolean insertionTarget;
   private boolean sharedState;
   private boolean sharedMode;
   private int selectedIndex = -1;
   private WidgetFlag laneFlag;
   private WidgetFlag sharedStateFlag;
   private WidgetFlag sharedModeFlag;

   public static AutomationLayerWidget create(final AutomationLayer layer, final ChildWindow view,
      final boolean editable, final ArrangerContext arrangerContext)
   {
      assert AssertUtil.check(layer != null && view != null);
      final AutomationLayerWidget widget = new AutomationLayerWidget(layer, editable, arrangerContext);
      widget.set(view);
      return widget;
   }

   protected AutomationLayerWidget(final AutomationLayer layer, final boolean editable,
      final ArrangerContext arrangerContext)
   {
      this.layer = layer;
      this.editable = editable;
      this.arrangerContext = arrangerContext;
   }

   /** The lane of the track that the layer lies in. */
   public ParamSource trackTarget()
   {
      return new ParamSource()
      {
         @Override
         public Object getValue()
         {
            return trackLane;
         }

         @Override
         public void setValue(final Object value)
         {
            trackLane = (DocumentLane) value;
         }
      };
   }

   /** Whether insertions go into the layer: the layer is painted highlighted then. */
   public WidgetFlag laneTarget()
   {
      if (laneFlag == null)
         laneFlag = new WidgetFlag(this, "insertionTarget", () -> insertionTarget, value -> {
            final boolean old = insertionTarget;
            insertionTarget = value;
            if (old != value)
            {
               invalidate();
               laneFlag.fireChanged(old, value);
            }
         });
      return laneFlag;
   }

   /** Whether the layer's view is shown. */
   public WidgetFlag layerTarget()
   {
      final ChildWindow view = getFirst();
      return view != null ? view.visibleProperty() : visibleProperty();
   }

   /** The state that all layers of the lane share. */
   public WidgetFlag sharedStateTarget()
   {
      if (sharedStateFlag == null)
         sharedStateFlag = new WidgetFlag(this, "sharedState", () -> sharedState, value -> {
            final boolean old = sharedState;
            sharedState = value;
            if (old != value)
               sharedStateFlag.fireChanged(old, value);
         });
      return sharedStateFlag;
   }

   /** The mode that all layers of the lane share. */
   public WidgetFlag sharedModeTarget()
   {
      if (sharedModeFlag == null)
         sharedModeFlag = new WidgetFlag(this, "sharedMode", () -> sharedMode, value -> {
            final boolean old = sharedMode;
            sharedMode = value;
            if (old != value)
               sharedModeFlag.fireChanged(old, value);
         });
      return sharedModeFlag;
   }

   /** Selects the point at the index of the layer (a layer that can't be edited selects none). */
   public void selectIndex(final int index)
   {
      final int selected = editable ? index : -1;
      if (selected != selectedIndex)
      {
         selectedIndex = selected;
         invalidate();
      }
   }

   @Override
   public void setBounds(final long x, final long y, final long width, final long height)
   {
      super.setBounds(x, y, width, height);
      final ChildWindow view = getFirst();
      if (view != null)
         view.setBounds(0, 0, width, height);
   }

   @Override
   protected void paint(final com.drarovan.graphics.GraphicsContext graphics)
   {
      super.paint(graphics);
      if (!insertionTarget)
         return;
      graphics.newPath();
      graphics.rectangle(0, 0, getWidth(), getHeight());
      graphics.setColor(PaintColor.HIGHLIGHT);
      graphics.fill();
   }
}
