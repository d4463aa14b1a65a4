/*
 * Holds the saved form of a multisample. The type and metadata are fixed when it is created, while
 * callers append groups and zones one at a time and set the auto-mapping flag separately. Keywords
 * are frozen into an unmodifiable copy at creation, so later edits to the caller's list never
 * reach the snapshot. The group and zone getters hand out fresh unmodifiable copies, so addGroup
 * and addZone are the only ways to change those lists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The saved form of a multisample: its type, metadata, zone groups, zones and whether it maps its zones itself. */
public class MultisampleSnapshot extends DocumentSnapshot implements SerializedForm
{
   private final String typeId;
   private final String creator;
   private final String category;
   private final String description;
   private final List<String> keywords;
   private final List<GroupSnapshot> groups = new ArrayList<>();
   private final List<ZoneSnapshot> zones = new ArrayList<>();
   private boolean autoMapped;

   private MultisampleSnapshot(final String typeId, final String creator, final String category,
      final String description, final List<String> keywords)
   {
      this.typeId = typeId;
      this.creator = creator;
      this.category = category;
      this.description = description;
      // List.copyOf rejects a null list or a null keyword with a NullPointerException, so every
      // keyword must be non-null.
      this.keywords = List.copyOf(keywords);
   }

   public static MultisampleSnapshot create(final String typeId, final String creator, final String category,
      final String description, final List<String> keywords)
   {
      return new MultisampleSnapshot(typeId, creator, category, description, keywords);
   }

   public String getTypeId()
   {
      return typeId;
   }

   public String getCreator()
   {
      return creator;
   }

   public String getCategory()
   {
      return category;
   }

   public String getDescription()
   {
      return description;
   }

   public List<String> getKeywords()
   {
      return keywords;
   }

   /**
    * Groups must be non-null: getGroups copies the list with List.copyOf, which rejects null
    * elements, and zones have the same rule through getZones.
    */
   public void addGroup(final GroupSnapshot group)
   {
      groups.add(group);
   }

   public List<GroupSnapshot> getGroups()
   {
      // The copy holds the same group objects, so callers can't add to the list except through
      // addGroup, but they can reach each group.
      return List.copyOf(groups);
   }

   public void addZone(final ZoneSnapshot zone)
   {
      zones.add(zone);
   }

   public List<ZoneSnapshot> getZones()
   {
      return List.copyOf(zones);
   }

   public boolean isAutoMapped()
   {
      return autoMapped;
   }

   public void setAutoMapped(final boolean autoMapped)
   {
      this.autoMapped = autoMapped;
   }
}
