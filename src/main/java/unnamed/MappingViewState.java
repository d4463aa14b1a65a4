package unnamed;

/** The zone editor's view of a multisample: which mapping (velocity or select) it shows next to the keys. */
public class MappingViewState extends ViewState
{
   private MappingMode mode = MappingMode.VELOCITY;

   public static MappingViewState create()
   {
      return new MappingViewState();
   }

   public void setMode(final MappingMode mode)
   {
      assert Checks.check(mode != null);
      this.mode = mode;
   }
}
