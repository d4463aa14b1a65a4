package unnamed;

import com.drarovan.ramona.core.ParameterBase;

/**
 * The properties of the multisample zones selected, as their inspector ({@link MultisampleZoneEditor}) shows them: the
 * group, mute and solo, the key, velocity and select ranges with their fades, tuning, keytracking, pan and gain, the
 * play range and direction, and the loop.
 */
public interface MultisampleZoneProperties extends SelectionTarget
{
   ParameterBase getGroup();

   ZoneInfo getZoneInfo();

   InteractionHook getMute();

   InteractionHook getSolo();

   InputBase getKeyLow();

   InputBase getKeyHigh();

   InputBase getKeyFadeLow();

   InputBase getKeyFadeHigh();

   InputBase getVelocityLow();

   InputBase getVelocityHigh();

   InputBase getVelocityFadeLow();

   InputBase getVelocityFadeHigh();

   InputBase getSelectLow();

   InputBase getSelectHigh();

   InputBase getSelectFadeLow();

   InputBase getSelectFadeHigh();

   SlotValue getRootKey();

   SlotValue getTranspose();

   SlotValue getFineTune();

   SlotValue getPitchAmount();

   SlotValue getGain();

   SlotValue getKeytrackSource();

   SlotValue getKeytrackAmount();

   SlotValue getPan();

   InteractionHook getKeytrackToggle();

   InteractionHook getUpperSliderValue();

   InteractionHook getLowerSliderValue();

   SlotValue getPlayStart();

   SlotValue getPlayEnd();

   InteractionHook getDirection();

   ChoiceField getLoopMode();

   ChoiceField getLoopExitMode();

   SlotValue getLoopStart();

   SlotValue getLoopEnd();

   SlotValue getLoopCrossfade();
}
