package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** A menu's flags and bound value as members of its class descriptor: read through handles, heard by listeners. */
class MenuBaseTest
{
   @Test
   void flagsAndTheBoundValueAreMembersOfTheMenu()
   {
      final AbstractMenuBase menu = new AbstractMenuBase();
      assertTrue(menu.isEnabled());
      final List<Object> heard = new ArrayList<>();
      menu.addEnabledListener(heard::add);
      menu.createEnabledKey().setBoolean(false);
      assertFalse(menu.isEnabled());
      assertEquals(1, heard.size());

      final ValueTarget value = new ValueTarget();
      menu.setTarget(value);
      assertSame(menu, value.getParent());
      assertSame(value, MenuTypeBase.DEFAULT.getTargetProperty().getTarget(menu));
      menu.setTarget(null);
      assertNull(value.getParent());
   }
}
