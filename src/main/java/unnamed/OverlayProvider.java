package unnamed;

/** A widget that says how the parts below it are veiled while they are highlighted. */
public interface OverlayProvider
{
   PaintColor getOverlayStyle();
}
