/*
 * Drives the client GUI end to end against an AgentStub that serves the scsi profile on two ports.
 * It uses Gui helpers that post work to the event thread, click dialog buttons found by title and
 * poll for conditions. Setup writes agent.properties and an IP database into a temporary directory
 * and points user.dir at it, and teardown restores user.dir, the broadcast property and the
 * monitor poll interval. The search in the first test fills SearchTree.searchTree and
 * SysInfo.hostInfo. Later tests select its rows, log in and read static state of MainFrame,
 * SysInfo and UserInfo, so each one depends on what earlier tests left behind.
 */
package MelleVel;

import static org.junit.jupiter.api.Assertions.*;

import ElvaLio.MainController;
import ElvaLio.ParsingCmd;
import LordeRix.ListSubSystem;
import MonitorThread.MonitorThread_2;
import SelveFen.RAIDMonitorPanel;
import SelveFen.RAIDSystemPanel;
import SelveFen.ShowoutAll;
import SelvaVik.ClientComm;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.io.DataInputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import stubs.AgentStub;

/**
 * Jobs C1 to C8 against the agent stand-in on 127.0.0.31 (profile scsi: subsystem 1 "ACS 8930"
 * bus/ID -1/-1, subsystem 2 "ACS 8960" bus 0 ID 1), then the rules they rest on. Tests run in
 * order: the search of the first builds the tree the others use.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class AgentJobsTest {
    /**
     * The stub serves both ports on this loopback address, and the IP database, the expected tree
     * rows and the login calls all use it.
     */
    static final String IP = "127.0.0.31";
    static AgentStub agent;
    /**
     * user.dir as it was before setup, put back in down.
     */
    static String oldDir;
    /**
     * Frame from Gui.start. Its researchLabel and networkLabel are reached through this instance,
     * unlike the static MainFrame members used elsewhere.
     */
    static MainFrame f;

    @BeforeAll
    static void up() throws Exception {
        f = Gui.start();
        oldDir = System.getProperty("user.dir");
        // A new temporary directory per run, so this run's properties files do not mix with those
        // of another run.
        File dir = Files.createTempDirectory("agent-jobs").toFile();
        Files.writeString(new File(dir, "agent.properties").toPath(), "profile=scsi\nopSeconds=600\n");  // rebuilds last 20 min
        agent = new AgentStub(dir + "/agent.properties");
        // The stub listens on both 6789 and 7000, and the tree row for the server is expected to
        // show port 7000.
        agent.serve(IP, 6789);
        agent.serve(IP, 7000);
        // One range at index 1 whose start and end are the same address, so the root row reads "IP
        // Area:…~31" and only one host is listed.
        Files.writeString(new File(dir, "IPDataBase.properties").toPath(), "Index=1\nSIP0=" + IP + "\nEIP0=" + IP + "\n");
        // Switched only after both files exist, so anything that resolves them against user.dir
        // finds them in the temporary directory.
        System.setProperty("user.dir", dir.getPath());
        System.setProperty("raidclient.broadcast", "127.0.0.39");
    }

    @AfterAll
    static void down() throws Exception {
        Gui.reset();
        // Back to 300, the value the polling tests restore after running at 1.
        MonitorThread_2.sleeptime = 300;
        // agent stays null if setup failed before the stub was built.
        if (agent != null) agent.close();
        System.setProperty("user.dir", oldDir);
        System.clearProperty("raidclient.broadcast");
    }

    // ---------------------------------------------------------------- helpers

    static void search() throws Exception {
        // searchRAID opens the range dialog, whose OK starts the search. The wait ends once the
        // tree is showing and the "Search..." dialog has closed.
        Gui.later(MainController::searchRAID);
        Gui.click("IP Address Range List: ", "OK");
        Gui.waitFor(() -> SearchTree.searchTree != null && SearchTree.searchTree.isShowing() && !showing("Search..."));
    }

    /**
     * Checks every open window, because the progress dialog can be found only by its title.
     */
    static boolean showing(String title) {
        for (java.awt.Window w : java.awt.Window.getWindows())
            if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) return true;
        return false;
    }

    /** The host row (sub 0) or a subsystem row (1, 2) of the stand-in, selected later. */
    static void select(int sub) throws Exception {
        // Walks root, then its first child (the IP area), then that node's first child (Host
        // Server), then the server row. Subsystem rows are the server row's children in order, so
        // sub n is child n-1.
        DefaultMutableTreeNode host = Gui.onEdt(() -> {
            DefaultMutableTreeNode root = (DefaultMutableTreeNode) SearchTree.searchTree.getModel().getRoot();
            return (DefaultMutableTreeNode) ((DefaultMutableTreeNode) root.getFirstChild().getChildAt(0)).getChildAt(0);
        });
        DefaultMutableTreeNode n = sub == 0 ? host : (DefaultMutableTreeNode) host.getChildAt(sub - 1);
        // Clearing first means that selecting the row that is already selected still changes the
        // JTree selection and fires its listeners.
        Gui.later(() -> { SearchTree.searchTree.clearSelection(); SearchTree.searchTree.setSelectionPath(new TreePath(n.getPath())); });
    }

    /** Fills the agent login dialog and presses OK. */
    static void agentLogin(String name, String pw) throws Exception {
        JDialog d = Gui.dialog("Login Monitor Agent");
        Gui.onEdt(() -> {
            // JPasswordField is a subclass of JTextField, so it must be tested first. Otherwise
            // the name would be typed into the password field too.
            for (Component c : all(d))
                if (c instanceof JPasswordField) ((JPasswordField) c).setText(pw);
                else if (c instanceof JTextField) ((JTextField) c).setText(name);
            return null;
        });
        Gui.later(() -> Gui.button(d, "OK").doClick());
    }

    static void raidLogin(String pw) throws Exception {
        JDialog r = Gui.dialog("Login RAID Subsystem");
        // The RAID login dialog is cast to DialogLoginRAID so its pfPwd field can be filled
        // directly.
        Gui.onEdt(() -> { ((DialogLoginRAID) r).pfPwd.setText(pw); return null; });
        Gui.later(() -> Gui.button(r, "OK").doClick());
    }

    static void clickLabel(JLabel l) {
        // A single MOUSE_CLICKED at (5,5), dispatched straight to the label, runs its mouse
        // listeners without moving a real pointer.
        Gui.later(() -> l.dispatchEvent(new MouseEvent(l, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false)));
    }

    static List<Component> all(Container c) {
        List<Component> l = new ArrayList<>();
        for (Component k : c.getComponents()) {
            l.add(k);
            // Depth-first recursion lists each component before its own children.
            if (k instanceof Container) l.addAll(all((Container) k));
        }
        return l;
    }

    static String texts(Container c) throws Exception {
        return Gui.onEdt(() -> {
            StringBuilder b = new StringBuilder();
            // A '|' follows every label text, so assertions can match one whole label as "|text|".
            for (Component k : all(c)) if (k instanceof JLabel) b.append(((JLabel) k).getText()).append('|');
            return b.toString();
        });
    }

    static String title(JComponent c) {
        // Expects a compound border whose outside part is titled, as SelveFen builds its border.
        // Any other border throws ClassCastException.
        return ((TitledBorder) ((CompoundBorder) c.getBorder()).getOutsideBorder()).getTitle();
    }

    /** Titles of the content tabs; call on the event thread. */
    static List<String> tabs() {
        List<String> t = new ArrayList<>();
        for (int i = 0; i < MainFrame.configTabbedPane.getTabCount(); i++) t.add(MainFrame.configTabbedPane.getTitleAt(i));
        return t;
    }

    static ShowoutAll serverView() throws Exception {
        // Waits until the first component of the content panel is a ShowoutAll, because selecting
        // a row replaces the content asynchronously.
        Gui.waitFor(() -> MainFrame.contentPanel.getComponentCount() > 0 && MainFrame.contentPanel.getComponent(0) instanceof ShowoutAll);
        return (ShowoutAll) MainFrame.contentPanel.getComponent(0);
    }

    // ---------------------------------------------------------------- jobs

    @Test @Order(1)
    void c1SearchListsTheServerAndItsSubsystems() throws Exception {
        search();
        String rows = Gui.onEdt(() -> {
            // Expanding row 2, the server row, lists its two subsystem rows. The second subsystem
            // is named by its bus and ID, the first by "Single RAID Subsystem".
            SearchTree.searchTree.expandRow(2);
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < SearchTree.searchTree.getRowCount(); i++) b.append(SearchTree.searchTree.getPathForRow(i).getLastPathComponent()).append('|');
            return b.toString();
        });
        assertEquals("IP Area:127.0.0.31~31|Host Server:|Server IP:127.0.0.31 [Port: 7000]|Single RAID Subsystem|"
                + "SCSI Bus 0 , ID 1|Network Port:|", rows);
        ListSubSystem s1 = (ListSubSystem) ((LordeRix.ListHeader) SysInfo.hostInfo.getFirst()).sublist.get(0);
        // The first subsystem reports target ID -1, the value used for the device without a bus
        // ID.
        assertEquals(-1, s1.ID.nTargetID);
        assertEquals(5, s1.ProductType);                 // ACS 8930, firmware 2.x
        assertTrue(SysInfo.mThread.isAlive() && MonitorThread_2.Run);
    }

    @Test @Order(2)
    void c2ServerViewShowsEachSubsystemWithItsPicture() throws Exception {
        select(0);
        ShowoutAll v = serverView();
        String t = texts(v);
        assertTrue(t.contains("|SmartAgent|") && t.contains("|7000|") && t.contains("|2.1.3|"), t);
        // Three items: the server header at index 0, then one RAIDSystemPanel for each subsystem
        // in tree order.
        assertEquals(3, v.AllItems.getComponentCount());
        RAIDSystemPanel p1 = (RAIDSystemPanel) v.AllItems.getComponent(1), p2 = (RAIDSystemPanel) v.AllItems.getComponent(2);
        assertEquals("Single RAID Subsystem", title(p1));
        assertEquals("SCSI BUS 0 ID 1", title(p2));
        // Each subsystem panel holds its enclosure picture as its first child.
        assertTrue(p1.getComponent(0) instanceof SelveFen.ProductImage && p2.getComponent(0) instanceof SelveFen.ProductImage);
    }

    @Test @Order(3)
    void c3AgentLoginGivesAdminAndReadOnlyTheirTabs() throws Exception {
        Container header = (Container) serverView().AllItems.getComponent(0);
        Gui.later(() -> Gui.button(header, "Configure").doClick());
        agentLogin("admin", "wrong");
        // The wrong password raises an error box, which must be closed before the second attempt.
        Gui.click("Login Name error or Login Password error", "OK");
        agentLogin("admin", "admin123");
        Gui.waitFor(() -> UserInfo.isConnected() && tabs().size() == 4);
        // The admin account gets a fourth tab, Web Access, which the read-only account lacks.
        assertEquals(List.of("Account Information", "Email Information", "System Params", "Web Access"), Gui.onEdt(AgentJobsTest::tabs));
        assertTrue(UserInfo.isAdmin);
        // An admin login loads the user parameters, and entry 1 is the "user" account that logs in
        // below.
        assertEquals("user", SysInfo.clUserParam[1].name);
        // Cancel on the account tab logs out and shows the server view again (C8)
        Gui.later(() -> Gui.button((Container) MainFrame.configTabbedPane.getComponentAt(0), "Cancel").doClick());
        Gui.waitFor(() -> !UserInfo.isConnected() && MainFrame.contentPanel.getComponent(0) instanceof ShowoutAll);
        Container header2 = (Container) serverView().AllItems.getComponent(0);
        Gui.later(() -> Gui.button(header2, "Configure").doClick());
        agentLogin("user", "user1234");
        Gui.waitFor(() -> UserInfo.isConnected() && tabs().size() == 3);
        assertEquals(List.of("Account Information", "Email Information", "System Params"), Gui.onEdt(AgentJobsTest::tabs));
        // The second login uses the read-only account, so isAdmin drops back to false.
        assertFalse(UserInfo.isAdmin);
    }

    @Test @Order(4)
    void c4RaidLoginAsAdminFillsToolbarAndMenu() throws Exception {
        select(0);
        Container p1 = (Container) serverView().AllItems.getComponent(1);
        Gui.later(() -> Gui.button(p1, "Configure").doClick());     // selects its tree row
        agentLogin("admin", "admin123");
        raidLogin("9999");
        // The wrong RAID password raises "Password error" first, and 1234 then succeeds.
        Gui.click("Password error", "OK");
        raidLogin("1234");
        Gui.waitFor(() -> UserInfo.RAIDisConnected() && MainFrame.contentPanel.getComponent(0) instanceof RAIDMonitorPanel);
        assertEquals("ACS 8930", SysInfo.strProductID);
        assertEquals(-1, SysInfo.cCurRaidDevice.nTargetID);
        // An admin sees 8 RAID toolbar items with monitorLabel last, and 9 entries in the
        // configuring menu.
        assertEquals(8, MainFrame.raidPanel.getComponentCount());
        assertSame(MainFrame.monitorLabel, MainFrame.raidPanel.getComponent(7));
        assertEquals(9, MainFrame.configuringMenu.getMenuComponentCount());
        assertEquals("admin", MainFrame.lbUserContent.getText());
    }

    @Test @Order(5)
    void c6ArrayChooserSwitchesArrays() throws Exception {
        clickLabel(MainFrame.raidparamsLabel);
        // While the RAID parameters view is open its label is disabled, so the wait confirms the
        // view was switched.
        Gui.waitFor(() -> MainFrame.cobRaidArray.isShowing() && !MainFrame.raidparamsLabel.isEnabled());
        // Array 3 has no level and shows "(None)". Array 1 opens first and shows RAID 5.
        assertEquals("RAID Array 3 (None)", MainFrame.cobRaidArray.getItemAt(2));
        assertEquals("5", FRAIDParamGeneralPanel.cobRaidLevel.getSelectedItem());
        // Index 1 of the chooser is array 2, so nRaidArrayIndex is one-based. That array is RAID 1
        // over 2 disks.
        Gui.onEdt(() -> { MainFrame.cobRaidArray.setSelectedIndex(1); return null; });
        assertEquals(2, SysInfo.nRaidArrayIndex);
        assertEquals("1", FRAIDParamGeneralPanel.cobRaidLevel.getSelectedItem());
        assertEquals("2", FRAIDParamGeneralPanel.cobDiskMem.getSelectedItem());
    }

    @Test @Order(6)
    void c5MonitorShowsArraysSlotsAndBattery() throws Exception {
        assertEquals(1, ParsingCmd.setCloning((byte) 1, 0, 6));     // Clone & SMART: slot 1 to slot 7
        clickLabel(MainFrame.monitorLabel);
        Gui.waitFor(() -> !MainFrame.monitorLabel.isEnabled() && MainFrame.contentPanel.getComponent(0) instanceof RAIDMonitorPanel);
        String t = texts(MainFrame.contentPanel);
        // The clone is stopped right after the texts are read, so it does not carry over into
        // later tests.
        assertEquals(1, ParsingCmd.setCloning((byte) 3, 0, 6));     // stop
        for (String s : new String[] {"|ACS 8930|", "|RAID 5|", "|[1][2][3][4]|", "|RAID 1|", "|[5][6]|", "|100%|", "|Lithium ion|", "WDC WD2500JB",
                "|Slot 7:|clone of Slot 1|"})
            assertTrue(t.contains(s), s + " in " + t);
        // Leaving the parameters view enables its label again.
        assertTrue(MainFrame.raidparamsLabel.isEnabled());
    }

    @Test @Order(7)
    void c5MonitorPollRedrawsTheMonitorWhenADiskGoes() throws Exception {
        agent.pullDisk(0, 7);                                     // spare slot 8 of subsystem 1
        // An interval of 1 makes the monitor thread see the pulled disk quickly. The finally block
        // restores 300 even if the error dialog never appears.
        MonitorThread_2.sleeptime = 1;
        try {
            Gui.click("HardDisk Error detection", "OK");
        } finally {
            MonitorThread_2.sleeptime = 300;
        }
        // Slot states are read only after GetRAIDInfo has cleared, that is, once the refresh after
        // the disk error has ended.
        Gui.waitFor(() -> !SysInfo.GetRAIDInfo);
        assertTrue(SysInfo.mThread.isAlive());
        // bolSlotOnline is zero-based: index 7 is the pulled slot 8, and index 6, slot 7, is still
        // online.
        assertFalse(SysInfo.bolSlotOnline[7]);
        assertTrue(SysInfo.bolSlotOnline[6]);
        assertTrue(MainFrame.contentPanel.getComponent(0) instanceof RAIDMonitorPanel);
    }

    @Test @Order(8)
    void c4SecondSubsystemIsTheOneLoggedIn() throws Exception {
        select(2);
        // Only the agent login is asked for here. For this bus-addressed subsystem no RAID
        // password dialog appears, only the notice about the array being added.
        agentLogin("user", "user1234");
        Gui.click("The RAID array 1 is adding!!", "OK");          // slot 3 of its RAID 3 rebuilds
        Gui.waitFor(() -> UserInfo.RAIDisConnected() && MainFrame.contentPanel.getComponent(0) instanceof RAIDMonitorPanel);
        assertEquals(0, SysInfo.cCurRaidDevice.nDeviceID);
        assertEquals(1, SysInfo.cCurRaidDevice.nTargetID);
        assertEquals("ACS 8960", SysInfo.strProductID);
        // The read-only account gets an empty toolbar and a menu with only Save Log and Monitor.
        assertEquals(0, MainFrame.raidPanel.getComponentCount());           // read-only: no RAID tools
        assertEquals(2, MainFrame.configuringMenu.getMenuComponentCount());  // Save Log, Monitor
    }

    @Test @Order(9)
    void c7SaveLogWritesTheReport() throws Exception {
        File out = File.createTempFile("agent-jobs-log", ".txt");
        out.deleteOnExit();
        Gui.later(() -> MainFrame.saveMenuItem.doClick());
        JDialog log = Gui.dialog("Log to save");
        Gui.later(() -> Gui.button(log, "Save").doClick());
        JDialog save = Gui.dialog("Save");
        Gui.onEdt(() -> {
            for (Component c : all(save))
                if (c instanceof JFileChooser) { ((JFileChooser) c).setSelectedFile(out); ((JFileChooser) c).approveSelection(); }
            return null;
        });
        // The log dialog closes once it has saved, so the file is complete when it is read.
        Gui.waitFor(() -> !log.isShowing());
        String s = Files.readString(out.toPath());
        for (String l : new String[] {"01.Product ID: ACS 8960\n", "07.DiskChanNo: 2\n", "08.SlotNo: 16\n", "12.Target ID: 1",
                "01. RAID Level: RAID 3\n", "04. Disk Member: [1][2][3]\n", " MB, Available, Used.\n",  // LUN 0 maps slice 0
                "Slice1, Slice Size: 0 MB, Not Available, Not Used.\n"})
            assertTrue(s.contains(l), l + " in " + s);
    }

    // ---------------------------------------------------------------- rules

    @Test @Order(10)
    void monitorPollUpdatesTheServerView() throws Exception {
        select(0);
        ShowoutAll v = serverView();
        // Puts a warning on subsystem 1, so panel 1 shows the UPS warning icon while its fan icon
        // stays normal.
        agent.setWarnings(0, 1);                                  // UPS of subsystem 1
        agent.pullDisk(1, 5);                                     // spare slot 6 of subsystem 2
        MonitorThread_2.sleeptime = 1;
        try {
            JDialog d = Gui.dialog("Error detection");
            RAIDSystemPanel p = (RAIDSystemPanel) v.AllItems.getComponent(1);
            assertTrue(((ImageIcon) p.picUPSLabel.getIcon()).getDescription().endsWith("Status_Warning_UPS_32.gif"));
            assertTrue(((ImageIcon) p.picFANLabel.getIcon()).getDescription().endsWith("Status_Normal_FAN_32.gif"));
            assertTrue(Gui.holds(d, "UPS, Warning !"));
            Gui.onEdt(() -> { Gui.button(d, "OK").doClick(); return null; });
            Gui.click("HardDisk Error detection", "OK");          // its panel is built anew
            // Even after it is rebuilt, the second subsystem panel keeps the title from its bus
            // and ID.
            assertEquals("SCSI BUS 0 ID 1", title((JComponent) v.AllItems.getComponent(2)));
        } finally {
            MonitorThread_2.sleeptime = 300;
            agent.setWarnings(0, 0);
        }
    }

    @Test @Order(11)
    void cancelledAgentLoginLeavesNothingBusy() throws Exception {
        // Selecting a subsystem row asks for the agent login directly. Cancelling it reports the
        // interruption and leaves no session and no refresh running.
        select(1);
        JDialog d = Gui.dialog("Login Monitor Agent");
        Gui.later(() -> Gui.button(d, "Cancel").doClick());
        Gui.click("The connection was interrupted by user.", "OK");
        Gui.waitFor(() -> !SysInfo.GetRAIDInfo);
        assertFalse(UserInfo.isConnected());
    }

    @Test @Order(12)
    void refusedGetterIsRetriedThenReported() throws Exception {
        assertTrue(UserInfo.clientComm.openComm(IP, "7000"));     // no agent login: 0xc3 is refused
        try {
            Gui.later(MainController::getUserParams);
            Gui.click("Get User Parameters Fail", "OK");
            // After the failure, entry 0 of the user parameters still has no name.
            assertNull(SysInfo.clUserParam[0].name);
        } finally {
            UserInfo.clientComm.closeComm();
        }
    }

    @Test @Order(13)
    void replyFramesAreCheckedByTagMarkersAndStatus() throws Exception {
        // One status pair per reply, in order. The fourth reply reuses the first pair but changes
        // the tag.
        byte[][] st = {{0x50, 0x51}, {0x01, 0x02}, {0x50, 0x52}, {0x50, 0x51}};
        // A free port on another loopback address, with a backlog of 1. One accepted connection
        // answers all four logins.
        try (ServerSocket ss = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.33"))) {
            new Thread(() -> {
                try (Socket s = ss.accept()) {
                    DataInputStream in = new DataInputStream(s.getInputStream());
                    OutputStream out = s.getOutputStream();
                    for (int i = 0; i < st.length; i++) {
                        byte[] h = new byte[32];
                        in.readFully(h);
                        // Header bytes 1 and 2 hold the frame length, low byte first, and the
                        // length includes the 32 header bytes. The rest of the request is read and
                        // discarded.
                        in.readFully(new byte[((h[1] & 0xff) | (h[2] & 0xff) << 8) - 32]);
                        // Byte 0 of the request is echoed back, plus one on the fourth reply, and
                        // bytes 8 and 9 of the reply come from st.
                        out.write(new byte[] {(byte) (i == 3 ? h[0] + 1 : h[0]), 11, 0, 0x59, 1, 0x27, 0, 1, st[i][0], st[i][1], 2});
                    }
                } catch (Exception e) { }
            }).start();
            ClientComm c = new ClientComm();
            assertTrue(c.openComm("127.0.0.33", "" + ss.getLocalPort()));
            assertEquals(2, c.login("u", "p"));       // 50 51: the account type from the payload
            assertEquals(-2, c.login("u", "p"));      // 01 02: refused
            assertEquals(-1, c.login("u", "p"));      // any other status
            assertEquals(-1, c.login("u", "p"));      // tag not echoed
            c.closeComm();
        }
    }

    @Test @Order(14)
    void c8SearchAndSettingsLogOutCleanly() throws Exception {
        select(0);
        Container header = (Container) serverView().AllItems.getComponent(0);
        Gui.later(() -> Gui.button(header, "Configure").doClick());
        agentLogin("admin", "admin123");
        Gui.waitFor(() -> UserInfo.isConnected() && tabs().size() == 4);
        Gui.onEdt(() -> { MainFrame.msgTextArea.setText(""); return null; });
        // Starting a new search while logged in logs out first. Because the message area was
        // cleared just before, the logout line can only come from this step.
        clickLabel(f.researchLabel);
        JDialog range = Gui.dialog("IP Address Range List: ");
        assertFalse(UserInfo.isConnected());
        assertTrue(MainFrame.msgTextArea.getText().contains("Logout from Server IP ==> " + IP));
        Gui.onEdt(() -> { Gui.button(range, "OK").doClick(); return null; });
        Gui.waitFor(() -> SearchTree.searchTree.isShowing() && !showing("Search..."));
        select(2);
        agentLogin("user", "user1234");
        Gui.click("The RAID array 1 is adding!!", "OK");
        Gui.waitFor(() -> UserInfo.RAIDisConnected() && MainFrame.contentPanel.getComponent(0) instanceof RAIDMonitorPanel);
        clickLabel(f.networkLabel);
        JDialog set = Gui.dialog("Settings");
        // Opening the network settings closes both the RAID session and the agent session.
        assertFalse(UserInfo.RAIDisConnected() || UserInfo.isConnected());
        Gui.onEdt(() -> { Gui.button(set, "Exit").doClick(); return null; });
    }

    @Test @Order(15)
    void systemSettingsAreOfferedAgainAfterAScsiBusDevice() throws Exception {
        search();
        // A device on a SCSI bus sets boScsiDevice, which makes the settings panels read-only.
        select(2);                                                // SCSI bus device: read-only panels
        agentLogin("admin", "admin123");
        Gui.click("The RAID array 1 is adding!!", "OK");
        Gui.waitFor(() -> UserInfo.RAIDisConnected() && SysInfo.boScsiDevice);
        Gui.onEdt(() -> { MainFrame.selectAction(5); return null; });
        select(1);
        agentLogin("admin", "admin123");
        raidLogin("1234");
        Gui.waitFor(() -> UserInfo.RAIDisConnected() && !SysInfo.boScsiDevice);
        // After logging in to the first subsystem, which is not a SCSI bus device, system settings
        // are opened again. Their controls must be enabled once more.
        Gui.onEdt(() -> { MainFrame.selectAction(5); return null; });
        // RaidCfg.ui reads the named control from the given settings panel class.
        assertTrue(RaidCfg.<JComponent>ui(FSysScrubbingPanel.class, "ckbSchedule").isEnabled());
        assertTrue(RaidCfg.<JComponent>ui(FSysUtilityPanel.class, "ckbBADSector").isEnabled());
        assertTrue(RaidCfg.<JComponent>ui(FSysDiskPanel.class, "ckbClone").isEnabled());
    }
}
