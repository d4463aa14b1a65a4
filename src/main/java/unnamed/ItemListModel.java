package unnamed;

import java.util.List;

/**
 * An item list seen at each level of its class hierarchy (as {@link AbstractItemList} gives them): its class
 * descriptor and a copy of it under the name of each level, its entries and the media files it counts the uses in.
 */
public interface ItemListModel {

   List getMediaFiles();

   ListElement getElement(int index);

   ListDescriptor getListDescriptor();

   BaseItemList copyList();

   ListEntry getListEntry(int index);

   TypedListDescriptor getTypedDescriptor();

   CopyableCollection copyCollection();

   CollectionDescriptor getCollectionDescriptor();

   CollectionContainer copyContainer();
}
