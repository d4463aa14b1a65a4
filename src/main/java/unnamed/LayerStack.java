package unnamed;

/** Layers: children that each cover the whole stack, painted bottom (index 0) to top. */
public class LayerStack extends ChildWindow
{
   private boolean firstLayerVisible = true;

   public static LayerStack create()
   {
      return new LayerStack();
   }

   public void addLayer(final ChildWindow layer)
   {
      addChild(layer);
      layer.setBounds(0, 0, getWidth(), getHeight());
   }

   public ChildWindow get(final int index)
   {
      return getChild(index);
   }

   /**
    * Whether the bottom (base) layer counts among the visible regions of the stack, the regions that other layers
    * float in; a window's base layer (its content) does not: only the layers above it are collected.
    */
   public void setFirstLayerVisible(final boolean visible)
   {
      firstLayerVisible = visible;
   }

   @Override
   public void setBounds(final long x, final long y, final long width, final long height)
   {
      super.setBounds(x, y, width, height);
      for (final ChildWindow layer : getChildren())
         layer.setBounds(0, 0, width, height);
   }

   @Override
   public boolean isWindowless()
   {
      return true;
   }

   @Override
   public boolean hitTest(final double px, final double py)
   {
      return false;
   }
}
