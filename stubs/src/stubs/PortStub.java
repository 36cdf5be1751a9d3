package stubs;

/*
 * STAND-IN, not the real device. This is a small test double of the network port (the client
 * calls it "Xport") that sits between the RAID client and a RAID controller's serial port. It was
 * written only from what the client in src/main/java sends and reads; it is not firmware and does
 * not copy any. It listens on loopback addresses only.
 *
 * Services, all on the stand-in's own loopback address (default 127.0.0.2):
 *   UDP 30718  F6 query -> F7 (30 bytes: hardware type "X1"/"X2" at 8-9, MAC at 24-29)
 *              F8 read  -> F9 (4-byte header + the 120-byte config block)
 *              FD write (4-byte header + 120 bytes) -> FB accepted; bytes 0-72 are taken
 *              FC "IP-SETUP" (MAC[4], MAC[5] at 14-15, new IP at 16-19): taken if the MAC matches
 *   UDP 69     TFTP receiver (WRQ "X1"/"X2"/"WEB1".."WEB7", octet, 512-byte blocks, ACKs from a
 *              transfer port of its own); received files are kept in memory, optionally saved
 *   TCP 9999   a plain text setup console
 *   TCP 6789   the agent protocol, served by the agent stand-in: new AgentStub(profile) (default
 *              profile "scsi"), set to network port mode (host type 2) with this port's settings
 * It also listens on 127.0.0.255:30718, the a.b.c.255 of its loopback net (shared with other
 * stand-ins), so a client pointed at that address finds every stand-in wherever it now is.
 *
 * Address changes (FD with a new static IP, FC, or "save" in the console): when the new address is
 * in 127.0.0.0/8 and all four services can bind there, the stand-in moves to it (the FB reply still
 * comes from the old address). Otherwise (DHCP = 0.0.0.0, another network, or a bind failure) it
 * keeps the new config but stays where it is; "current IP" (bytes 73-76) always says where it
 * really answers. AgentStub cannot move a listener, so after a move TCP 6789 is served by a fresh
 * AgentStub and the RAID side starts again from its profile.
 *
 * Run: java -cp CLASSES stubs.PortStub [ADDRESS] [--mac 00-20-4A-12-34-56] [--hw X1|X2]
 *        [--dhcp] [--save-dir DIR] [--agent PROFILE|none] [--broadcast ADDR|none] [--restart-ms N]
 */

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

public class PortStub {
    public static final int CONFIG_PORT = 30718, TFTP_PORT = 69, SETUP_PORT = 9999, AGENT_PORT = 6789;

    // Offsets in the 120-byte config block, as the client reads and writes them.
    public static final int IP = 0, SUBNET_BITS = 6, GATEWAY = 12, SERIAL = 16, BAUD = 17, FLOW = 18,
            PORT = 20, MONITOR_DELAY = 64, DNS = 67, TERMINAL = 71, CURRENT_IP = 73, CONNECTED = 77,
            DEVICE_COUNT = 78, VERSION = 79, PRODUCT = 82, RAID_FIRMWARE = 83, MAC_TAIL = 106,
            HW_VERSION = 109;
    /** An FD write takes bytes 0..72; 73..119 are status the device reports, not settings. */
    public static final int WRITABLE = 73;
    /** Baud codes 0..10 (byte 17), as ComportPanel and SendPageToNPSeverProcess map them. */
    static final int[] BAUD_RATES = {38400, 19200, 9600, 4800, 2400, 1200, 600, 300, 115200, 57600, 230400};

    private final byte[] config = new byte[120];
    private final byte[] mac = new byte[6];
    private String hardwareType = "X1";
    private String host;
    private String broadcast = "127.0.0.255";
    private String agentProfile = "scsi";
    private Path saveDir;
    private long restartMillis;
    private final Map<String, byte[]> files = new TreeMap<>();

    private DatagramSocket udp, udpBroadcast, tftp;
    private ServerSocket console;
    private AgentStub agent;
    private boolean running;

    public PortStub(String host) {
        this.host = host;
        setMac("00-20-4A-12-34-56");
        putIp(IP, host);                      // static IP = its own address
        config[SUBNET_BITS] = 8;              // 255.255.255.0
        putIp(DNS, "127.0.0.1");
        config[SERIAL] = 0x4C;                // 8 data bits, no parity, 1 stop bit
        config[BAUD] = 2;                     // 9600
        config[PORT] = (byte) (AGENT_PORT & 0xff);
        config[PORT + 1] = (byte) (AGENT_PORT >> 8);
        config[MONITOR_DELAY] = 60;           // seconds, little-endian
        config[DEVICE_COUNT] = 1;
        config[VERSION] = 1; config[VERSION + 1] = 5; config[VERSION + 2] = 2;
        config[PRODUCT] = 1;                  // "ACS 8910"
        System.arraycopy("110".getBytes(StandardCharsets.US_ASCII), 0, config, RAID_FIRMWARE, 3);
        config[HW_VERSION + 1] = 1;           // "HW Ver. 00-01"
    }

    // ---------------------------------------------------------------- settings and state

    public synchronized void setMac(String text) {
        String[] parts = text.split("[-:]");
        if (parts.length != 6) throw new IllegalArgumentException("MAC needs six parts: " + text);
        for (int i = 0; i < 6; i++) mac[i] = (byte) Integer.parseInt(parts[i], 16);
        syncAgent();
    }
    public synchronized String mac() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 6; i++) sb.append(i == 0 ? "" : "-").append(String.format("%02X", mac[i] & 0xff));
        return sb.toString();
    }
    public synchronized void setHardwareType(String type) {
        if (type.length() != 2) throw new IllegalArgumentException("hardware type like X1 or X2");
        hardwareType = type;
    }
    public synchronized String hardwareType() { return hardwareType; }
    public synchronized String host() { return host; }
    /** Directory to also write received TFTP files to (file name = the WRQ name), or null. */
    public synchronized void setSaveDir(Path dir) { saveDir = dir; }
    /** Agent stand-in profile for TCP 6789, or null for no agent. Takes effect at start(). */
    public synchronized void setAgentProfile(String profile) { agentProfile = profile; }
    /** Extra listening address for broadcasts to 30718, or null. Takes effect at start(). */
    public synchronized void setBroadcast(String address) { broadcast = address; }
    /** Delay between accepting a new address and moving to it. */
    public synchronized void setRestartMillis(long ms) { restartMillis = ms; }

    /** The 120-byte block an F8 read returns now. */
    public synchronized byte[] config() {
        putIp(CURRENT_IP, host);
        System.arraycopy(mac, 3, config, MAC_TAIL, 3);
        return config.clone();
    }

    /** Same as an FD write: takes bytes 0..72 of block, then moves if the static IP changed. */
    public void writeConfig(byte[] block) {
        String target;
        synchronized (this) {
            System.arraycopy(block, 0, config, 0, WRITABLE);
            syncAgent();
            target = staticIp();
            log("config written: " + describeShort());
        }
        moveTo(target);
    }

    /** The last received TFTP file of that name ("X1", "WEB3", ...), or null. */
    public synchronized byte[] file(String name) { return files.get(name); }

    // ---------------------------------------------------------------- start, stop, move

    public synchronized void start() throws IOException {
        if (running) return;
        try {
            bind(host);
        } catch (IOException e) {
            unbind();
            throw e;
        }
        running = true;
        log("started: MAC " + mac() + ", hardware " + hardwareType + ", " + describeShort());
    }

    public synchronized void close() {
        running = false;
        unbind();
    }

    private void bind(String address) throws IOException {
        InetAddress a = InetAddress.getByName(address);
        if (!a.isLoopbackAddress()) throw new IOException("not a loopback address: " + address);
        udp = new DatagramSocket(new InetSocketAddress(a, CONFIG_PORT));
        tftp = new DatagramSocket(new InetSocketAddress(a, TFTP_PORT));
        console = new ServerSocket();
        console.setReuseAddress(true);
        console.bind(new InetSocketAddress(a, SETUP_PORT));
        thread("udp " + address, () -> udpLoop(udp));
        thread("tftp " + address, () -> tftpLoop(tftp));
        thread("console " + address, () -> consoleLoop(console));
        if (broadcast != null) {
            DatagramSocket b = new DatagramSocket(null);
            b.setReuseAddress(true);          // shared by every stand-in on this machine
            try {
                b.bind(new InetSocketAddress(InetAddress.getByName(broadcast), CONFIG_PORT));
                udpBroadcast = b;
                thread("udp " + broadcast, () -> udpLoop(b));
            } catch (IOException e) {
                b.close();
                log("not listening on " + broadcast + ": " + e.getMessage());
            }
        }
        if (agentProfile != null) {
            // AgentStub cannot move a listener, so each (re)start gets a fresh one: after an
            // address move the RAID side starts again from its profile.
            agent = new AgentStub(agentProfile);
            agent.setHostType(2);             // its search reply says "reached through a network port"
            agent.setPortInfo(portInfo());
            agent.serve(address, AGENT_PORT);
        }
    }

    private void unbind() {
        for (java.io.Closeable c : new java.io.Closeable[] {udp, udpBroadcast, tftp, console}) {
            try { if (c != null) c.close(); } catch (IOException ignored) { }
        }
        if (agent != null) agent.close();
        udp = udpBroadcast = tftp = null;
        console = null;
        agent = null;
    }

    /**
     * The port's settings in the 20-byte layout that ParsingData reads at 112-131 of an agent
     * search reply for HostType 2 (hardware version, MAC bytes 2-5, DNS, DHCP, terminal, monitor
     * delay, flow control, host bits, gateway).
     */
    private byte[] portInfo() {
        byte[] b = new byte[20];
        b[0] = config[HW_VERSION]; b[1] = config[HW_VERSION + 1];
        System.arraycopy(mac, 2, b, 2, 4);
        System.arraycopy(config, DNS, b, 6, 4);
        b[10] = (byte) (staticIp() == null ? 1 : 0);
        b[11] = config[TERMINAL];
        b[12] = config[MONITOR_DELAY]; b[13] = config[MONITOR_DELAY + 1];
        b[14] = config[FLOW];
        b[15] = config[SUBNET_BITS];
        System.arraycopy(config, GATEWAY, b, 16, 4);
        return b;
    }

    private void syncAgent() {
        if (agent != null) agent.setPortInfo(portInfo());
    }

    /** The static IP in the config, or null under DHCP (0.0.0.0). */
    private String staticIp() {
        String ip = ipAt(config, IP);
        return ip.equals("0.0.0.0") ? null : ip;
    }

    /** Moves all services to target if it is a bindable 127.x address; otherwise stays. */
    private void moveTo(String target) {
        synchronized (this) {
            if (target == null || target.equals(host) || !running) return;
            if (!target.startsWith("127.")) {
                log("new address " + target + " is not loopback: config kept, staying at " + host);
                return;
            }
        }
        thread("restart", () -> {
            try { Thread.sleep(restartMillis); } catch (InterruptedException ignored) { }
            synchronized (this) {
                if (!running) return;
                String old = host;
                unbind();
                try {
                    bind(target);
                    host = target;
                    log("restarted at new address " + target + " (was " + old + ")");
                } catch (IOException e) {
                    unbind();
                    log("cannot bind " + target + " (" + e.getMessage() + "): config kept, staying at " + old);
                    try { bind(old); } catch (IOException e2) { log("cannot bind " + old + " again: " + e2); }
                }
            }
        });
    }

    // ---------------------------------------------------------------- UDP 30718

    private void udpLoop(DatagramSocket s) {
        byte[] buf = new byte[1500];
        while (!s.isClosed()) {
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            try {
                s.receive(p);
                handle(Arrays.copyOf(p.getData(), p.getLength()), p.getSocketAddress());
            } catch (IOException e) {
                if (!s.isClosed()) log("udp: " + e);
            }
        }
    }

    private void handle(byte[] d, SocketAddress from) throws IOException {
        if (d.length < 4) return;
        switch (d[3] & 0xff) {
            case 0xF6: {
                log("F6 query from " + from);
                byte[] r = new byte[30];
                r[3] = (byte) 0xF7;
                synchronized (this) {
                    r[8] = (byte) hardwareType.charAt(0);
                    r[9] = (byte) hardwareType.charAt(1);
                    System.arraycopy(mac, 0, r, 24, 6);
                }
                reply(r, from);
                break;
            }
            case 0xF8: {
                log("F8 config read from " + from);
                byte[] r = new byte[124];
                r[3] = (byte) 0xF9;
                System.arraycopy(config(), 0, r, 4, 120);
                reply(r, from);
                break;
            }
            case 0xFD:
                if (d.length < 124) { log("short FD write (" + d.length + " bytes) ignored"); break; }
                String target;
                synchronized (this) {
                    System.arraycopy(d, 4, config, 0, WRITABLE);
                    syncAgent();
                    target = staticIp();
                    log("FD config write from " + from + ": " + describeShort());
                }
                reply(new byte[] {0, 0, 0, (byte) 0xFB}, from);
                moveTo(target);
                break;
            case 0xFC:
                if (d.length < 20 || !"IP-SETUP".equals(new String(d, 4, 8, StandardCharsets.US_ASCII))) break;
                String ip;
                synchronized (this) {
                    if (d[14] != mac[4] || d[15] != mac[5]) return;   // for another device
                    System.arraycopy(d, 16, config, IP, 4);
                    syncAgent();
                    ip = staticIp();
                    log("FC IP-SETUP from " + from + ": static IP " + ipAt(config, IP));
                }
                moveTo(ip);
                break;
            default:
                log(String.format("unknown opcode %02X from %s ignored", d[3] & 0xff, from));
        }
    }

    /** Replies always leave from the device's own address, whichever socket the request hit. */
    private void reply(byte[] r, SocketAddress to) throws IOException {
        DatagramSocket s;
        synchronized (this) { s = udp; }
        if (s != null) s.send(new DatagramPacket(r, r.length, to));
    }

    // ---------------------------------------------------------------- TFTP (UDP 69)

    private void tftpLoop(DatagramSocket s) {
        byte[] buf = new byte[600];
        while (!s.isClosed()) {
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            try {
                s.receive(p);
            } catch (IOException e) {
                continue;
            }
            byte[] d = Arrays.copyOf(p.getData(), p.getLength());
            SocketAddress from = p.getSocketAddress();
            int op = d.length >= 2 ? ((d[0] & 0xff) << 8) | (d[1] & 0xff) : 0;
            if (op == 2) {
                String name = cString(d, 2);
                String mode = cString(d, 3 + name.length());
                thread("tftp " + name, () -> receiveFile(from, name, mode));
            } else if (op == 1) {
                sendError(s, from, 2, "read not supported");
            }
        }
    }

    private boolean acceptsFile(String name) {
        if (name.equals("X1") || name.equals("X2")) return true;
        return name.length() == 4 && name.startsWith("WEB") && name.charAt(3) >= '1' && name.charAt(3) <= '7';
    }

    private void receiveFile(SocketAddress client, String name, String mode) {
        String address;
        synchronized (this) { address = host; }
        try (DatagramSocket t = new DatagramSocket(new InetSocketAddress(InetAddress.getByName(address), 0))) {
            if (!acceptsFile(name)) {
                log("TFTP WRQ for unknown file '" + name + "' refused");
                sendError(t, client, 2, "unknown file " + name);
                return;
            }
            if (!mode.equalsIgnoreCase("octet") && !mode.equalsIgnoreCase("netascii")) {
                sendError(t, client, 4, "unknown mode " + mode);
                return;
            }
            t.setSoTimeout(3000);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int last = 0, timeouts = 0;
            sendAck(t, client, 0);
            byte[] buf = new byte[600];
            while (true) {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                try {
                    t.receive(p);
                } catch (SocketTimeoutException e) {
                    if (++timeouts > 4) { log("TFTP " + name + ": client went quiet, transfer dropped"); return; }
                    sendAck(t, client, last);
                    continue;
                }
                timeouts = 0;
                if (!p.getSocketAddress().equals(client)) {
                    sendError(t, p.getSocketAddress(), 5, "unknown transfer ID");
                    continue;
                }
                int len = p.getLength();
                int op = len >= 4 ? ((buf[0] & 0xff) << 8) | (buf[1] & 0xff) : 0;
                int block = len >= 4 ? ((buf[2] & 0xff) << 8) | (buf[3] & 0xff) : -1;
                if (op == 5) { log("TFTP " + name + ": client sent an error, transfer dropped"); return; }
                if (op != 3) { sendError(t, client, 4, "DATA expected"); return; }
                if (block == ((last + 1) & 0xffff)) {
                    out.write(buf, 4, len - 4);
                    last = block;
                    sendAck(t, client, block);
                    if (len - 4 < 512) { store(name, out.toByteArray()); return; }
                } else {
                    sendAck(t, client, last);           // a repeat: acknowledge again
                }
            }
        } catch (IOException e) {
            log("TFTP " + name + ": " + e);
        }
    }

    private void store(String name, byte[] data) throws IOException {
        Path dir;
        synchronized (this) {
            files.put(name, data);
            dir = saveDir;
        }
        if (dir != null) {
            Files.createDirectories(dir);
            Files.write(dir.resolve(name), data);
        }
        log("TFTP received " + name + ": " + data.length + " bytes" + (dir != null ? " -> " + dir.resolve(name) : ""));
    }

    private static void sendAck(DatagramSocket s, SocketAddress to, int block) throws IOException {
        byte[] a = {0, 4, (byte) (block >> 8), (byte) block};
        s.send(new DatagramPacket(a, 4, to));
    }

    private static void sendError(DatagramSocket s, SocketAddress to, int code, String msg) {
        byte[] m = msg.getBytes(StandardCharsets.US_ASCII);
        byte[] e = new byte[5 + m.length];
        e[1] = 5;
        e[3] = (byte) code;
        System.arraycopy(m, 0, e, 4, m.length);
        try { s.send(new DatagramPacket(e, e.length, to)); } catch (IOException ignored) { }
    }

    private static String cString(byte[] d, int off) {
        int end = off;
        while (end < d.length && d[end] != 0) end++;
        return off >= d.length ? "" : new String(d, off, end - off, StandardCharsets.US_ASCII);
    }

    // ---------------------------------------------------------------- setup console (TCP 9999)

    private void consoleLoop(ServerSocket server) {
        while (!server.isClosed()) {
            try {
                Socket c = server.accept();
                thread("console session", () -> consoleSession(c));
            } catch (IOException e) {
                if (!server.isClosed()) log("console: " + e);
            }
        }
    }

    private void consoleSession(Socket c) {
        try (c) {
            c.setSoTimeout(300_000);
            InputStream in = c.getInputStream();
            PrintWriter out = new PrintWriter(c.getOutputStream(), true);
            byte[] work = config();
            boolean[] afterCr = {false};
            out.print("\r\n*** Network port stand-in: setup console (test double, not device firmware) ***\r\n");
            showConsole(out, work);
            out.print(HELP);
            while (true) {
                out.print("> ");
                out.flush();
                String line = readLine(in, afterCr);
                if (line == null) return;
                String[] w = line.trim().split("\\s+");
                String cmd = w[0].toLowerCase();
                String arg = w.length > 1 ? w[1] : "";
                try {
                    switch (cmd) {
                        case "": break;
                        case "show": showConsole(out, work); break;
                        case "help": case "?": out.print(HELP); break;
                        case "ip":
                            if (arg.equalsIgnoreCase("dhcp")) putIp(work, IP, "0.0.0.0");
                            else putIp(work, IP, checkedIp(arg));
                            break;
                        case "subnet": work[SUBNET_BITS] = (byte) hostBits(arg); break;
                        case "gateway": putIp(work, GATEWAY, checkedIp(arg)); break;
                        case "dns": putIp(work, DNS, checkedIp(arg)); break;
                        case "baud": work[BAUD] = (byte) baudCode(Integer.parseInt(arg)); break;
                        case "serial": work[SERIAL] = serialBits(arg); break;
                        case "flow": work[FLOW] = (byte) flowCode(Integer.parseInt(arg)); break;
                        case "port": {
                            int port = Integer.parseInt(arg);
                            if (port < 1 || port > 65535) throw new IllegalArgumentException("port 1..65535");
                            work[PORT] = (byte) port; work[PORT + 1] = (byte) (port >> 8);
                            break;
                        }
                        case "delay": {
                            int s = Integer.parseInt(arg);
                            if (s < 30 || s > 32767) throw new IllegalArgumentException("delay 30..32767 s");
                            work[MONITOR_DELAY] = (byte) s; work[MONITOR_DELAY + 1] = (byte) (s >> 8);
                            break;
                        }
                        case "terminal": work[TERMINAL] = (byte) (onOff(arg) ? 1 : 0); break;
                        case "save":
                            out.print("Saved. The port restarts now; bye.\r\n");
                            out.flush();
                            writeConfig(work);
                            return;
                        case "quit": case "exit":
                            out.print("Left without saving.\r\n");
                            return;
                        default: out.print("Unknown command. Type help.\r\n");
                    }
                    if (!cmd.equals("show") && !cmd.equals("help") && !cmd.equals("?") && !cmd.isEmpty())
                        out.print("OK (not saved yet; type save to apply)\r\n");
                } catch (RuntimeException e) {
                    out.print("Error: " + e.getMessage() + "\r\n");
                }
            }
        } catch (IOException ignored) {
        }
    }

    private static final String HELP =
            "Commands: show | ip A.B.C.D|dhcp | subnet MASK|HOSTBITS | gateway A.B.C.D | dns A.B.C.D\r\n"
          + "          baud RATE | serial 8N1 | flow 0|1|2|5 | port N | delay SECONDS\r\n"
          + "          terminal on|off | save | quit\r\n";

    private void showConsole(PrintWriter out, byte[] c) {
        String ip = ipAt(c, IP);
        StringBuilder sb = new StringBuilder();
        synchronized (this) {
            sb.append(String.format("MAC address %s, hardware type %s, hardware version %02X-%02X, version %d.%d.%d%n",
                    mac(), hardwareType, c[HW_VERSION], c[HW_VERSION + 1], c[VERSION], c[VERSION + 1], c[VERSION + 2]));
            sb.append(String.format("Current address  %s%n", host));
        }
        sb.append(String.format("IP address       %s%n", ip.equals("0.0.0.0") ? "DHCP" : ip + " (static)"));
        sb.append(String.format("Subnet mask      %s (%d host bits)%n", maskOf(c[SUBNET_BITS]), c[SUBNET_BITS]));
        sb.append(String.format("Gateway          %s%n", ipAt(c, GATEWAY)));
        sb.append(String.format("DNS server       %s%n", ipAt(c, DNS)));
        sb.append(String.format("Serial           %s baud, %s, flow control %d%n",
                c[BAUD] >= 0 && c[BAUD] < BAUD_RATES.length ? "" + BAUD_RATES[c[BAUD]] : "code " + c[BAUD],
                serialText(c[SERIAL]), c[FLOW]));
        sb.append(String.format("Port             %d%n", (c[PORT] & 0xff) | (c[PORT + 1] & 0xff) << 8));
        sb.append(String.format("Monitor delay    %d s%n", (c[MONITOR_DELAY] & 0xff) | (c[MONITOR_DELAY + 1] & 0x7f) << 8));
        sb.append(String.format("Terminal         %s%n", c[TERMINAL] == 1 ? "on" : "off"));
        sb.append(String.format("RAID side        %d device(s), product code %d, firmware %s, connected %s%n",
                c[DEVICE_COUNT], c[PRODUCT], new String(c, RAID_FIRMWARE, 3, StandardCharsets.US_ASCII).trim(),
                c[CONNECTED] == 1 ? "yes" : "no"));
        out.print(sb.toString().replace("\n", "\r\n"));
        out.flush();
    }

    /** One line from a telnet client: telnet commands (IAC ...) and NULs are dropped. */
    private static String readLine(InputStream in, boolean[] afterCr) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        while (true) {
            int b = in.read();
            if (b < 0) return line.size() > 0 ? line.toString(StandardCharsets.US_ASCII) : null;
            if (b == 255) {                                   // IAC
                int cmd = in.read();
                if (cmd >= 251 && cmd <= 254) in.read();      // WILL/WONT/DO/DONT option
                else if (cmd == 250) { while ((b = in.read()) >= 0 && b != 240) { } }   // SB ... SE
                else if (cmd == 255) line.write(255);
                continue;
            }
            if (b == '\n' && afterCr[0]) { afterCr[0] = false; continue; }   // the LF of CR LF
            afterCr[0] = b == '\r';
            if (b == '\n' || b == '\r') return line.toString(StandardCharsets.US_ASCII);
            if (b == 8 || b == 127) { byte[] l = line.toByteArray(); line.reset(); line.write(l, 0, Math.max(0, l.length - 1)); continue; }
            if (b >= 32) line.write(b);
        }
    }

    // ---------------------------------------------------------------- encodings

    private void putIp(int off, String ip) { putIp(config, off, ip); }

    static void putIp(byte[] c, int off, String ip) {
        String[] p = ip.split("\\.");
        for (int i = 0; i < 4; i++) c[off + i] = (byte) Integer.parseInt(p[i]);
    }

    static String ipAt(byte[] c, int off) {
        return (c[off] & 0xff) + "." + (c[off + 1] & 0xff) + "." + (c[off + 2] & 0xff) + "." + (c[off + 3] & 0xff);
    }

    static String checkedIp(String s) {
        String[] p = s.split("\\.");
        if (p.length != 4) throw new IllegalArgumentException("address A.B.C.D expected");
        for (String x : p) {
            int v = Integer.parseInt(x);
            if (v < 0 || v > 255) throw new IllegalArgumentException("address part out of range: " + x);
        }
        return s;
    }

    /** Byte 6 counts the host bits: 8 is 255.255.255.0. */
    static String maskOf(int hostBits) {
        long m = hostBits <= 0 ? 0xffffffffL : (0xffffffffL << hostBits) & 0xffffffffL;
        return (m >> 24 & 255) + "." + (m >> 16 & 255) + "." + (m >> 8 & 255) + "." + (m & 255);
    }

    static int hostBits(String s) {
        if (!s.contains(".")) {
            int n = Integer.parseInt(s);
            if (n < 0 || n > 31) throw new IllegalArgumentException("host bits 0..31");
            return n;
        }
        for (int n = 0; n < 32; n++) if (maskOf(n).equals(checkedIp(s))) return n;
        throw new IllegalArgumentException("not a contiguous mask: " + s);
    }

    static int baudCode(int rate) {
        for (int i = 0; i < BAUD_RATES.length; i++) if (BAUD_RATES[i] == rate) return i;
        throw new IllegalArgumentException("baud rates: " + Arrays.toString(BAUD_RATES));
    }

    static int flowCode(int code) {
        if (code == 0 || code == 1 || code == 2 || code == 5) return code;
        throw new IllegalArgumentException("flow control 0 (none), 1 (XON/XOFF), 2 (hardware) or 5 (XON/XOFF to host)");
    }

    /** "8N1" -> data 7=08/8=0C | parity odd 10/even 30/none 00 | stop 1=40/2=C0. */
    static byte serialBits(String s) {
        if (s.length() != 3) throw new IllegalArgumentException("serial like 8N1");
        int v;
        switch (s.charAt(0)) { case '7': v = 0x08; break; case '8': v = 0x0C; break; default: throw new IllegalArgumentException("data bits 7 or 8"); }
        switch (Character.toUpperCase(s.charAt(1))) {
            case 'O': v |= 0x10; break;
            case 'E': v |= 0x30; break;
            case 'N': break;
            default: throw new IllegalArgumentException("parity O, E or N");
        }
        switch (s.charAt(2)) { case '1': v |= 0x40; break; case '2': v |= 0xC0; break; default: throw new IllegalArgumentException("stop bits 1 or 2"); }
        return (byte) v;
    }

    static String serialText(byte b) {
        String data = (b & 0x0C) == 0x0C ? "8" : "7";
        String parity = (b & 0x30) == 0x30 ? "E" : (b & 0x30) == 0x10 ? "O" : "N";
        String stop = (b & 0xC0) == 0xC0 ? "2" : "1";
        return data + parity + stop;
    }

    static boolean onOff(String s) {
        if (s.equalsIgnoreCase("on")) return true;
        if (s.equalsIgnoreCase("off")) return false;
        throw new IllegalArgumentException("on or off");
    }

    private String describeShort() {
        String ip = ipAt(config, IP);
        return (ip.equals("0.0.0.0") ? "DHCP" : "static " + ip) + ", mask " + maskOf(config[SUBNET_BITS])
                + ", gateway " + ipAt(config, GATEWAY) + ", DNS " + ipAt(config, DNS)
                + ", " + (config[BAUD] >= 0 && config[BAUD] < BAUD_RATES.length ? BAUD_RATES[config[BAUD]] : -1)
                + " " + serialText(config[SERIAL]) + ", flow " + config[FLOW]
                + ", terminal " + (config[TERMINAL] == 1 ? "on" : "off");
    }

    private void log(String msg) {
        System.out.println("[port " + host + "] " + msg);
    }

    private static void thread(String name, Runnable r) {
        Thread t = new Thread(r, "PortStub " + name);
        t.setDaemon(true);
        t.start();
    }

    // ---------------------------------------------------------------- command line

    public static void main(String[] args) throws Exception {
        String address = "127.0.0.2";
        int i = 0;
        if (args.length > 0 && !args[0].startsWith("--")) address = args[i++];
        PortStub p = new PortStub(address);
        for (; i < args.length; i++) {
            String a = args[i];
            String v = i + 1 < args.length ? args[i + 1] : null;
            switch (a) {
                case "--mac": p.setMac(v); i++; break;
                case "--hw": p.setHardwareType(v); i++; break;
                case "--dhcp": putIp(p.config, IP, "0.0.0.0"); break;
                case "--save-dir": p.setSaveDir(Paths.get(v)); i++; break;
                case "--agent": p.setAgentProfile("none".equals(v) ? null : v); i++; break;
                case "--broadcast": p.setBroadcast("none".equals(v) ? null : v); i++; break;
                case "--restart-ms": p.setRestartMillis(Long.parseLong(v)); i++; break;
                default:
                    System.err.println("usage: PortStub [ADDRESS] [--mac 00-20-4A-12-34-56] [--hw X1|X2] [--dhcp]"
                            + " [--save-dir DIR] [--agent PROFILE|none] [--broadcast ADDR|none] [--restart-ms N]");
                    System.exit(2);
            }
        }
        p.start();
        Runtime.getRuntime().addShutdownHook(new Thread(p::close));
        Thread.currentThread().join();
    }
}
