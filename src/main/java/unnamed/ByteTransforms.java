/*
 * Supplies the deflate-based ByteTransform. Encode compresses at the best level and decode
 * inflates. Each one drains its codec through an 8 KiB buffer and calls end() before returning, so
 * the codec's native memory is released.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/** The standard byte transforms. */
public final class ByteTransforms
{
   private ByteTransforms()
   {
   }

   /** The default first step of packing text: compression (deflate). */
   public static ByteTransform createDefault()
   {
      return new ByteTransform()
      {
         @Override
         public byte[] encode(final byte[] data)
         {
            final Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION);
            deflater.setInput(data);
            deflater.finish();
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] buffer = new byte[8192];
            // Deflate can return 0 before output is ready; looping until finished collects all
            // output after finish().
            while (!deflater.finished())
               out.write(buffer, 0, deflater.deflate(buffer));
            deflater.end();
            return out.toByteArray();
         }

         @Override
         public byte[] decode(final byte[] data)
         {
            final Inflater inflater = new Inflater();
            inflater.setInput(data);
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] buffer = new byte[8192];
            try
            {
               while (!inflater.finished())
               {
                  final int n = inflater.inflate(buffer);
                  // Inflate returns 0 when the input stops early or a preset dictionary is
                  // required; without this check the loop would spin forever.
                  if (n == 0 && (inflater.needsInput() || inflater.needsDictionary()))
                     throw new IllegalArgumentException("truncated compressed data");
                  out.write(buffer, 0, n);
               }
            }
            catch (final DataFormatException e)
            {
               // Corrupt input is reported as an IllegalArgumentException, the same as truncated
               // input.
               throw new IllegalArgumentException("not compressed data", e);
            }
            finally
            {
               // Runs on success and on failure, so the inflater is released either way.
               inflater.end();
            }
            return out.toByteArray();
         }
      };
   }
}
