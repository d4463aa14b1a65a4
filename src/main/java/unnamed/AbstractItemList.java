/*
 * Routes every copy-style override (clone and the copy* methods) through asFileList and every
 * descriptor or accessor override through getDescriptor. Element lookups go through getItem, which
 * reads the base list entry and casts it to FileTypeItem, so entries stored in the base list must
 * be of that type.
 */
package unnamed;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.ObjectCopier;

import java.util.List;

public abstract class AbstractItemList extends BaseItemList implements ItemListModel {
    protected AbstractItemList() {}

    protected final void finishInit() {}

    /**
     * Copies through the shared ObjectCopier instance. The cast only succeeds when the runtime
     * object is a FileTypeList; any other subclass gets a ClassCastException here and from every
     * copy method that delegates to it.
     */
    public FileTypeList asFileList() {return (FileTypeList)ObjectCopier.getInstance().copy((FileTypeList)this);
    }

    /**
     * Every list returns the same INSTANCE, so all descriptor and accessor overrides below hand
     * out one shared object.
     */
    public FileTypeListDescriptor getDescriptor() {return FileTypeListDescriptor.INSTANCE;
    }

    @Override
    public List getMediaFiles() {return super.getMediaFiles();
    }

    public FileTypeItem getItem(int index) {return (FileTypeItem)super.getListEntry(index);
    }

    @Override
    public ContextAccess getContextAccess() {return this.getDescriptor();
    }

    @Override
    public ListElement getElement(int index) {return this.getItem(index);
    }

    @Override
    public MetadataTarget copyAsMetadataTarget() {return this.asFileList();
    }

    @Override
    public ListDescriptor getListDescriptor() {return this.getDescriptor();
    }

    @Override
    public BaseItemList copyList() {return this.asFileList();
    }

    @Override
    public ListEntry getListEntry(int index) {return this.getItem(index);
    }

    @Override
    public TypedListDescriptor getTypedDescriptor() {return this.getDescriptor();
    }

    @Override
    public CopyableCollection copyCollection() {return this.asFileList();
    }

    @Override
    public CollectionDescriptor getCollectionDescriptor() {return this.getDescriptor();
    }

    @Override
    public CollectionContainer copyContainer() {return this.asFileList();
    }

    @Override
    public MetadataHolder copyAsMetadataHolder() {return this.asFileList();
    }

    @Override
    public ContextAccessor getContextAccessor() {return this.getDescriptor();
    }

    @Override
    public Object clone() {return this.asFileList();
    }
}
