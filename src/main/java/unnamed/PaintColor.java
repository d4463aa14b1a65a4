package unnamed;

import com.drarovan.graphics.Paint;

/**
 * An immutable RGBA colour, components from 0 to 1. Also a {@link Paint}: painting with it fills with the colour.
 */
public final class PaintColor implements Paint
{
   public static final PaintColor TRANSPARENT = new PaintColor(0f, 0f, 0f, 0f);
   public static final PaintColor BLACK = new PaintColor(0f, 0f, 0f);
   public static final PaintColor WHITE = new PaintColor(1f, 1f, 1f);
   public static final PaintColor DARK = new PaintColor(0.16f, 0.16f, 0.16f);
   public static final PaintColor LIGHT = new PaintColor(0.85f, 0.85f, 0.85f);
   public static final PaintColor NEUTRAL = new PaintColor(0.5f, 0.5f, 0.5f);
   public static final PaintColor BACKGROUND = new PaintColor(0.2f, 0.2f, 0.2f);
   public static final PaintColor FOREGROUND = new PaintColor(0.8f, 0.8f, 0.8f);
   public static final PaintColor SECONDARY = new PaintColor(0.55f, 0.55f, 0.55f);
   public static final PaintColor ACCENT = new PaintColor(1f, 0.57f, 0.16f);
   public static final PaintColor HIGHLIGHT = new PaintColor(1f, 1f, 1f, 0.25f);
   public static final PaintColor SELECTION = new PaintColor(0.36f, 0.6f, 0.95f, 0.4f);
   public static final PaintColor GRID = new PaintColor(0.3f, 0.3f, 0.3f);
   public static final PaintColor MARKER = new PaintColor(1f, 0.85f, 0.2f);
   public static final PaintColor FILL = new PaintColor(0.45f, 0.45f, 0.45f);
   public static final PaintColor STROKE = new PaintColor(0.1f, 0.1f, 0.1f);
   /** The colour that means "not set": callers fall back to a default when they meet it. */
   public static final PaintColor DEFAULT = new PaintColor(0f, 0f, 0f, 0f);
   /** The colour of a marker whose value is overridden (e.g. automation overridden by a user's touch). */
   public static final PaintColor OVERRIDE_MARKER = new PaintColor(0.95f, 0.3f, 0.3f);
   /** The colour an event is painted in when its lane gives it no colour of its own. */
   public static final PaintColor DEFAULT_EVENT = new PaintColor(0.6f, 0.75f, 0.9f);
   /** The outline of an event that is not selected. */
   public static final PaintColor UNSELECTED_OUTLINE = new PaintColor(0.12f, 0.12f, 0.12f);
   /** Plain black, the colour a painter starts with. */
   public static final PaintColor INSTANCE = BLACK;

   private final float red;
   private final float green;
   private final float blue;
   private final float alpha;

   public PaintColor(final double red, final double green, final double blue)
   {
      this(red, green, blue, 1.0);
   }

   public PaintColor(final double red, final double green, final double blue, final double alpha)
   {
      this.red = clamp(red);
      this.green = clamp(green);
      this.blue = clamp(blue);
      this.alpha = clamp(alpha);
   }

   private static float clamp(final double v)
   {
      return (float) Math.max(0.0, Math.min(1.0, v));
   }

   /** A colour from 8-bit red, green and blue. */
   public static PaintColor of(final int red, final int green, final int blue)
   {
      return new PaintColor(red / 255.0, green / 255.0, blue / 255.0);
   }

   public static PaintColor rgb(final int red, final int green, final int blue)
   {
      return of(red, green, blue);
   }

   public static PaintColor fromArgb(final int argb)
   {
      return new PaintColor(((argb >> 16) & 0xFF) / 255.0, ((argb >> 8) & 0xFF) / 255.0, (argb & 0xFF) / 255.0,
         ((argb >>> 24) & 0xFF) / 255.0);
   }

   /** Reads "#RRGGBB" or "#RRGGBBAA" (the '#' may be left out); null or empty gives null. */
   public static PaintColor parse(final String text)
   {
      if (text == null || text.isBlank())
         return null;
      final String hex = text.trim().startsWith("#") ? text.trim().substring(1) : text.trim();
      if (hex.length() != 6 && hex.length() != 8)
         throw new IllegalArgumentException("Not a colour: " + text);
      final long v = Long.parseLong(hex, 16);
      if (hex.length() == 6)
         return fromArgb((int) (0xFF000000L | v));
      return fromArgb((int) (((v & 0xFF) << 24) | (v >>> 8)));
   }

   public double red()
   {
      return red;
   }

   public double green()
   {
      return green;
   }

   public double blue()
   {
      return blue;
   }

   public double alpha()
   {
      return alpha;
   }

   public float getRed()
   {
      return red;
   }

   public float getGreen()
   {
      return green;
   }

   public float getBlue()
   {
      return blue;
   }

   public float getAlpha()
   {
      return alpha;
   }

   public boolean isUnset()
   {
      return this == DEFAULT;
   }

   public PaintColor withAlpha(final double newAlpha)
   {
      return new PaintColor(red, green, blue, newAlpha);
   }

   /** {@link #withAlpha(double)} under the name the slice editor uses. */
   public PaintColor withOpacity(final float opacity)
   {
      return withAlpha(opacity);
   }

   /** {@link #toArgb()} under the name the slice editor uses. */
   public int toInt()
   {
      return toArgb();
   }

   public PaintColor opaque()
   {
      return withAlpha(1.0);
   }

   /** Multiplies red, green and blue by the factor (keeps alpha). */
   public PaintColor scale(final float factor)
   {
      return new PaintColor(red * factor, green * factor, blue * factor, alpha);
   }

   /** Moves the colour towards white by the amount (0: unchanged, 1: white). */
   public PaintColor brighten(final float amount)
   {
      return blend(WHITE.withAlpha(alpha), amount);
   }

   /** Mixes towards the other colour: amount 0 gives this colour, 1 the other. */
   public PaintColor blend(final PaintColor other, final float amount)
   {
      return new PaintColor(red + (other.red - red) * amount, green + (other.green - green) * amount,
         blue + (other.blue - blue) * amount, alpha + (other.alpha - alpha) * amount);
   }

   public PaintColor mix(final PaintColor other, final float amount)
   {
      return blend(other, amount);
   }

   /** Adds to hue (in turns), saturation and brightness. */
   public PaintColor adjust(final float hue, final float saturation, final float brightness)
   {
      final float[] hsb = java.awt.Color.RGBtoHSB(Math.round(red * 255), Math.round(green * 255), Math.round(blue * 255),
         null);
      float h = (hsb[0] + hue) % 1f;
      if (h < 0)
         h += 1f;
      final int rgb = java.awt.Color.HSBtoRGB(h, clamp(hsb[1] + saturation), clamp(hsb[2] + brightness));
      return fromArgb(rgb).withAlpha(alpha);
   }

   /** Adds to hue (in turns), saturation and brightness (the name the clip painters use). */
   public PaintColor adjustHsb(final float hue, final float saturation, final float brightness)
   {
      return adjust(hue, saturation, brightness);
   }

   /** Adds to hue (in turns), saturation and brightness. */
   public PaintColor shift(final float hue, final float saturation, final float brightness)
   {
      return adjust(hue, saturation, brightness);
   }

   /** Adds to hue (in degrees), saturation and brightness (in percent). */
   public PaintColor shift(final int hueDegrees, final int saturationPercent, final int brightnessPercent)
   {
      return adjust(hueDegrees / 360f, saturationPercent / 100f, brightnessPercent / 100f);
   }

   public int toArgb()
   {
      return (Math.round(alpha * 255) << 24) | (Math.round(red * 255) << 16) | (Math.round(green * 255) << 8)
         | Math.round(blue * 255);
   }

   /** "#RRGGBB", or "#RRGGBBAA" when not opaque. */
   public String getHex()
   {
      final String rgb = String.format("#%02X%02X%02X", Math.round(red * 255), Math.round(green * 255),
         Math.round(blue * 255));
      return alpha >= 1f ? rgb : rgb + String.format("%02X", Math.round(alpha * 255));
   }

   public String toHexString()
   {
      return getHex();
   }

   public boolean isEqual(final PaintColor other)
   {
      return equals(other);
   }

   /** Whether both colours paint alike (same 8-bit components and alpha). */
   public boolean isSameAs(final PaintColor other)
   {
      return other != null && other.toArgb() == toArgb();
   }

   public boolean sameAs(final PaintColor other)
   {
      return equals(other);
   }

   @Override
   public boolean equals(final Object o)
   {
      return o instanceof PaintColor c && c.toArgb() == toArgb();
   }

   @Override
   public int hashCode()
   {
      return toArgb();
   }

   @Override
   public String toString()
   {
      return getHex();
   }
}
