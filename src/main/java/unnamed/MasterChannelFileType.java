package unnamed;

/** The kind of file of the master channel (see {@link ProgramFileType}). */
public final class MasterChannelFileType extends ProgramFileType
{
   private static final MasterChannelFileType INSTANCE = new MasterChannelFileType();

   private MasterChannelFileType()
   {
      super("master-channel", "Master Channel");
   }

   public static MasterChannelFileType instance()
   {
      return INSTANCE;
   }
}
