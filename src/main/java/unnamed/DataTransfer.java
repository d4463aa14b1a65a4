package unnamed;

import com.drarovan.windowing_system.Display;

/** The data of a drag: {@link DragData} under the name the drag sources use. */
public class DataTransfer extends DragData
{
   public DataTransfer(final Display display)
   {
      super(display);
   }
}
