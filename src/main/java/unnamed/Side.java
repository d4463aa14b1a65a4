package unnamed;

/** The sides of {@link com.drarovan.base.geom.Side} under the name the widgets of this package use. */
public interface Side
{
   com.drarovan.base.geom.Side LEFT = com.drarovan.base.geom.Side.LEFT;
   com.drarovan.base.geom.Side RIGHT = com.drarovan.base.geom.Side.RIGHT;
   com.drarovan.base.geom.Side TOP = com.drarovan.base.geom.Side.TOP;
   com.drarovan.base.geom.Side BOTTOM = com.drarovan.base.geom.Side.BOTTOM;
}
