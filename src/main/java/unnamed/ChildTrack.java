package unnamed;

import com.drarovan.flt.document.core.iface.DocumentTrack;

/**
 * A track inside another track's lane (a track of a group), which the lane shows as an item of its own.
 */
public interface ChildTrack extends DocumentTrack
{
}
