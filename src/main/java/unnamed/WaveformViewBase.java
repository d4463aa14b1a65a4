package unnamed;

import com.drarovan.base.geom.LongExtent;
import com.drarovan.flt.widget.theme.Theme;
import com.drarovan.graphics.StrokeStyle;

/**
 * A view that draws a curve over a sample's waveform (a slice's envelope): its value is the sample data it shows
 * ({@link #sampleData()}), whose parameters it reads and follows while it is attached to a view context. Subclasses
 * say how far around the visible part each refresh reaches (fast, medium, full) and draw the curve; the curve is
 * drawn in the view's line colour ({@link #getTimeScale()}, else the theme's default colour) and line style.
 * <p>
 * Set up in steps: {@link #initialize()}, {@link #initWidget()}, then {@link #finishInit()}.
 */
public abstract class WaveformViewBase extends AbstractWidget2 implements ParamSource
{
   private SampleData data;
   private ViewContext context;
   private boolean bound;
   private boolean initialized;
   private boolean widgetReady;
   private boolean finished;
   private Theme theme = Theme.createDefault();

   protected WaveformViewBase()
   {
   }

   // ---- set-up

   /** Starts the set-up: the view shows no data yet. */
   protected void initialize()
   {
      assert Checks.check(!initialized);
      data = null;
      initialized = true;
   }

   /** Sets the view up as a widget (after {@link #initialize()}). */
   protected void initWidget()
   {
      assert Checks.check(initialized && !widgetReady);
      widgetReady = true;
   }

   /** Ends the set-up. */
   protected void finishInit()
   {
      assert Checks.check(widgetReady);
      finished = true;
   }

   /** Whether the set-up went through all its steps. */
   protected boolean initState()
   {
      return initialized && widgetReady && finished;
   }

   // ---- refreshing

   /** How far around the visible part a fast refresh (while something moves) reaches. */
   protected abstract LongExtent fastRefreshRange();

   /** How far around the visible part a medium refresh reaches. */
   protected abstract LongExtent mediumRefreshRange();

   /** How far around the visible part a full refresh reaches. */
   protected abstract LongExtent fullRefreshRange();

   /** A parameter of the curve changed: the curve is drawn again. */
   void onSliceChanged()
   {
      invalidate();
   }

   // ---- what is drawn

   /** The length of the time axis of the view, in its pixels (its width). */
   protected double getDuration()
   {
      return getWidth();
   }

   public Theme getTheme()
   {
      return theme;
   }

   /** The colour the curve over the time axis is drawn in, or null for the theme's default colour. */
   protected ColorStyle getTimeScale()
   {
      return null;
   }

   /** The style of the curve's line. */
   protected StrokeStyle getLineWidth()
   {
      return StrokeStyle.SOLID;
   }

   // ---- the data shown

   /** The sample data shown, or null. */
   protected SampleData sampleData()
   {
      return data;
   }

   @Override
   public Object getValue()
   {
      return data;
   }

   /** Shows the sample data (null: none); the listeners of the old data are removed, those of the new added. */
   @Override
   public void setValue(final Object value)
   {
      assert Checks.checkArgument(value == null || value instanceof SampleData);
      if (value == data)
         return;
      if (bound)
         unbindListeners();
      data = (SampleData) value;
      if (data != null)
         bindListeners();
      invalidate();
   }

   /** Starts following the data shown. */
   protected void bindListeners()
   {
      bound = true;
   }

   /** Stops following the data shown. */
   protected void unbindListeners()
   {
      bound = false;
   }

   // ---- the view context

   /** Shows the view in the context: from now on it follows its data. */
   protected void attach(final ViewContext viewContext)
   {
      assert Checks.checkArgument(viewContext != null);
      context = viewContext;
   }

   /** Takes the view out of its context. */
   protected void detach(final ViewContext viewContext)
   {
      assert Checks.check(context == viewContext);
      context = null;
   }

   /** Whether the view is attached to a context, so that it follows the parameters of its data. */
   protected boolean isListening()
   {
      return context != null;
   }
}
