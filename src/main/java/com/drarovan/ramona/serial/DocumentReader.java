package com.drarovan.ramona.serial;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.drarovan.base.io.BinaryInput;
import com.drarovan.base.io.BinaryOutput;
import com.drarovan.base.serial.ClassKey;
import com.drarovan.base.serial.FieldId;
import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.base.serial.binary.UnknownTypeIdentifierException;
import com.drarovan.ramona.core.ExternalReference;
import com.drarovan.ramona.core.MetadataHolder;

import unnamed.AttributeDescriptor;
import unnamed.ContextAccess;
import unnamed.EnumDefinition;
import unnamed.EnumParameter;
import unnamed.EnumTypeInfo;
import unnamed.FileItemParameter;
import unnamed.MemberDescriptor;
import unnamed.ObjectListParameter;
import unnamed.PropertyElement;

/**
 * Writes model objects into document elements ({@link PropertyElement}) and reads them back, and writes and reads
 * document elements in the binary document format.
 * <p>
 * An object becomes an element of its class (id and name) with its id, its attribute values, the elements of the
 * objects its strong relations hold, and a reference element (the object id) for each weak or shared reference.
 * Reading creates the objects through their class descriptors and resolves references to objects of the same document.
 */
public class DocumentReader implements SerialInput {

   public DocumentReader() {
   }

   // ---------------------------------------------------------------------------------------------------------------
   // Objects <-> elements

   public PropertyElement writeObject(final MetadataHolder object) {
      final ContextAccess type = object.getObjectClass();
      final PropertyElement element = new PropertyElement(new ClassKey(type.getId(), type.getName()));
      // The id lets readTree register the object, so that reference elements elsewhere in the tree
      // can be resolved to it.
      element.put(OBJECT_ID, object.getManagedId());
      for (final MemberDescriptor member : type.getMembers()) {
         final FieldId key = new FieldId(member.getName(), member.getId());
         if (member instanceof AttributeDescriptor attribute) {
            final Object value = attribute.getValue(object);
            // A null attribute is left out, so reading it back leaves the member as create() set
            // it.
            if (value != null) {
               element.put(key, checkValue(member, value));
            }
         } else if (member instanceof ObjectListParameter list) {
            final List<Object> items = new ArrayList<>();
            for (final Object item : list.getItems(object)) {
               // Owning lists nest the full element of each item; other lists hold only a
               // reference element with the item's id.
               items.add(list.isOwning() ? writeObject((MetadataHolder) item) : reference((MetadataHolder) item));
            }
            // The list is written even when it is empty.
            element.put(key, items);
         } else if (member instanceof FileItemParameter reference) {
            final MetadataHolder target = reference.getTarget(object);
            // A null target is left out, so reading it back leaves the reference unset.
            if (target != null) {
               element.put(key, reference.isOwning() ? writeObject(target) : reference(target));
            }
         }
      }
      return element;
   }

   /**
    * Reads an object tree; references to objects outside the tree are left unset, and an object of an owning list that
    * can't be read is left out, its problem kept ({@link #getLeftOut()}).
    */
   public MetadataHolder readObject(final PropertyElement element) throws InvalidDocumentException {
      // Insertion order must be kept because dropAfter removes the objects a failed subtree
      // registered by their position.
      final Map<Long, MetadataHolder> objects = new LinkedHashMap<>();
      final List<Runnable> pendingReferences = new ArrayList<>();
      final List<InvalidDocumentException> problems = new ArrayList<>();
      final MetadataHolder result = readTree(element, objects, pendingReferences, problems);
      // References are linked only after the whole tree is read, so a reference to an object that
      // appears later in the document still resolves.
      for (final Runnable link : pendingReferences) {
         link.run();
      }
      // Only the first missing required reference is thrown, and only after every link has run.
      // Left-out list items go to getLeftOut() instead.
      if (!problems.isEmpty()) {
         throw problems.get(0);
      }
      return result;
   }

   private MetadataHolder readTree(final PropertyElement element, final Map<Long, MetadataHolder> objects,
                                   final List<Runnable> pendingReferences,
                                   final List<InvalidDocumentException> problems) throws InvalidDocumentException {
      final ContextAccess type = classOf(element);
      // Abstract classes cannot be instantiated, so their elements are rejected.
      if (type.isAbstract()) {
         throw new CannotReadAbstractObjectException("class " + type.getName() + " is abstract");
      }
      final MetadataHolder object = type.create(false);
      // Only a Long id registers the object; an element without one cannot be the target of a
      // reference.
      if (element.get(OBJECT_ID) instanceof Long id) {
         objects.put(id, object);
      }
      // The object id is no member of the class.
      for (final FieldId key : element.getKeys()) {
         if (key.equals(OBJECT_ID)) {
            continue;
         }
         // A member id of 0 means none was stored, so the member is looked up by name.
         final MemberDescriptor member = key.getId() != 0 ? type.getMember(key.getId()) : type.getMember(key.getName());
         // An unknown member fails the whole element. Inside an owning list, the item is then left
         // out.
         if (member == null) {
            throw new MissingPropertyException("class " + type.getName() + " has no member " + key);
         }
         final Object value = element.get(key);
         // Tested before AttributeDescriptor, so that enum members get their items looked up by
         // name.
         if (member instanceof EnumParameter enumMember) {
            enumMember.setRawValue(object, enumItem(enumMember, value));
         } else if (member instanceof AttributeDescriptor attribute) {
            attribute.setRawValue(object, attribute.toMemberType(value));
         } else if (member instanceof ObjectListParameter list) {
            if (!(value instanceof List<?> items)) {
               throw new UnexpectedObjectTypeException("member " + key + " of " + type.getName() + " must be a list");
            }
            // Counts only the items kept. Left-out items do not advance it, so the items after
            // them close the gap.
            int index = 0;
            for (final Object item : items) {
               if (!(item instanceof PropertyElement itemElement)) {
                  throw new CouldNotReadRelationshipItemException("item " + index + " of " + key + " is no element");
               }
               if (list.isOwning()) {
                  // Marks what was registered and queued before this item, so that a failure can
                  // be rolled back to this point.
                  final int registered = objects.size();
                  final int queued = pendingReferences.size();
                  try {
                     list.insert(object, readTree(itemElement, objects, pendingReferences, problems), index);
                  } catch (final InvalidDocumentException e) {
                     // Drops the links the failed subtree queued, so that none of them runs
                     // against its unfinished objects.
                     pendingReferences.subList(queued, pendingReferences.size()).clear();
                     // Unregisters the objects of the failed subtree, so that no reference
                     // resolves to them.
                     dropAfter(objects, registered);
                     // Kept in leftOut rather than problems: reading goes on and readObject does
                     // not throw for it.
                     leftOut.add(e);
                     // Skips ++index, so the next item takes this slot.
                     continue;
                  }
               } else {
                  // Copied because index changes before the link runs.
                  final int at = index;
                  final long id = referencedId(itemElement);
                  pendingReferences.add(() -> {
                     final MetadataHolder target = objects.get(id);
                     if (target != null) {
                        // Earlier references that did not resolve were never inserted, so the
                        // position is clamped. With two references at 0 and 1 and the first one
                        // missing, the count is 0 and the second item goes to 0. A missing list
                        // reference is dropped without a problem.
                        list.insert(object, target, Math.min(at, list.getCount(object)));
                     }
                  });
               }
               ++index;
            }
         } else if (member instanceof FileItemParameter reference) {
            if (!(value instanceof PropertyElement target)) {
               throw new UnexpectedObjectTypeException("member " + key + " of " + type.getName() + " must be an element");
            }
            // A failure reading an owned target is not caught here: it fails the whole object that
            // holds the reference.
            if (reference.isOwning()) {
               reference.setTarget(object, readTree(target, objects, pendingReferences, problems));
            } else {
               final long id = referencedId(target);
               pendingReferences.add(() -> {
                  final MetadataHolder resolved = objects.get(id);
                  if (resolved != null) {
                     reference.setTarget(object, resolved);
                  } else if (!reference.isOptional()) {
                     problems.add(new CouldNotReadRelationshipItemException(
                           "reference " + reference.getName() + " to object " + id + " is not in the document"));
                  }
               });
            }
         }
      }
      // Runs after every member has been set; pending references are not linked yet.
      object.source(this);
      return object;
   }

   /**
    * Keeps the first count ids in iteration order. With 5 entries and a count of 3, the 4th and
    * 5th are removed.
    */
   private static void dropAfter(final Map<Long, MetadataHolder> objects, final int count) {
      final Iterator<Long> ids = objects.keySet().iterator();
      for (int i = 0; ids.hasNext(); ++i) {
         ids.next();
         if (i >= count) {
            ids.remove();
         }
      }
   }

   /** The problems of the objects left out of the trees read so far, in the order they were met. */
   public List<InvalidDocumentException> getLeftOut() {
      return leftOut;
   }

   private static ContextAccess classOf(final PropertyElement element) throws InvalidDocumentException {
      final ClassKey key = element.getClassKey();
      if (key == null) {
         throw new UnknownClassIDException("element without class");
      }
      // The id is tried first and the name is the fallback. When both are unknown, the error names
      // the class name if there is one, otherwise the id.
      ContextAccess type = key.getId() != 0 ? ContextAccess.forId(key.getId()) : null;
      if (type == null && key.getName() != null) {
         type = ContextAccess.forName(key.getName());
         if (type == null) {
            throw new UnknownClassNameException("unknown class " + key.getName());
         }
      }
      if (type == null) {
         throw new UnknownClassIDException("unknown class id " + key.getId());
      }
      return type;
   }

   /**
    * Written in place of the object wherever the relation does not own it; referencedId reads it
    * back.
    */
   private static PropertyElement reference(final MetadataHolder target) {
      final PropertyElement result = new PropertyElement(REFERENCE);
      result.put(OBJECT_ID, target.getManagedId());
      return result;
   }

   private static long referencedId(final PropertyElement element) throws InvalidDocumentException {
      // The element must carry the reference class key and a Long id.
      if (!REFERENCE.equals(element.getClassKey()) || !(element.get(OBJECT_ID) instanceof Long id)) {
         throw new UnexpectedObjectTypeException("expected an object reference, found " + element.getClassKey());
      }
      return id;
   }

   /** An enum item is written by its name ({@link #checkValue}) and read back through the enum type. */
   private static Object enumItem(final EnumParameter member, final Object value) {
      // Names are turned back into items through the enum type. Any other value, or an enum type
      // of another kind, is passed on as it is.
      if (value instanceof String name && member.getEnumType() instanceof EnumTypeInfo type) {
         return type.findByName(name);
      }
      if (value instanceof String name && member.getEnumType() instanceof EnumDefinition<?> definition) {
         return definition.find(name);
      }
      return value;
   }

   private static Object checkValue(final MemberDescriptor member, final Object value) {
      // Enum items are stored by name; enumItem turns the name back into the item.
      if (value instanceof ExternalReference item && member instanceof EnumParameter) {
         return item.getName();
      }
      // These are exactly the types writeValue handles, apart from elements. Because && binds
      // tighter than ||, the string check applies only to the List case. An empty list passes.
      if (value instanceof Integer || value instanceof Long || value instanceof Double || value instanceof Float
            || value instanceof Boolean || value instanceof String || value instanceof boolean[]
            || value instanceof int[] || value instanceof long[] || value instanceof double[]
            || value instanceof List<?> texts && texts.stream().allMatch(t -> t == null || t instanceof String)) {
         return value;
      }
      // Thrown while building elements, before any bytes are written.
      throw new IllegalArgumentException("member " + member + " holds a value the document format cannot hold: " + value);
   }

   // ---------------------------------------------------------------------------------------------------------------
   // Elements <-> binary

   public void writeElement(final BinaryOutput output, final PropertyElement element) throws IOException {
      // readElement rejects input that does not start with MAGIC.
      output.write(MAGIC);
      writeElementBody(output, element);
      output.flush();
   }

   public PropertyElement readElement(final BinaryInput input) throws InvalidDocumentException, IOException {
      try {
         // An EOFException anywhere below is reported as a document that ends too early.
         final int magic = input.readInt();
         if (magic != MAGIC) {
            // The hex in the message has no leading zeros.
            throw new com.drarovan.base.serial.file.IncorrectMaginNumberException(
                  "not a document element (magic number " + Integer.toHexString(magic) + ")");
         }
         return readElementBody(input, 0);
      } catch (final EOFException e) {
         throw new InvalidDocumentException("the document ends too early", e);
      }
   }

   private void writeElementBody(final BinaryOutput output, final PropertyElement element) throws IOException {
      final ClassKey classKey = element.getClassKey();
      // A null class key is written as id 0 with an empty name, and read back as null. A null name
      // is written as empty and read back as null.
      output.write(classKey == null ? 0 : classKey.getId());
      output.write(classKey == null || classKey.getName() == null ? "" : classKey.getName());
      // Counts are written without a limit, but readCount rejects anything above MAX_COUNT
      // (16,777,216) on reading.
      output.write(element.getKeys().size());
      for (final FieldId key : element.getKeys()) {
         output.write(key.getId());
         output.write(key.getName() == null ? "" : key.getName());
         writeValue(output, element.get(key));
      }
      // Child elements follow the properties; readElementBody reads them in this same order.
      output.write(element.getElements().size());
      for (final PropertyElement child : element.getElements()) {
         writeElementBody(output, child);
      }
   }

   private PropertyElement readElementBody(final BinaryInput input, final int depth)
         throws InvalidDocumentException, IOException {
      // Bounds recursion on nested input, so that deep nesting fails with an
      // InvalidDocumentException rather than overflowing the stack.
      if (depth > MAX_DEPTH) {
         throw new InvalidDocumentException("elements nested too deeply");
      }
      final int classId = input.readInt();
      final String className = input.readString();
      final PropertyElement element = new PropertyElement(
            classId == 0 && className.isEmpty() ? null : new ClassKey(classId, className.isEmpty() ? null : className));
      final int count = readCount(input);
      for (int i = 0; i < count; ++i) {
         final int id = input.readInt();
         final String name = input.readString();
         // A property needs an id or a name to be looked up again.
         if (id == 0 && name.isEmpty()) {
            throw new com.drarovan.base.serial.InvalidPropertyIdentifierException("property without id or name");
         }
         element.put(new FieldId(name.isEmpty() ? null : name, id), readValue(input, depth));
      }
      final int children = readCount(input);
      for (int i = 0; i < children; ++i) {
         element.addElement(readElementBody(input, depth + 1));
      }
      return element;
   }

   /**
    * A tag byte is followed by the payload. The tags and payload layouts must match readValue.
    */
   private void writeValue(final BinaryOutput output, final Object value) throws IOException {
      // Null has its own tag, so list items may be null.
      if (value == null) {
         output.write(T_NULL);
      } else if (value instanceof Integer v) {
         output.write(T_INT);
         output.write(v.intValue());
      } else if (value instanceof Long v) {
         output.write(T_LONG);
         output.write(v.longValue());
      } else if (value instanceof Double v) {
         output.write(T_DOUBLE);
         output.write(v.doubleValue());
      } else if (value instanceof Float v) {
         output.write(T_FLOAT);
         output.write(v.floatValue());
      } else if (value instanceof Boolean v) {
         output.write(T_BOOLEAN);
         output.write(v.booleanValue());
      } else if (value instanceof String v) {
         output.write(T_STRING);
         output.write(v);
      } else if (value instanceof PropertyElement v) {
         output.write(T_ELEMENT);
         writeElementBody(output, v);
      } else if (value instanceof List<?> v) {
         output.write(T_LIST);
         output.write(v.size());
         for (final Object item : v) {
            writeValue(output, item);
         }
      } else if (value instanceof boolean[] v) {
         output.write(T_BOOLEANS);
         output.write(v.length);
         for (final boolean b : v) {
            output.write(b);
         }
      } else if (value instanceof int[] v) {
         output.write(T_INTS);
         output.write(v.length);
         for (final int n : v) {
            output.write(n);
         }
      } else if (value instanceof long[] v) {
         output.write(T_LONGS);
         // Paired with readLongArray on reading, which owns the length encoding of this payload.
         output.writeLongArray(v);
      } else if (value instanceof double[] v) {
         output.write(T_DOUBLES);
         output.write(v.length);
         for (final double d : v) {
            output.write(d);
         }
      } else {
         throw new IllegalArgumentException("cannot write a value of " + value.getClass().getName());
      }
   }

   private Object readValue(final BinaryInput input, final int depth) throws InvalidDocumentException, IOException {
      // Lists as well as elements count toward the depth, so a list nested 1001 levels deep is
      // rejected too.
      if (depth > MAX_DEPTH) {
         throw new InvalidDocumentException("elements nested too deeply");
      }
      final byte type = input.readByte();
      switch (type) {
         case T_NULL:
            return null;
         case T_INT:
            return input.readInt();
         case T_LONG:
            return input.readLong();
         case T_DOUBLE:
            return input.readDouble();
         case T_FLOAT:
            return input.readFloat();
         case T_BOOLEAN:
            return input.readBoolean();
         case T_STRING:
            return input.readString();
         case T_ELEMENT:
            return readElementBody(input, depth + 1);
         case T_LIST: {
            final int count = readCount(input);
            // Capacity comes from the count header before any item is read; readCount caps it at
            // MAX_COUNT.
            final List<Object> result = new ArrayList<>(count);
            for (int i = 0; i < count; ++i) {
               result.add(readValue(input, depth + 1));
            }
            return result;
         }
         case T_BOOLEANS: {
            final boolean[] result = new boolean[readCount(input)];
            for (int i = 0; i < result.length; ++i) {
               result[i] = input.readBoolean();
            }
            return result;
         }
         case T_INTS: {
            final int[] result = new int[readCount(input)];
            for (int i = 0; i < result.length; ++i) {
               result[i] = input.readInt();
            }
            return result;
         }
         case T_LONGS:
            return input.readLongArray();
         case T_DOUBLES: {
            final double[] result = new double[readCount(input)];
            for (int i = 0; i < result.length; ++i) {
               result[i] = input.readDouble();
            }
            return result;
         }
         default:
            throw new UnknownTypeIdentifierException("unknown value type " + type);
      }
   }

   private static int readCount(final BinaryInput input) throws InvalidDocumentException, IOException {
      final int count = input.readInt();
      // A negative count would fail as an array size, and a huge one would allocate before any
      // data is read. Both are rejected as invalid documents.
      if (count < 0 || count > MAX_COUNT) {
         throw new InvalidNumberOfObjectsInOneToManyRelationshipException("invalid element count " + count);
      }
      return count;
   }

   /**
    * Never cleared: it gathers the left-out items of every readObject call on this reader.
    */
   private final List<InvalidDocumentException> leftOut = new ArrayList<>();

   /** The key of the object id property. */
   public static final FieldId OBJECT_ID = new FieldId("managed_object_ID");

   /**
    * Class id 0 with a fixed name marks reference elements.
    */
   private static final ClassKey REFERENCE = new ClassKey(0, "object_reference");
   /**
    * Written first by writeElement and checked first by readElement.
    */
   private static final int MAGIC = 0x44524456;
   private static final int MAX_DEPTH = 1000;
   /**
    * 1 << 24 = 16,777,216 entries at most per count.
    */
   private static final int MAX_COUNT = 1 << 24;
   /**
    * Type tags are stored in documents. Changing or reusing a value makes existing documents fail
    * to read or read as the wrong type.
    */
   private static final byte T_NULL = 0;
   private static final byte T_INT = 1;
   private static final byte T_LONG = 2;
   private static final byte T_DOUBLE = 3;
   private static final byte T_FLOAT = 4;
   private static final byte T_BOOLEAN = 5;
   private static final byte T_STRING = 6;
   private static final byte T_ELEMENT = 7;
   private static final byte T_LIST = 8;
   private static final byte T_BOOLEANS = 9;
   private static final byte T_INTS = 10;
   private static final byte T_LONGS = 11;
   private static final byte T_DOUBLES = 12;
}
