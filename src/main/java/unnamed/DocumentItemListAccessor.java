/*
 * Reads and writes three item lists, source, target and linked, stored as properties of the
 * wrapped element. Each getter fetches the element list under its key and wraps every entry in a
 * DocumentItemWrapper. It returns the result of Stream.toList, which cannot be modified. Each
 * setter fetches the ElementSink stored under the same key and passes it the given element.
 * Exceptions from PropertyElementUtil are not caught and reach the caller unchanged.
 */
package unnamed;

import com.drarovan.base.serial.file.BadObjectReferenceException;
import com.drarovan.base.serial.file.IncorrectPropertyElementTypeException;
import com.drarovan.base.serial.file.MissingPropertyElementException;
import com.drarovan.base.serial.file.PropertyElementUtil;

import java.util.List;

class DocumentItemListAccessor extends IntValueAlias {
    DocumentItemListAccessor(PropertyElement propertyElement) {
        super(propertyElement);
    }

    List getSourceItems() throws BadObjectReferenceException, IncorrectPropertyElementTypeException, MissingPropertyElementException {
        return PropertyElementUtil.getElementList(this.element, PropertyKeys.SOURCE_ITEMS).stream().map(DocumentItemWrapper::new).toList();
    }

    /**
     * Source items are passed to setElement, whereas the target and linked setters call addElement
     * on their sinks.
     */
    void setSourceItems(PropertyElement propertyElement) throws IncorrectPropertyElementTypeException, MissingPropertyElementException {
        PropertyElementUtil.getElement(this.element, PropertyKeys.SOURCE_ITEMS, ElementSink.class).setElement(propertyElement);
    }

    List getTargetItems() throws BadObjectReferenceException, IncorrectPropertyElementTypeException, MissingPropertyElementException {
        return PropertyElementUtil.getElementList(this.element, PropertyKeys.TARGET_ITEMS).stream().map(DocumentItemWrapper::new).toList();
    }

    void setTargetItems(PropertyElement propertyElement) throws IncorrectPropertyElementTypeException, MissingPropertyElementException {
        // addElement is used here, the same call as the linked setter.
        PropertyElementUtil.getElement(this.element, PropertyKeys.TARGET_ITEMS, ElementSink.class).addElement(propertyElement);
    }

    List getLinkedItems() throws BadObjectReferenceException, IncorrectPropertyElementTypeException, MissingPropertyElementException {
        return PropertyElementUtil.getElementList(this.element, PropertyKeys.LINKED_ITEMS).stream().map(DocumentItemWrapper::new).toList();
    }

    void setLinkedItems(PropertyElement propertyElement) throws IncorrectPropertyElementTypeException, MissingPropertyElementException {
        PropertyElementUtil.getElement(this.element, PropertyKeys.LINKED_ITEMS, ElementSink.class).addElement(propertyElement);
    }
}
