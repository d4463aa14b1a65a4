package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.drarovan.ramona.core.MetadataRecord;

/**
 * A type of metadata record (a cue marker, ...): its name and id, its fields, and the typed access to the fields of
 * its records by tag. Generated subclasses register their fields, create their records, and handle the tags of
 * their own fields in the typed accessors; the base has no fields, so a tag that reaches it is not a field of the
 * type.
 *
 * @param <D> the record class
 * @param <X> the kind of value the type's records describe
 */
public abstract class MetadataTypeBase<D extends MetadataRecord, X>
{
   /** The fields of all metadata types, as each registers them. */
   public static final List<TypeField> ALL_FIELDS = new CopyOnWriteArrayList<>();

   protected MetadataTypeBase( final String name, final int id )
   {
      assert Checks.check( name != null && !name.isEmpty() );
      this.name = name;
      this.id = id;
   }

   /** A type with flags (of the kind of metadata it is, e.g. of a library file column). */
   protected MetadataTypeBase( final String name, final int id, final int flags )
   {
      this( name, id );
      this.flags = flags;
   }

   public String getName()
   {
      return name;
   }

   public int getId()
   {
      return id;
   }

   /** What the records of the type are ("event"). */
   public String getTypeName()
   {
      return "record";
   }

   // ---- fields

   /** Registers the fields of the type (once; generated types list theirs in {@link #registerFields(List)}). */
   public void registerFields()
   {
      registerFields( ALL_FIELDS );
   }

   /** Adds the fields of the type to the list; the base type has none. */
   protected void registerFields( final List<TypeField> fieldList )
   {
      assert Checks.check( fieldList != null );
   }

   /** Adds the field to the list and to the type's fields. */
   protected final void registerFields( final TypeField field, final List<TypeField> fieldList )
   {
      assert Checks.check( field.getOwner() == this );
      if( !fields.contains( field ) )
         fields.add( field );
      if( !fieldList.contains( field ) )
         fieldList.add( field );
   }

   /** The fields of the type, once it is set up. */
   public List<TypeField> getFields()
   {
      setUp();
      return Collections.unmodifiableList( fields );
   }

   /** Forgets what the type computed from its records. */
   public void reset()
   {
   }

   // ---- records

   public abstract Class getDataClass();

   protected abstract D newData();

   protected MetadataRecord newRecord()
   {
      return newData();
   }

   /** A new record of the type, its fields at their defaults. */
   public MetadataRecord create()
   {
      setUp();
      return newRecord();
   }

   // ---- text fields

   protected void storeString( final D data, final int recordTag, final String value )
   {
      throw noField( recordTag, "text" );
   }

   public String getString( final D data, final int recordTag )
   {
      throw noField( recordTag, "text" );
   }

   public void setString( final D data, final int recordTag, final String value )
   {
      throw noField( recordTag, "text" );
   }

   public void updateString( final D data, final int recordTag, final String value )
   {
      throw noField( recordTag, "text" );
   }

   public void addStringListener( final D data, final int recordTag, final ValueListener<String> listener )
   {
      throw noField( recordTag, "text" );
   }

   public void removeStringListener( final D data, final int recordTag, final ValueListener<String> listener )
   {
      throw noField( recordTag, "text" );
   }

   // ---- colour fields

   protected void storeColor( final D data, final int recordTag, final PaintColor value )
   {
      throw noField( recordTag, "colour" );
   }

   public PaintColor getColor( final D data, final int recordTag )
   {
      throw noField( recordTag, "colour" );
   }

   public void setColor( final D data, final int recordTag, final PaintColor value )
   {
      throw noField( recordTag, "colour" );
   }

   public void updateColor( final D data, final int recordTag, final PaintColor value )
   {
      throw noField( recordTag, "colour" );
   }

   public void addColorListener( final D data, final int recordTag, final ValueListener<PaintColor> listener )
   {
      throw noField( recordTag, "colour" );
   }

   public void removeColorListener( final D data, final int recordTag, final ValueListener<PaintColor> listener )
   {
      throw noField( recordTag, "colour" );
   }

   // ---- the values of library files (types that describe a kind of value of files)

   /** Adds the kinds of file ({@link FileMetadata}) whose metadata the type's values come from; none by default. */
   protected void collectDependencies( final java.util.Collection types )
   {
      assert Checks.check( types != null );
   }

   /** The reader of a value stored for an item in the memory block; null for a type that stores no values. */
   public MetadataReaderBase createReader( final MetadataContext ctx, final com.drarovan.base.platform.NativeMemoryBlock view )
   {
      return null;
   }

   /** Reads the value stored for an item in the memory block (by the type's reader); null when the type stores none. */
   public MetadataResult readValue( final MetadataContext ctx, final com.drarovan.base.platform.NativeMemoryBlock view )
   {
      return createReader( ctx, view );
   }

   /** Writes the value as the type stores it: its text. */
   protected void writeValue( final Object value, final MetadataWriter writer ) throws java.io.IOException
   {
      writer.write( stringOf( value ) );
   }

   /** The text of a value (what is searched and stored). */
   protected String stringOf( final Object value )
   {
      return value == null ? "" : value.toString();
   }

   /** The key of a value (what it is looked up by): its text. */
   public String getKey( final Object value )
   {
      return stringOf( value );
   }

   /** The tags of a value; none by default. */
   protected java.util.Collection tagsOf( final Object value )
   {
      return java.util.List.of();
   }

   /** The metadata the type makes for a file from its path alone, or null when it makes none. */
   protected MetadataEntry createMetadata( final CursorData file )
   {
      return null;
   }

   /** Whether the values of the type may be kept in the library's cache. */
   public boolean isCacheable()
   {
      return false;
   }

   /** Whether the value is one of the type. */
   public boolean isValid( final Object value )
   {
      return value != null;
   }

   /** Whether the type's values carry the analysed root pitch (f0) of the audio. */
   public boolean isAnalyzedRootF0Available()
   {
      return false;
   }

   /** Whether the type's values carry the analysed amplitude envelope of the audio. */
   public boolean isAnalyzedAmplitudeEnvelopeAvailable()
   {
      return false;
   }

   /** Whether the type's values carry (or analyse on demand) the tempo of the audio. */
   public boolean ensureAnalyzedBpmAvailable()
   {
      return false;
   }

   private synchronized void setUp()
   {
      if( !setUp )
      {
         setUp = true;
         registerFields();
      }
   }

   private IllegalArgumentException noField( final int tag, final String kind )
   {
      return new IllegalArgumentException( "type " + name + " has no " + kind + " field of tag " + tag );
   }

   private final String name;
   private final int id;
   private int flags;
   private final List<TypeField> fields = new ArrayList<>();
   private boolean setUp;
}
