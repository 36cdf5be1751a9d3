/*
 * Tests Tools > Settings of the network port tool. It covers the IP range table kept in
 * IPDataBase.properties, the search for a port on the broadcast address, IP assignment, telnet,
 * firmware upload and the saved server login. BeforeAll points user.dir at a temporary directory
 * and raidclient.broadcast at the port address, then starts a PortStub and an AgentStub. AfterAll
 * closes both and restores the two properties. Clicks that open modal dialogs go through
 * Gui.later, and the test thread then finds and answers those dialogs by title or text. Assigning
 * a free address needs an address that no host answers, so that case runs in a child JVM inside
 * its own network namespace.
 */
package NetworkSettings;

import static org.junit.jupiter.api.Assertions.*;

import InAndOut.LoginDlg;
import MelleVel.DialogShowProcess;
import MelleVel.Gui;
import MelleVel.MainFrame;
import MelleVel.SearchTree;
import MelleVel.SysInfo;
import MelleVel.UserInfo;
import stubs.AgentStub;
import stubs.PortStub;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import java.util.Random;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.table.JTableHeader;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs N1 to N6: Tools > Settings against the port stand-in on 127.0.0.65 and an agent on 127.0.0.61. */
class SettingsTest {
    /**
     * The port answers on PORT, and the server agent that the search and login use listens on
     * AGENT.
     */
    static final String PORT = "127.0.0.65", AGENT = "127.0.0.61";
    static PortStub port;
    static AgentStub agent;
    static Path dir;
    /**
     * These are saved so that AfterAll can put both system properties back.
     */
    static String oldDir, oldBroadcast;

    @BeforeAll
    static void startStandIns() throws Exception {
        Gui.start();
        dir = Files.createTempDirectory("settings");
        oldDir = System.getProperty("user.dir");
        oldBroadcast = System.getProperty("raidclient.broadcast");
        // The program reads its range file relative to user.dir, so every file this class writes
        // goes to the temporary directory.
        System.setProperty("user.dir", dir.toString());
        System.setProperty("raidclient.broadcast", PORT);
        port = new PortStub(PORT);
        port.setBroadcast(null);
        port.setAgentProfile(null);
        port.start();
        agent = new AgentStub("scsi");
        // The agent listens on two ports of the same address.
        agent.serve(AGENT, 6789);
        agent.serve(AGENT, 7000);
        // Starts with a single range holding only the agent's address.
        ranges(AGENT, AGENT);
    }

    @AfterEach
    void closeDialogs() throws Exception {
        // Disposes dialogs a failed test left open, so the next test's Gui.dialog does not find a
        // stale one.
        Gui.onEdt(() -> { for (Window w : Window.getWindows()) if (w instanceof JDialog && w.isShowing()) w.dispose(); return null; });
    }

    @AfterAll
    static void stopStandIns() throws Exception {
        Gui.reset();
        // Clears the saved login fields that n6 may have set, so later classes start without them.
        LoginDlg.ud.UserName = LoginDlg.ud.Passwd = "";
        LoginDlg.ud.enSmart = false;
        port.close();
        agent.close();
        System.setProperty("user.dir", oldDir);
        if (oldBroadcast == null) System.clearProperty("raidclient.broadcast");
        else System.setProperty("raidclient.broadcast", oldBroadcast);
    }

    // ------------------------------------------------------------------ helpers

    static void ranges(String... r) throws Exception {
        // Pairs of arguments become numbered ranges. For example, ranges("a","b","c","d") writes
        // Index=2, SIP0=a, EIP0=b, SIP1=c and EIP1=d. An odd last argument is dropped by the
        // integer division.
        StringBuilder b = new StringBuilder("Index=" + r.length / 2 + "\n");
        for (int i = 0; i < r.length / 2; i++) b.append("SIP" + i + "=" + r[2 * i] + "\nEIP" + i + "=" + r[2 * i + 1] + "\n");
        Files.writeString(dir.resolve("IPDataBase.properties"), b);
    }

    static Properties stored() throws Exception {
        Properties p = new Properties();
        // Reads the file back to check what the dialog saved.
        try (var in = Files.newInputStream(dir.resolve("IPDataBase.properties"))) { p.load(in); }
        return p;
    }

    /** Tools > Settings, as the menu does it. */
    static NetworkSettingsDlg settings() throws Exception {
        menu("Settings");
        return (NetworkSettingsDlg) Gui.dialog("Settings");
    }

    static void menu(String item) {
        Gui.later(() -> {
            // The menu at index 2 of the main frame's menu bar is Tools.
            JMenu tools = SysInfo.mainframe.getJMenuBar().getMenu(2);
            for (int i = 0; i < tools.getItemCount(); i++) {
                JMenuItem m = tools.getItem(i);
                // Items can be null, for example separators, hence the check.
                if (m != null && item.equals(m.getText())) m.doClick();
            }
        });
    }

    /**
     * doClick runs later on the event thread, because a modal dialog it opens would otherwise
     * block the caller.
     */
    static void press(AbstractButton b) { Gui.later(b::doClick); }

    static void text(javax.swing.text.JTextComponent f, String s) throws Exception {
        Gui.onEdt(() -> { f.setText(s); return null; });
    }

    /** The OK button of the message that shows text. */
    static void ok(String text) throws Exception { Gui.click(text, "OK"); }

    static void rangeDlg(AbstractButton open, String start, String end) throws Exception {
        press(open);
        IPRangeDlg r = (IPRangeDlg) Gui.dialog("IP Range Setting: ");
        text(r.StartIPField, start);
        text(r.EndIPField, end);
        press(r.OKBtn);
        // Waits for the range dialog to close, so the table and the file are updated before the
        // caller reads them.
        Gui.waitFor(() -> !r.isShowing());
    }

    static void select(int row) throws Exception {
        Gui.onEdt(() -> { NetworkSettingsDlg.IPRangeTable.setRowSelectionInterval(row, row); return null; });
    }

    static String cell(int row, int col) throws Exception {
        return Gui.onEdt(() -> String.valueOf(NetworkSettingsDlg.IPRangeTable.getValueAt(row, col)));
    }

    /** Search on the Assign IP tab, then a click on the first port found. */
    static void searchAndPick(NetworkSettingsDlg d) throws Exception {
        // The search enables the list only when it finishes, which is the signal to wait for.
        press(d.SearchBtn);
        Gui.waitFor(() -> NetworkSettingsDlg.list1.isEnabled());
        Gui.onEdt(() -> {
            NetworkSettingsDlg.list1.setSelectedIndex(0);
            // Row 0 is selected first, and the release is then handed straight to the list's
            // listeners at point (5, 5).
            MouseEvent e = new MouseEvent(NetworkSettingsDlg.list1, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false);
            for (MouseListener l : NetworkSettingsDlg.list1.getMouseListeners()) l.mouseReleased(e);
            return null;
        });
    }

    /** Lets a progress thread skip its fixed waits (its sleeps end early when interrupted) until done. */
    static void hurry(Thread t, java.util.concurrent.Callable<Boolean> done) throws Exception {
        // Polls done every 20 ms and interrupts t whenever it sits in a timed sleep. It fails
        // after 60 s. A null t only waits.
        for (long end = System.currentTimeMillis() + 60000; !done.call(); Thread.sleep(20)) {
            if (t != null && t.getState() == Thread.State.TIMED_WAITING) t.interrupt();
            assertTrue(System.currentTimeMillis() < end, "timed out");
        }
    }

    static boolean showing(String text) throws Exception {
        // A dialog counts when its title equals the text, or when any option pane inside it has a
        // message containing the text.
        for (Window w : Window.getWindows())
            if (w instanceof JDialog && w.isShowing() && (text.equals(((JDialog) w).getTitle()) || holds(w, text))) return true;
        return false;
    }

    static boolean holds(Component c, String text) {
        // Searches depth first through all nested containers.
        if (c instanceof javax.swing.JOptionPane && String.valueOf(((javax.swing.JOptionPane) c).getMessage()).contains(text)) return true;
        if (c instanceof Container) for (Component k : ((Container) c).getComponents()) if (holds(k, text)) return true;
        return false;
    }

    /**
     * Returns the first component of the type found depth first, or null.
     */
    static <T> T find(Container c, Class<T> type) {
        for (Component k : c.getComponents()) {
            if (type.isInstance(k)) return type.cast(k);
            if (k instanceof Container) { T t = find((Container) k, type); if (t != null) return t; }
        }
        return null;
    }

    /** Picks f in the file chooser that b opens. */
    static void choose(AbstractButton b, File f) throws Exception {
        press(b);
        // The file chooser sits inside a dialog titled "Open".
        JFileChooser fc = find(Gui.dialog("Open"), JFileChooser.class);
        Gui.onEdt(() -> { fc.setSelectedFile(f); fc.approveSelection(); return null; });
    }

    // ------------------------------------------------------------------ N1

    @Test
    void n1RangesAddChangeDeleteSortAndSearchOffersThem() throws Exception {
        ranges(AGENT, AGENT);
        NetworkSettingsDlg d = settings();
        // The two new ranges are added to the file after the agent's range.
        rangeDlg(d.AddBtn, "127.0.0.62", "127.0.0.63");
        rangeDlg(d.AddBtn, "127.0.0.64", "127.0.0.64");
        select(1);
        rangeDlg(d.ChangeBtn, "127.0.0.66", "127.0.0.67");
        JTableHeader h = NetworkSettingsDlg.IPRangeTable.getTableHeader();
        // Two clicks on the Starting IP header sort ascending and then descending. The first
        // column keeps each range's position in the file.
        for (int i = 0; i < 2; i++)     // Starting IP, then reversed
            Gui.onEdt(() -> { Rectangle r = h.getHeaderRect(1); h.dispatchEvent(new MouseEvent(h, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 5, r.y + 5, 1, false)); return null; });
        assertEquals("002 127.0.0.66 003 127.0.0.64 001 127.0.0.61",
                cell(0, 0) + " " + cell(0, 1) + " " + cell(1, 0) + " " + cell(1, 1) + " " + cell(2, 0) + " " + cell(2, 1));
        // Deleting file entry 2 moves entry 3 into slot 1 and leaves Index at 2.
        select(0);                      // the middle range of the file: the last one moves up
        press(d.DeleteBtn);
        Gui.waitFor(() -> NetworkSettingsDlg.IPRangeTable.getRowCount() == 2);
        Properties p = stored();
        assertEquals(List.of("2", AGENT, AGENT, "127.0.0.64", "127.0.0.64"),
                List.of(p.getProperty("Index"), p.getProperty("SIP0"), p.getProperty("EIP0"), p.getProperty("SIP1"), p.getProperty("EIP1")));
        press(d.ExitBtn);
        // The search dialog must offer exactly the ranges now stored.
        menu("Search");
        JDialog s = Gui.dialog("IP Address Ranges");
        assertEquals("[" + AGENT + " - " + AGENT + ", 127.0.0.64 - 127.0.0.64]", Gui.onEdt(() -> {
            List<Object> items = new java.util.ArrayList<>();
            for (Component k : find(s, JComboBox.class).getParent().getComponents())   // the range list, not the wait time
                for (int i = 0; k instanceof JComboBox && String.valueOf(((JComboBox<?>) k).getItemAt(0)).contains(" - ")
                        && i < ((JComboBox<?>) k).getItemCount(); i++) items.add(((JComboBox<?>) k).getItemAt(i));
            return items.toString();
        }));
        Gui.click("IP Address Ranges", "Cancel");
    }

    /** Row "010" acts on the tenth range; each range check of IPRangeDlg refuses its mistake. */
    @Test
    void n1RangeChecksRefuseMistakes() throws Exception {
        String[] r = new String[20];
        for (int i = 0; i < 10; i++) { r[2 * i] = "127.0." + (i + 1) + ".60"; r[2 * i + 1] = "127.0." + (i + 1) + ".69"; }
        ranges(r);
        NetworkSettingsDlg d = settings();
        // Row 9 is shown as "010" and acts on the tenth range.
        select(9);
        press(d.ChangeBtn);
        IPRangeDlg c = (IPRangeDlg) Gui.dialog("IP Range Setting: ");
        assertEquals("127.0.10.60-127.0.10.69", Gui.onEdt(() -> c.StartIPField.getText() + "-" + c.EndIPField.getText()));
        // Each row gives a start, an end and the message text expected. The last row overlaps
        // 127.0.9.x, which is reported as Index=9.
        String[][] bad = {
            {"127.0.10", "127.0.10.69", "'Starting IP' field is incorrect"},
            {"127.0.10.60", "127.0.10", "'Ending IP' field is incorrect"},
            {"127.0.10.", "127.0.10.69", "starting IP address can not to analyze"},
            {"127.0.10.60", "127.0.10.", "ending IP address can not to analyze"},
            {"127.0.10.60", "127.0.11.69", "same number at first three numbers"},
            {"127.0.10.60", "127.0.10.256", "over the stand range"},
            {"127.0.10.69", "127.0.10.60", "must large than"},
            {"127.0.9.50", "127.0.9.99", "conflict with others(Index=9)"}};
        for (String[] b : bad) {
            text(c.StartIPField, b[0]);
            text(c.EndIPField, b[1]);
            press(c.OKBtn);
            ok(b[2]);
        }
        text(c.StartIPField, "127.0.10.61");   // overlaps only the range being changed
        text(c.EndIPField, "127.0.10.62");
        press(c.OKBtn);
        Gui.waitFor(() -> !c.isShowing());
        Properties p = stored();
        // The count stays 10, range 9 takes the new values, and its neighbour in slot 8 is
        // untouched.
        assertEquals("10 127.0.10.61 127.0.10.62 127.0.9.60", p.getProperty("Index") + " " + p.getProperty("SIP9") + " " + p.getProperty("EIP9") + " " + p.getProperty("SIP8"));
        press(d.ExitBtn);
    }

    // ------------------------------------------------------------------ N2 to N5

    @Test
    void n2SearchListsThePortWithItsMac() throws Exception {
        ranges(AGENT, AGENT);
        NetworkSettingsDlg d = settings();
        press(d.SearchBtn);
        Gui.waitFor(() -> NetworkSettingsDlg.list1.isEnabled());
        // Each found port is listed as "number: address (MAC)".
        assertEquals("1: " + PORT + " (" + port.mac() + ")", Gui.onEdt(() -> NetworkSettingsDlg.listModel.get(0)));
        assertEquals(1, NetworkSettingsDlg.listModel.size());
        press(d.ExitBtn);
    }

    @Test
    void n3AssignRefusesBadMacAndAddressInUse() throws Exception {
        ranges(AGENT, AGENT);
        NetworkSettingsDlg d = settings();
        press(d.NewBtn);
        AssignIPDlg a = (AssignIPDlg) Gui.dialog("Assign IP address: ");
        // Each row gives a MAC, an address and the message expected.
        String[][] bad = {                     // every 127.x address answers ping here
            {"00-20-4A-12-34", "127.0.0.66", "Hardware(MAC) address parse error"},
            {"00-20-4A-12-34-56", "127.0.0.66", "The IP address has already been used"},
            {"00-20-4A-12-34-56", "127.0.0.x", "The IP address was not found"}};
        for (String[] b : bad) {
            text(a.MACAddressField, b[0]);
            text(a.IPAddressField, b[1]);
            press(a.OKBtn);
            ok(b[2]);
        }
        press(a.CancelBtn);
        // After Cancel the port keeps its address, and the first four configuration bytes still
        // hold 127.0.0.65.
        assertEquals(PORT, port.host());
        assertArrayEquals(new byte[] {127, 0, 0, 65}, java.util.Arrays.copyOf(port.config(), 4));
        press(d.ExitBtn);
    }

    /**
     * The success path needs an address nobody answers: it runs in a child JVM in a network
     * namespace of its own where echo requests are ignored (see AssignInNamespace).
     */
    @Test
    void n3AssignGivesThePortAFreeAddress() throws Exception {
        File log = File.createTempFile("settings-ns", ".log");
        // unshare -n gives the shell its own network namespace. The script brings loopback up,
        // makes the kernel ignore echo requests, and then execs the same java with this class path
        // to run AssignInNamespace. "ns" fills $0.
        Process p = new ProcessBuilder("unshare", "-n", "sh", "-c",
                "ip link set lo up && echo 1 > /proc/sys/net/ipv4/icmp_echo_ignore_all && exec \"$@\"", "ns",
                ProcessHandle.current().info().command().orElse("java"), "-cp", System.getProperty("java.class.path"),
                AssignInNamespace.class.getName()).redirectErrorStream(true).redirectOutput(log).start();
        // The child is killed if it has not finished within 150 s.
        boolean done = p.waitFor(150, TimeUnit.SECONDS);
        if (!done) p.destroyForcibly();
        // On failure the child's combined output is shown as the message.
        assertTrue(done && p.exitValue() == 0, Files.readString(log.toPath()));
    }

    /** N3 run in the namespace: a wrong address, then a free one, which the stand-in takes. */
    static class AssignInNamespace {
        /**
         * rc stays 1 unless every step passes. System.exit ends the JVM even though GUI threads
         * are still running.
         */
        public static void main(String[] args) {
            int rc = 1;
            try {
                dir = Files.createTempDirectory("settings-ns");
                System.setProperty("user.dir", dir.toString());
                ranges(AGENT, AGENT);
                System.setProperty("raidclient.broadcast", "127.0.0.69");
                PortStub ps = new PortStub(PORT);
                ps.setBroadcast("127.0.0.69");
                ps.setAgentProfile(null);
                ps.start();
                Gui.start();
                NetworkSettingsDlg d = settings();
                press(d.NewBtn);
                AssignIPDlg a = (AssignIPDlg) Gui.dialog("Assign IP address: ");
                text(a.MACAddressField, "00-20-4a-12-34-56");
                text(a.IPAddressField, "127.0.0.255");    // answers no ping, but no host address
                press(a.OKBtn);
                ok("IP address parse error");
                text(a.IPAddressField, "127.0.0.68");
                press(a.OKBtn);
                // The port takes the new address before the assign process finishes its waits.
                Gui.waitFor(() -> DialogShowProcess.assignIPProcess != null && "127.0.0.68".equals(ps.host()));
                // The MAC was entered in lower case, but the list shows it in upper case.
                hurry(DialogShowProcess.assignIPProcess, () -> "1: 127.0.0.68 (00-20-4A-12-34-56)".equals(Gui.onEdt(() ->
                        NetworkSettingsDlg.listModel.isEmpty() ? null : NetworkSettingsDlg.listModel.get(0))));
                assertArrayEquals(new byte[] {127, 0, 0, 68}, java.util.Arrays.copyOf(ps.config(), 4));
                rc = 0;
            } catch (Throwable t) {
                t.printStackTrace();
            }
            System.exit(rc);
        }
    }

    @Test
    void n4TelnetOpensThePortConsole() throws Exception {
        NetworkSettingsDlg d = settings();
        searchAndPick(d);
        press(d.TelnetBtn);
        Gui.click("Do you want to config the 'Network Port' by telnet style?", "OK");
        ProcessHandle xterm = null;
        // Waits up to 20 s for an xterm child of this JVM.
        for (long end = System.currentTimeMillis() + 20000; xterm == null && System.currentTimeMillis() < end; Thread.sleep(50))
            xterm = ProcessHandle.current().children().filter(h -> h.info().command().orElse("").endsWith("xterm")).findFirst().orElse(null);
        assertNotNull(xterm);
        String[] args = xterm.info().arguments().orElse(null);
        boolean connected = false;      // telnet's connection to 127.0.0.65:9999 (hex 4100007F:270F), established
        for (long end = System.currentTimeMillis() + 20000; !connected && System.currentTimeMillis() < end; Thread.sleep(100))
            connected = Files.readAllLines(Path.of("/proc/net/tcp")).stream().anyMatch(l -> l.contains(" 4100007F:270F 01 "));
        CompletableFuture<Boolean> listCleared = new CompletableFuture<>();
        // The task runs only if the event thread is free. Completing within 10 s shows the window
        // is not blocked while the terminal runs.
        Gui.later(() -> listCleared.complete(!d.TelnetBtn.isEnabled()));   // the window answers while the terminal is open
        try {
            assertTrue(listCleared.get(10, TimeUnit.SECONDS));
        } finally {
            // The terminal is killed even when the check fails.
            xterm.destroy();
        }
        assertArrayEquals(new String[] {"-e", "telnet", PORT, "9999"}, args);
        assertTrue(connected);
        press(d.ExitBtn);
    }

    @Test
    void n5CtrlUSendsRomAndWebFilesWhole() throws Exception {
        NetworkSettingsDlg d = settings();
        searchAndPick(d);
        Gui.later(() -> {
            // Ctrl+U goes straight to the list's key listeners, which opens the firmware dialog.
            KeyEvent k = new KeyEvent(NetworkSettingsDlg.list1, KeyEvent.KEY_PRESSED, 0, KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_U, KeyEvent.CHAR_UNDEFINED);
            for (KeyListener l : NetworkSettingsDlg.list1.getKeyListeners()) l.keyPressed(k);
        });
        UpdateFwDlg u = (UpdateFwDlg) Gui.dialog("Update Firmware");
        // A fixed seed makes the file contents the same on every run.
        Random rnd = new Random(6);
        File rom = dir.resolve("port.rom").toFile(), web = Files.createDirectories(dir.resolve("web")).toFile();
        byte[] romData = new byte[1300];
        rnd.nextBytes(romData);
        Files.write(rom.toPath(), romData);
        byte[][] webData = new byte[7][];
        for (int i = 0; i < 7; i++) {
            // Odd i adds 100 bytes, giving sizes 0, 612, 1024, 1636, 2048, 2660 and 3072. That
            // range includes an empty file and sizes that are not multiples of 512.
            rnd.nextBytes(webData[i] = new byte[i * 512 + 100 * (i % 2)]);   // 0, 612, 1024 ... bytes
            Files.write(web.toPath().resolve("web" + (i + 1) + ".cob"), webData[i]);
        }
        choose(u.PathSearchBtn, rom);
        press(u.UpdateBtn);
        Gui.waitFor(() -> DialogShowProcess.upromfwProcess != null && DialogShowProcess.upromfwProcess.isAlive());
        // Waits for the success message while cutting short the transfer thread's sleeps.
        hurry(DialogShowProcess.upromfwProcess, () -> showing("Transfer successful!!"));
        ok("Transfer successful!!");
        // The ROM arrives under the name X1, byte for byte.
        assertArrayEquals(romData, port.file("X1"));
        Gui.waitFor(() -> UpdateFwDlg.ROMFwMessage.getText().contains("successful"));
        choose(u.WebPathSearchBtn, dir.toFile());           // no web*.cob there
        press(u.WebUpdateBtn);
        ok("Web1: Unable to locate file.");
        // Nothing is sent when the first web file is missing.
        assertNull(port.file("WEB1"));
        choose(u.WebPathSearchBtn, web);
        press(u.WebUpdateBtn);
        // The message for the last file marks the end of all seven transfers.
        ok("web7.cob -- Transfer successful!!");
        for (int i = 0; i < 7; i++) assertArrayEquals(webData[i], port.file("WEB" + (i + 1)), "web" + (i + 1));
        assertEquals("Update WEB firmware function was successful!", Gui.onEdt(UpdateFwDlg.WebFwMessage::getText));
        press(u.CloseBtn);
        press(d.ExitBtn);
    }

    // ------------------------------------------------------------------ N6

    static void saveLogin(NetworkSettingsDlg d, String name, String pw) throws Exception {
        text(d.UserNameField, name);
        text(d.PasswordField, pw);
        Gui.onEdt(() -> {      // the key release that enables Modify again
            KeyEvent k = new KeyEvent(d.PasswordField, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a');
            for (KeyListener l : d.PasswordField.getKeyListeners()) l.keyReleased(k);
            return null;
        });
        // Modify saves the name and password shown.
        press(d.ChangeBtn1);
    }

    @Test
    void n6SavedLoginIsUsedByTheNextServerLogin() throws Exception {
        ranges(AGENT, AGENT);
        NetworkSettingsDlg d = settings();
        // Ticks the box that turns the saved login on.
        Gui.onEdt(() -> { d.EnabledSaveFuncChkBtn.doClick(); return null; });
        saveLogin(d, "user", "user1");
        // A 5-character password is refused, because at least 6 are needed.
        ok("Password's length could not small than 6 chars length.");
        saveLogin(d, "user", "user1234");
        Gui.click("Do you want to modify the settings?", "Ok");
        // Modify turns disabled once the save is done.
        Gui.waitFor(() -> !d.ChangeBtn1.isEnabled());
        press(d.ExitBtn);
        menu("Search");
        Gui.click("IP Address Ranges", "OK");
        // Finds and selects the tree row for the agent found by the search.
        Gui.waitFor(() -> { for (int i = 0; SearchTree.searchTree != null && i < SearchTree.searchTree.getRowCount(); i++)
            if (SearchTree.searchTree.getPathForRow(i).getLastPathComponent().toString().contains("Server IP:" + AGENT)) {
                SearchTree.searchTree.setSelectionRow(i);
                return true;
            }
            return false; });
        Gui.waitFor(() -> Gui.button(MainFrame.contentPanel, "Configure") != null);
        press(Gui.onEdt(() -> Gui.button(MainFrame.contentPanel, "Configure")));
        // The connection is made as "user" without a login dialog, which shows that the saved
        // login was used.
        Gui.waitFor(() -> UserInfo.isConnected() && "user".equals(UserInfo.name) && !SysInfo.GetRAIDInfo);
        assertFalse(UserInfo.isAdmin);                         // the stand-in's read-only account
        assertFalse(showing("Login Monitor Agent"));
        NetworkSettingsDlg e = settings();                     // the box off and Modify forget it
        assertEquals("user", Gui.onEdt(e.UserNameField::getText));
        Gui.onEdt(() -> { e.EnabledSaveFuncChkBtn.doClick(); return null; });
        press(e.ChangeBtn1);
        Gui.click("Do you want to modify the settings?", "Ok");
        // Unticking the box and saving clears both the flag and the stored name.
        Gui.waitFor(() -> !LoginDlg.ud.enSmart && LoginDlg.ud.UserName.isEmpty());
        press(e.ExitBtn);
    }
}
