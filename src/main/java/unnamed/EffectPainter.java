package unnamed;

import com.drarovan.graphics.GraphicsContext;

/** Paints effects over a window (the drag highlights). */
public interface EffectPainter
{
   void paint(GraphicsContext context, AbstractTopLevelWindow window);
}
