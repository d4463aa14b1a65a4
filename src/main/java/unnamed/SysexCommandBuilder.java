/*
 * Builds the byte payload for each command and passes it to the subclass's sendBytes. Each
 * non-empty payload starts with one of the command bytes declared below, followed by that
 * command's arguments.
 */
package unnamed;

import com.drarovan.extension.api.util.midi.SysexBuilder;

/**
 * Sends commands via System Exclusive messages.
 */
abstract class SysexCommandBuilder {
    private final byte booleanCommand = 0;
    private final byte clearCommand = 1;
    private final byte commandTwo = 2;
    private final byte commandThree = 3;
    private final byte commandFour = 4;
    private final byte modeCommand = 5;
    private final byte padCommand = 6;


    /**
     * Sends two bytes: the command byte, then 1 for true or 0 for false.
     */
    public void sendBoolean(boolean value) {
        int v = value ? 1 : 0;
        this.sendBytes(new byte[]{ booleanCommand, (byte)v });
    }

    public void sendEmpty() {
        this.sendBytes(new byte[]{});
    }

    /**
     * Sends the same empty payload as sendEmpty.
     */
    public void sendReset() {
        this.sendBytes(new byte[]{});
    }

    public void sendClear() {
        this.sendBytes(new byte[]{ clearCommand });
    }

    /**
     * Four bytes: the command, the mode's value and two zero bytes.
     */
    public void sendMode(SysexMode op) {
        this.sendBytes(new byte[]{ modeCommand, op.getValue(), 0, 0 });
    }


    /**
     * The payload is a 3-byte header (command, entry count, offset) followed by two bytes per
     * entry, so two entries give 7 bytes. Index and value are cast to byte, so only their low 8
     * bits are kept; the bounds are checked only when assertions are enabled.
     */
    public void sendPadData(int offset, PadData... data) {
        assert 0 <= offset && offset <= 127;
        assert data.length <= 60;

        final SysexBuilder b = new SysexBuilder();
        b.add(new byte[]{ padCommand, (byte)data.length, (byte)offset });
        for (PadData b1 : data) {
            b.add(new byte[]{ (byte)b1.getPadIndex(), (byte)b1.getValue() });
        }
        this.sendBytes(b.array());
    }

    abstract void sendBytes(byte[] data);
}
