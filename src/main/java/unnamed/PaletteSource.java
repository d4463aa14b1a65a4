package unnamed;

/** A search source as an entry of a {@link Palette}: the source, the palette, and where the entry is shown. */
public final class PaletteSource
{
   private final Palette palette;
   private final SearchSource source;

   PaletteSource(final Palette palette, final SearchSource source)
   {
      assert Checks.check(palette != null && source != null);
      this.palette = palette;
      this.source = source;
   }

   /** The palette that holds the entry, or null once it was removed. */
   public Palette getPalette()
   {
      return palette.contains(this) ? palette : null;
   }

   public SearchSource getSearchSource()
   {
      return source;
   }

   /** Where the entry is shown on the palette (where its source is shown, until the palette lays it out). */
   public Region getRegion()
   {
      return source.getRegion();
   }

   @Override
   public String toString()
   {
      return source.getName();
   }
}
