package unnamed;

/** The colour a panel (a dialog, a pane of the window) fills its background with. */
public record PanelColor(PaintColor fill) {

   public PanelColor {
      assert AssertUtil.check(fill != null);
   }
}
