package unnamed;

/**
 * A slider of an inspector made for a control (a zone's upper or lower key slider): enabled while the control's state
 * holds.
 */
public class SliderWidget extends NumberSliderWidget
{
   private InteractionHook hook;
   private final ValueListener<Boolean> stateListener = event -> follow();

   protected SliderWidget()
   {
   }

   public static SliderWidget create(final InteractionHook hook)
   {
      assert Checks.checkArgument(hook != null);
      final SliderWidget slider = new SliderWidget();
      slider.hook = hook;
      hook.getState().addListener(slider.stateListener);
      slider.follow();
      return slider;
   }

   private void follow()
   {
      setEnabled(Boolean.TRUE.equals(hook.getState().getValue()));
   }

   @Override
   public void dispose()
   {
      hook.getState().removeListener(stateListener);
      super.dispose();
   }
}
