/*
 * Declares an async command that takes a list, an index, a flag and a callback.
 */
package unnamed;

import com.drarovan.base.async.AsyncCallback;
import java.util.List;

public interface ListFlagCallback extends AsyncCommand {

   void run(List items, int index, boolean flag, AsyncCallback callback);
}
