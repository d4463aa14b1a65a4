package unnamed;

/**
 * A shape with bounds in up to three dimensions (x, y and z from 1 to 2).
 */
public interface Shape {

   int getX1();

   int getX2();

   int getY1();

   int getY2();

   int getZ1();

   int getZ2();
}
