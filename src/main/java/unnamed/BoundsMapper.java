package unnamed;

import com.drarovan.base.geom.Size;

/** Works out the size a window wants. */
public interface BoundsMapper
{
   Size map(AbstractTopLevelWindow window);
}
