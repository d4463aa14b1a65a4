/*
 * Singleton descriptor for the mixer track headers widget, registered as
 * "mixer_track_headers_widget" with number 2554 in the "core/track" category. The schema, item
 * handle and model hooks each return a new MixerTrackHeaders built with the bare constructor,
 * without the init and completeInit steps that MixerTrackHeaders.create runs. Default registration
 * passes the parent type's instance, and reset only delegates.
 */
package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

import java.util.List;

/**
 * MixerTrackHeadersType
 */
public class MixerTrackHeadersType extends TrackHeadersType
  {
    public static final MixerTrackHeadersType INSTANCE
      = new MixerTrackHeadersType();

    private MixerTrackHeadersType()
      {
        super("mixer_track_headers_widget", 2554);
      }

    @Override
    public void registerDefaults()
      {
        // Passes the parent type's shared instance as the item list, so defaults come from
        // TrackHeadersType.
        registerDefaults(TrackHeadersType.INSTANCE);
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
        return MixerTrackHeaders.class;
      }

    protected MixerTrackHeaders createWidget()
      {
        return new MixerTrackHeaders();
      }

    @Override
    public boolean isSingleton()
      {
        // The descriptor is one shared object, but it reports non-singleton, so many header
        // widgets may exist.
        return false;
      }

    @Override
    public String getCategory()
      {
        return "core/track";
      }

    @Override
    protected AbstractNode createSchema()
      {
        return createWidget();
      }

    @Override
    protected ItemHandle createItemHandle()
      {
        return createWidget();
      }
    
    @Override
    protected MetadataHolder createModel()
      {
        return createWidget();
      }
  }
