package unnamed;

/** Where a text or a widget lies across the width it is given. */
public enum HorizontalAlignment {
   /**
    * The value is the fraction of the spare width placed before the item.
    */
   LEFT(0f),
   CENTER(0.5f),
   RIGHT(1f);

   private final float align;

   HorizontalAlignment(final float align) {
      this.align = align;
   }

   /** 0 at the left, 0.5 in the middle, 1 at the right. */
   public float getAlign() {
      return align;
   }
}
