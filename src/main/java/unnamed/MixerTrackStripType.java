/*
 * Singleton descriptor for the mixer track strip, registered as "mixer_track_widget" with number
 * 3000 in the "core/track" category. It extends TrackWidget and draws its defaults from
 * TrackWidget.INSTANCE. The abstract-widget and model hooks return a new MixerTrackStrip from the
 * bare constructor, so no StripView child is added.
 */
package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

import java.util.List;

/**
 * MixerTrackStripType
 */
public class MixerTrackStripType extends TrackWidget
  {
    public static final MixerTrackStripType INSTANCE
      = new MixerTrackStripType();

    private MixerTrackStripType()
      {
        super("mixer_track_widget", 3000);
      }

    @Override
    public void registerDefaults()
      {
        registerDefaults(TrackWidget.INSTANCE);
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
        return MixerTrackStrip.class;
      }

    protected MixerTrackStrip createWidget()
      {
        return new MixerTrackStrip();
      }

    @Override
    public boolean isSingleton()
      {
        // The descriptor is one shared object, but any number of strips may exist.
        return false;
      }

    @Override
    public String getCategory()
      {
        return "core/track";
      }

    @Override
    protected AbstractWidget2 createAbstractWidget()
      {
        return createWidget();
      }

    @Override
    protected MetadataHolder createModel()
      {
        return createWidget();
      }
  }
