/*
 * Supplies the type-descriptor and self-view accessors that MixerTrackStrip needs for each
 * interface in its hierarchy. Each type getter returns MixerTrackStripType.INSTANCE through
 * getStripState. Each as... method, and clone, returns asStrip, which passes this object through
 * ObjectResolver. initBase is empty and checkInvariants only delegates, so this class adds no
 * setup or checks of its own.
 */
package unnamed;

import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.ObjectResolver;

/**
 * MixerTrackStripBase
 */
public abstract class MixerTrackStripBase extends TrackStrip
  implements MixerTrackStripBaseAccess
  {
    protected MixerTrackStripBase()
      {
      }

    /**
     * Empty, but MixerTrackStrip.init calls it after building the StripView and before adding it
     * as a child.
     */
    protected final void initBase()
      {
      }

    @Override
    public MetadataTargetType getMetadataTargetType()
      {
        return getStripState();
      }

    @Override
    public MetadataTarget asMetadataTarget()
      {
        return asStrip();
      }

    /**
     * Returns the descriptor itself: MixerTrackStripType extends TrackWidget, so the singleton
     * type satisfies this return type.
     */
    @Override
    public TrackWidget getTrackWidget()
      {
        return getStripState();
      }

    @Override
    public TrackStrip asTrackStrip()
      {
        return asStrip();
      }

    @Override
    public StripPanelType getStripPanelType()
      {
        return getStripState();
      }

    @Override
    public StripPanel asStripPanel()
      {
        return asStrip();
      }

    @Override
    public PanelType getPanelType()
      {
        return getStripState();
      }

    @Override
    public Panel asPanel()
      {
        return asStrip();
      }

    @Override
    public ChildWindowType getChildWindowType()
      {
        return getStripState();
      }

    @Override
    public ChildWindow asChildWindow()
      {
        return asStrip();
      }

    @Override
    public WidgetType getWidgetType()
      {
        return getStripState();
      }

    @Override
    public Widget asWidget()
      {
        return asStrip();
      }
    @Override
    public StripContainerType getStripContainerType()
      {
        return getStripState();
      }

    @Override
    public StripContainer asStripContainer()
      {
        return asStrip();
      }

    @Override
    public ChannelStripType getChannelStripType()
      {
        return getStripState();
      }

    @Override
    public ChannelStrip asChannelStrip()
      {
        return asStrip();
      }

    @Override
    public AbstractWidget2Type getAbstractWidget2Type()
      {
        return getStripState();
      }

    @Override
    public AbstractWidget2 asAbstractWidget2()
      {
        return asStrip();
      }

    @Override
    public MetadataHolder asMetadataHolder()
      {
        return asStrip();
      }

    @Override
    public MetadataHolderType getMetadataHolderType()
      {
        return getStripState();
      }

    /**
     * Both casts assume this is a MixerTrackStrip and that the resolver returns one; any other
     * subclass throws ClassCastException, and every as... accessor depends on this.
     */
    public MixerTrackStrip asStrip()
      {
        return (MixerTrackStrip) ObjectResolver.getInstance().resolve((MixerTrackStrip) this);
      }

    /**
     * Returns the shared type singleton, not data held by this strip, so every strip gives the
     * same result.
     */
    public MixerTrackStripType getStripState()
      {
        return MixerTrackStripType.INSTANCE;
      }



    /**
     * Builds no copy: the caller gets whatever ObjectResolver returns for this strip.
     */
    @Override
    public Object clone()
      {
        return asStrip();
      }

    @Override
    public void checkInvariants() throws InvariantFailedException
      {
        super.checkInvariants();
      }
  }
