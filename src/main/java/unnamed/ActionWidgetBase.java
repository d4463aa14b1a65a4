package unnamed;

import com.drarovan.flt.document.core.master.EventSink;

import java.util.ArrayList;
import java.util.List;

/**
 * A widget that runs an action on the document when it is triggered by one of the kinds of events it takes (a
 * button of a track, a pad). Its minimum size differs in the mixer; its fill mode says how it takes further space.
 */
public abstract class ActionWidgetBase extends AbstractWidget2
{
   private final EventSink eventSink;
   private final List eventTypes;
   private final double minSize;
   private final double minSizeMixer;
   private final FillMode fillMode;
   private final WidgetContext context;

   protected ActionWidgetBase(final EventSink eventSink, final List eventTypes, final double minSize,
                              final double minSizeMixer, final FillMode fillMode, final WidgetContext context)
   {
      assert Assertions4.check(eventSink != null && eventTypes != null && fillMode != null && context != null);
      assert Assertions4.check(minSize >= 0 && minSizeMixer >= 0);
      this.eventSink = eventSink;
      this.eventTypes = new ArrayList(eventTypes);
      this.minSize = minSize;
      this.minSizeMixer = minSizeMixer;
      this.fillMode = fillMode;
      this.context = context;
      setExpand(fillMode != FillMode.NONE);
   }

   /** The action the widget runs (made once, on first trigger). */
   protected abstract ActionFactory createAction();
}
