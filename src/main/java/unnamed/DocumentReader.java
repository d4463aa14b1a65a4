package unnamed;

/**
 * Another name for {@link com.drarovan.ramona.serial.DocumentReader}.
 */
public class DocumentReader extends com.drarovan.ramona.serial.DocumentReader {
}
