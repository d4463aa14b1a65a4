/*
 * Declares the per-track controls a mixer track exposes as a metadata target: mute, solo, arm,
 * volume, pan, visibility, send, meter, name and selection. Boolean getters read state directly.
 * Setters exist only for mute, solo and selection; the other controls change only through their
 * Parameter objects.
 */
package unnamed;

import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.NumericParameter;
import com.drarovan.ramona.core.Parameter;

/**
 * MixerTrackParams
 */

public interface MixerTrackParams extends MetadataTarget
  {
    // basic access

    boolean isMuted();
    
    void setMuted(boolean muted);
    
    Parameter getMuteParam();


    boolean isSoloed();
    
    void setSoloed(boolean soloed);
    

    boolean isArmed();        
    
    Parameter getArmParam();

    
    Parameter getSoloParam();

    
    /**
     * Volume is the only NumericParameter, and pan has its own PanParameter type.
     */
    NumericParameter getVolumeParam();


    PanParameter getPanParam();
    
    boolean isVisible();
    
    
    Parameter getVisibleParam();
    Parameter getSendParam();
    Parameter getMeterParam();

    boolean isSelected();

    void setSelected(boolean selected);

    Parameter getNameParam();
    
  }
