package unnamed;

import com.drarovan.flt.document.core.iface.DropRegion;

/** A pane of the mixer's track headers: the region of the track list it shows, and the state its headers share. */
public interface MixerTrackHeaderPaneAccess
{
   DropRegion getRegion();

   ModelContext getState();
}
