package unnamed;

/** How the notes that play a sliced sample choose its slices: the key, velocity or select value of each slice (-1: none). */
public interface SliceKeyMapping {

   int toNoteFor(SliceHandle slice);

   int toVelocity(SliceHandle slice);

   int toCoarse(SliceHandle slice);
}
