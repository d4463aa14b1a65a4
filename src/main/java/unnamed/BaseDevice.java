package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

import java.util.UUID;

/**
 * The base of simple devices created in code: set up ({@link #setupDevice()}), initialized ({@link #initDevice()},
 * which gives the device its id) and then marked created ({@link #completeCreation()}).
 */
public abstract class BaseDevice extends MetadataHolder {
   private boolean setUp;
   private UUID deviceId;
   private boolean created;

   protected BaseDevice() {
   }

   protected void setupDevice() {
      assert Checks.check(!setUp);
      setUp = true;
   }

   protected void initDevice() {
      assert Checks.check(setUp);
      deviceId = UUID.randomUUID();
   }

   public void completeCreation() {
      assert Checks.check(setUp && deviceId != null);
      created = true;
   }

   public boolean isCreated() {
      return created;
   }
}
