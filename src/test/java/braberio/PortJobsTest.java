/*
 * Drives the client against a PortStub that answers on a loopback address and broadcasts to BCAST.
 * Setup writes a range file covering the port and NEW_IP, points user.dir at it and sets the saved
 * Smart Agent login. searchAndSelect searches and returns the port's BrabeRio info panel, and
 * configure opens one of its seven settings tabs. The jobs act through the panels and compare the
 * port's config bytes or received files. hurry cuts short the sleeps of DialogShowProcess worker
 * threads, and the rule tests call SubmitFunc by reflection or drive UpdataProcess, UploadProcess
 * and TftpConnection directly. The run order is fixed because the static IP job moves the port to
 * NEW_IP and the DHCP job after it expects the new address.
 */
package braberio;

import static org.junit.jupiter.api.Assertions.*;

import ElvaLio.MainController;
import InAndOut.LoginDlg;
import MelleVel.DialogShowProcess;
import MelleVel.Gui;
import MelleVel.MainFrame;
import MelleVel.SearchTree;
import MelleVel.SysInfo;
import MelleVel.UserInfo;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import stubs.PortStub;

/**
 * Jobs P1 to P7 against the port stand-in on 127.0.0.71 (broadcasts to 127.0.0.79), then the
 * rules they rest on. Ordered: P3 moves the port to 127.0.0.72 and runs last.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PortJobsTest {
    static final String IP = "127.0.0.71", NEW_IP = "127.0.0.72", BCAST = "127.0.0.79";
    static PortStub port;
    static Path dir;
    /**
     * The saved login fields are changed by savedLogin and restored in down.
     */
    static String oldDir, oldName, oldPwd;
    static boolean oldSmart;

    @BeforeAll
    static void up() throws Exception {
        Gui.start();
        port = new PortStub(IP);
        port.setBroadcast(BCAST);
        port.start();
        dir = Files.createTempDirectory("port-jobs");
        Files.writeString(dir.resolve("IPDataBase.properties"), "Index=1\nSIP0=127.0.0.70\nEIP0=127.0.0.73\n");
        oldDir = System.getProperty("user.dir");
        System.setProperty("user.dir", dir.toString());
        System.setProperty("raidclient.broadcast", BCAST);
        // The saved login is kept before savedLogin overwrites all three fields.
        oldName = LoginDlg.ud.UserName; oldPwd = LoginDlg.ud.Passwd; oldSmart = LoginDlg.ud.enSmart;
        savedLogin("admin123");
    }

    @AfterAll
    static void down() throws Exception {
        Gui.reset();
        // port is null if the PortStub constructor failed during setup.
        if (port != null) port.close();
        System.setProperty("user.dir", oldDir);
        System.clearProperty("raidclient.broadcast");
        LoginDlg.ud.UserName = oldName; LoginDlg.ud.Passwd = oldPwd; LoginDlg.ud.enSmart = oldSmart;
    }

    // ---------------------------------------------------------------- helpers

    /** The saved Smart Agent login (Settings, third tab) that ShowLoginThread uses. */
    static void savedLogin(String pwd) {
        // Sets all three fields. enSmart is switched on along with the admin name and the given
        // password.
        LoginDlg.ud.UserName = "admin"; LoginDlg.ud.Passwd = pwd; LoginDlg.ud.enSmart = true;
    }

    /** Tools > Search over 127.0.0.70-73, then selects the port's row and waits for its panel. */
    static BrabeRio searchAndSelect() throws Exception {
        // Remembered so that panel() waits for a view newer than this one.
        Object old = SysInfo.ShowOutAllPanel;
        Gui.later(MainController::searchRAID);
        Gui.click("IP Address Range List: ", "OK");
        // The search has ended once the "Search..." dialog is gone and the tree is showing.
        Gui.waitFor(() -> !showing("Search...") && SearchTree.searchTree != null && SearchTree.searchTree.isShowing());
        // Takes the root's first child, then its second child, then that node's first child. The
        // tree must have this shape for the port's row to be found.
        DefaultMutableTreeNode row = Gui.onEdt(() -> (DefaultMutableTreeNode)
                ((DefaultMutableTreeNode) SearchTree.searchTree.getModel().getRoot()).getFirstChild().getChildAt(1).getChildAt(0));
        Gui.later(() -> SearchTree.searchTree.setSelectionPath(new TreePath(row.getPath())));
        return panel(old);
    }

    /** The port panel of a server view newer than old. */
    static BrabeRio panel(Object old) throws Exception {
        // Waits until a new view is showing and its first item is a BrabeRio.
        Gui.waitFor(() -> SysInfo.ShowOutAllPanel != old && SysInfo.ShowOutAllPanel.isShowing()
                && SysInfo.ShowOutAllPanel.AllItems.getComponent(0) instanceof BrabeRio);
        return (BrabeRio) SysInfo.ShowOutAllPanel.AllItems.getComponent(0);
    }

    static boolean showing(String title) {
        for (Window w : Window.getWindows())
            if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) return true;
        return false;
    }

    /** Presses Configure and waits for the seven port tabs; returns the panel of tab i. */
    static <T> T configure(BrabeRio b, int tab) throws Exception {
        // Remembered so the wait only accepts a tab pane created by this Configure press.
        Object old = MainFrame.configTabbedPane;
        Gui.later(b.ServerCfgBtn::doClick);
        Gui.waitFor(() -> MainFrame.configTabbedPane != old && MainFrame.configTabbedPane.getTabCount() == 7
                && MainFrame.configTabbedPane.isShowing());
        // The cast to T is unchecked: the caller's variable decides the panel class, and a wrong
        // type fails at the caller's assignment.
        return Gui.onEdt(() -> { MainFrame.configTabbedPane.setSelectedIndex(tab); return (T) MainFrame.configTabbedPane.getComponentAt(tab); });
    }

    /**
     * Queued without waiting, since the click may open a modal dialog that a later step answers.
     */
    static void press(AbstractButton b) { Gui.later(b::doClick); }

    /** Waits for a new thread in a DialogShowProcess field and cuts its restart sleeps short. */
    static Thread hurry(Callable<Thread> field, Thread old) throws Exception {
        // Polls until the field holds a thread other than old, then reads it on the event thread.
        Gui.waitFor(() -> field.call() != null && field.call() != old);
        Thread t = Gui.onEdt(field);
        // Watcher loop: every 20 ms, if the worker's top frame is Thread.sleep, the worker is
        // interrupted. The loop stops when the worker dies.
        Thread h = new Thread(() -> {
            while (t.isAlive()) {
                StackTraceElement[] s = t.getStackTrace();
                if (s.length > 0 && s[0].getClassName().equals("java.lang.Thread") && s[0].getMethodName().equals("sleep")) t.interrupt();
                try { Thread.sleep(20); } catch (InterruptedException e) { return; }
            }
        });
        // Daemon, so a watcher left behind does not keep the JVM alive.
        h.setDaemon(true);
        h.start();
        return t;
    }

    /** Text typed into a field, with the key release the panels listen for. */
    static void type(JTextField f, String s) throws Exception {
        Gui.onEdt(() -> {
            f.setText(s);
            // Unlike setText, dispatchEvent delivers a real KEY_RELEASED to the field's key
            // listeners on the event thread.
            f.dispatchEvent(new KeyEvent(f, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_END, KeyEvent.CHAR_UNDEFINED));
            return null;
        });
    }

    /** Picks a file or directory in the chooser the panel opened. */
    static JFileChooser choose(File f) throws Exception {
        // The panel's chooser appears in a dialog titled "Open". The file is set and approved
        // there, and the chooser is returned so its filter can be checked.
        JDialog d = Gui.dialog("Open");
        return Gui.onEdt(() -> {
            JFileChooser fc = (JFileChooser) find(d, JFileChooser.class);
            fc.setSelectedFile(f);
            fc.approveSelection();
            return fc;
        });
    }

    static Component find(Container c, Class<?> k) {
        for (Component x : c.getComponents()) {
            if (k.isInstance(x)) return x;
            // Depth-first; a match inside a child container is found again by the second call and
            // returned.
            if (x instanceof Container && find((Container) x, k) != null) return find((Container) x, k);
        }
        return null;
    }

    /**
     * A fixed seed gives the same bytes on every run, so file contents are reproducible.
     */
    static byte[] random(int n, int seed) { byte[] b = new byte[n]; new Random(seed).nextBytes(b); return b; }

    /** The panel's own SubmitFunc, run on the event thread (later: without waiting). */
    static Object submit(Object panel, boolean later) throws Exception {
        // getDeclaredMethod looks only on the panel's own class, and setAccessible allows a
        // non-public SubmitFunc.
        Method m = panel.getClass().getDeclaredMethod("SubmitFunc");
        m.setAccessible(true);
        if (!later) return Gui.onEdt(() -> m.invoke(panel));
        // The queued form wraps invoke's checked exceptions, because the runnable cannot throw
        // them.
        Gui.later(() -> { try { m.invoke(panel); } catch (Exception e) { throw new RuntimeException(e); } });
        return null;
    }

    // ---------------------------------------------------------------- jobs

    @Test @Order(1)
    void p1InfoPanelShowsTheDeviceAndItsTerminalButtonTelnets() throws Exception {
        BrabeRio b = searchAndSelect();
        // Eight info fields as the port reports them. The terminal button stays hidden while
        // terminal connection is disabled.
        assertEquals(Arrays.asList("1.5.2", "HW Ver. 00-01", "00-20-4A-12-34-56", "Disabled", IP, "127.0.0.1", "9600", "Disabled"),
                Arrays.asList(b.Item_FirmwareVersion.getText(), b.Item_HwVersion.getText(), b.Item_MACAddress.getText(), b.Item_DHCP.getText(),
                        b.Item_IPAddress.getText(), b.Item_DNSServer.getText(), b.Item_BaudRate.getText(), b.Item_TerminalConnection.getText()));
        assertFalse(b.ConnTypeBtn.isVisible());

        byte[] c = port.config();
        // Turns the terminal flag on in the port's config. A new search is needed before the panel
        // shows it.
        c[PortStub.TERMINAL] = 1;
        port.writeConfig(c);
        BrabeRio t = searchAndSelect();
        assertEquals("Enabled", t.Item_TerminalConnection.getText());
        assertTrue(t.ConnTypeBtn.isVisible());
        press(t.ConnTypeBtn);
        Gui.click("Terminal connection was simulated by telnet function", "OK");
        ProcessHandle xterm = null;
        // Polls child processes for up to 20 s, looking for an xterm whose arguments include the
        // port's address.
        for (long end = System.currentTimeMillis() + 20000; xterm == null && System.currentTimeMillis() < end; Thread.sleep(50))
            xterm = ProcessHandle.current().children().filter(h -> h.info().command().orElse("").endsWith("xterm")
                    && Arrays.asList(h.info().arguments().orElse(new String[0])).contains(IP)).findFirst().orElse(null);
        assertNotNull(xterm);
        String[] args = xterm.info().arguments().orElse(null);
        // The process is ended before the argument check, so it does not outlive a failing
        // assertion.
        xterm.destroy();
        assertArrayEquals(new String[] {"-e", "telnet", IP, "6789"}, args);
    }

    @Test @Order(2)
    void p2ConfigureDisablesTheTerminalThenOpensThePortTabs() throws Exception {
        BrabeRio b = searchAndSelect();
        // The port's terminal flag is still on from p1, so Configure first asks to disable it.
        press(b.ServerCfgBtn);                       // the port reports its terminal connection on
        Thread old = DialogShowProcess.getdataProcess;
        Object view = SysInfo.ShowOutAllPanel;
        Gui.click("Would you like the terminal connection function to disabled?", "Yes");
        // Joined after hurry so the assertions run once the refresh worker has finished.
        hurry(() -> DialogShowProcess.getdataProcess, old).join(20000);
        assertEquals(0, port.config()[PortStub.TERMINAL]);
        BrabeRio after = panel(view);
        assertEquals("Disabled", after.Item_TerminalConnection.getText());
        assertFalse(after.ConnTypeBtn.isVisible());

        // With a wrong saved password a login dialog appears. Cancel there ends with the
        // interruption message.
        savedLogin("wrong");                          // a wrong saved password: retry dialog, Cancel
        press(after.ServerCfgBtn);
        Gui.click("Login Monitor Agent", "Cancel");
        Gui.click("The connection was interrupted by user.", "OK");
        savedLogin("admin123");
        // With the right password restored, Configure gets through to the seven tabs.
        configure(after, 0);
        assertTrue(UserInfo.isConnected() && UserInfo.isAdmin);
        List<String> titles = Gui.onEdt(() -> {
            List<String> l = new ArrayList<>();
            for (int i = 0; i < 7; i++) l.add(MainFrame.configTabbedPane.getTitleAt(i));
            return l;
        });
        assertEquals(Arrays.asList("Account Information", "Email Information", "Web Access", "IP Address Settings",
                "Port Params", "Other Settings", "Firmware"), titles);
    }

    @Test @Order(3)
    void p4PortParamsReachTheDeviceAndComeBack() throws Exception {
        ComportPanel cp = configure(searchAndSelect(), 4);
        Gui.onEdt(() -> {
            cp.Baudrate_ComboBox.setSelectedItem("57600");
            cp.DataBitsComboBox.setSelectedIndex(0);  // 7 bit
            cp.ParityComboBox.setSelectedIndex(0);    // odd
            cp.StopBitComboBox.setSelectedIndex(1);   // 2 stop bits
            cp.FlowControlComboBox.setSelectedIndex(3);
            return null;
        });
        Thread old = DialogShowProcess.getdataProcess;
        press(cp.SubmitBtn);
        Gui.click("If you want to change the setting of baud rate", "Yes");
        hurry(() -> DialogShowProcess.getdataProcess, old).join(20000);
        byte[] c = port.config();
        // Traced with the formula in the serial-code rule: data index 0 gives 0x08, parity index 0
        // gives 0x10, and stop index 1 gives 0xC0, so 0x08|0x10|0xC0 = 0xD8. 57600 is code 9, and
        // flow index 3 is code 5. The range assumes SERIAL, BAUD and FLOW lie next to each other
        // in that order.
        assertArrayEquals(new byte[] {(byte) 0xD8, 9, 5}, Arrays.copyOfRange(c, PortStub.SERIAL, PortStub.FLOW + 1));

        assertEquals("57600", searchAndSelect().Item_BaudRate.getText());
        // A new ComportPanel reads the values back; 57600 is at index 8 of the rate list.
        ComportPanel back = Gui.onEdt(ComportPanel::new);
        assertArrayEquals(new int[] {8, 0, 0, 1, 3}, new int[] {back.Baudrate_ComboBox.getSelectedIndex(), back.DataBitsComboBox.getSelectedIndex(),
                back.ParityComboBox.getSelectedIndex(), back.StopBitComboBox.getSelectedIndex(), back.FlowControlComboBox.getSelectedIndex()});
    }

    @Test @Order(4)
    void p5OtherSettingsReachTheDeviceAndComeBack() throws Exception {
        OthersPanel bad = configure(searchAndSelect(), 5);
        Gui.onEdt(() -> { bad.MonitorDeltaField.setValue(20); return null; });
        press(bad.EnableTCButton);
        // 20 s is refused with the message below, and nothing is sent: the delay stays at 60.
        press(bad.SubmitBtn);                        // a delay under 30 s is refused
        Gui.click("The MONITOR_DELTA time must larger than 30 sec.", "OK");
        assertEquals(60, port.config()[PortStub.MONITOR_DELAY]);

        OthersPanel op = configure(searchAndSelect(), 5);
        Gui.onEdt(() -> { op.MonitorDeltaField.setValue(300); return null; });
        press(op.EnableTCButton);
        Thread old = DialogShowProcess.getdataProcess;
        press(op.SubmitBtn);
        hurry(() -> DialogShowProcess.getdataProcess, old).join(20000);
        byte[] c = port.config();
        // 300 = 1*256 + 44, stored as two bytes, low byte first.
        assertArrayEquals(new byte[] {44, 1}, Arrays.copyOfRange(c, PortStub.MONITOR_DELAY, PortStub.MONITOR_DELAY + 2));
        assertEquals(1, c[PortStub.TERMINAL]);

        searchAndSelect();
        OthersPanel back = Gui.onEdt(OthersPanel::new);
        assertEquals(300, ((Number) back.MonitorDeltaField.getValue()).intValue());
        assertTrue(back.EnableTCButton.isSelected());
        // Turns the terminal flag off again for the later jobs.
        c[PortStub.TERMINAL] = 0;                     // terminal off again for the next jobs
        port.writeConfig(c);
    }

    @Test @Order(5)
    void p6RomFirmwareReachesThePortWhole() throws Exception {
        File rom = dir.resolve("port.rom").toFile(), rom2 = dir.resolve("port.rom2").toFile();
        // 1300 bytes is not a multiple of 512, so it goes as blocks of 512, 512 and 276.
        Files.write(rom.toPath(), random(1300, 1));
        Files.write(rom2.toPath(), random(1024, 2));  // a multiple of 512: ends with an empty block
        for (String hw : new String[] {"X1", "X2"}) {
            // The hardware type decides which extension the chooser's filter accepts, as the check
            // after choose shows.
            port.setHardwareType(hw);
            File f = hw.equals("X1") ? rom : rom2;
            FirmwarePanel fp = configure(searchAndSelect(), 6);
            type(fp.FirmwarePath, dir.toString());
            press(fp.PathSearchBtn);
            JFileChooser fc = choose(f);
            assertTrue(fc.getFileFilter().accept(f) && !fc.getFileFilter().accept(hw.equals("X1") ? rom2 : rom));
            Gui.waitFor(fp.UpdateBtn::isEnabled);
            Thread old = DialogShowProcess.upromfwProcess;
            press(fp.UpdateBtn);
            // Not joined: the transfer ends with the success dialog, which the next line waits
            // for.
            hurry(() -> DialogShowProcess.upromfwProcess, old);
            Gui.click("Transfer successful!!", "OK");
            assertArrayEquals(Files.readAllBytes(f.toPath()), port.file(hw));
        }
        // Resets the hardware type so later jobs see X1 again.
        port.setHardwareType("X1");
    }

    @Test @Order(6)
    void p7WebFirmwareSendsWeb1To7Whole() throws Exception {
        File web = Files.createDirectories(dir.resolve("web")).toFile(), empty = Files.createDirectories(dir.resolve("none")).toFile();
        // Files web1 to web7 are 200*i+3 bytes, except web4 at 1536 = 3*512, which ends with an
        // empty block.
        for (int i = 1; i <= 7; i++) Files.write(new File(web, "web" + i + ".cob").toPath(), random(i == 4 ? 1536 : 200 * i + 3, i));
        FirmwarePanel fp = configure(searchAndSelect(), 6);
        // The empty directory goes first and fails on the first file. Then the filled one is sent.
        for (File d : new File[] {empty, web}) {
            type(fp.WebFirmwarePath, dir.toString());
            press(fp.WebPathSearchBtn);
            choose(d);
            Gui.waitFor(fp.WebUpdateBtn::isEnabled);
            press(fp.WebUpdateBtn);
            if (d == empty) Gui.click("Web1: Unable to locate file.", "OK");
        }
        // The success message names the last file, web7.cob.
        Gui.click("web7.cob -- Transfer successful!!", "OK");
        for (int i = 1; i <= 7; i++)
            assertArrayEquals(Files.readAllBytes(new File(web, "web" + i + ".cob").toPath()), port.file("WEB" + i), "WEB" + i);
    }

    // ---------------------------------------------------------------- rules

    @Test @Order(7)
    void serialBaudAndFlowCodesAreTheDeviceBytes() throws Exception {
        searchAndSelect();
        ComportPanel cp = Gui.onEdt(ComportPanel::new);
        // codes[i] is the byte expected for rates[i]; the two arrays are parallel.
        int[] rates = {300, 600, 1200, 2400, 4800, 9600, 19200, 38400, 57600, 115200, 230400}, codes = {7, 6, 5, 4, 3, 2, 1, 0, 9, 8, 10};
        for (int i = 0; i < rates.length; i++) {
            int k = i;
            // Each k varies data bits (k%2), parity (k%3), stop bits (k/2%2) and flow (k%4), so
            // all combinations get exercised across the rates.
            Gui.onEdt(() -> { cp.Baudrate_ComboBox.setSelectedIndex(k); cp.DataBitsComboBox.setSelectedIndex(k % 2);
                cp.ParityComboBox.setSelectedIndex(k % 3); cp.StopBitComboBox.setSelectedIndex(k / 2 % 2);
                cp.FlowControlComboBox.setSelectedIndex(k % 4); return null; });
            assertEquals(true, submit(cp, false));
            byte[] c = port.config();
            // Worked case k=3: data 1 gives 0x0C, parity 0 gives 0x10, and stop 1 gives 0xC0, so
            // the result is 0xDC. For k=0 it is 0x08|0x10|0x40 = 0x58.
            int serial = (k % 2 == 0 ? 0x08 : 0x0C) | new int[] {0x10, 0x30, 0}[k % 3] | (k / 2 % 2 == 0 ? 0x40 : 0xC0);
            assertArrayEquals(new int[] {serial, codes[i], new int[] {0, 1, 2, 5}[k % 4]},
                    new int[] {c[PortStub.SERIAL] & 0xff, c[PortStub.BAUD], c[PortStub.FLOW]}, "rate " + rates[i]);
            assertEquals(rates[i], BrabeRio.list.BaudRate);
            // Low nibble of RS232BitControl as data<<3 | stop<<2 | parity code. For k=3 that is
            // 8|4|0 = 12.
            assertEquals((k % 2) << 3 | (k / 2 % 2) << 2 | new int[] {0, 1, 2}[k % 3], BrabeRio.list.RS232BitControl & 0x0F);
        }
    }

    @Test @Order(8)
    void subnetMasksBecomeHostBitsAndBadAddressesAreRefused() throws Exception {
        searchAndSelect();
        IPAddressPanel ip = Gui.onEdt(IPAddressPanel::new);
        press(ip.StaticIPButton);
        Gui.onEdt(() -> { ip.GatewayField.setText("127.0.0.1"); ip.DNSServerField.setText("127.0.0.1"); return null; });
        for (int bits = 1; bits < 32; bits++) {
            long m = (0xffffffffL << bits) & 0xffffffffL;
            String mask = (m >> 24) + "." + (m >> 16 & 255) + "." + (m >> 8 & 255) + "." + (m & 255);
            Gui.onEdt(() -> { ip.SubnetField.setText(mask); return null; });
            assertEquals(true, submit(ip, false));
            assertEquals(bits, port.config()[PortStub.SUBNET_BITS], mask);
        }
        // Zero-padded parts are accepted and parsed as plain decimal, so ".010" becomes 10.
        Gui.onEdt(() -> { ip.DNSServerField.setText("127.000.000.010"); return null; });   // zero-padded parts
        assertEquals(true, submit(ip, false));
        assertArrayEquals(new byte[] {127, 0, 0, 10}, Arrays.copyOfRange(port.config(), PortStub.DNS, PortStub.DNS + 4));
        byte[] before = port.config();
        String[][] bad = {{"127.0.0.255", "IP address error!!"}, {"1.2.3", "IP address error!!"}, {"1.2.3.4.5", "IP address error!!"},
                {"1..2.3", "IP address error!!"}, {"256.0.0.1", "IP address error!!"}, {"1.b.3.4", "IP address error!!"}};
        for (String[] b : bad) {
            Gui.onEdt(() -> { ip.IPAddressField.setText(b[0]); return null; });
            // Queued, because each refusal shows a modal error that the next line dismisses.
            submit(ip, true);
            Gui.click(b[1], "OK");
        }
        // A valid address with an empty subnet is refused with its own message. None of the
        // refused submits change the config.
        Gui.onEdt(() -> { ip.IPAddressField.setText(IP); ip.SubnetField.setText(""); return null; });
        submit(ip, true);
        Gui.click("Subnet IP address error!!", "OK");
        assertArrayEquals(before, port.config());
    }

    @Test @Order(9)
    void monitorDelayIsTwoBytesUpTo32767AndTftpErrorsFail() throws Exception {
        searchAndSelect();
        OthersPanel op = Gui.onEdt(OthersPanel::new);
        for (int s : new int[] {30, 255, 256, 32767}) {
            Gui.onEdt(() -> { op.MonitorDeltaField.setValue(s); return null; });
            assertEquals(true, submit(op, false));
            byte[] c = port.config();
            // Two bytes, low first. 32767 is stored as 0xFF then 0x7F.
            assertEquals(s, (c[PortStub.MONITOR_DELAY] & 0xff) | (c[PortStub.MONITOR_DELAY + 1] & 0xff) << 8);
        }
        // 32768 is refused with the "smaller than 32767" message.
        Gui.onEdt(() -> { op.MonitorDeltaField.setValue(32768); return null; });
        submit(op, true);
        Gui.click("The MONITOR_DELTA time must smaller than 32767 sec.", "OK");

        File f = dir.resolve("x.rom").toFile();
        Files.write(f.toPath(), random(700, 3));
        // Hardware type X9 makes the port answer with a TFTP error, which sets errotflags to 4. A
        // missing file gives 3.
        UpdataProcess refused = new UpdataProcess(IP, f.getPath(), "X9");   // the port answers with a TFTP ERROR
        refused.UpdataProcessThread.join(20000);
        assertEquals(4, refused.errotflags);
        UpdataProcess missing = new UpdataProcess(IP, dir.resolve("nofile.rom").toString(), "X1");
        missing.UpdataProcessThread.join(20000);
        assertEquals(3, missing.errotflags);
    }

    @Test @Order(10)
    void p3StaticIpMovesThePortAndItIsFoundAgainByMac() throws Exception {
        IPAddressPanel ip = configure(searchAndSelect(), 3);
        byte[] before = port.config();
        // 300 is not a valid mask byte. After the confirmation the error appears and nothing is
        // sent.
        type(ip.SubnetField, "255.255.255.300");     // a bad subnet is refused, nothing is sent
        press(ip.SubmitBtn);
        Gui.click("Do you want to continue?", "Yes");
        Gui.click("Subnet IP address error!! Please check it.", "OK");
        assertArrayEquals(before, port.config());

        IPAddressPanel ip2 = configure(searchAndSelect(), 3);
        type(ip2.IPAddressField, NEW_IP);
        type(ip2.SubnetField, "255.255.0.0");
        type(ip2.GatewayField, "127.0.0.1");
        type(ip2.DNSServerField, "127.0.0.9");
        Thread old = DialogShowProcess.chIPProcess;
        press(ip2.SubmitBtn);
        Gui.click("Do you want to continue?", "Yes");
        // Waits for the port to move to the new address before hurry shortens the search for it.
        Gui.waitFor(() -> port.host().equals(NEW_IP));  // moved before the search for it is hurried
        hurry(() -> DialogShowProcess.chIPProcess, old);
        Gui.click("ip address is " + NEW_IP + ".", "OK");
        // Closes the Settings window through its Exit button.
        Gui.click("Settings", "Exit");
        byte[] c = port.config();
        assertArrayEquals(new byte[] {127, 0, 0, 72}, Arrays.copyOfRange(c, PortStub.IP, PortStub.IP + 4));
        assertEquals(16, c[PortStub.SUBNET_BITS]);
        // By the values compared, bytes 12 to 15 hold the typed gateway and bytes 67 to 70 the
        // typed DNS server.
        assertArrayEquals(new byte[] {127, 0, 0, 1, 127, 0, 0, 9}, new byte[] {c[12], c[13], c[14], c[15], c[67], c[68], c[69], c[70]});
    }

    @Test @Order(11)
    void dhcpIsTakenAndADhcpPortKeepsItWhenOnlyTheDnsChanges() throws Exception {
        for (int step = 0; step < 2; step++) {
            IPAddressPanel ip = configure(searchAndSelect(), 3);
            // Step 0 switches to DHCP. In step 1 the port already uses DHCP, and only the DNS
            // server changes.
            if (step == 0) press(ip.DHCPButton);
            else {
                assertTrue(ip.DHCPButton.isSelected() && BrabeRio.list.enDHCP);
                type(ip.DNSServerField, "127.0.0.5");
            }
            Thread old = DialogShowProcess.chIPProcess;
            press(ip.SubmitBtn);
            Gui.click("Do you want to continue?", "Yes");
            hurry(() -> DialogShowProcess.chIPProcess, old);
            Gui.click("ip address is " + NEW_IP + ".", "OK");
            Gui.click("Settings", "Exit");
            byte[] c = port.config();
            // Under DHCP the port's stored address bytes are all zero in both steps.
            assertArrayEquals(new byte[4], Arrays.copyOfRange(c, PortStub.IP, PortStub.IP + 4));
            // The last DNS byte is 9 from p3 after step 0, and 5 after the step 1 change.
            assertEquals(step == 0 ? 9 : 5, c[70]);
        }
    }

    @Test @Order(12)
    void aSilentPortFailsTheUploadAndRepeatedAcksLeaveTheFileWhole() throws Exception {
        // A socket bound on port 30718 that never replies. The upload must end within 10 s with
        // retFlag false.
        try (DatagramSocket silent = new DatagramSocket(new InetSocketAddress("127.0.0.77", 30718))) {
            UploadProcess up = new UploadProcess("127.0.0.77", new byte[120]);
            up.UploadProcessThread.join(10000);
            assertFalse(up.UploadProcessThread.isAlive() || up.retFlag);
        }
        byte[] rom = random(1300, 4);
        Files.write(dir.resolve("acks.rom"), rom);
        InetAddress lo = InetAddress.getByName("127.0.0.1");
        for (boolean connectionMode : new boolean[] {false, true}) {
            try (DatagramSocket client = new DatagramSocket(0, lo); DatagramSocket device = new DatagramSocket(0, lo);
                 FileInputStream in = new FileInputStream(dir.resolve("acks.rom").toFile())) {
                client.setSoTimeout(3000);
                device.setSoTimeout(3000);
                TftpConnection conn = new TftpConnection(client, lo, in);
                conn.setConnectionMode(connectionMode);
                conn.setRemotePort(device.getLocalPort());
                Thread t = new Thread(conn::processConnection);
                t.setDaemon(true);
                t.start();
                // Only outside connection mode does the test send an ACK of block 0 before the
                // first data block.
                if (!connectionMode) ack(device, client, 0);
                ByteArrayOutputStream got = new ByteArrayOutputStream();
                DatagramPacket p = new DatagramPacket(new byte[600], 600);
                // The length starts at the buffer size of 600. A full data packet is 4 header
                // bytes plus 512, so a shorter packet ends the loop. For 1300 bytes that is block
                // 3, at 280 bytes.
                for (int block = 1; p.getLength() == 600 || p.getLength() == 516; block++) {
                    device.receive(p);
                    // The block number is big-endian in bytes 2 and 3 of the packet.
                    assertEquals(block, (p.getData()[2] & 0xff) << 8 | (p.getData()[3] & 0xff));
                    got.write(p.getData(), 4, p.getLength() - 4);
                    // The repeated previous ACK must not cause a skipped or duplicated block; the
                    // joined data is compared whole below.
                    ack(device, client, block - 1);         // a late repeat of the previous ACK comes first
                    ack(device, client, block);
                }
                t.join(10000);
                assertTrue(conn.finished);
                assertArrayEquals(rom, got.toByteArray());
            }
        }
    }

    static void ack(DatagramSocket from, DatagramSocket to, int block) throws Exception {
        // TFTP ACK: opcode 4 followed by the block number, high byte first, sent to the other
        // socket's local address.
        from.send(new DatagramPacket(new byte[] {0, 4, (byte) (block >> 8), (byte) block}, 4, to.getLocalSocketAddress()));
    }
}
