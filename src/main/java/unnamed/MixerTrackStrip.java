/*
 * Builds a mixer channel strip that wraps one StripView, fed by the context's strip source and
 * styled by the session settings' Styler. init runs initStrip, then builds the view, calls
 * initBase, gives the view a weight of 1.0 and adds it as a child. The two-argument create passes
 * false for noRange.
 */
package unnamed;

/**
 * MixerTrackStrip
 */
public class MixerTrackStrip extends MixerTrackStripBase
    implements MixerTrackStripAccess
  {
    public static MixerTrackStrip create(
          ViewContext desc,
          MixerContext context,
          boolean noRange
        )
      {
        var instance = new MixerTrackStrip();

        instance.init(desc, context, noRange);

        instance.completeInit();

        assert AssertUtil.isTrue(instance.isValid());

        return instance;
      }

    public static MixerTrackStrip create(
          ViewContext desc,
          MixerContext context
        )
      {
        // Same as calling the three-argument create with noRange false.
        return create(desc, context, false);
      }

    protected MixerTrackStrip()
      {
      }

    protected final void init(
          ViewContext desc,
          MixerContext context,
          boolean noRange
        )
      {
        super.initStrip(desc);
        
        // Reads the Styler through the session and its settings, so desc must carry a session with
        // settings.
        Styler styler = desc.getSession()
                .getSettings()
                .getStyler();

        strip = StripView.create(desc, noRange, context.getStripSource(), styler);
        
        initBase();

        strip.setWeight(1.0f);

        addChild(strip);
      }

    @Override
    protected boolean isStrip()
      {
        return true;
      }

    /**
     * Assigned only in init; the bare constructor leaves it null.
     */
    private StripView strip;
  }
