// STAND-IN, NOT THE REAL PRODUCT: simulated RAID controller state behind the Smart Agent stand-in
// (AgentStub), written only from the code of the RAID client in src/main/java.
package stubs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.time.DateTimeException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN, NOT THE REAL PRODUCT. A simulated RAID controller ("subsystem") that sits behind the
 * Smart Agent stand-in {@link AgentStub}. It was written only from what the client in
 * src/main/java (SelvaVik/ClientComm.java and its callers) sends and parses, for testing that
 * client without the real hardware.
 *
 * <p>Every reply page is built from the fields below at the moment it is asked for; every setter
 * changes those fields. Where the client sends one encoding and reads another back, the device
 * stores what its getter reports (write buffer 2 = off reads 0, FC mode 1/2 reads 0/1, QAS 1 =
 * enable reads 0, hard loop 2 = off reads 0, and so on). LUN slices are 0-based both ways.
 *
 * <p>Configuration lives in {@link Cfg}. It has a running copy and an NVRAM copy: 0x51 saves the
 * running copy, 0x52 resets NVRAM to factory values (no arrays, no LUN maps), 0x53 restart and
 * 0x54 shutdown reload the running copy from NVRAM and keep the subsystem busy for a few seconds
 * (commands to it are refused while busy). The client itself tells the user to run Update NVRAM
 * before Restart.
 *
 * <p>Long operations (init, rebuild, check, expand, scrub, clone, self test) run on the wall clock
 * and report 1..99 % while running and 0xFF (read as 100, idle) otherwise.
 */
final class RaidSubsystem {

    static final int NONE = 0xFF;
    static final int OP_INIT = 0, OP_ADD = 1, OP_CHECK = 2, OP_EXPAND = 3, OP_SCRUB = 4;
    static final int[] BAUDS = {2400, 4800, 9600, 19200, 38400, 57600, 115200};
    static final int[] STRIPES = {8, 16, 32, 64, 128, 256, 512, 1024};

    /** One array's NVRAM-backed configuration. */
    static final class Arr implements Serializable {
        int level = NONE;               // 0,1,3,5,6(0+1),7(3+0),8(5+0),14(NRAID) or NONE
        int[] members = new int[0];     // 1-based slot numbers
        long sectors;                   // capacity in 512-byte sectors
        int[] sliceMB = new int[16];
        int stripeCode;                 // index into STRIPES when the array was made (client ignores it)
        boolean onlineInit;
        boolean exists() { return level != NONE && members.length > 0; }
    }

    /** Configuration that NVRAM keeps. */
    static final class Cfg implements Serializable {
        Arr[] arrays = new Arr[8];
        int stripeKB = 64;
        boolean writeBuffer = true, sequential = false;
        byte[][] host = new byte[2][8];          // H1 / H2 setting bytes as the getter reports them
        byte[][] lun = new byte[2][128];         // array<<4 | slice, 0xFF = not mapped
        byte[][] lunHosts = new byte[2][512];    // FC: bit k = host k+1 may see this LUN
        byte[][] wwn = new byte[8][8];
        int mBaud = 9600, mStop = 1, mData = 8, mParity = 0;
        int tBaud = 115200, tStop = 1, tData = 8, tParity = 0;
        String modemInit = "AT&F", comp1 = "Stand-in Storage", comp2 = "Lab rack 1";
        String pageCode = "", pageNo1 = "", pageNo2 = "", fax1 = "", fax2 = "";
        int dmaMode = 4;
        boolean lba = true, ultra = true, beeper = true, stopModem = false;
        int smartMode = 2, smartTime = 60, cloneThr = 5, swapThr = 8, unitPerSector = 1;
        boolean cdb16 = false, rrt = false, opo = false;
        int[][] scrub = new int[8][4];           // on(1/0), week, day 1..7, hour
        String raidPassword;
        int maxCmd = 32, autoInit = 1, drr = 3, drs = 1, dsl = 0, diskTimeout = 10,
            diskCheckTime = 5, backInit = 1, nfs = 1;

        Cfg() {
            for (int i = 0; i < 8; i++) arrays[i] = new Arr();
            for (int p = 0; p < 2; p++) java.util.Arrays.fill(lun[p], (byte) NONE);
            for (int i = 0; i < 8; i++) { scrub[i][2] = 7; scrub[i][3] = 2; }
        }
    }

    static final class Disk {
        final String vendor; final long sectors; final int bad; final boolean present;
        Disk(String v, long s, int b) { vendor = v; sectors = s; bad = b; present = v != null; }
    }

    static final class Op {
        final int kind; final long start, dur; final int slot;
        Op(int kind, long start, long dur, int slot) { this.kind = kind; this.start = start; this.dur = dur; this.slot = slot; }
    }

    static final class Clone {
        final int src, tgt, type; final long start, dur; boolean done;
        Clone(int src, int tgt, int type, long start, long dur) { this.src = src; this.tgt = tgt; this.type = type; this.start = start; this.dur = dur; }
    }

    // identity and hardware
    final String productId, model, serial;
    String firmware;
    final int variant, hostId, targetId, slots, memoryMB;
    final boolean fc, dual;
    int warnings;                       // MI bits 0-3: UPS, thermal, fan, power
    final Disk[] disks = new Disk[16];
    int hitRate = 87;
    int diskChans;                      // disk channels of the 0x00 page; 0 = one per slot
    boolean bbm = true;
    int bbmPercent = 100, bbmTemp = 28, bbmStatus = 0;
    byte[] bbmSerial = {0x12, 0x34, (byte) 0xab, 0x05};
    String bbmChem = "LION";
    LocalDateTime rtcBase = LocalDateTime.now().withNano(0);
    long rtcSetAt = System.currentTimeMillis();
    int rtcWeekday = rtcBase.getDayOfWeek().getValue() % 7 + 1;   // 1 = Sunday, as the client sends
    int flashCount;
    byte[] lastImage;

    Cfg cfg;
    byte[] nvram, factory;

    // runtime
    final Op[] ops = new Op[8];
    final List<Clone> clones = new ArrayList<>();
    final long[] selfTestEnd = new long[16];
    long busyUntil;
    long opMillis = 60000, restartMillis = 5000, shutdownMillis = 15000;

    RaidSubsystem(String productId, String model, String serial, String firmware, int variant,
                  int hostId, int targetId, int slots, int memoryMB, boolean fc, boolean dual) {
        this.productId = productId; this.model = model; this.serial = serial; this.firmware = firmware;
        this.variant = variant; this.hostId = hostId; this.targetId = targetId; this.slots = slots;
        this.memoryMB = memoryMB; this.fc = fc; this.dual = dual;
        for (int i = 0; i < 16; i++) disks[i] = new Disk(null, 0, 0);
        cfg = new Cfg();
        for (int p = 0; p < 2; p++) {
            byte[] h = cfg.host[p];
            if (fc) { h[0] = (byte) (p + 1); h[1] = 0; h[2] = 0; h[3] = 2; h[4] = 1; h[5] = 3; h[6] = 1; }
            else { h[0] = (byte) p; h[1] = 1; h[2] = 1; h[3] = 3; h[4] = 1; h[5] = 0; h[7] = 1; }
        }
        if (fc) cfg.wwn[0] = new byte[] {0x21, 0x00, 0x00, (byte) 0xe0, (byte) 0x8b, 0x01, 0x02, 0x03};
    }

    int arrayCount() { return dual ? 8 : 4; }
    int sliceCount() { return dual ? 16 : 8; }
    int lunCount() { return dual ? 128 : 8; }

    /** Called once the profile has filled disks, arrays and password: takes NVRAM and factory copies. */
    void seal() {
        nvram = freeze(cfg);
        Cfg f = thaw(nvram);
        for (int i = 0; i < 8; i++) f.arrays[i] = new Arr();
        for (int p = 0; p < 2; p++) { java.util.Arrays.fill(f.lun[p], (byte) NONE); java.util.Arrays.fill(f.lunHosts[p], (byte) 0); }
        factory = freeze(f);
    }

    static byte[] freeze(Cfg c) {
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ObjectOutputStream oo = new ObjectOutputStream(bo);
            oo.writeObject(c); oo.close();
            return bo.toByteArray();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    static Cfg thaw(byte[] b) {
        try { return (Cfg) new ObjectInputStream(new ByteArrayInputStream(b)).readObject(); }
        catch (Exception e) { throw new IllegalStateException(e); }
    }

    static String normPassword(String p) {
        StringBuilder sb = new StringBuilder(p);
        while (sb.length() < 8) sb.append('2');   // both client paths pad with 0x32
        return sb.toString();
    }

    // ------------------------------------------------------------------ state helpers

    /** Finishes operations whose time is up. */
    void tick(long now) {
        if (busyUntil != 0 && now >= busyUntil) busyUntil = 0;
        for (int a = 0; a < 8; a++) {
            Op o = ops[a];
            if (o != null && now >= o.start + o.dur) {
                ops[a] = null;
                if (o.kind == OP_EXPAND) cfg.arrays[a].sectors = capacity(cfg.arrays[a]);
            }
        }
        for (Clone c : new ArrayList<>(clones)) {
            if (!c.done && now >= c.start + c.dur) {
                c.done = true;
                if (c.type == 2) replace(c);
            }
        }
        for (int s = 0; s < 16; s++) if (selfTestEnd[s] != 0 && now >= selfTestEnd[s]) selfTestEnd[s] = 0;
    }

    static int pct(long start, long dur, long now) {
        long p = 1 + 98 * (now - start) / Math.max(1, dur);
        return (int) Math.max(1, Math.min(99, p));
    }

    int arrayOf(int slot0) {
        for (int a = 0; a < arrayCount(); a++)
            for (int m : cfg.arrays[a].members) if (m == slot0 + 1) return a;
        return -1;
    }

    Clone cloneWithTarget(int slot0) {
        for (Clone c : clones) if (c.tgt == slot0) return c;
        return null;
    }

    boolean inClone(int slot0) {
        for (Clone c : clones) if (c.tgt == slot0 || c.src == slot0) return true;
        return false;
    }

    boolean rebuilding(int slot0) {
        for (Op o : ops) if (o != null && o.kind == OP_ADD && o.slot == slot0) return true;
        return false;
    }

    boolean freeSpare(int slot0) {
        return slot0 < slots && disks[slot0].present && arrayOf(slot0) < 0 && cloneWithTarget(slot0) == null;
    }

    /** Slot status byte of the 0x01 page: bit0 online, bit1 in an array, bit2 rebuild, bit3 cloning, bit4 cloned, bit5 self test. */
    int slotStatus(int s) {
        if (s >= slots || !disks[s].present) return 0;
        int st = 1;
        if (arrayOf(s) >= 0) st |= 2;
        if (rebuilding(s)) st |= 4;
        Clone c = cloneWithTarget(s);
        if (c != null) st |= c.done ? 16 : 8;
        if (selfTestEnd[s] != 0) st |= 32;
        return st;
    }

    int cloneSource(int s) {
        Clone c = cloneWithTarget(s);
        return c == null ? NONE : c.src;
    }

    static boolean membersOk(int level, int n) {
        switch (level) {
            case 0: case 14: return n >= 1;
            case 1: return n >= 2;
            case 3: case 5: return n >= 3;
            case 6: return n >= 4 && n % 2 == 0;
            case 7: case 8: return n >= 6 && n % 2 == 0;
            default: return false;
        }
    }

    long capacity(Arr a) {
        int n = a.members.length;
        if (n == 0) return 0;
        long min = Long.MAX_VALUE, sum = 0;
        for (int m : a.members) { long s = disks[m - 1].sectors; min = Math.min(min, s); sum += s; }
        long cap;
        switch (a.level) {
            case 0: cap = min * n; break;
            case 1: cap = min; break;
            case 3: case 5: cap = min * (n - 1); break;
            case 6: cap = min * (n / 2); break;
            case 7: case 8: cap = min * (n - 2); break;
            case 14: cap = sum; break;
            default: cap = 0;
        }
        return Math.min(cap, 0x7fffffffL);     // the client reads 31 bits
    }

    /** Profile helper: builds a complete array directly. */
    void makeArray(int a, int level, int[] members, int... slicesMB) {
        Arr ar = cfg.arrays[a];
        ar.level = level; ar.members = members.clone(); ar.sectors = capacity(ar);
        ar.stripeCode = stripeCode(cfg.stripeKB);
        int total = (int) (ar.sectors / 2048);
        if (slicesMB.length == 0) ar.sliceMB[0] = total;
        for (int i = 0; i < slicesMB.length; i++) ar.sliceMB[i] = slicesMB[i] < 0 ? total - sum(ar.sliceMB) : slicesMB[i];
    }

    static int sum(int[] v) { int s = 0; for (int x : v) s += x; return s; }

    static int stripeCode(int kb) {
        for (int i = 0; i < STRIPES.length; i++) if (STRIPES[i] == kb) return i;
        return 3;
    }

    void startOp(int a, int kind, long dur, int slot) { ops[a] = new Op(kind, System.currentTimeMillis(), dur, slot); }

    void eraseArray(int a) {
        Arr ar = cfg.arrays[a];
        for (int m : ar.members) clones.removeIf(c -> c.src == m - 1);
        cfg.arrays[a] = new Arr();
        ops[a] = null;
        for (int p = 0; p < 2; p++)
            for (int l = 0; l < 128; l++)
                if ((cfg.lun[p][l] & 0xff) != NONE && ((cfg.lun[p][l] >> 4) & 0x0f) == a + 1) cfg.lun[p][l] = (byte) NONE;
    }

    void replace(Clone c) {
        int a = arrayOf(c.src);
        if (a >= 0) {
            int[] m = cfg.arrays[a].members;
            for (int i = 0; i < m.length; i++) if (m[i] == c.src + 1) m[i] = c.tgt + 1;
        }
        clones.remove(c);
    }

    void reloadFromNvram(long now, long busy) {
        cfg = thaw(nvram);
        java.util.Arrays.fill(ops, null);
        clones.clear();
        java.util.Arrays.fill(selfTestEnd, 0);
        busyUntil = now + busy;
    }

    // ------------------------------------------------------------------ pages

    /** 80-byte record of the 0xd1 search reply. */
    void searchRecord(byte[] b, int o, boolean portMode) {
        AgentStub.putStr(b, o, 16, productId);
        AgentStub.putStr(b, o + 16, 16, model);
        AgentStub.putStr(b, o + 32, 16, serial);
        AgentStub.putStr(b, o + 48, 11, firmware);
        b[o + 59] = (byte) ((variant << 4) | (warnings & 0x0f));
        for (int s = 0; s < 16; s++) {
            int st = slotStatus(s), f = 0;
            if ((st & 1) == 0) continue;
            if ((st & 4) != 0) f = 1; else if ((st & 24) != 0) f = 2; else if ((st & 32) != 0) f = 3;
            b[o + 60 + s / 4] |= (byte) (f << (2 * (3 - s % 4)));
            b[o + 64 + s / 8] |= (byte) (0x80 >> (s % 8));
            int arr = arrayOf(s) + 1;
            b[o + 66 + s / 2] |= (byte) (s % 2 == 0 ? arr << 4 : arr);
        }
        for (int a = 0; a < 8; a++) {
            int lvl = a < arrayCount() && cfg.arrays[a].exists() ? cfg.arrays[a].level : 0x0f;
            b[o + 74 + a / 2] |= (byte) (a % 2 == 0 ? lvl << 4 : lvl);
        }
        b[o + 78] = (byte) (portMode ? 0xff : hostId);
        b[o + 79] = (byte) (portMode ? 0xff : targetId);
    }

    byte[] raidInfoPage() {
        byte[] b = new byte[512];
        AgentStub.putStr(b, 0, 16, productId);
        AgentStub.putStr(b, 16, 16, model);
        AgentStub.putStr(b, 32, 16, serial);
        AgentStub.le32(b, 48, cfg.stripeKB);
        b[52] = (byte) (cfg.writeBuffer ? 1 : 0);
        b[53] = 2;
        b[54] = (byte) (diskChans > 0 ? diskChans : slots);
        b[55] = (byte) slots;
        AgentStub.le32(b, 56, memoryMB);
        b[60] = (byte) hitRate;
        AgentStub.putStr(b, 64, 16, firmware);
        for (int s = 0; s < 16; s++) {
            b[96 + s] = (byte) (s < slots && disks[s].present ? cfg.dmaMode : 0);
            b[112 + s] = (byte) s;
        }
        for (int p = 0; p < 2; p++) {
            System.arraycopy(cfg.host[p], 0, b, 128 + 16 * p, 8);
            for (int l = 0; l < 8; l++) b[136 + 16 * p + l] = cfg.lun[p][l];
            if (dual) for (int l = 0; l < 8; l++) b[192 + 16 * p + l] = cfg.lun[p][8 + l];
        }
        b[176] = (byte) (cfg.sequential ? 1 : 0);
        b[180] = (byte) cfg.maxCmd;
        b[181] = (byte) cfg.autoInit;
        b[183] = (byte) cfg.drr;
        b[184] = (byte) cfg.drs;
        b[185] = (byte) cfg.dsl;
        b[186] = (byte) cfg.diskTimeout;
        b[187] = (byte) (dual ? 1 : 0);
        b[188] = (byte) (cfg.rrt ? 1 : 0);
        b[189] = (byte) cfg.diskCheckTime;
        b[190] = (byte) (cfg.opo ? 1 : 0);
        b[191] = (byte) cfg.backInit;
        b[224] = (byte) variant;
        b[246] = (byte) cfg.unitPerSector;
        b[247] = (byte) (cfg.cdb16 ? 1 : 0);
        b[248] = (byte) cfg.smartMode;
        b[249] = (byte) cfg.cloneThr;
        b[250] = (byte) cfg.swapThr;
        b[251] = (byte) cfg.nfs;
        for (int s = 0; s < 16; s++) b[368 + s] = (byte) cloneSource(s);
        b[416] = (byte) (bbm ? 1 : 0);
        b[417] = (byte) bbmPercent;
        b[418] = (byte) bbmTemp;
        b[419] = (byte) (bbmTemp >> 8);
        b[420] = (byte) bbmStatus;
        System.arraycopy(bbmSerial, 0, b, 422, 4);
        AgentStub.putStr(b, 426, 4, bbmChem);
        if (fc) {
            for (int l = 0; l < 8; l++) { b[432 + l] = cfg.lunHosts[0][l]; b[440 + l] = cfg.lunHosts[1][l]; }
            for (int h = 0; h < 8; h++) System.arraycopy(cfg.wwn[h], 0, b, 448 + 8 * h, 8);
        }
        return b;
    }

    /** Page 0x0b: LUN 16-127 of both hosts, FC LUN host masks 8-127. */
    byte[] lunPage() {
        byte[] b = new byte[512];
        for (int l = 16; l < 128; l++) { b[l - 16] = cfg.lun[0][l]; b[l + 240] = cfg.lun[1][l]; }
        if (fc) for (int i = 0; i < 120; i++) { b[128 + i] = cfg.lunHosts[0][8 + i]; b[384 + i] = cfg.lunHosts[1][8 + i]; }
        return b;
    }

    /** Pages 0x21 / 0x22: FC LUN host masks 128-511 of port 0 / 1. */
    byte[] lunHostPage(int port) {
        byte[] b = new byte[384];
        if (fc) System.arraycopy(cfg.lunHosts[port], 128, b, 0, 384);
        return b;
    }

    /** Pages 0x01 (arrays 1-4 + slot status) and 0x0c (arrays 5-8 + scrub schedules). */
    byte[] arrayPage(int first, long now) {
        byte[] b = new byte[512];
        for (int i = 0; i < 4; i++) {
            int a = first + i, o = 96 * i;
            Arr ar = cfg.arrays[a];
            java.util.Arrays.fill(b, o + 48, o + 52, (byte) NONE);
            b[o + 55] = (byte) NONE;
            if (a >= arrayCount()) { b[o + 1] = (byte) NONE; continue; }
            b[o] = (byte) ar.stripeCode;
            b[o + 1] = (byte) ar.level;
            b[o + 2] = (byte) ar.members.length;
            AgentStub.le32(b, o + 12, (int) ar.sectors);
            for (int j = 0; j < 8; j++) AgentStub.le32(b, o + 16 + 4 * j, ar.sliceMB[j]);
            Op op = ops[a];
            if (op != null) {
                int p = pct(op.start, op.dur, now);
                int at = op.kind == OP_SCRUB ? 55 : 48 + op.kind;
                b[o + at] = (byte) p;
            }
            b[o + 52] = (byte) (ar.onlineInit ? 2 : 0);
            for (int j = 0; j < ar.members.length && j < 16; j++) b[o + 64 + j] = (byte) ar.members[j];
        }
        if (first == 0) {
            b[3] = (byte) (warnings & 0x0f);
            for (int s = 0; s < 16; s++) b[384 + s] = (byte) slotStatus(s);
        } else {
            for (int a = 0; a < 8; a++) for (int k = 0; k < 4; k++) b[384 + 4 * a + k] = (byte) cfg.scrub[a][k];
        }
        return b;
    }

    /** Page 0x0d: slices 8-15 of arrays 1-8. */
    byte[] slicePage() {
        byte[] b = new byte[512];
        for (int a = 0; a < 8; a++) for (int j = 8; j < 16; j++) AgentStub.le32(b, 64 * a + 4 * (j - 8), cfg.arrays[a].sliceMB[j]);
        return b;
    }

    /** Page 0x10: 16 slot records of 32 bytes. DMA/LBA/Ultra settings show in the features byte. */
    byte[] slotPage(int page) {
        byte[] b = new byte[512];
        if (page != 0) return b;
        for (int s = 0; s < slots; s++) {
            Disk d = disks[s];
            if (!d.present) continue;
            int o = 32 * s;
            AgentStub.putStr(b, o, 25, d.vendor);
            b[o + 25] = (byte) ((cfg.dmaMode << 4) | (cfg.ultra ? 2 : 0) | (cfg.lba ? 1 : 0));
            AgentStub.le32(b, o + 26, (int) Math.min(d.sectors, 0x7fffffffL));
            b[o + 30] = (byte) d.bad;
            b[o + 31] = (byte) ((d.bad >> 8) & 0x7f);
        }
        return b;
    }

    byte[] rs232Page() {
        byte[] b = new byte[512];
        AgentStub.le32(b, 0, cfg.mBaud); b[4] = (byte) cfg.mStop; b[5] = (byte) cfg.mData; b[6] = (byte) cfg.mParity;
        AgentStub.le32(b, 16, cfg.tBaud); b[20] = (byte) cfg.tStop; b[21] = (byte) cfg.tData; b[22] = (byte) cfg.tParity;
        AgentStub.putStr(b, 32, 16, cfg.modemInit);
        AgentStub.putStr(b, 64, 16, cfg.pageCode);
        AgentStub.putStr(b, 96, 16, cfg.pageNo1);
        AgentStub.putStr(b, 128, 16, cfg.pageNo2);
        AgentStub.le32(b, 168, 3);
        AgentStub.le32(b, 172, 10);
        AgentStub.putStr(b, 256, 16, cfg.comp1);
        AgentStub.putStr(b, 288, 16, cfg.comp2);
        AgentStub.putStr(b, 320, 16, cfg.fax1);
        AgentStub.putStr(b, 352, 16, cfg.fax2);
        b[385] = 1;
        return b;
    }

    byte[] rtcPage(long now) {
        long secs = (now - rtcSetAt) / 1000;
        LocalDateTime t = rtcBase.plusSeconds(secs);
        long days = java.time.temporal.ChronoUnit.DAYS.between(rtcBase.toLocalDate(), t.toLocalDate());
        int wd = rtcWeekday == 0 ? 0 : (int) ((rtcWeekday - 1 + days) % 7) + 1;
        return new byte[] {bcd(t.getMonthValue()), bcd(t.getDayOfMonth()), bcd(t.getYear() % 100), (byte) wd,
                bcd(t.getHour()), bcd(t.getMinute()), bcd(t.getSecond()), 0};
    }

    static byte bcd(int v) { return (byte) (((v / 10) << 4) | (v % 10)); }
    static int unbcd(byte b) {
        int hi = (b >> 4) & 0x0f, lo = b & 0x0f;
        return hi > 9 || lo > 9 ? -1 : hi * 10 + lo;
    }

    // ------------------------------------------------------------------ commands

    /**
     * Runs one controller command (class 0x00). p holds the argument bytes after the code, n of them.
     * Returns the reply payload (possibly empty) on success, null to refuse with 01 02.
     */
    byte[] command(int code, byte[] p, int n, AgentStub.Session ses) {
        long now = System.currentTimeMillis();
        tick(now);
        if (busyUntil != 0) return null;                 // restarting or shut down
        if (ses.login < 1) return null;                  // agent login comes first
        if (code == 0x01) {
            if (n < 1) return null;
            int sub = p[0] & 0xff;
            switch (sub) {
                case 0x00: return raidInfoPage();
                case 0x01: return arrayPage(0, now);
                case 0x02: return rs232Page();
                case 0x0b: return lunPage();
                case 0x0c: return arrayPage(4, now);
                case 0x0d: return slicePage();
                case 0x21: return lunHostPage(0);
                case 0x22: return lunHostPage(1);
                case 0xaa: return rtcPage(now);
                default:
                    if (sub >= 0x10 && sub <= 0x1f) return slotPage(sub - 0x10);
                    return null;
            }
        }
        if (code == 0x1d) {                              // RAID login
            String pw = new String(p, 0, n, java.nio.charset.StandardCharsets.ISO_8859_1);
            if (!normPassword(pw).equals(cfg.raidPassword)) return null;
            ses.raidLogins.add(this);
            return new byte[0];
        }
        if (code == 0x1e) { ses.raidLogins.remove(this); return new byte[0]; }
        // every other command changes something: admin session and RAID login on this connection
        if (ses.login != 1 || !ses.raidLogins.contains(this)) return null;
        return set(code, p, n, ses, now) ? new byte[0] : null;
    }

    private boolean set(int code, byte[] p, int n, AgentStub.Session ses, long now) {
        int v = n > 0 ? p[0] & 0xff : -1, hi = v >> 4, lo = v & 0x0f;
        Cfg c = cfg;
        switch (code) {
            case 0x10: {                                 // reconfigure: array must be empty
                if (v < 1 || v > arrayCount() || c.arrays[v - 1].members.length > 0) return false;
                c.arrays[v - 1] = new Arr();
                return true;
            }
            case 0x11: {                                 // level: array<<4 | level
                if (hi < 1 || hi > arrayCount() || c.arrays[hi - 1].members.length > 0) return false;
                if (lo == 15) { c.arrays[hi - 1].level = NONE; return true; }
                if (lo != 0 && lo != 1 && lo != 3 && lo != 5 && lo != 6 && lo != 7 && lo != 8 && lo != 14) return false;
                c.arrays[hi - 1].level = lo;
                return true;
            }
            case 0x12: return setMembers(p, n, now);
            case 0x13: {                                 // slice: array<<4|slice, size MB (24-bit BE)
                if (n < 4 || hi < 1 || hi > arrayCount() || lo >= sliceCount()) return false;
                Arr ar = c.arrays[hi - 1];
                if (!ar.exists()) return false;
                int size = ((p[1] & 0xff) << 16) | ((p[2] & 0xff) << 8) | (p[3] & 0xff);
                if (size > 0 && lo > 0 && ar.sliceMB[lo - 1] == 0) return false;
                if (size == 0) for (int j = lo + 1; j < 16; j++) if (ar.sliceMB[j] != 0) return false;
                long others = sum(ar.sliceMB) - ar.sliceMB[lo];
                if (others + size > ar.sectors / 2048) return false;
                ar.sliceMB[lo] = size;
                if (size == 0) unmapSlice(hi, lo);
                return true;
            }
            case 0x14: {                                 // stripe: one byte, or 16-bit big-endian
                int kb = n >= 2 ? ((p[0] & 0xff) << 8) | (p[1] & 0xff) : v;
                int max = dual ? 1024 : 128;
                for (int s : STRIPES) if (s == kb && kb <= max) { c.stripeKB = kb; return true; }
                return false;
            }
            case 0x15: return onOff(v, x -> c.writeBuffer = x);
            case 0x16: if (v < 0 || v > 5) return false; c.dmaMode = v; return true;
            case 0x17: return onOff(v, x -> c.lba = x);
            case 0x18: return onOff(v, x -> c.ultra = x);
            case 0x1b: {                                 // erase array (0x0F = all)
                if (v == 0x0f) { for (int a = 0; a < arrayCount(); a++) eraseArray(a); return true; }
                if (v < 1 || v > arrayCount()) return false;
                eraseArray(v - 1);
                return true;
            }
            case 0x1c: {                                 // RAID password, stored as sent
                if (n < 1 || n > 13) return false;
                c.raidPassword = new String(p, 0, n, java.nio.charset.StandardCharsets.ISO_8859_1);
                return true;
            }
            case 0x21: {                                 // SCSI id (chan 1/2) or FC hard loop id (chan 9/10)
                if (n < 2) return false;
                int port = port(v), id = p[1] & 0xff;
                if (port < 0) return false;
                if (id != 0xff && id > (fc ? 124 : 15)) return false;
                c.host[port][0] = (byte) id;
                return true;
            }
            case 0x22: {                                 // SCSI terminator / FC hard loop enable
                int port = port(hi);
                if (port < 0 || (lo != 1 && lo != 2)) return false;
                c.host[port][4] = (byte) (lo == 1 ? 1 : 0);
                return true;
            }
            case 0x23: {                                 // SCSI tag queue / FC connection mode (1 loop, 2 p2p)
                int port = port(hi);
                if (port < 0 || (lo != 1 && lo != 2)) return false;
                c.host[port][1] = (byte) (fc ? lo - 1 : (lo == 1 ? 1 : 0));
                return true;
            }
            case 0x24: {                                 // SCSI speed 0-4 / FC data rate 0-3
                int port = port(hi);
                if (port < 0 || lo > (fc ? 3 : 4)) return false;
                c.host[port][3] = (byte) lo;
                return true;
            }
            case 0x25: {                                 // SCSI wide
                int port = port(hi);
                if (fc || port < 0 || (lo != 1 && lo != 2)) return false;
                c.host[port][2] = (byte) (lo == 1 ? 1 : 0);
                return true;
            }
            case 0x2a: {                                 // SCSI QAS: 1 enable is read back as 0
                int port = port(hi);
                if (fc || port < 0 || (lo != 1 && lo != 2)) return false;
                c.host[port][7] = (byte) (lo == 1 ? 0 : 1);
                return true;
            }
            case 0x26: {                                 // LUN map, 5-byte (nibbles) or 7-byte form
                int chan, lun, arr, slice;
                boolean off;
                if (n >= 4) { chan = v; lun = p[1] & 0xff; arr = p[2] & 0xff; slice = p[3] & 0xff; off = slice == 255 || (!dual && slice == 15); }
                else if (n >= 2) { chan = hi; lun = lo; arr = (p[1] >> 4) & 0x0f; slice = p[1] & 0x0f; off = slice == 15; }
                else return false;
                if (chan < 1 || chan > 2 || lun >= lunCount()) return false;
                if (off) { c.lun[chan - 1][lun] = (byte) NONE; return true; }
                if (arr < 1 || arr > arrayCount() || slice >= sliceCount()) return false;
                c.lun[chan - 1][lun] = (byte) ((arr << 4) | slice);
                return true;
            }
            case 0x27: {                                 // FC LUN mask 0x91/0x92 port 0, 0xA1/0xA2 port 1
                if (!fc || (hi != 9 && hi != 10) || (lo != 1 && lo != 2)) return false;
                c.host[hi - 9][2] = (byte) (lo == 1 ? 1 : 0);
                return true;
            }
            case 0x28: {                                 // FC LUN to host: port 9/10, host 0-7, 1/2, lun
                if (!fc || n < 4 || (v != 9 && v != 10)) return false;
                int h = p[1] & 0xff, on = p[2] & 0xff, lun = p[3] & 0xff;
                if (h > 7 || (on != 1 && on != 2)) return false;
                byte[] t = c.lunHosts[v - 9];
                t[lun] = (byte) (on == 1 ? t[lun] | (1 << h) : t[lun] & ~(1 << h));
                return true;
            }
            case 0x29: {                                 // FC WWN: host, 16 hex characters
                if (!fc || n < 17 || v > 7) return false;
                byte[] w = new byte[8];
                for (int i = 0; i < 8; i++) {
                    int a = Character.digit(p[1 + 2 * i], 16), b = Character.digit(p[2 + 2 * i], 16);
                    if (a < 0 || b < 0) return false;
                    w[i] = (byte) (a * 16 + b);
                }
                c.wwn[v] = w;
                return true;
            }
            case 0x31: case 0x35: {                      // modem / terminal port
                if (n < 4 || v > 6) return false;
                int stop = p[1] & 0xff, data = p[2] & 0xff, par = p[3] & 0xff;
                if ((stop != 1 && stop != 2) || (data != 7 && data != 8) || par > 2) return false;
                if (code == 0x31) { c.mBaud = BAUDS[v]; c.mStop = stop; c.mData = data; c.mParity = par; }
                else { c.tBaud = BAUDS[v]; c.tStop = stop; c.tData = data; c.tParity = par; }
                return true;
            }
            case 0x51: if (v == 1) nvram = freeze(c); return v == 1 || v == 2;
            case 0x52: if (v == 1) nvram = factory.clone(); return v == 1 || v == 2;
            case 0x53: if (v == 1) reloadFromNvram(now, restartMillis); return v == 1 || v == 2;
            case 0x54: if (v == 1) reloadFromNvram(now, shutdownMillis); return v == 1 || v == 2;
            case 0x62: return arrayOp(hi, lo, OP_INIT, true, now);
            case 0x63: return arrayOp(hi, lo, OP_CHECK, true, now);
            case 0xd1: return arrayOp(hi, lo, OP_SCRUB, false, now);
            case 0x64: return onOff(v, x -> c.beeper = x);
            case 0x65: return onOff(v, x -> c.stopModem = x);
            case 0x68: {                                 // update ROM from the image uploaded on this connection
                if (v == 2) { ses.staged = null; return true; }
                if (v != 1 || ses.staged == null) return false;
                byte[] img = ses.staged;
                ses.staged = null;
                lastImage = img;
                flashCount++;
                String ver = versionIn(img);
                if (ver != null && ver.charAt(0) == firmware.charAt(0)) firmware = ver;
                reloadFromNvram(now, restartMillis);
                return true;
            }
            case 0x69: {                                 // expand: array<<4 | disks to add
                if (hi < 1 || hi > arrayCount() || lo < 1) return false;
                Arr ar = c.arrays[hi - 1];
                if (!ar.exists() || ops[hi - 1] != null) return false;
                if ((ar.level == 6 || ar.level == 7 || ar.level == 8) && lo % 2 != 0) return false;
                List<Integer> add = new ArrayList<>();
                for (int s = 0; s < slots && add.size() < lo; s++) if (freeSpare(s)) add.add(s + 1);
                if (add.size() < lo || ar.members.length + lo > 16) return false;
                int[] m = java.util.Arrays.copyOf(ar.members, ar.members.length + lo);
                for (int i = 0; i < lo; i++) m[ar.members.length + i] = add.get(i);
                ar.members = m;
                startOp(hi - 1, OP_EXPAND, opMillis, -1);
                return true;
            }
            case 0x88: {                                 // RTC: 0, month, day, year, weekday, hour, min, sec (BCD)
                if (n < 8) return false;
                int mo = unbcd(p[1]), d = unbcd(p[2]), y = unbcd(p[3]), wd = p[4] & 0xff,
                    h = unbcd(p[5]), mi = unbcd(p[6]), s = unbcd(p[7]);
                if (wd > 7 || y < 0) return false;
                try { rtcBase = LocalDateTime.of(2000 + y, mo, d, h, mi, s); }
                catch (DateTimeException e) { return false; }
                rtcSetAt = now;
                rtcWeekday = wd;
                return true;
            }
            case 0x91: case 0x92: case 0x93: {           // company strings, modem init string
                String s = AgentStub.getStr(p, 0, Math.min(16, n));
                if (code == 0x91) c.comp1 = s; else if (code == 0x92) c.comp2 = s; else c.modemInit = s;
                return true;
            }
            case 0xb1: if (v != 0 && v != 1) return false; c.sequential = v == 1; return true;
            case 0xb9: return clone(p, n, now);
            case 0xba: {                                 // SMART mode 1-4, check time
                if (n < 2 || v < 1 || v > 4) return false;
                c.smartMode = v; c.smartTime = p[1] & 0xff;
                return true;
            }
            case 0xbb: if (n < 2) return false; c.cloneThr = v; c.swapThr = p[1] & 0xff; return true;
            case 0xbc: {                                 // online init: array<<4 | 1/2
                if (hi < 1 || hi > arrayCount() || (lo != 1 && lo != 2)) return false;
                c.arrays[hi - 1].onlineInit = lo == 1;
                return true;
            }
            case 0xd2: {                                 // scrub schedule: array<<4|1/2 (array 0 = all), week, day, hour
                if (n < 4 || (lo != 1 && lo != 2) || hi > arrayCount()) return false;
                int wk = p[1] & 0xff, day = p[2] & 0xff, hr = p[3] & 0xff;
                if (wk > 52 || day < 1 || day > 7 || hr > 23) return false;
                for (int a = 0; a < arrayCount(); a++)
                    if (hi == a + 1 || (hi == 0 && c.arrays[a].exists()))
                        c.scrub[a] = new int[] {lo == 1 ? 1 : 0, wk, day, hr};
                return true;
            }
            case 0xd3: return onOff(v, x -> c.opo = x);
            case 0xd4: {                                 // disk self test: 1 short, 2 extended, 3 stop; disk 0-based
                if (n < 2) return false;
                int s = p[1] & 0xff;
                if (s >= slots || !disks[s].present || v < 1 || v > 3) return false;
                selfTestEnd[s] = v == 3 ? 0 : now + (v == 1 ? opMillis / 4 : opMillis);
                return true;
            }
            case 0xd5: return onOff(v, x -> c.rrt = x);
            case 0xd6: if (v < 1 || v > 4) return false; c.unitPerSector = v; return true;
            case 0xd7: return onOff(v, x -> c.cdb16 = x);
            default: return false;
        }
    }

    interface BoolSet { void set(boolean b); }

    private static boolean onOff(int v, BoolSet s) {
        if (v != 1 && v != 2) return false;
        s.set(v == 1);
        return true;
    }

    /** Host channel byte to port index: SCSI channels 1/2, FC channels 9/10. */
    private int port(int chan) {
        if (fc) return chan == 9 || chan == 10 ? chan - 9 : -1;
        return chan == 1 || chan == 2 ? chan - 1 : -1;
    }

    private void unmapSlice(int arr, int slice) {
        for (int pt = 0; pt < 2; pt++)
            for (int l = 0; l < 128; l++)
                if ((cfg.lun[pt][l] & 0xff) == ((arr << 4) | slice)) cfg.lun[pt][l] = (byte) NONE;
    }

    /** 0x12: array, then either n bytes of 01 (use the first n free disks) or the slot numbers themselves. */
    private boolean setMembers(byte[] p, int n, long now) {
        if (n < 2) return false;
        int a = p[0] & 0xff;
        if (a < 1 || a > arrayCount()) return false;
        Arr ar = cfg.arrays[a - 1];
        if (ar.members.length > 0 || ar.level == NONE) return false;
        int cnt = n - 1;
        boolean countForm = true;
        for (int i = 1; i < n; i++) if (p[i] != 1) countForm = false;
        int[] m = new int[cnt];
        if (countForm) {
            int k = 0;
            for (int s = 0; s < slots && k < cnt; s++) if (freeSpare(s)) m[k++] = s + 1;
            if (k < cnt) return false;
        } else {
            for (int i = 0; i < cnt; i++) {
                int s = p[1 + i] & 0xff;
                if (s < 1 || !freeSpare(s - 1)) return false;
                for (int j = 0; j < i; j++) if (m[j] == s) return false;
                m[i] = s;
            }
        }
        if (!membersOk(ar.level, cnt)) return false;
        ar.members = m;
        ar.sectors = capacity(ar);
        ar.stripeCode = stripeCode(cfg.stripeKB);
        ar.sliceMB = new int[16];
        ar.sliceMB[0] = (int) (ar.sectors / 2048);
        if (cfg.autoInit != 0 && (ar.level == 3 || ar.level == 5 || ar.level == 7 || ar.level == 8))
            startOp(a - 1, OP_INIT, opMillis, -1);
        return true;
    }

    /** Init / check (parity levels only) and scrub: array<<4 | 1 start, 2 stop. */
    private boolean arrayOp(int a, int what, int kind, boolean parityOnly, long now) {
        if (a < 1 || a > arrayCount() || (what != 1 && what != 2)) return false;
        Arr ar = cfg.arrays[a - 1];
        if (!ar.exists()) return false;
        if (parityOnly && ar.level != 3 && ar.level != 5 && ar.level != 7 && ar.level != 8) return false;
        Op o = ops[a - 1];
        if (what == 2) { if (o != null && o.kind == kind) ops[a - 1] = null; return true; }
        if (o != null) return false;
        startOp(a - 1, kind, opMillis, -1);
        return true;
    }

    /** 0xB9: 1 permanent clone, 2 swap after clone, 3 stop, 4 replace with the cloned disk; disks 0-based. */
    private boolean clone(byte[] p, int n, long now) {
        if (n < 3) return false;
        int type = p[0] & 0xff, s = p[1] & 0xff, t = p[2] & 0xff;
        if (s >= slots || t >= slots) return false;
        if (type == 1 || type == 2) {
            if (s == t || arrayOf(s) < 0 || !freeSpare(t) || inClone(s) || inClone(t)) return false;
            clones.add(new Clone(s, t, type, now, opMillis));
            return true;
        }
        for (Clone c : clones) {
            if (c.src != s || c.tgt != t) continue;
            if (type == 3) { clones.remove(c); return true; }
            if (type == 4 && c.done) { replace(c); return true; }
            return false;
        }
        return false;
    }

    /** A firmware image may start with its version text (printable, up to 11 characters, ended by 0 or space). */
    private static String versionIn(byte[] img) {
        int i = 0;
        while (i < img.length && i < 11 && img[i] > 32 && img[i] < 127) i++;
        if (i < 3 || !Character.isDigit(img[0])) return null;
        if (i < img.length && img[i] != 0 && img[i] != ' ') return null;
        return new String(img, 0, i, java.nio.charset.StandardCharsets.ISO_8859_1);
    }
}
