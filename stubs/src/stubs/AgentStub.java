// STAND-IN, NOT THE REAL PRODUCT: test double of the "Smart Agent" server (TCP 6789 and the
// command port) for the RAID client in src/main/java, written only from that client's code.
package stubs;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

/**
 * STAND-IN, NOT THE REAL PRODUCT. A plain stand-in for the "Smart Agent" server and the RAID
 * subsystems behind it, written only from the client code in src/main/java (SelvaVik/ClientComm.java
 * and its callers) so the Swing client can be exercised without the real servers. It speaks the
 * framed TCP protocol: 32-byte request header plus extra data; 10-byte reply header that echoes the
 * tag, 50 51 = success, 01 02 = rejected, payload after. All replies are computed from state held
 * here and in {@link RaidSubsystem}; setters change what later getters return.
 *
 * <h3>Profiles</h3>
 * {@code new AgentStub(profile)} takes one of
 * <ul>
 * <li>{@code "scsi"} (default): SCSI host channels, ControllerType 0 (4 arrays, 8 slices, 8 LUNs);</li>
 * <li>{@code "fc"}: Fibre Channel host channels (H bytes [5] = 3), ControllerType 0;</li>
 * <li>{@code "scsi-dual"}, {@code "fc-dual"}: as above with ControllerType bit 0 set (8 arrays,
 *     16 slices, 128 LUNs, follow-up pages 0x0b 0x0c 0x0d 0x21 0x22, RTC and OS type queried);</li>
 * <li>a path to a properties file. Keys (all optional): {@code profile} (one of the names above,
 *     the base), {@code opSeconds} (length of init/rebuild/check/expand/scrub/clone, 60),
 *     {@code restartSeconds} (5), {@code shutdownSeconds} (15).</li>
 * </ul>
 *
 * <h3>Default state</h3>
 * Agent accounts: {@code admin}/{@code admin123} (administrator) and {@code user}/{@code user1234}
 * (read-only), 8 more free slots. RAID password of every subsystem: {@code 1234} (the client pads
 * RAID passwords to 8 characters with '2'; so does this device). Subsystem 1: "ACS 8930" firmware
 * 2.15.0314, hostID/targetID -1/-1 ("Single RAID Subsystem", fully configurable in the client),
 * 12 slots, RAID 5 on slots 1-4 (two slices), RAID 1 on slots 5-6, spares 7-8. Subsystem 2:
 * "ACS 8960", bus 0 / ID 1 (the client treats it as a read-only SCSI device), 16 slots on two disk
 * channels, RAID 3 on slots 1-3 with slot 3 rebuilding from start-up, spares 4-6.
 *
 * <h3>Rules</h3>
 * 0xd1 search and 0x02 OS type need no login. Other agent getters need an agent login; 0xc2/0xc5/
 * 0xc6/0xc8 need an administrator (a read-only user may only change its own password). Controller
 * getters need an agent login; controller setters need an administrator login and a RAID login
 * (0x1d) for that subsystem on the same connection. Controller commands are routed by the
 * hostID/targetID in their 16-byte block. Settings apply at once; 0x51 saves them to NVRAM, and
 * 0x53 restart / 0x54 shutdown / 0x68 update ROM reload from NVRAM and keep that subsystem busy
 * (commands refused) for restartSeconds / shutdownSeconds. Init, rebuild, check, expand, scrub,
 * clone and self test run for opSeconds on the wall clock (the start-up rebuild for 2 x opSeconds).
 * close() is final: the object does not listen again.
 *
 * <h3>Network port mode</h3>
 * {@link #setHostType(int)} with 2 makes the search reply look like a host reached through a
 * network port: HostType 2, ConnectType 1, one device (subsystem 1) with IDs FF/FF, the port of the
 * listener that got the request, and bytes 112-131 filled from {@link #setPortInfo(byte[])}
 * (the layout ParsingData reads for HostType 2). Controller commands then all go to subsystem 1.
 *
 * <h3>Start</h3>
 * {@code java -cp OUT stubs.AgentStub [profile|file.properties] [-host 127.0.0.1] [-port 7000] [-v]}
 * listens on host:6789 and host:7000 (or -port). Only 127.0.0.0/8 addresses are accepted.
 */
public class AgentStub {

    /** Per-connection state. */
    static final class Session {
        int login = -1;                  // 1 admin, 2 read-only
        String user = "";
        final Set<RaidSubsystem> raidLogins = new HashSet<>();
        byte[] staged;                   // firmware image received with 80 01 frames
    }

    private final class Listener {
        final String host; int port; ServerSocket ss; Thread thread;
        Listener(String host, int port, ServerSocket ss) { this.host = host; this.port = port; this.ss = ss; }
    }

    // agent state
    private final List<RaidSubsystem> subs = new ArrayList<>();
    private final String[] uName = new String[10], uPass = new String[10];
    private final boolean[] uAdmin = new boolean[10], uEnabled = new boolean[10];
    private String from = "raid@localhost", smtp = "127.0.0.1", subject = "RAID alarm",
            message = "Please check the RAID subsystem.", execute = "", serial = "1", baud = "115200",
            dataBits = "8", stopBits = "1", parity = "3", logPath = "/var/log/raidagent", logSize = "1024",
            port = "7000", monitorDelta = "30";
    private final String[] to = {"admin@localhost", "", "", "", "", "", "", "", "", ""};
    private boolean web = true;
    private int alarmTests;
    private final String serverName = "SmartAgent";
    private final int[] version = {2, 1, 3};
    private int hostType = 1, connectType = 2;
    private byte[] portInfo = defaultPortInfo();
    private boolean verbose;

    private final List<Listener> listeners = new ArrayList<>();
    private final List<Socket> clients = new ArrayList<>();
    private volatile boolean closed;

    public AgentStub(String profile) {
        Properties pr = new Properties();
        String base = profile == null ? "scsi" : profile;
        if (base.endsWith(".properties") || new java.io.File(base).isFile()) {
            try (InputStream in = new FileInputStream(base)) { pr.load(in); }
            catch (IOException e) { throw new IllegalArgumentException("cannot read " + base, e); }
            base = pr.getProperty("profile", "scsi");
        }
        boolean fc, dual;
        switch (base) {
            case "scsi": fc = false; dual = false; break;
            case "fc": fc = true; dual = false; break;
            case "scsi-dual": fc = false; dual = true; break;
            case "fc-dual": fc = true; dual = true; break;
            default: throw new IllegalArgumentException("unknown profile " + base);
        }
        setUser(0, "admin", "admin123", true);
        setUser(1, "user", "user1234", false);
        for (int i = 2; i < 10; i++) { uName[i] = ""; uPass[i] = ""; }
        long op = (long) (Double.parseDouble(pr.getProperty("opSeconds", "60")) * 1000);
        long rs = (long) (Double.parseDouble(pr.getProperty("restartSeconds", "5")) * 1000);
        long sd = (long) (Double.parseDouble(pr.getProperty("shutdownSeconds", "15")) * 1000);
        for (int i = 0; i < 2; i++) {
            RaidSubsystem s = makeSubsystem(i, fc, dual);
            s.cfg.raidPassword = RaidSubsystem.normPassword("1234");
            s.opMillis = op; s.restartMillis = rs; s.shutdownMillis = sd;
            if (i == 1) s.startOp(0, RaidSubsystem.OP_ADD, 2 * op, 2);   // slot 3 rebuilding
            s.seal();
            subs.add(s);
        }
    }

    private void setUser(int i, String n, String p, boolean admin) {
        uName[i] = n; uPass[i] = p; uAdmin[i] = admin; uEnabled[i] = true;
    }

    private static RaidSubsystem makeSubsystem(int i, boolean fc, boolean dual) {
        final long G250 = 488397168L, G160 = 312581808L;
        RaidSubsystem s;
        switch (i) {
            case 0:
                s = new RaidSubsystem("ACS 8930", "ARAID-8930", "SN8930A0001", "2.15.0314", 0, -1, -1, 12, 256, fc, dual);
                for (int d = 0; d < 8; d++) s.disks[d] = new RaidSubsystem.Disk(d < 4 ? "WDC WD2500JB" : "ST3250823A", G250, d == 5 ? 3 : 0);
                s.makeArray(0, 5, new int[] {1, 2, 3, 4}, 400000, -1);
                s.makeArray(1, 1, new int[] {5, 6});
                lun(s, 0, 0, 1, 0); lun(s, 0, 1, 1, 1); lun(s, 0, 2, 2, 0); lun(s, 1, 0, 2, 0);
                if (fc) { s.cfg.lunHosts[0][0] = 0x01; s.cfg.lunHosts[0][1] = 0x03; s.cfg.lunHosts[0][2] = 0x02; s.cfg.lunHosts[1][0] = 0x01; }
                break;
            default:
                s = new RaidSubsystem("ACS 8960", "ARAID-8960", "SN8960B0042", "1.08.0512", 0, 0, 1, 16, 128, fc, dual);
                s.diskChans = 2;                       // 16 slots on two disk channels
                for (int d = 0; d < 6; d++) s.disks[d] = new RaidSubsystem.Disk("Maxtor 6Y160P0", G160, 0);
                s.makeArray(0, 3, new int[] {1, 2, 3});
                lun(s, 0, 0, 1, 0);
                if (fc) s.cfg.lunHosts[0][0] = 0x01;
                break;
        }
        return s;
    }

    private static void lun(RaidSubsystem s, int chan, int lun, int arr, int slice) {
        s.cfg.lun[chan][lun] = (byte) ((arr << 4) | slice);
    }

    private static byte[] defaultPortInfo() {
        byte[] b = new byte[20];                       // bytes 112..131 of the search reply
        b[0] = 1; b[1] = 0;                            // hardware version
        b[2] = 0x4a; b[3] = 0x12; b[4] = 0x34; b[5] = 0x56;   // MAC 00-20-4A-12-34-56 (last four)
        b[6] = 127; b[7] = 0; b[8] = 0; b[9] = 1;     // DNS server
        b[10] = 0;                                     // DHCP off
        b[11] = 0;                                     // terminal connection off
        b[12] = 30; b[13] = 0;                         // monitor delay
        b[14] = 0;                                     // flow control none
        b[15] = 8;                                     // host bits: 255.255.255.0
        b[16] = 127; b[17] = 0; b[18] = 0; b[19] = 1; // gateway
        return b;
    }

    // ------------------------------------------------------------------ public API

    /** 1 = Smart Agent host (default), 2 = host reached through a network port (see class comment). */
    public synchronized void setHostType(int type) {
        if (type != 1 && type != 2) throw new IllegalArgumentException("host type 1 or 2");
        hostType = type;
        connectType = type == 2 ? 1 : 2;
    }

    /** The 20 bytes placed at 112-131 of the search reply in network port mode. */
    public synchronized void setPortInfo(byte[] twentyBytes) {
        if (twentyBytes.length != 20) throw new IllegalArgumentException("20 bytes");
        portInfo = twentyBytes.clone();
    }

    /** Warning bits (1 UPS, 2 thermal, 4 fan, 8 power) of subsystem index 0.., shown in MI and the array page. */
    public synchronized void setWarnings(int subsystem, int bits) { subs.get(subsystem).warnings = bits & 0x0f; }

    /** Takes the disk out of slot (0-based) of subsystem index 0..; searches and pages show the slot empty. */
    public synchronized void pullDisk(int subsystem, int slot) { subs.get(subsystem).disks[slot] = new RaidSubsystem.Disk(null, 0, 0); }

    public synchronized int getCommandPort() { return Integer.parseInt(port); }

    public void setVerbose(boolean v) { verbose = v; }

    /** Binds host:port (127.0.0.0/8 only) and starts an accept thread; returns at once. */
    public void serve(String host, int p) throws IOException {
        InetAddress a = InetAddress.getByName(host);
        if (!(a instanceof Inet4Address) || !a.isLoopbackAddress())
            throw new IOException("stand-in listens on 127.0.0.0/8 only: " + host);
        ServerSocket ss = new ServerSocket();
        ss.setReuseAddress(true);
        ss.bind(new InetSocketAddress(a, p));
        Listener l = new Listener(host, p, ss);
        synchronized (this) { listeners.add(l); }
        startAccept(l);
    }

    private void startAccept(Listener l) {
        ServerSocket ss = l.ss;
        Thread t = new Thread(() -> {
            while (!closed && !ss.isClosed()) {
                try {
                    Socket s = ss.accept();
                    if (closed) { s.close(); break; }
                    synchronized (this) { clients.add(s); }
                    Thread c = new Thread(() -> handle(s), "agent-conn-" + s.getPort());
                    c.setDaemon(true);
                    c.start();
                } catch (IOException e) {
                    if (!ss.isClosed()) log("accept: " + e);
                }
            }
        }, "agent-accept-" + l.host + ":" + l.port);
        t.setDaemon(true);
        l.thread = t;
        t.start();
    }

    /** Stops listening and drops every open connection; returns once the accept threads have ended. */
    public void close() {
        closed = true;
        List<Listener> ls;
        synchronized (this) { ls = new ArrayList<>(listeners); listeners.clear(); }
        for (Listener l : ls) try { l.ss.close(); } catch (IOException e) { }
        for (Listener l : ls) try { l.thread.join(2000); } catch (InterruptedException e) { }
        synchronized (this) {
            for (Socket s : clients) try { s.close(); } catch (IOException e) { }
            clients.clear();
        }
    }

    public static void main(String[] args) throws Exception {
        String profile = "scsi", host = "127.0.0.1";
        Integer cmd = null;
        boolean v = false;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("-host")) host = args[++i];
            else if (args[i].equals("-port")) cmd = Integer.valueOf(args[++i]);
            else if (args[i].equals("-v")) v = true;
            else profile = args[i];
        }
        AgentStub a = new AgentStub(profile);
        a.setVerbose(v);
        if (cmd != null) a.port = String.valueOf(cmd);
        a.serve(host, 6789);
        if (a.getCommandPort() != 6789) a.serve(host, a.getCommandPort());
        System.out.println("Smart Agent stand-in (" + profile + ") on " + host + ":6789 and " + host + ":" + a.getCommandPort());
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ connection

    private void handle(Socket s) {
        Session ses = new Session();
        try (Socket sock = s) {
            sock.setTcpNoDelay(true);
            DataInputStream in = new DataInputStream(sock.getInputStream());
            OutputStream out = sock.getOutputStream();
            byte[] hdr = new byte[32];
            ByteArrayBuilder upload = null;
            int uploadSize = 0;
            byte uploadTag = 0;
            while (true) {
                try { in.readFully(hdr); } catch (EOFException e) { break; }
                int total = (hdr[1] & 0xff) | (hdr[2] & 0xff) << 8;
                if (total < 32) total = 32;
                byte[] extra = new byte[total - 32];
                in.readFully(extra);
                int cls = hdr[9] & 0xff, code = hdr[10] & 0xff;
                if (cls == 0x80 && code == 0x01) {            // firmware upload chunk, no reply per chunk
                    if (upload == null) {
                        uploadSize = le32(hdr, 11) & 0x7fffffff;
                        if (uploadSize <= 0) continue;       // stray continuation chunk
                        upload = new ByteArrayBuilder();
                        uploadTag = hdr[0];
                    }
                    upload.add(extra);
                    if (upload.size >= uploadSize) {
                        boolean ok;
                        synchronized (this) {
                            ok = ses.login == 1 && uploadSize <= 64 << 20;
                            if (ok) ses.staged = upload.bytes(uploadSize);
                        }
                        log("firmware image " + uploadSize + " bytes " + (ok ? "staged" : "refused"));
                        out.write(reply(uploadTag, ok, null));
                        out.flush();
                        upload = null;
                    }
                    continue;
                }
                if (upload != null) { log("firmware upload abandoned"); upload = null; }
                byte[] payload;
                synchronized (this) {
                    payload = dispatch(cls, code, hdr, extra, ses, sock);
                }
                if (verbose) log(String.format("%s %02x/%02x%s -> %s", sock.getLocalSocketAddress(), cls, code,
                        cls == 0 && code == 1 ? String.format("/%02x", hdr[11] & 0xff) : "", payload == null ? "01 02" : "ok " + payload.length));
                out.write(reply(hdr[0], payload != null, payload));
                out.flush();
            }
        } catch (IOException e) {
            if (!closed) log("connection: " + e);
        } finally {
            synchronized (this) { clients.remove(s); }
        }
    }

    static final class ByteArrayBuilder {
        byte[] buf = new byte[65536]; int size;
        void add(byte[] b) {
            if (size + b.length > buf.length) buf = java.util.Arrays.copyOf(buf, Math.max(buf.length * 2, size + b.length));
            System.arraycopy(b, 0, buf, size, b.length);
            size += b.length;
        }
        byte[] bytes(int n) { return java.util.Arrays.copyOf(buf, Math.min(n, size)); }
    }

    static byte[] reply(byte tag, boolean ok, byte[] payload) {
        int n = payload == null ? 0 : payload.length;
        byte[] r = new byte[10 + n];
        r[0] = tag;
        r[1] = (byte) (10 + n);
        r[2] = (byte) ((10 + n) >> 8);
        r[3] = 0x59; r[4] = 0x01; r[5] = 0x27; r[6] = 0x00; r[7] = 0x01;
        r[8] = (byte) (ok ? 0x50 : 0x01);
        r[9] = (byte) (ok ? 0x51 : 0x02);
        if (n > 0) System.arraycopy(payload, 0, r, 10, n);
        return r;
    }

    /** Returns the payload for success (possibly empty) or null for 01 02. */
    private byte[] dispatch(int cls, int code, byte[] hdr, byte[] extra, Session ses, Socket sock) {
        int n = Math.max(0, Math.min(21, (hdr[7] & 0xff) - 1));   // argument bytes after the code
        byte[] p = java.util.Arrays.copyOfRange(hdr, 11, 11 + n);
        if (cls == 0x00) {
            if (extra.length < 16) return null;
            int hid = b2(extra, 0), tid = b2(extra, 2);
            long now = System.currentTimeMillis();
            for (RaidSubsystem s : subs) s.tick(now);
            RaidSubsystem s = route(hid, tid);
            return s == null ? null : s.command(code, p, n, ses);
        }
        if (cls != 0x80) return null;
        switch (code) {
            case 0xd1: return search(sock);
            case 0x02: return new byte[0];                 // OS type: Linux
            case 0xc1: return login(extra, ses);
            case 0xc2: return updateUser(extra, ses) ? new byte[0] : null;
            case 0xc3: return ses.login > 0 ? usersPage() : null;
            case 0xc4: return ses.login > 0 ? configPage() : null;
            case 0xc5: return ses.login == 1 && extra.length >= 288 && updateConfig(getStr(extra, 0, 32), getStr(extra, 32, 256)) ? new byte[0] : null;
            case 0xc6: if (ses.login != 1) return null; alarmTests++; log("test alarm #" + alarmTests); return new byte[0];
            case 0xc7: return ses.login > 0 ? new byte[] {(byte) (web ? 1 : 0)} : null;
            case 0xc8: {
                if (ses.login != 1 || extra.length < 1 || (extra[0] != 0 && extra[0] != 1)) return null;
                web = extra[0] == 1;
                return new byte[0];
            }
            case 0xca: {
                if (ses.login < 1) return null;
                byte[] b = new byte[1 + 2 * subs.size()];
                b[0] = (byte) subs.size();
                for (int i = 0; i < subs.size(); i++) { b[1 + 2 * i] = (byte) subs.get(i).hostId; b[2 + 2 * i] = (byte) subs.get(i).targetId; }
                return b;
            }
            default: return null;
        }
    }

    private RaidSubsystem route(int hid, int tid) {
        if (hostType == 2) return subs.get(0);
        for (RaidSubsystem s : subs) if (s.hostId == hid && s.targetId == tid) return s;
        return null;
    }

    private byte[] search(Socket sock) {
        long now = System.currentTimeMillis();
        for (RaidSubsystem s : subs) s.tick(now);
        boolean portMode = hostType == 2;
        int count = portMode ? 1 : subs.size();
        byte[] b = new byte[portMode ? 132 : 32 + 80 * count];
        b[0] = (byte) hostType;
        b[1] = (byte) count;
        b[2] = (byte) connectType;
        int stop = "2".equals(stopBits) ? 1 : 0, par = "3".equals(parity) ? 0 : 2, even = "2".equals(parity) ? 4 : 0;
        b[3] = (byte) (stop | par | even);
        int bd = parseInt(baud, 115200);
        b[4] = (byte) bd; b[5] = (byte) (bd >> 8); b[6] = (byte) (bd >> 16);
        System.arraycopy(sock.getLocalAddress().getAddress(), 0, b, 7, 4);
        int pt = portMode ? sock.getLocalPort() : parseInt(port, 7000);
        b[11] = (byte) pt; b[12] = (byte) ((pt >> 8) & 0x7f);
        b[13] = (byte) version[0]; b[14] = (byte) version[1]; b[15] = (byte) version[2];
        putStr(b, 16, 16, serverName);
        for (int i = 0; i < count; i++) subs.get(i).searchRecord(b, 32 + 80 * i, portMode);
        if (portMode) System.arraycopy(portInfo, 0, b, 112, 20);
        return b;
    }

    // ------------------------------------------------------------------ accounts and config

    private byte[] login(byte[] extra, Session ses) {
        if (extra.length < 32) return null;
        String n = getStr(extra, 0, 16), pw = getStr(extra, 16, 16);
        for (int i = 0; i < 10; i++) {
            if (!n.isEmpty() && n.equals(uName[i]) && pw.equals(uPass[i]) && uEnabled[i]) {
                ses.login = uAdmin[i] ? 1 : 2;
                ses.user = n;
                return new byte[] {(byte) ses.login};
            }
        }
        return null;
    }

    private byte[] usersPage() {
        byte[] b = new byte[340];
        for (int i = 0; i < 10; i++) {
            if (uName[i].isEmpty()) continue;
            putStr(b, 34 * i, 16, uName[i]);
            putStr(b, 34 * i + 16, 16, uPass[i]);
            b[34 * i + 32] = (byte) (uAdmin[i] ? 1 : 0);
            b[34 * i + 33] = (byte) (uEnabled[i] ? 1 : 0);
        }
        return b;
    }

    /** 0xc2: target (empty = use a free slot), new name (empty = remove), password, admin, enabled. */
    private boolean updateUser(byte[] e, Session ses) {
        if (ses.login < 1 || e.length < 50) return false;
        String target = getStr(e, 0, 16), name = getStr(e, 16, 16), pw = getStr(e, 32, 16);
        boolean admin = e[48] == 1, enabled = e[49] == 1;
        if (ses.login != 1 && (!target.equals(ses.user) || !name.equals(target) || admin || !enabled)) return false;
        int slot = -1;
        for (int i = 0; i < 10; i++) if (uName[i].equals(target)) { slot = i; break; }
        if (slot < 0 || (target.isEmpty() && (name.isEmpty() || pw.isEmpty()))) return false;
        for (int i = 0; i < 10; i++) if (i != slot && !name.isEmpty() && uName[i].equals(name)) return false;
        String[] on = uName.clone(), op = uPass.clone();
        boolean[] oa = uAdmin.clone(), oe = uEnabled.clone();
        uName[slot] = name; uPass[slot] = name.isEmpty() ? "" : pw;
        uAdmin[slot] = !name.isEmpty() && admin; uEnabled[slot] = !name.isEmpty() && enabled;
        boolean adminLeft = false;
        for (int i = 0; i < 10; i++) adminLeft |= !uName[i].isEmpty() && uAdmin[i] && uEnabled[i];
        if (!adminLeft) {                                // never lock out the last administrator
            System.arraycopy(on, 0, uName, 0, 10); System.arraycopy(op, 0, uPass, 0, 10);
            System.arraycopy(oa, 0, uAdmin, 0, 10); System.arraycopy(oe, 0, uEnabled, 0, 10);
            return false;
        }
        if (target.equals(ses.user) && !target.isEmpty()) ses.user = name;
        return true;
    }

    private byte[] configPage() {
        byte[] b = new byte[2048];
        putStr(b, 0, 64, from);
        for (int k = 0; k < 10; k++) putStr(b, 64 + 64 * k, 64, to[k]);
        putStr(b, 704, 64, smtp);
        putStr(b, 768, 128, subject);
        putStr(b, 896, 256, message);
        putStr(b, 1152, 128, execute);
        putStr(b, 1280, 16, serial);
        putStr(b, 1296, 16, baud);
        putStr(b, 1312, 16, dataBits);
        putStr(b, 1328, 16, stopBits);
        putStr(b, 1344, 16, parity);
        putStr(b, 1360, 128, logPath);
        putStr(b, 1488, 16, logSize);
        b[1504] = 2;                                     // keyCount: PORT, MONITOR_DELTA
        putStr(b, 1506, 16, port);
        putStr(b, 1522, 16, monitorDelta);
        return b;
    }

    private boolean updateConfig(String name, String v) {
        if (name.startsWith("TO")) {
            int k = parseInt(name.substring(2), 0);
            if (k < 1 || k > 10) return false;
            to[k - 1] = cut(v, 64);
            return true;
        }
        switch (name) {
            case "FROM": from = cut(v, 64); return true;
            case "SMTP": smtp = cut(v, 64); return true;
            case "SUBJECT": subject = cut(v, 128); return true;
            case "MESSAGE": message = cut(v, 256); return true;
            case "EXECUTE": execute = cut(v, 128); return true;
            case "LOG_PATH": logPath = cut(v, 128); return true;
            case "SERIAL": if (!v.matches("[1-4]")) return false; serial = v; return true;
            case "BAUD_RATE": if (!v.matches("2400|4800|9600|19200|38400|57600|115200")) return false; baud = v; return true;
            case "DATA_BITS": if (!v.matches("[78]")) return false; dataBits = v; return true;
            case "STOP_BITS": if (!v.matches("[12]")) return false; stopBits = v; return true;
            case "PARITY": if (!v.matches("[123]")) return false; parity = v; return true;
            case "LOG_SIZE": if (!v.matches("\\d{1,9}")) return false; logSize = v; return true;
            case "MONITOR_DELTA": if (!v.matches("\\d{1,5}")) return false; monitorDelta = v; return true;
            case "PORT": {
                int np = parseInt(v, -1);
                if (np < 1 || np > 32767) return false;
                if (!rebind(parseInt(port, -1), np)) return false;
                port = String.valueOf(np);
                return true;
            }
            default: return false;
        }
    }

    /** Moves every listener on the old command port to the new one; open connections stay. */
    private boolean rebind(int oldPort, int newPort) {
        if (oldPort == newPort) return true;
        List<Listener> moving = new ArrayList<>();
        for (Listener l : listeners) if (l.port == oldPort && l.port != 6789) moving.add(l);
        List<ServerSocket> fresh = new ArrayList<>();
        try {
            for (Listener l : moving) {
                ServerSocket ss = new ServerSocket();
                ss.setReuseAddress(true);
                ss.bind(new InetSocketAddress(InetAddress.getByName(l.host), newPort));
                fresh.add(ss);
            }
        } catch (IOException e) {
            for (ServerSocket ss : fresh) try { ss.close(); } catch (IOException x) { }
            log("PORT " + newPort + " refused: " + e.getMessage());
            return false;
        }
        for (int i = 0; i < moving.size(); i++) {
            Listener l = moving.get(i);
            try { l.ss.close(); } catch (IOException e) { }
            l.ss = fresh.get(i);
            l.port = newPort;
            startAccept(l);
            log("command port moved to " + l.host + ":" + newPort);
        }
        return true;
    }

    // ------------------------------------------------------------------ byte helpers

    static void putStr(byte[] b, int off, int max, String s) {
        byte[] v = s.getBytes(StandardCharsets.ISO_8859_1);
        System.arraycopy(v, 0, b, off, Math.min(max, v.length));
    }

    static String getStr(byte[] b, int off, int max) {
        int e = off;
        while (e < off + max && e < b.length && b[e] != 0) e++;
        return new String(b, off, e - off, StandardCharsets.ISO_8859_1);
    }

    static String cut(String s, int max) { return s.length() > max ? s.substring(0, max) : s; }

    static void le32(byte[] b, int off, int v) {
        b[off] = (byte) v; b[off + 1] = (byte) (v >> 8); b[off + 2] = (byte) (v >> 16); b[off + 3] = (byte) (v >> 24);
    }

    static int le32(byte[] b, int off) {
        return (b[off] & 0xff) | (b[off + 1] & 0xff) << 8 | (b[off + 2] & 0xff) << 16 | (b[off + 3] & 0xff) << 24;
    }

    /** Client's 2-byte sign-magnitude value: 01 80 is -1. */
    static int b2(byte[] b, int off) {
        int m = (b[off] & 0xff) | (b[off + 1] & 0x7f) << 8;
        return (b[off + 1] & 0x80) != 0 ? -m : m;
    }

    static int parseInt(String s, int dflt) {
        try { return Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return dflt; }
    }

    private void log(String s) { System.err.println("[agent-stub] " + s); }
}
