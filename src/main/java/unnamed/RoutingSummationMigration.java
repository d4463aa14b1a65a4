/*
 * A file migration for player, effect and master track elements removes three old fields. It
 * attaches a new element that holds a fresh UUID and a reference to the track's audio destination.
 * The destination is looked up in the document's routing container, which is first unwrapped if
 * the document is a wrapper. Master tracks point at the speakers destination and the others at the
 * input summation point under the route. Player tracks also have each send wrapped in a new send
 * element with its own UUID.
 */
package unnamed;

import com.drarovan.base.serial.ClassId;
import com.drarovan.base.serial.FieldId;
import com.drarovan.base.serial.file.BadObjectReferenceException;
import com.drarovan.base.serial.file.FileMigration;
import com.drarovan.base.serial.file.IncorrectPropertyElementTypeException;
import com.drarovan.base.serial.file.MissingPropertyElementException;

import java.util.List;
import java.util.UUID;

/**
 * Adds an audio destination reference to tracks and wraps the sends of player tracks in send modules.
 */
public class RoutingSummationMigration extends FileMigration {

   private static final ClassId containerKey = new ClassId(46);
   private static final ClassId wrapperKey = new ClassId(479);
   private static final FieldId innerKey = new FieldId(2409);
   private static final FieldId routeKey = new FieldId(1245);
   private static final FieldId summationKey = new FieldId(1248);

   public RoutingSummationMigration() {
      super(0x3B, new ClassId[]{
            new ClassId(276, "float_core.player_track"),
            new ClassId(213, "float_core.effect_track"),
            new ClassId(158, "float_core.master_track")});
   }

   @Override
   protected void migrate(final PropertyElement documentElement, final PropertyElement moduleElement)
         throws BadObjectReferenceException, IncorrectPropertyElementTypeException, MissingPropertyElementException {
      // These class ids match the ones registered in the constructor; 213, the effect track, takes
      // the non-master, non-player path.
      final boolean isMaster = moduleElement.getClassKey().getId() == 158;
      final boolean isPlayer = moduleElement.getClassKey().getId() == 276;
      moduleElement.removeFieldById(359);
      moduleElement.removeFieldById(693);
      moduleElement.removeFieldById(695);
      final PropertyElement overflow = new PropertyElement(new ClassId(0x241));
      Object metadata = null;
      PropertyElement routingCore = documentElement;
      // A wrapper document keeps the routing container in its inner field, so it must be unwrapped
      // before the assertion that expects the container class.
      if (documentElement.getClassKey().equals(wrapperKey)) {
         routingCore = getElement(routingCore, innerKey, false);
      }
      assert AssertionSupport.check(routingCore.getClassKey().equals(containerKey));
      overflow.addProperty(new PresetDocument(new FieldId(15), UUID.randomUUID()));
      StringObjectReference refNext;
      // The master track references its destination on the container itself; other tracks need
      // both the route and the summation element to be found.
      if (isMaster) {
         refNext = new StringObjectReference(routingCore, "speakers_audio_destination");
      } else {
         PropertyElement summation = null;
         PropertyElement route = null;
         route = getElement(routingCore, routeKey, false);
         summation = getElement(route, summationKey, false);
         refNext = new StringObjectReference(summation, "input_summation_point");
      }
      // The reference goes into field 2203 of a 0x241 element, the same field and class that
      // ModuleIdFixMigration reads.
      overflow.addProperty(new ObjectReferenceProperty(new FieldId(2203), refNext));
      moduleElement.putElement(new FieldId(2199), overflow);
      if (isPlayer) {
         final FieldId sendsKey = new FieldId(357);
         final FieldId sendListKey = new FieldId(165);
         final PropertyElement sendsHeader = getElement(moduleElement, sendsKey, false);
         // The old send list is read before its field is removed, then replaced by a new list with
         // the same field id, which keeps the sends in their original order.
         final List sendChain = getElementList(sendsHeader, sendListKey);
         sendsHeader.removeField(sendListKey);
         final ParamSet sendsList = new ParamSet(sendListKey);
         sendsHeader.addProperty(sendsList);
         for (final PropertyElement oldSend : (List<PropertyElement>) sendChain) {
            // Each old send is kept whole as a child of its wrapper; every wrapper gets its own
            // random UUID, so two runs never produce the same ids.
            final PropertyElement send = new PropertyElement(new ClassId(636, "send_module"));
            send.addProperty(new PresetDocument(new FieldId("UUID", 15), UUID.randomUUID()));
            send.putElement(new FieldId(2739), oldSend);
            sendsList.add(send);
         }
      }
   }



}
