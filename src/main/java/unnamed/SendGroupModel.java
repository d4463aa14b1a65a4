package unnamed;

import java.util.List;

/**
 * A group of sends of a mixer track (its pre-fader or its post-fader sends), as the mixer shows it: the sends in order,
 * and whether the group is shown.
 */
public interface SendGroupModel
{
   /** The sends of the group, in order. */
   List<? extends SendModel> getSends();

   /** Whether the group is shown (the mixer shows its section while it is true). */
   Attribute<Boolean> getVisibleState();
}
