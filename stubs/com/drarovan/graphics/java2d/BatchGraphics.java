/*
 * Part of the Java2D stand-in for the Skia renderer: the graphics context that a paint batch is replayed into while
 * the renderer executes it, handing each primitive straight to the renderer for the output the batch was drawn on.
 */
package com.drarovan.graphics.java2d;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.graphics.GraphicsContext;
import com.drarovan.graphics.render_commands.RecordedClip;
import com.drarovan.graphics.render_commands.RenderCommandGraphicsOutput;
import com.drarovan.graphics.render_commands.RenderCommandSink;
import com.drarovan.graphics.render_commands.RenderMessage;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

import unnamed.PaintColor;

/** Makes the graphics context; its primitives go to the renderer's methods of the same name. */
final class BatchGraphics
{
   private BatchGraphics()
   {
   }

   static GraphicsContext create(final Java2DRenderer renderer, final RenderCommandGraphicsOutput out)
   {
      final InvocationHandler handler = (proxy, method, args) -> {
         if (method.isDefault())
            return InvocationHandler.invokeDefault(proxy, method, args);
         final Object[] a = args == null ? new Object[0] : args;
         switch (method.getName())
         {
            case "fillRect":
               final PaintColor c = (PaintColor) a[0];
               renderer.drawRect(out, c.red(), c.green(), c.blue(), c.alpha());
               return null;
            case "clip":
               renderer.clip(out, (RecordedClip) a[0]);
               return null;
            case "clipBounds":
               return new DoubleRectangle(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE);
            case "getScale":
               return out.getScale();
            case "getSamples":
               return out.getSamples();
            case "getLineWidth":
               return out.getLineWidth();
            case "isEnabled":
               return true;
            case "stateDepth":
               return 0;
            case "getDirtyRegions":
               return new ArrayList<>();
            case "fontExtents":
               return out.fontExtents();
            case "textExtents":
               return out.textExtents((String) a[0]);
            case "addCommand":
               if (a[0] instanceof final RenderMessage message)
                  renderer.dispatch(out, message);
               return null;
            case "resolveColor":
               return a[0];
            case "dispose":
            case "setScale":
               return null;
            case "hashCode":
               return System.identityHashCode(proxy);
            case "equals":
               return proxy == a[0];
            case "toString":
               return "BatchGraphics[" + out + "]";
            default:
               return forward(renderer, out, method, a);
         }
      };
      return (GraphicsContext) Proxy.newProxyInstance(GraphicsContext.class.getClassLoader(),
         new Class<?>[] {GraphicsContext.class}, handler);
   }

   private static Object forward(final Java2DRenderer renderer, final RenderCommandGraphicsOutput out,
                                 final Method method, final Object[] args) throws Exception
   {
      for (final Method target : RenderCommandSink.class.getMethods())
      {
         if (!target.getName().equals(method.getName()) || target.getParameterCount() != args.length + 1)
            continue;
         final Class<?>[] types = target.getParameterTypes();
         final Object[] converted = new Object[args.length + 1];
         converted[0] = out;
         boolean fits = true;
         for (int i = 0; i < args.length && fits; i++)
         {
            final Class<?> type = types[i + 1];
            final Object arg = args[i];
            if (arg instanceof Number n && (type == float.class || type == double.class || type == int.class
               || type == long.class))
               converted[i + 1] = type == float.class ? (Object) n.floatValue()
                  : type == double.class ? (Object) n.doubleValue()
                  : type == int.class ? (Object) n.intValue() : (Object) n.longValue();
            else if (arg == null || type.isInstance(arg) || type == boolean.class && arg instanceof Boolean)
               converted[i + 1] = arg;
            else
               fits = false;
         }
         if (fits)
            return target.invoke(renderer, converted);
      }
      throw new IllegalStateException("a paint batch cannot " + method.getName() + " here");
   }
}
