package unnamed;

import java.util.Objects;

/** A path relative to the start folder of a tree walk: a chain of names, the root being the start folder. */
public final class TreePath
{
   /** The start folder itself. */
   public static final TreePath INSTANCE = new TreePath(null, "");

   private final TreePath parent;
   private final String name;

   private TreePath(final TreePath parent, final String name)
   {
      this.parent = parent;
      this.name = name;
   }

   public boolean isRoot()
   {
      return parent == null;
   }

   public TreePath child(final String childName)
   {
      assert Checks.check(childName != null && !childName.isEmpty() && childName.indexOf('/') < 0);
      return new TreePath(this, childName);
   }

   /** The folder holding this path (the root for the root). */
   public TreePath parent()
   {
      return parent == null ? this : parent;
   }

   /** The last name ("" for the root). */
   public String getName()
   {
      return name;
   }

   public int getDepth()
   {
      return parent == null ? 0 : parent.getDepth() + 1;
   }

   /** The names separated by '/' ("" for the root). */
   @Override
   public String toString()
   {
      if (parent == null)
         return "";
      final String head = parent.toString();
      return head.isEmpty() ? name : head + "/" + name;
   }

   @Override
   public boolean equals(final Object other)
   {
      return other instanceof TreePath that && name.equals(that.name) && Objects.equals(parent, that.parent);
   }

   @Override
   public int hashCode()
   {
      return Objects.hashCode(parent) * 31 + name.hashCode();
   }
}
