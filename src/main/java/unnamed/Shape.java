package unnamed;

/**
 * A shape with bounds in up to three dimensions (x, y and z from 1 to 2).
 */
public interface Shape {

   double getX1();

   double getX2();

   double getY1();

   double getY2();

   double getZ1();

   double getZ2();
}
