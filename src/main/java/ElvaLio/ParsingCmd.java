/*
 * Builds small byte-array commands for the currently selected RAID controller and hands them, with
 * a few configuration strings, to the shared client connection, returning whatever status that
 * connection reports. Every method is static and keeps no state of its own; each reads two shared
 * objects at call time: UserInfo.clientComm, which carries the request, and
 * SysInfo.cCurRaidDevice, whose device and target IDs address it. Most methods fill a fixed
 * header, pack their arguments into the bytes after it (often two 4-bit values per byte) and pass
 * the buffer to issueCommand. Firmware upload instead streams a file through issueUpdateROM in
 * chunks, and the mail and service settings go through updateSystemConfig as key and value
 * strings. The class imposes no order between calls, so any sequence a device needs must come from
 * the caller.
 */
package ElvaLio;

import SelvaVik.UserParam;

import MelleVel.SysInfo;
import MelleVel.UserInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Each buffer passed to issueCommand starts with the same three bytes: arg[0] holds the total
 * buffer length, arg[1] is 0 and arg[2] is the command code, with parameters from arg[3] on. Some
 * codes are used at more than one length, for example 0x14 at 4 and 5 bytes and 0x26 at 5 and 7,
 * so arg[0] must stay equal to arg.length when a buffer is changed.
 */
public class ParsingCmd {    
    
    /**
     * Delegates to the connection's own quickSetup call rather than building a buffer; the device
     * and target come from whichever RAID device is current at call time.
     */
    public static int setQuickSetup() {
	 return UserInfo.clientComm.quickSetup(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID);
    }
    
    /**
     * Sends code 0x10 with the array index as the whole of arg[3], so the byte cast keeps only the
     * low eight bits (300 becomes 44).
     */
    public static int setReConfRAID(int nArrayIdx) {
        byte[] arg = new byte[4];
        arg[0] = (byte)0x04;
        arg[1] = 0;
        arg[2] = (byte)0x10;
        arg[3] = (byte)nArrayIdx;
        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 0, arg, false, false);
    }   
    
    public static int setEraseRaid(int nArrayIdx) {
        byte[] arg = new byte[4];
        arg[0] = (byte)0x04;
        arg[1] = 0;
        arg[2] = (byte)0x1B;
        // Only indices 1 through 8 are sent as given; any other value, such as 0 or 9, is replaced
        // by 0x0F.
        if(nArrayIdx >= 1 && nArrayIdx <= 8)
            arg[3] = (byte)nArrayIdx;
        else
            arg[3] = (byte)0x0F;
        
        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 0, arg, false, false);
    }       
        
    public static int setRAIDLevel(int nArrayIdx, int level) {
        byte[] arg = new byte[4];
        arg[0] = (byte)0x04;
        arg[1] = 0;
        arg[2] = (byte)0x11;
        
        // Packs the array index into the high nibble and the level into the low nibble: array 2
        // with level 5 gives 0x25. The shift happens on a byte, so only the low four bits of
        // nArrayIdx survive, and level must stay within 0 to 15 or its upper bits are ORed into
        // the array nibble.
        byte tmpByte;
        tmpByte = (byte)nArrayIdx;
        tmpByte <<= 4;
        tmpByte |= (byte)level;
        arg[3] = tmpByte;
        
        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 0, arg, false, false);
    }    
        
    /**
     * Builds a buffer of nDiskMem + 4 bytes and sets each of the nDiskMem member bytes after the
     * array index to 1, so nDiskMem = 3 yields length 7 with 1, 1, 1 at arg[4..6]. arg[0] is a
     * single byte, so it matches arg.length only while nDiskMem is at most 251.
     */
    public static int setDiskMember(int nArrayIdx, int nDiskMem){
        byte[] arg = new byte[nDiskMem + 4];
        arg[0] = (byte) (nDiskMem + 4);
        arg[1] = 0;
        arg[2] = (byte) 0x12;
        arg[3] = (byte) nArrayIdx;
        
        for (int i = 0; i < nDiskMem; i ++) {
            arg[i+4] = 1;
        }
        
        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 0,  arg, false, false);
    }
    
    public static int setSlice(int nRaidIdx, int slice, int nSize) {

        byte[] arg = new byte[7];
        int i;
        arg[0] = (byte) 7;
        arg[1] = 0;
        arg[2] = (byte) 0x13;
        byte tmpByte;
        // Multiplying by 16 is a four-bit left shift before the byte cast: array 1 with slice 2
        // gives 0x12.
        tmpByte = (byte) (nRaidIdx * 16);
        tmpByte |= (byte)slice;
        arg[3] = tmpByte; // high nibble: array, low nibble: slice
        
        // size is written big-endian into arg[4..6], zero-padded
        int iParam;
        // The do-while always writes at least one byte, starting at arg[6]. Worked: nSize 300
        // stores 0x2C in arg[6] and leaves iParam at 1, so arg[5] becomes 1 and arg[4] is
        // zero-filled; nSize 0x12345 gives 01 23 45; nSize 0 writes 0 to arg[6] and the fill
        // clears arg[4] and arg[5].
        i = 6;
        iParam = nSize;
        do {
            arg[i--] = (byte) (iParam % 0x100);
            iParam /= 0x100;
        } while (iParam >= 0x100);
        
        // After the loop the quotient is below 0x100 and becomes the most significant byte
        // written; it is skipped when zero, which is why the fill loop follows. Sizes up to
        // 0xFFFFFF fit in the three bytes.
        if (iParam > 0)
            arg[i--] = (byte) iParam;

        // Stops at index 3 so the array and slice byte is left alone, while every position between
        // it and the last written byte is set to 0.
        while (i != 3)
            arg[i--] = 0;

        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 0, arg, true, false);
    } 
    
    /**
     * Single-byte form of code 0x14 in a 4-byte buffer; setNewStripSize sends the same code in 5
     * bytes so that sizes above 255 can be carried.
     */
    public static int setStripSize(int stripSize) {
        byte[] arg = new byte[4];
        arg[0] = (byte)0x04;
        arg[1] = 0;
        arg[2] = (byte)0x14;
        arg[3] = (byte)stripSize;
        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 0, arg, false, false);
    }
    
    public static int setNewStripSize(int stripSize) {
        byte[] arg = new byte[5];
        arg[0] = (byte) 5;
        arg[1] = 0;
        arg[2] = (byte) 0x14;
        // The size is split big-endian, high byte to arg[3] and low byte to arg[4]: 512 gives
        // 0x02, 0x00 and 64 gives 0x00, 0x40. From 65536 up the high byte's cast drops the upper
        // bits.
        int tmpVal = stripSize % 256;
        arg[4] = (byte) tmpVal;
        tmpVal = stripSize / 256;        
        arg[3] = (byte) tmpVal;        
        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 0, arg, false, false);
    }    
        
    public static int setOnlineInit(boolean index, int array) {
        byte[] arg = new byte[4];
        arg[0] = (byte)0x04;
        arg[1] = 0;
        arg[2] = (byte)0xBC;
        byte tmpbyte;
        // The array number goes to the high nibble; the low nibble is 1 when index is true and 2
        // when false, so array 3 with index false gives 0x32.
        tmpbyte = (byte)array;
        tmpbyte <<= 4;
        if (index == true)
            tmpbyte |= 0x01;
        else
            tmpbyte |= 0x02;
        arg[3] = tmpbyte;
        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 0, arg, false, false);
    }
    
    public static int setWriteBuffer(boolean setting) {
        byte[] arg = new byte[4];
        arg[0] = (byte)0x04;
        arg[1] = 0;
        arg[2] = (byte)0x15;
        // Like most boolean setters in this class, true maps to 1 and false to 2 rather than 0.
        if(setting==true)
            arg[3] = (byte)0x01;
        else
            arg[3] = (byte)0x02;
        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 0, arg, false, false);
    }
    
    public static int setPerformance(boolean setting) {
        byte[] arg = new byte[4];
        arg[0] = (byte)0x04;
        arg[1] = 0;
        arg[2] = (byte)0xB1;
        // Unlike the other boolean setters here, false is sent as 0, not 2.
        if(setting==true)
            arg[3] = (byte)0x01;
        else
            arg[3] = (byte)0x00;
        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 0, arg, false, false);
    }
    
    /**
     * Passes setting through as one byte under code 0x16; its meaning is left to the device.
     */
    public static int setIDEDMAMode(int setting) {
        byte[] arg = new byte[4];
        arg[0] = (byte)0x04;
        arg[1] = 0;
        arg[2] = (byte)0x16;
        arg[3]=(byte)setting;
        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 0, arg, true, false);
    }
    
    /**
     * Uses the same 1-for-true, 2-for-false byte as setIDEUltraMode; only the command code differs
     * (0x17 here, 0x18 there).
     */
    public static int setIDELBAMode(boolean mode) {
        byte[] arg = new byte[4];
        arg[0] = (byte)0x04;
        arg[1] = 0;
        arg[2] = (byte)0x17;
        if(mode==true)
            arg[3] = 0x01;
        else
            arg[3] = 0x02;
        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 0, arg, true, false);
    }
    
    public static int setIDEUltraMode(boolean mode) {
        byte[] arg = new byte[4];
        arg[0] = (byte)0x04;
        arg[1] = 0;
        arg[2] = (byte)0x18;
        if(mode==true)
            arg[3] = 0x01;
        else
            arg[3] = 0x02;
        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 0, arg, true, false);
    }
    
    /**
     * Writes the four serial settings as one byte each in the order baud, stop, data, parity;
     * setTerminalPort uses the identical layout with code 0x35 instead of 0x31.
     */
    public static int setModemPort(int baudRate, int stopBit, int dataBit, int parity) {
        byte[] arg = new byte[7];
        arg[0] = (byte)0x07;
        arg[1] = 0;
        arg[2] = (byte)0x31;
        arg[3] = (byte)baudRate;
        arg[4] = (byte)stopBit;
        arg[5] = (byte)dataBit;
        arg[6] = (byte)parity;
        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 0, arg, true, false);
    }   
    
    public static int setTerminalPort(int baudRate, int stopBit, int dataBit, int parity) {
        byte[] arg = new byte[7];
        arg[0] = (byte)0x07;
        arg[1] = 0;
        arg[2] = (byte)0x35;
        arg[3] = (byte)baudRate;
        arg[4] = (byte)stopBit;
        arg[5] = (byte)dataBit;
        arg[6] = (byte)parity;
        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 0, arg, true, false);
    } 
    
    public static int enFiberHardLoopID(int chan, boolean setting) {
        byte[] arg = new byte[4];
        arg[0] = (byte)0x04;
        arg[1] = 0;
        arg[2] = (byte)0x22;
        byte tmpByte;
        // Fiber channels are numbered from 0x08 upward inside the byte: chan 1 becomes 9, is
        // shifted to 0x90 and gets 0x01 or 0x02, giving 0x91 or 0x92. Code 0x22 is shared with
        // setHostChanTerminator, which packs the channel without this offset.
        tmpByte = (byte)(chan+0x08);
        tmpByte *= 0x10;
        if(setting==true)
            tmpByte |= (byte)0x01;
        else
            tmpByte |= (byte)0x02;
        arg[3] = tmpByte;
        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 0, arg, true, false);
    }    
    
    /**
     * Shares code 0x21 with setHostChanSCSIID; this form adds 0x08 to the channel and accepts loop
     * IDs 0 to 124, sending any other ID, such as -1 or 125, as 0xFF.
     */
    public static int setFiberHardLoopID(int chan, int id) {
        byte[] arg = new byte[5];
        arg[0] = (byte)0x05;
        arg[1] = 0;
        arg[2] = (byte)0x21;
        arg[3] = (byte)(chan+0x08);
        if (id >= 0 && id < 125)
            arg[4] = (byte)id;
        else
            arg[4] = (byte)0xff;
        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 0, arg, true, false);
    } 
    
    public static int setFiberConnectionMode(int chan, int id) {
        byte[] arg = new byte[4];
        arg[0] = (byte)0x04;
        arg[1] = 0;
        arg[2] = (byte)0x23;
        byte tmpByte;
        // Same channel-offset packing as enFiberHardLoopID, with id in the low nibble: chan 2 with
        // id 1 gives 0xA1. Code 0x23 is also used by setHostChanTagQueue, without the offset.
        tmpByte = (byte)(chan+0x08);
        tmpByte *= 0x10;
        tmpByte |= (byte)id;
        arg[3] = tmpByte;
        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 0, arg, true, false);
    }    
    
    public static int setFiberDataRate(int chan, int id) {
        byte[] arg = new byte[4];
        arg[0] = (byte)0x04;
        arg[1] = 0;
        arg[2] = (byte)0x24;
        byte tmpByte ;
        // Same layout as setFiberConnectionMode, under code 0x24, which setHostChanSpeed also uses
        // for channels without the offset; id must fit in four bits.
        tmpByte = (byte)(chan+0x08);
        tmpByte *= 0x10;
        tmpByte |= (byte)id;
        arg[3] = tmpByte;
        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 0, arg, true, false);
    } 
    
    public static int setFiberWWNTable(int idHost, byte[] bArray) {
        byte[] arg = new byte[20];

        arg[0] = (byte)0x14;
        arg[1] = 0;
        arg[2] = (byte)0x29;
        arg[3] = (byte)idHost;

        // Copies exactly the first 16 bytes of bArray after the host ID. A shorter array throws
        // ArrayIndexOutOfBoundsException before anything is sent, and bytes past the sixteenth are
        // ignored. This call passes 1 as the third issueCommand argument where the channel setters
        // pass 0.
        for (int i = 0; i < 16; i ++) {
            arg[i + 4] = bArray[i];
        }
        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 1, arg, true, false);
    } 
    
    public static int setLunMaskEn(int idPort, boolean fg) {
        byte[] arg = new byte[4];
        arg[0] = (byte)0x04;
        arg[1] = 0;
        arg[2] = (byte)0x27;
        // Port 0 gets high nibble 9 and any other port high nibble 0xA, matching the chan + 0x08
        // numbering of fiber channels 1 and 2; the low nibble is 1 for true and 2 for false. Any
        // nonzero port, such as 5, is therefore sent the same as port 1.
        if (idPort == 0) {
            if (fg == true)
                arg[3] = (byte)0x91;
            else
                arg[3] = (byte)0x92;
        } else {
            if (fg == true)
                arg[3] = (byte)0xA1;
            else
                arg[3] = (byte)0xA2;
        }
        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 0, arg, true, false);
    }    
    
    public static int setNewLunMappingToHost(int idPort, int iHostValue, int iLunValue, boolean fg) {
        byte[] arg = new byte[7];
        arg[0] = (byte) 7;
        arg[1] = 0;
        arg[2] = (byte) 0x28;

        // arg[3] is 9 for port 0 and 10 for any other port, and arg[4] is iHostValue - 1, so port
        // 1 with host 3 gives 10, 2. A host value outside 1 to 8 matches no case, and both bytes
        // keep the array's initial 0.
        if (idPort == 0) {
            switch (iHostValue) {
                case 1:
                    arg[3] = 9;
                    arg[4] = 0;
                    break;
                case 2:
                    arg[3] = 9;
                    arg[4] = 1;
                    break;
                case 3:
                    arg[3] = 9;
                    arg[4] = 2;
                    break;
                case 4:
                    arg[3] = 9;
                    arg[4] = 3;
                    break;
                case 5:
                    arg[3] = 9;
                    arg[4] = 4;
                    break;
                case 6:
                    arg[3] = 9;
                    arg[4] = 5;
                    break;
                case 7:
                    arg[3] = 9;
                    arg[4] = 6;
                    break;
                case 8:
                    arg[3] = 9;
                    arg[4] = 7;
                    break;
            }
        } else {
            switch (iHostValue) {
                case 1:
                    arg[3] = 10;
                    arg[4] = 0;
                    break;
                case 2:
                    arg[3] = 10;
                    arg[4] = 1;
                    break;
                case 3:
                    arg[3] = 10;
                    arg[4] = 2;
                    break;
                case 4:
                    arg[3] = 10;
                    arg[4] = 3;
                    break;
                case 5:
                    arg[3] = 10;
                    arg[4] = 4;
                    break;
                case 6:
                    arg[3] = 10;
                    arg[4] = 5;
                    break;
                case 7:
                    arg[3] = 10;
                    arg[4] = 6;
                    break;
                case 8:
                    arg[3] = 10;
                    arg[4] = 7;
                    break;
            }
        }
        // arg[5] uses the 1-for-true, 2-for-false encoding, and the LUN goes into arg[6] as a full
        // byte.
        if (fg == true) {
            arg[5] = 1;
        } else {
            arg[5] = 2;
        }
        arg[6] = (byte) iLunValue;

        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 0, arg, true, false);
    } 
    
    public static int setHostChanSCSIID(int chan, int id) {
        byte[] arg = new byte[5];
        arg[0] = (byte)0x05;
        arg[1] = 0;
        arg[2] = (byte)0x21;
        arg[3] = (byte)chan;
        // SCSI IDs 0 to 15 are sent as given; anything else becomes 0xFF. The channel is written
        // without offset, which is the only difference in layout from setFiberHardLoopID's chan +
        // 0x08 under the same code.
        if (id >= 0 && id < 16)
            arg[4] = (byte)id;
        else
            arg[4] = (byte)0xff;
        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 0, arg, true, false);
    }
    
    public static int setHostChanTerminator(int chan, boolean setting) {
        byte[] arg = new byte[4];
        arg[0] = (byte)0x04;
        arg[1] = 0;
        arg[2] = (byte)0x22;
        byte tmpByte;
        // The channel goes into the high nibble without the fiber offset, so chan 1 with true
        // gives 0x11; channels from 8 up produce the same byte as the fiber channels under code
        // 0x22.
        tmpByte = (byte)chan;
        tmpByte *= 0x10; //Terminator
        if (setting == true)
            tmpByte |= (byte)0x01;
        else
            tmpByte |= (byte)0x02;
        arg[3] = tmpByte;
        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 0, arg, true, false);
    }    
    
    public static int setHostChanQAS(int chan, boolean setting) {
        byte[] arg = new byte[4];
        arg[0] = (byte)0x04;
        arg[1] = 0;
        arg[2] = (byte)0x2A;
        byte tmpByte;
        tmpByte = (byte)chan;
        tmpByte *= 0x10; //QAS
        if (setting == true)
            tmpByte |= (byte)0x01;
        else
            tmpByte |= (byte)0x02;

        arg[3] = tmpByte;
        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 0, arg, true, false);
    }    
    
    public static int setHostChanTagQueue(int chan, boolean setting) {
        byte[] arg = new byte[4];
        arg[0] = (byte)0x04;
        arg[1] = 0;
        arg[2] = (byte)0x23;
        byte tmpByte;
        tmpByte = (byte)chan;
        tmpByte *= 0x10; //Tag Queue
        if (setting == true)
            tmpByte |= (byte)0x01;
        else
            tmpByte |= (byte)0x02;
        arg[3] = tmpByte;
        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 0, arg, true, false);
    }    
    
    public static int setHostChanSpeed(int chan, int setting) {
        byte[] arg = new byte[4];
        arg[0] = (byte)0x04;
        arg[1] = 0;
        arg[2] = (byte)0x24;
        byte tmpByte;
        // Channel in the high nibble, speed value in the low nibble; setting must be 0 to 15 or
        // its upper bits merge into the channel bits.
        tmpByte = (byte)chan;
        tmpByte *= 0x10;
        tmpByte |= (byte)setting;
        arg[3] = tmpByte;
        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 0, arg, true, false);
    }    
    
    public static int setHostChanWideMode(int chan, boolean setting) {
        byte[] arg = new byte[4];
        arg[0] = (byte)0x04;
        arg[1] = 0;
        arg[2] = (byte)0x25;
        byte tmpByte;
        tmpByte = (byte)chan;
        tmpByte *= 0x10; //Width
        if (setting == true)
            tmpByte |= (byte)0x01;
        else
            tmpByte |= (byte)0x02;
        arg[3] = tmpByte;
        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 0, arg, true, false);
    }    
    
    public static int setLunMap(int chan, int nArrayIdx, int lun, int slice) {
        byte[] arg = new byte[5];
        arg[0] = (byte)0x05;
        arg[1] = 0;
        arg[2] = (byte)0x26;
        byte tmpByte;
        // Two packed bytes: arg[3] holds channel and LUN, arg[4] holds array and slice, so chan 1,
        // LUN 3, array 2, slice 0 give 0x13, 0x20. Each value must fit in four bits.
        tmpByte = (byte)chan;
        tmpByte *= 0x10;
        tmpByte |= (byte)lun;
        arg[3] = tmpByte;
        tmpByte = (byte)nArrayIdx;
        tmpByte *= 0x10;
        tmpByte |= (byte)slice;
        arg[4] = tmpByte;
        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 0, arg, true, false);
    }
    
    /**
     * Same code 0x26 as setLunMap but in a 7-byte buffer with one full byte per value, in the
     * order channel, LUN, array, slice, so values up to 255 are carried without packing.
     */
    public static int setNewLunMap(int chan, int nArrayIdx, int lun, int slice)
    {
        byte[] arg = new byte[7];

        arg[0] = (byte) 7;
        arg[1] = 0;
        arg[2] = (byte) 0x26;

        byte tmpByte;
        tmpByte = (byte) chan;
        arg[3] = tmpByte;
        tmpByte = (byte) lun;
        arg[4] = tmpByte;
        tmpByte = (byte) nArrayIdx;
        arg[5] = tmpByte;
        tmpByte = (byte) slice;
        arg[6] = tmpByte;

        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 0, arg, true, false);
    } 
    
    public static int setRTCInfo(byte[] RTC) {
        byte[] arg = new byte[11];

        arg[0] = (byte) 11;
        arg[1] = 0;
        arg[2] = (byte) 0x88;
        arg[3] = 0;

        // Copies seven bytes of RTC after arg[3], which stays 0. RTC needs at least seven
        // elements, and anything past the seventh is ignored.
        for (int i = 0; i < 7; i++) {
            arg[4 + i] = RTC[i];
        }
        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 1, arg, true, false);
    }

    /**
     * Passes both bytes through unchanged under code 0xBB; their values are chosen by the caller.
     */
    public static int setBADSector(byte clone, byte swap) {
        byte[] arg = new byte[5];
        arg[0] = (byte) 5;
        arg[1] = 0;
        arg[2] = (byte) 0xBB;
        arg[3] = clone;
        arg[4] = swap;

        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 1, arg, true, false);
    }

    /**
     * Sends index as a single byte; from here through setOverwriteParity every setter passes 1 as
     * the third issueCommand argument.
     */
    public static int setUnitPerSector(int index) {
        byte[] arg = new byte[4];
        arg[0] = (byte) 4;
        arg[1] = 0;
        arg[2] = (byte) 0xD6;
        arg[3] = (byte) index;

        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 1, arg, true, false);
    }

    /**
     * True sends 1 and false sends 2 under 0xD7; setRRT and setOverwriteParity follow the same
     * pattern with 0xD5 and 0xD3.
     */
    public static int setCDB16Byte(boolean value) {
        byte[] arg = new byte[4];
        arg[0] = (byte) 4;
        arg[1] = 0;
        arg[2] = (byte) 0xD7;
        if (value) {
            arg[3] = 1;
        } else {
            arg[3] = 2;
        }
        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID,1, arg, true, false);
    }

    public static int setRRT(boolean value) {
        byte[] arg = new byte[4];
        arg[0] = (byte) 4;
        arg[1] = 0;
        arg[2] = (byte) 0xD5;
        if (value) {
            arg[3] = 1;
        } else {
            arg[3] = 2;
        }
        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID,1,arg, true, false);
    }

    public static int setCloning(byte type, int sdisk, int tdisk) {
        byte[] arg = new byte[6];
        arg[0] = (byte) 6;
        arg[1] = 0;
        arg[2] = (byte) 0xB9;
        // The clone type is already a byte, while the source and target disk numbers are narrowed
        // from int, so disk numbers above 255 keep only their low eight bits.
        arg[3] = type;
        arg[4] = (byte) sdisk;
        arg[5] = (byte) tdisk;

        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 1, arg, true, false);
    }

    public static int setSMART(byte type, byte time) {
        byte[] arg = new byte[5];
        arg[0] = (byte) 5;
        arg[1] = 0;
        arg[2] = (byte) 0xBA;
        arg[3] = type;
        arg[4] = time;

        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 1, arg, true, false);
    }

    public static int setDiskDST(byte type, int disk) {
        byte[] arg = new byte[5];
        arg[0] = (byte) 5;
        arg[1] = 0;
        arg[2] = (byte) 0xD4;
        arg[3] = type;
        arg[4] = (byte) disk;

        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 1, arg, true, false);
    }

    /**
     * The schedule fields are already bytes and are copied in the order array, week, day, time.
     */
    public static int setScrubbingSchedule(byte array, byte week, byte day, byte time) {
        byte[] arg = new byte[7];
        arg[0] = (byte) 7;
        arg[1] = 0;
        arg[2] = (byte) 0xD2;
        arg[3] = array;
        arg[4] = week;
        arg[5] = day;
        arg[6] = time;

        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 1, arg, true, false);
    }

    public static int setOverwriteParity(boolean value) {
        byte[] arg = new byte[4];
        arg[0] = (byte) 4;
        arg[1] = 0;
        arg[2] = (byte) 0xD3;
        if (value) {
            arg[3] = 1;
        } else {
            arg[3] = 2;
        }
        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID,1, arg, true, false);
    }

    /**
     * The password must encode to at most 8 bytes in the platform default charset, because the
     * buffer is always 11 bytes long. It is sent padded to 8 bytes, as DialogLoginRAID sends it at
     * login, so arg[0] is always 11.
     */
    public static int setRaidPassword(String password) {
        // A password shorter than eight bytes has its unused slots filled with 0x32, so an empty
        // password is sent as eight 0x32 bytes. One longer than eight bytes throws
        // ArrayIndexOutOfBoundsException while copying.
        byte[] tmpArg = password.getBytes();
        byte[] arg = new byte[3 + 8];
        arg[0] = (byte) (3 + 8);
        arg[1] = 0;
        arg[2] = 0x1C;

        for (int i = 0; i < tmpArg.length; i++) {
            arg[i + 3] = tmpArg[i];
        }

        for (int i = tmpArg.length; i < 8; i++) {
            arg[i + 3] = 0x32;
        }

        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 1, arg, true, false);
    }

    public static int setCompanyString1(String companyString) {
        // getBytes uses the platform default charset, so the byte count, not the character count,
        // must be at most 16. A seventeenth byte would index past arg[18] and throw
        // ArrayIndexOutOfBoundsException; shorter strings are padded with zeros.
        byte[] tmpArg = companyString.getBytes();
        byte[] arg = new byte[3 + 16];
        arg[0] = (byte) (3 + 16);
        arg[1] = 0;
        arg[2] = (byte) 0x91;

        for (int i = 0; i < tmpArg.length; i++) {
            arg[i + 3] = tmpArg[i];
        }

        for (int i = tmpArg.length; i < 16; i++) {
            arg[i + 3] = 0;
        }

        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 1, arg, true, false);
    }

    /**
     * Same 16-byte, zero-padded layout as setCompanyString1, under code 0x92 instead of 0x91, with
     * the same byte limit.
     */
    public static int setCompanyString2(String companyString) {
        byte[] tmpArg = companyString.getBytes();
        byte[] arg = new byte[3 + 16];
        arg[0] = (byte) (3 + 16);
        arg[1] = 0;
        arg[2] = (byte) 0x92;

        for (int i = 0; i < tmpArg.length; i++) {
            arg[i + 3] = tmpArg[i];
        }

        for (int i = tmpArg.length; i < 16; i++) {
            arg[i + 3] = 0;
        }

        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 1, arg, true, false);
    }

    /**
     * Same 16-byte, zero-padded layout under code 0x93; the same byte limit applies.
     */
    public static int setModemInitString(String modemInitString) {
        byte[] tmpArg = modemInitString.getBytes();
        byte[] arg = new byte[3 + 16];
        arg[0] = (byte) (3 + 16);
        arg[1] = 0;
        arg[2] = (byte) 0x93;

        for (int i = 0; i < tmpArg.length; i++) {
            arg[i + 3] = tmpArg[i];
        }

        for (int i = tmpArg.length; i < 16; i++) {
            arg[i + 3] = 0;
        }
        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 1, arg, true, false);
    }

    public static int setUpdateNVRAM(boolean setting) {
        byte[] arg = new byte[4];
        arg[0] = (byte) 0x04;
        arg[1] = 0;
        arg[2] = (byte) 0x51;

        if (setting == true) {
            arg[3] = (byte) 0x01;
        } else {
            arg[3] = (byte) 0x02;
        }
        // Of the four NVRAM and shutdown setters, only this one passes true as the fifth
        // issueCommand argument.
        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 0,arg, true, false);
    }

    public static int setEraseNVRAM(boolean setting) {
        byte[] arg = new byte[4];
        arg[0] = (byte) 0x04;
        arg[1] = 0;
        arg[2] = (byte) 0x52;

        if (setting == true) {
            arg[3] = (byte) 0x01;
        } else {
            arg[3] = (byte) 0x02;
        }
        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 0,arg, false, false);
    }

    public static int setRestartNVRAM(boolean setting) {
        byte[] arg = new byte[4];
        arg[0] = (byte) 0x04;
        arg[1] = 0;
        arg[2] = (byte) 0x53;

        if (setting == true) {
            arg[3] = (byte) 0x01;
        } else {
            arg[3] = (byte) 0x02;
        }
        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 0,arg, false, false);
    }

    public static int setShutdown(boolean setting) {
        byte[] arg = new byte[4];
        arg[0] = (byte) 0x04;
        arg[1] = 0;
        arg[2] = (byte) 0x54;

        if (setting == true) {
            arg[3] = (byte) 0x01;
        } else {
            arg[3] = (byte) 0x02;
        }
        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 0,arg, false, false);
    }

    public static int setUpdateFirmware(String FilePath, int filesize) {
        File uploadedFile = new File(FilePath);
        int read;
        int totalsendsize = 0;
        // The file is read in chunks of at most 65000 bytes, and each chunk goes through
        // issueUpdateROM. filesize is forwarded exactly as given and is never compared with the
        // number of bytes actually read.
        byte[] buffer = new byte[65000];
        FileInputStream fis = null;
        // resultCmd starts at -1, so an empty file, whose first read returns -1, sends nothing and
        // returns -1.
        int resultCmd = -1;
        try {
            fis = new FileInputStream(uploadedFile);

            // only the first chunk carries the total file size
            while ((read = fis.read(buffer)) >= 0) {
                totalsendsize += read;
                // totalsendsize equals read only on the first pass, because FileInputStream.read
                // returns at least one byte or -1. Worked: if the reads return 65000, 65000 and
                // 20000, the calls pass filesize, 0 and 0. The buffer is reused, and read tells
                // issueUpdateROM how many of its bytes are valid.
                if (totalsendsize == read) {
                    resultCmd = UserInfo.clientComm.issueUpdateROM(filesize, buffer, read);
                } else {
                    resultCmd = UserInfo.clientComm.issueUpdateROM(0, buffer, read);
                }
                // A chunk that could not be sent ends the upload with its failure.
                if (resultCmd != 1) break;
            }

        } catch (IOException e) {
            // Any open or read failure, including a missing file, replaces the last status with
            // -1, even when chunks were already sent.
            resultCmd = -1;
        } finally {
            // The stream is closed in finally on every path; a failure to close is ignored and
            // does not change the returned status.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }

        buffer = null;
        fis = null;
        uploadedFile = null;
        return resultCmd;
    }

    /**
     * Same code 0x68 as setUpdateROM(boolean), with arg[3] fixed at 1, but this overload passes
     * false as the fifth issueCommand argument where the boolean form passes true.
     */
    public static int setUpdateROM() {
        byte[] arg = new byte[4];
        arg[0] = (byte) 0x04;
        arg[1] = 0;
        arg[2] = (byte) 0x68;
        arg[3] = (byte) 0x01;

        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 0,arg, false, false);
    }

    public static int setInitR5R3(int nRaidIdx, int setting) {
        byte[] arg = new byte[4];
        arg[0] = (byte) 0x04;
        arg[1] = 0;
        arg[2] = (byte) 0x62;
        byte tmpByte;
        // nRaidIdx * 0x10 puts the array in the high nibble and setting is ORed into the low
        // nibble: array 3 with setting 1 gives 0x31. The compound |= narrows setting to a byte, so
        // it must stay within 0 to 15.
        tmpByte = (byte) (nRaidIdx * 0x10);
        tmpByte |= setting;
        arg[3] = tmpByte;

        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 0, arg, false, false);
    }

    public static int setR5R3Check(int nRaidIdx, int setting) {
        byte[] arg = new byte[4];
        arg[0] = (byte) 0x04;
        arg[1] = 0;
        arg[2] = (byte) 0x63;
        byte tmpByte;
        // Identical nibble packing to setInitR5R3, under code 0x63.
        tmpByte = (byte) (nRaidIdx * 0x10);
        tmpByte |= setting;
        arg[3] = tmpByte;

        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 0, arg, false, false);
    }

    public static int setScrubbing(int nRaidIdx, int setting) {
        byte[] arg = new byte[4];
        arg[0] = (byte) 0x04;
        arg[1] = 0;
        arg[2] = (byte) 0xD1;
        byte tmpByte;
        // Identical nibble packing to setInitR5R3, under code 0xD1.
        tmpByte = (byte) (nRaidIdx * 0x10);
        tmpByte |= setting;
        arg[3] = tmpByte;

        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 0, arg, false, false);
    }

    public static int setBeeper(boolean setting) {
        byte[] arg = new byte[4];
        arg[0] = (byte) 0x04;
        arg[1] = 0;
        arg[2] = (byte) 0x64;
        if (setting == true) {
            arg[3] = 1;
        } else {
            arg[3] = 2;
        }
        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 0, arg, false, false);
    }

    public static int setStopModem(boolean setting) {
        byte[] arg = new byte[4];
        arg[0] = (byte) 0x04;
        arg[1] = 0;
        arg[2] = (byte) 0x65;

        if (setting == true) {
            arg[3] = (byte) 0x01;
        } else {
            arg[3] = (byte) 0x02;
        }

        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 0, arg, true, false);
    }

    public static int setExpandArray(int nRaidIdx, int diskNum) {
        byte[] arg = new byte[4];
        arg[0] = (byte) 0x04;
        arg[1] = 0;
        arg[2] = (byte) 0x69;
        byte tmpByte;
        // diskNum shares the byte with the array index and must fit the low nibble, 0 to 15.
        tmpByte = (byte) (nRaidIdx * 0x10);
        tmpByte |= diskNum;
        arg[3] = tmpByte;

        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 0, arg, false, false);
    }

    public static int setUpdateROM(boolean setting) {
        byte[] arg = new byte[4];
        arg[0] = (byte) 0x04;
        arg[1] = 0;
        arg[2] = (byte) 0x68;

        if (setting == true) {
            arg[3] = (byte) 0x01;
        } else {
            arg[3] = (byte) 0x02;
        }
        return UserInfo.clientComm.issueCommand(SysInfo.cCurRaidDevice.nDeviceID, SysInfo.cCurRaidDevice.nTargetID, 0, arg, true, false);
    }

    /**
     * Forwards straight to the connection without using the current RAID device's IDs.
     */
    public static int updateUserParam(String strName, UserParam userParam)
    {
        return UserInfo.clientComm.updateUserParam(strName, userParam);
    }
    /**
     * Like updateUserParam, this call does not address the current RAID device.
     */
    public static int setConfigWeb(boolean setting) {
        return UserInfo.clientComm.setWEBAccess(setting);
    }

    /**
     * Each mail and service setter from here on stores one value under a fixed key through
     * updateSystemConfig.
     */
    public static int setMailFrom(String strFromAddr) {
        return UserInfo.clientComm.updateSystemConfig("FROM", strFromAddr);
    }

    public static int setMailTo(String strToAddr, int nIndex) {
        // The key is built by appending the index, so nIndex 2 writes the address under "TO2".
        return UserInfo.clientComm.updateSystemConfig("TO" + nIndex, strToAddr);
    }

    public static int setMailSmtp(String strSmtpServer) {
        return UserInfo.clientComm.updateSystemConfig("SMTP", strSmtpServer);
    }

    public static int setMailSubject(String strSubject) {
        return UserInfo.clientComm.updateSystemConfig("SUBJECT", strSubject);
    }

    public static int setMailContent(String strContent) {
        return UserInfo.clientComm.updateSystemConfig("MESSAGE", strContent);
    }

    public static int setSPSerialPort(String strSerialPort) {
        return UserInfo.clientComm.updateSystemConfig("SERIAL", strSerialPort);
    }

    public static int setSPBaudRate(String strBaudRate) {
        return UserInfo.clientComm.updateSystemConfig("BAUD_RATE", strBaudRate);
    }

    public static int setSPDataBits(String strDataBits) {
        return UserInfo.clientComm.updateSystemConfig("DATA_BITS", strDataBits);
    }

    public static int setSPStopBits(String strStopBits) {
        return UserInfo.clientComm.updateSystemConfig("STOP_BITS", strStopBits);
    }

    public static int setSPParity(String strParity) {
        return UserInfo.clientComm.updateSystemConfig("PARITY", strParity);
    }

    public static int setSPExecPath(String strExecPath) {
        return UserInfo.clientComm.updateSystemConfig("EXECUTE", strExecPath);
    }

    public static int setSPLogPath(String strLogPath) {
        return UserInfo.clientComm.updateSystemConfig("LOG_PATH", strLogPath);
    }
    
    public static int setSPLogSize(String strLogSize) {
        return UserInfo.clientComm.updateSystemConfig("LOG_SIZE", strLogSize);
    }
    
    public static int setSPKeyCmd(String strKey, int nKey) {
        // The key is looked up in SysInfo.strlSPKey, so nKey must be a valid index into that array
        // or ArrayIndexOutOfBoundsException is thrown before anything is sent.
        return UserInfo.clientComm.updateSystemConfig(SysInfo.strlSPKey[nKey], strKey);
    }
}
