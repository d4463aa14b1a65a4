package unnamed;

import java.util.List;

/**
 * A handle on a track (the one a track binding creates, say): the routes of the track and its name.
 */
public class TrackHandle extends HandleBase implements NamedItem {

   protected TrackHandle() {
      this(List.of());
   }

   /** A handle on the track with the routes. */
   public TrackHandle(final List<?> routes) {
      assert Checks.check(routes != null);
      this.routes = List.copyOf(routes);
   }

   @Override
   public String getName() {
      return name;
   }

   public void setName(final String newName) {
      assert Checks.check(newName != null);
      name = newName;
   }

   private final List<?> routes;
   private String name = "";
}
