package unnamed;

/** A mixer section of a track that follows the size it is given (and the size of its visible part). */
public interface MixerHolder
{
   void update(long width, long height, long visibleWidth, long visibleHeight);
}
