package unnamed;

import java.util.List;

/** Clip content made of several kinds of parts (notes, audio, automation) that a mixed device clip holds. */
public interface MixedContent
{
   /** The parts of the content, in order. */
   List<Object> getParts();
}
