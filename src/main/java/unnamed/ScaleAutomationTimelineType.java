/*
 * Singleton descriptor for the scale automation event timeline, registered as
 * "scale_automation_event_timeline" with number 5332 in the "timeline" category. Defaults come
 * from EventTimelineType.INSTANCE, and the list registration and reset only delegate. The only
 * creation hook, createModel, returns a new ScaleAutomationTimeline from its bare constructor.
 */
package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

import java.util.List;

/**
 * ScaleAutomationTimelineType
 */
public class ScaleAutomationTimelineType extends EventTimelineType
  {
    public static final ScaleAutomationTimelineType INSTANCE
      = new ScaleAutomationTimelineType();

    private ScaleAutomationTimelineType()
      {
        super("scale_automation_event_timeline", 5332);
      }

    @Override
    public void registerDefaults()
      {
        registerDefaults(EventTimelineType.INSTANCE);
      }

    @Override
    protected void registerDefaults(List items)
      {
        super.registerDefaults(items);
      }

    @Override
    public void resetDefaults()
      {
        super.resetDefaults();
      }

    @Override
    public Class getWidgetClass()
      {
        return ScaleAutomationTimeline.class;
      }

    /**
     * Returns a new timeline on each call; isSingleton reports false, so many may exist.
     */
    protected ScaleAutomationTimeline createTimeline()
      {
        return new ScaleAutomationTimeline();
      }

    @Override
    public boolean isSingleton()
      {
        return false;
      }

    @Override
    public String getCategory()
      {
        return "timeline";
      }

    @Override
    protected MetadataHolder createModel()
      {
        return createTimeline();
      }
  }
