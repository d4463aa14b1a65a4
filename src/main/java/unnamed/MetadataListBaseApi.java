package unnamed;

import java.util.List;

/** What the generated base of a metadata list offers: its items in order. */
public interface MetadataListBaseApi
{
   List getItems();

   int getItemCount();
}
