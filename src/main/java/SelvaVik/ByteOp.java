/*
 * Converts between Java ints and little-endian byte fields of one to four bytes at a given offset
 * in a byte array, least significant byte first.
 */
package SelvaVik;

public class ByteOp {
    public ByteOp() {
    }

    /**
     * Assembles bytes index through index+3 with the low byte first, then clears bit 31 so the
     * result is never negative; for example, FF FF FF FF gives 0x7FFFFFFF.
     */
    public int b4ToInt(byte[] bytes, int index) {
        int tmp = 0;
        tmp |= ((bytes[index + 3] << 24) & 0xff000000);
        tmp |= ((bytes[index + 2] << 16) & 0x00ff0000);
        tmp |= ((bytes[index + 1] << 8) & 0x0000ff00);
        tmp |= (bytes[index + 0] & 0x000000ff);
        tmp = (tmp & 0x7fffffff);
        return tmp;
    }

    public int b3ToInt(byte[] bytes, int index) {
        int tmp = 0;
        tmp |= ((bytes[index + 2] << 16) & 0x00ff0000);
        tmp |= ((bytes[index + 1] << 8) & 0x0000ff00);
        tmp |= (bytes[index + 0] & 0x000000ff);
        tmp = (tmp & 0x7fffffff);
        return tmp;
    }

    public int b2ToInt(byte[] bytes, int index) {
        // The pair 01 80 is what intToB2 writes for -1, so that pair is returned as -1 directly.
        if (bytes[index] == 0x01 && bytes[index + 1] == (byte) 0x80) {
            return -1;
        }
        int tmp = 0;
        tmp |= ((bytes[index + 1] << 8) & 0x00007f00);
        tmp |= (bytes[index + 0] & 0x000000ff);
        tmp = (tmp & 0x7fffffff);
        // A set top bit in the high byte turns on bit 31 and keeps the low 15 bits as they are, so
        // 05 80 gives 0x80000005.
        if ((bytes[index + 1] & 0x80) == 0x80) {
            tmp |= 0x80000000;
        }
        return tmp;
    }

    /**
     * Returns the byte read as unsigned, from 0 to 255; for example, -128 gives 0 + 128 = 128 and
     * -1 gives 127 + 128 = 255.
     */
    public int b1ToInt(byte data) {
        int b = 0;

        if (data >= 0) {
            b = data;
        } else {
            byte tmp = data;
            tmp = (byte) (tmp & 0x7f);
            b = tmp;
            b += 128;
        }

        return b;
    }

    public int b1ToUsInt(byte data) {
        int b = (int) data;
        if (data >= 0)
            return b;
        return b + 256;
    }

    /**
     * Negative values are stored as their magnitude with 0x80 set in the high byte; for example,
     * -300 has magnitude 0x012C and is written as 2C 81.
     */
    public void intToB2(int value, byte[] data, int index) {
        if (value < 0) {
            int ovalue = -value;
            data[index] = (byte) ovalue;
            byte tmp = (byte) ((ovalue >> 8) & 0x00ff);
            data[index + 1] = (byte) (tmp | 0x80);
        } else {
            data[index] = (byte) value; //byte 8 bit
            data[index + 1] = (byte) ((value >> 8) & 0x00ff);
        }
    }

    public void intToB4(int value, byte[] data, int index) {
        data[index] = (byte) value; //byte 8 bit
        data[index + 1] = (byte) ((value >> 8) & 0x000000ff);
        data[index + 2] = (byte) ((value >> 16) & 0x000000ff);
        data[index + 3] = (byte) ((value >> 24) & 0x000000ff);
    }


}
