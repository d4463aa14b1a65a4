package unnamed;

import com.drarovan.flt.document.core.master.ParameterHolder;

/**
 * What holds clips of automation (an automation lane of a track): the clips of one owner are edited together, and
 * their curves take the automated parameter from it.
 */
public interface ClipOwner
{
   /** What holds the parameter that the owner's clips automate, or null where they automate none. */
   ParameterHolder getHolder();
}
