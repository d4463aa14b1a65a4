/*
 * Supplies the type-descriptor and self-view accessors that MixerTrackHeaders needs for each
 * interface in its hierarchy. Every get...Type method returns the shared
 * MixerTrackHeadersType.INSTANCE through getDescriptor. Every as... method, and clone, returns
 * asHeaders, which passes this object through ObjectResolver. This class adds no layout step of
 * its own, since initLayout is empty, and no invariant of its own, since checkInvariants only
 * delegates.
 */
package unnamed;

import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.ObjectResolver;

/**
 * MixerTrackHeadersBase
 */
public abstract class MixerTrackHeadersBase extends TrackHeaders
  implements MixerTrackHeadersBaseAccess
  {
    protected MixerTrackHeadersBase()
      {
      }

    /**
     * Empty, but MixerTrackHeaders.init still calls it after initWidget, so any layout step added
     * here runs once the base widget exists.
     */
    protected final void initLayout()
      {
      }

    @Override
    public MetadataTargetType getMetadataTargetType()
      {
        return getDescriptor();
      }

    @Override
    public MetadataTarget asMetadataTarget()
      {
        return asHeaders();
      }

    @Override
    public TrackHeadersType getTrackHeadersType()
      {
        return getDescriptor();
      }

    @Override
    public TrackHeaders asTrackHeaders()
      {
        return asHeaders();
      }

    @Override
    public ItemHandleType getItemHandleType()
      {
        return getDescriptor();
      }

    @Override
    public ItemHandle asItemHandle()
      {
        return asHeaders();
      }

    @Override
    public ChildWindowType getChildWindowType()
      {
        return getDescriptor();
      }

    @Override
    public ChildWindow asChildWindow()
      {
        return asHeaders();
      }

    @Override
    public WidgetType getWidgetType()
      {
        return getDescriptor();
      }

    @Override
    public Widget asWidget()
      {
        return asHeaders();
      }
    @Override
    public AbstractNodeType getAbstractNodeType()
      {
        return getDescriptor();
      }

    @Override
    public AbstractNode asAbstractNode()
      {
        return asHeaders();
      }

    @Override
    public TrackHeaderContainerType getTrackHeaderContainerType()
      {
        return getDescriptor();
      }

    @Override
    public TrackHeaderContainer asTrackHeaderContainer()
      {
        return asHeaders();
      }

    @Override
    public PanelType getPanelType()
      {
        return getDescriptor();
      }

    @Override
    public Panel asPanel()
      {
        return asHeaders();
      }

    @Override
    public MetadataHolder asMetadataHolder()
      {
        return asHeaders();
      }

    @Override
    public MetadataHolderType getMetadataHolderType()
      {
        return getDescriptor();
      }

    /**
     * Both casts assume this is a MixerTrackHeaders and that the resolver returns one; any other
     * subclass throws ClassCastException. Every as... accessor depends on this.
     */
    public MixerTrackHeaders asHeaders()
      {
        return (MixerTrackHeaders) ObjectResolver.getInstance().resolve((MixerTrackHeaders) this);
      }

    /**
     * One singleton for every instance, so all type getters return the identical descriptor
     * object.
     */
    public MixerTrackHeadersType getDescriptor()
      {
        return MixerTrackHeadersType.INSTANCE;
      }



    /**
     * Builds no copy: the caller gets whatever ObjectResolver returns for this object.
     */
    @Override
    public Object clone()
      {
        return asHeaders();
      }

    @Override
    public void checkInvariants() throws InvariantFailedException
      {
        super.checkInvariants();
      }
  }
