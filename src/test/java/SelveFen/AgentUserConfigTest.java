/*
 * Drives the Swing client's agent user configuration screens end to end against an AgentStub.
 * Setup starts the GUI and the agent, writes an IP range file into a temporary directory and
 * points user.dir at it, then runs the client's search until the agent's server row appears in the
 * search tree. Each test logs in through the server panel's Configure button with login, which
 * skips the dialog when already connected under the same name. It then edits the account, alarm
 * mail, system parameter or web access panels and reads the result back over a separate ClientComm
 * connection. The panels are static and the agent keeps its state between tests, so later tests
 * see what earlier ones changed, such as the user slot's password.
 */
package SelveFen;

import static org.junit.jupiter.api.Assertions.*;

import ElvaLio.MainController;
import MelleVel.Gui;
import MelleVel.MainFrame;
import MelleVel.SearchTree;
import MelleVel.SysInfo;
import MelleVel.UserInfo;
import SelvaVik.ClientComm;
import SelvaVik.SystemConfig;
import SelvaVik.UserParam;
import stubs.AgentStub;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs U1 to U4: the agent user configuration tabs after agent login through Configure. */
class AgentUserConfigTest {
    /**
     * Address the agent listens on. serverRow matches tree rows containing "Server IP:" plus this
     * value, and the range file gives it as both start and end of its one range.
     */
    static final String IP = "127.0.0.52";
    static AgentStub agent;
    /**
     * Values replaced during setup and restored in teardown; oldBroadcast is null when the
     * property was not set before.
     */
    static String oldDir, oldBroadcast;
    static Path dir;

    @BeforeAll
    static void searchForTheAgent() throws Exception {
        Gui.start();
        agent = new AgentStub("scsi");
        // The agent serves on 6789, which device() connects to, and on 7000.
        agent.serve(IP, 6789);
        agent.serve(IP, 7000);
        dir = Files.createTempDirectory("user-config");
        // One range entry (Index=1) whose start and end are the same address.
        Files.writeString(dir.resolve("IPDataBase.properties"), "Index=1\nSIP0=" + IP + "\nEIP0=" + IP + "\n");
        oldDir = System.getProperty("user.dir");
        oldBroadcast = System.getProperty("raidclient.broadcast");
        // Points user.dir at the directory holding the range file written above.
        System.setProperty("user.dir", dir.toString());
        System.setProperty("raidclient.broadcast", "127.0.0.59");
        // Queued without waiting, because the range dialog it opens has to be answered by the next
        // line.
        Gui.later(MainController::searchRAID);
        Gui.click("IP Address Ranges", "OK");
        // Setup is finished only once the search tree holds the agent's row.
        Gui.waitFor(() -> serverRow() >= 0);
    }

    @AfterAll
    static void logOutAndStop() throws Exception {
        // Teardown order matters: user.dir is restored before the file goes, and the file is
        // deleted before the directory, since Files.delete refuses a non-empty directory.
        Gui.reset();
        agent.close();
        System.setProperty("user.dir", oldDir);
        Files.delete(dir.resolve("IPDataBase.properties"));
        Files.delete(dir);
        // System.setProperty rejects a null value, so a property that was unset before is cleared
        // instead.
        if (oldBroadcast == null) System.clearProperty("raidclient.broadcast");
        else System.setProperty("raidclient.broadcast", oldBroadcast);
    }

    /**
     * Returns the first visible row whose node text names this agent, or -1. The null check sits
     * in the loop condition so waitFor can poll before the tree exists.
     */
    static int serverRow() {
        for (int i = 0; SearchTree.searchTree != null && i < SearchTree.searchTree.getRowCount(); i++)
            if (SearchTree.searchTree.getPathForRow(i).getLastPathComponent().toString().contains("Server IP:" + IP)) return i;
        return -1;
    }

    /**
     * Depth-first search that tests each child before descending into it and returns the first
     * instance of type, or null when none is found.
     */
    static <T> T find(Container c, Class<T> type) {
        for (Component k : c.getComponents()) {
            if (type.isInstance(k)) return type.cast(k);
            if (k instanceof Container) { T t = find((Container) k, type); if (t != null) return t; }
        }
        return null;
    }

    /** Configure on the server panel and the login dialog, as a user does it; skipped when already logged in as name. */
    static void login(String name, String pw) throws Exception {
        // Skips the dialog only when connected under this name and the configuration tabs are
        // already in the content panel.
        if (UserInfo.isConnected() && name.equals(UserInfo.name) && find(MainFrame.contentPanel, JTabbedPane.class) != null) return;
        // Clears the selection first, so that selecting the same row again is still a selection
        // change and the server panel is rebuilt.
        Gui.onEdt(() -> { SearchTree.searchTree.clearSelection(); SearchTree.searchTree.setSelectionRow(serverRow()); return null; });
        Gui.waitFor(() -> find(MainFrame.contentPanel, SelveFen.class) != null);
        SelveFen server = Gui.onEdt(() -> find(MainFrame.contentPanel, SelveFen.class));
        // Queued without waiting, because the click leads to the login dialog read on the next
        // line.
        Gui.later(() -> server.btnConfig.doClick());
        JDialog d = Gui.dialog("Login Monitor Agent");
        Gui.onEdt(() -> {
            find(d, JPasswordField.class).setText(pw);
            // The name field is the plain JTextField beside the password field. The exact class
            // comparison skips JPasswordField, which is a JTextField subclass.
            for (Component k : ((Container) find(d, JPasswordField.class).getParent()).getComponents())
                if (k.getClass() == javax.swing.JTextField.class) ((JTextComponent) k).setText(name);
            Gui.button(d, "OK").doClick();
            return null;
        });
        // Login counts as done only when the tabs show and UserInfo reports the requested name.
        Gui.waitFor(() -> find(MainFrame.contentPanel, JTabbedPane.class) != null && name.equals(UserInfo.name));
    }

    /** Text typed by the user: the text, then the key release the panels listen to. */
    static void type(JTextComponent f, String s) {
        f.setText(s);
        // setText alone fires no key events. The panels enable their buttons on key release, so
        // each listener is called directly with a synthetic release.
        KeyEvent e = new KeyEvent(f, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_A, 'a');
        for (java.awt.event.KeyListener l : f.getKeyListeners()) l.keyReleased(e);
    }

    /** A second connection that reads the stand-in's state. */
    static ClientComm device() {
        ClientComm c = new ClientComm();
        // Each call opens its own session on port 6789 and requires login to return 1.
        assertTrue(c.openComm(IP, "6789"));
        assertEquals(1, c.login("admin", "admin123"));
        return c;
    }

    static UserParam[] deviceUsers() {
        // Ten slots, each filled with a fresh UserParam before getUserParam receives the array;
        // slot() and the tests index the same ten rows.
        UserParam[] up = new UserParam[10];
        for (int i = 0; i < 10; i++) up[i] = new UserParam();
        ClientComm c = device();
        assertEquals(1, c.getUserParam(up));
        c.closeComm();
        return up;
    }

    static SystemConfig deviceConfig() {
        SystemConfig sc = new SystemConfig();
        ClientComm c = device();
        assertEquals(1, c.getSystemConfig(sc));
        c.closeComm();
        return sc;
    }

    /**
     * Index of the first of the ten rows whose name equals the argument. An empty name finds the
     * first free slot, and a missing one gives -1, which openDetail cannot use.
     */
    static int slot(String name) {
        for (int i = 0; i < 10; i++) if (name.equals(SysInfo.clUserParam[i].name)) return i;
        return -1;
    }

    static SetUserDlg openDetail(int row) throws Exception {
        // Queued without waiting, since the click shows the modal "User Configuration" dialog that
        // Gui.dialog then waits for.
        Gui.later(() -> AccessAccountInfoPanel.btnDetail[row].doClick());
        return (SetUserDlg) Gui.dialog("User Configuration");
    }

    static void newPassword(SetUserDlg d, String pw, String confirm) {
        // doClick toggles the box, so it is clicked only when unticked; clicking it again would
        // turn password change off.
        if (!d.ckbChangePwd.isSelected()) d.ckbChangePwd.doClick();
        d.pfNewPwd.setText(pw);
        d.pfConfirmPwd.setText(confirm);
    }

    @Test
    void u1EditAnAccountAndAddOneInAFreeSlot() throws Exception {
        login("admin", "admin123");
        int u = slot("user");
        SetUserDlg d = openDetail(u);
        Gui.onEdt(() -> {
            // The dialog shows the edited row's type: the "user" slot is read-only even though
            // admin is logged in.
            assertTrue(d.rbtnRO.isSelected(), "type of the edited account, not of the logged-in one");
            assertFalse(d.btnOK.isEnabled());
            newPassword(d, "userpass9", "userpass9");
            return null;
        });
        Gui.later(() -> d.btnOK.doClick());
        // The success message includes the account name, as in "Update user Success!".
        Gui.click("Update user Success!", "OK");
        UserParam[] dev = deviceUsers();
        assertEquals("userpass9", dev[u].password);
        assertFalse(dev[u].isAdmin);
        assertTrue(dev[u].isEnabled);

        // A new account goes into the first slot whose name is empty.
        int free = slot("");
        SetUserDlg a = openDetail(free);
        Gui.onEdt(() -> {
            // Typed with type() so the dialog's key listeners see the name.
            type(a.tfLoginName, "ops");
            a.rbtnAdmin.doClick();
            a.rbtnEnable.doClick();
            newPassword(a, "opspass1", "opspass1");
            return null;
        });
        Gui.later(() -> a.btnOK.doClick());
        Gui.dialog("Update ops Success!");
        // Checked while the success dialog is still open: the account rows are already laid out by
        // then.
        assertTrue(Gui.onEdt(() -> AccessAccountInfoPanel.plAccountInfo.isValid() && AccessAccountInfoPanel.lbLoginName[free].getWidth() > 0), "rows laid out");
        Gui.click("Update ops Success!", "OK");
        dev = deviceUsers();
        assertEquals("ops", dev[free].name);
        assertEquals("opspass1", dev[free].password);
        assertTrue(dev[free].isAdmin && dev[free].isEnabled);
        Gui.onEdt(() -> {
            assertEquals("ops", AccessAccountInfoPanel.lbLoginName[free].getText());
            assertEquals("Administrator", AccessAccountInfoPanel.lbType[free].getText());
            assertEquals("Enable", AccessAccountInfoPanel.lbStatus[free].getText());
            return null;
        });
    }

    @Test
    void u1PasswordChecksKeepTheDialogAndARejectedAddFails() throws Exception {
        login("admin", "admin123");
        int u = slot("user");
        String before = deviceUsers()[u].password;
        SetUserDlg d = openDetail(u);
        // The confirmation differs from the new password in its last character.
        Gui.onEdt(() -> { newPassword(d, "abcdef", "abcdeg"); return null; });
        Gui.later(() -> d.btnOK.doClick());
        Gui.click("Confirm password error, re-enter, please", "OK");
        Gui.onEdt(() -> {
            // After the mismatch message both password fields are emptied and the dialog stays
            // open.
            assertEquals("", new String(d.pfNewPwd.getPassword()));
            assertEquals("", new String(d.pfConfirmPwd.getPassword()));
            // A five-character password is refused with the "Longer than 5" message, so six is the
            // shortest accepted.
            newPassword(d, "abcde", "abcde");
            return null;
        });
        Gui.later(() -> d.btnOK.doClick());
        Gui.click("Password should be Longer than 5 character!", "OK");
        assertTrue(Gui.onEdt(d::isShowing));
        Gui.onEdt(() -> { d.btnCancel.doClick(); return null; });
        // Cancel after the refused attempts leaves the device's password unchanged.
        assertEquals(before, deviceUsers()[u].password);

        int free = slot("");
        SetUserDlg a = openDetail(free);
        // A new name with no password is sent and refused by the agent, which the client reports
        // as a command failure; no slot takes the name.
        Gui.onEdt(() -> { type(a.tfLoginName, "nopw"); return null; });
        Gui.later(() -> a.btnOK.doClick());
        Gui.click("Update User Command Fail!", "OK");
        for (UserParam p : deviceUsers()) assertNotEquals("nopw", p.name);
        Gui.onEdt(() -> { a.btnCancel.doClick(); return null; });
    }

    @Test
    void u1ReadOnlyUserOpensOnlyTheirOwnRow() throws Exception {
        login("admin", "admin123");
        // Logging in as admin first makes the slot table current, and the user's password is then
        // taken from it, because earlier tests may have changed that password.
        login("user", SysInfo.clUserParam[slot("user")].password);
        int u = slot("user");
        Gui.onEdt(() -> {
            // For a read-only user, only the Detail button of their own row is enabled.
            for (int i = 0; i < 10; i++) assertEquals(i == u, AccessAccountInfoPanel.btnDetail[i].isEnabled(), "row " + i);
            JTabbedPane tabs = find(MainFrame.contentPanel, JTabbedPane.class);
            // The Web Access tab is absent for this user, so indexOfTab gives -1.
            assertEquals(-1, tabs.indexOfTab("Web Access"));
            assertFalse(AlarmMailPanel.ckbEmail.isEnabled());
            assertFalse(AlarmSysParams.ckbSerial.isEnabled());
            return null;
        });
        SetUserDlg d = openDetail(u);
        Gui.onEdt(() -> {
            assertTrue(d.rbtnRO.isSelected() && !d.rbtnAdmin.isEnabled() && !d.rbtnDisable.isEnabled());
            newPassword(d, "user5678", "user5678");
            return null;
        });
        Gui.later(() -> d.btnOK.doClick());
        Gui.click("Update user Success!", "OK");
        assertEquals("user5678", deviceUsers()[u].password);
        // Switches back to admin; login notices the different name and goes through the dialog
        // again.
        login("admin", "admin123");
    }

    @Test
    void u2AlarmMailSubmitComesBackFromTheDevice() throws Exception {
        login("admin", "admin123");
        Gui.onEdt(() -> {
            // Ticking the box enables the mail fields. The submit runs synchronously on the event
            // thread, so the assertions below see its end state.
            AlarmMailPanel.ckbEmail.doClick();
            type(AlarmMailPanel.tfToAddr2, "ops@example.test");
            type(AlarmMailPanel.tfSubject, "Disk alarm");
            AlarmMailPanel.SubmitBtn.doClick();
            // After submit the tick is cleared and the fields are disabled, but they keep the
            // values sent.
            assertFalse(AlarmMailPanel.ckbEmail.isSelected());
            assertFalse(AlarmMailPanel.tfToAddr2.isEnabled());
            assertEquals("ops@example.test", AlarmMailPanel.tfToAddr2.getText());
            return null;
        });
        SystemConfig sc = deviceConfig();
        assertEquals("ops@example.test", sc.to[1]);
        assertEquals("Disk alarm", sc.subject);
        // The first recipient was not edited and keeps the agent's value.
        assertEquals("admin@localhost", sc.to[0]);
    }

    @Test
    void u2SubmitNeedsTheTickAndATypedChange() throws Exception {
        login("admin", "admin123");
        Gui.onEdt(() -> {
            AlarmMailPanel.ckbEmail.doClick();
            assertTrue(AlarmMailPanel.tfSmtpServer.isEnabled());
            // Ticking alone leaves Submit disabled; only a typed change enables it.
            assertFalse(AlarmMailPanel.SubmitBtn.isEnabled());
            type(AlarmMailPanel.tfSmtpServer, "127.0.0.9");
            assertTrue(AlarmMailPanel.SubmitBtn.isEnabled());
            AlarmMailPanel.ckbEmail.doClick();
            assertFalse(AlarmMailPanel.SubmitBtn.isEnabled());
            assertFalse(AlarmMailPanel.tfSmtpServer.isEnabled());
            return null;
        });
        // The SMTP change was never submitted, so the agent still has its old value.
        assertEquals("127.0.0.1", deviceConfig().smtp);
        Gui.onEdt(() -> { AlarmMailPanel.setDisplay(); return null; });
    }

    @Test
    void u3EachTickedSystemParamIsSentAndComesBack() throws Exception {
        login("admin", "admin123");
        Gui.onEdt(() -> {
            // Each parameter is edited only after its own tick, since a tick enables its field.
            AlarmSysParams.ckbSerial.doClick(); AlarmSysParams.cobSerial.setSelectedIndex(2);
            AlarmSysParams.ckbBaud.doClick(); AlarmSysParams.cobBaud.setSelectedIndex(2);
            AlarmSysParams.ckbData.doClick(); AlarmSysParams.rbtnData7.doClick();
            AlarmSysParams.ckbStop.doClick(); AlarmSysParams.rbtnStop2.doClick();
            AlarmSysParams.ckbParity.doClick(); AlarmSysParams.rbtnParityEven.doClick();
            AlarmSysParams.ckbKey[1].doClick(); AlarmSysParams.tfKey[1].setText("45");
            AlarmSysParams.ckbExecPath.doClick(); AlarmSysParams.tfExecPath.setText("/opt/alarm.sh");
            AlarmSysParams.ckbLogPath.doClick(); AlarmSysParams.tfLogPath.setText("/tmp/raidlog");
            AlarmSysParams.ckbLogSize.doClick(); AlarmSysParams.tfLogSize.setText("2048");
            return null;
        });
        // Submit is queued. The test then polls until the tick is cleared and Submit is disabled
        // again, which shows the submit has ended.
        Gui.later(() -> AlarmSysParams.SubmitBtn.doClick());
        Gui.waitFor(() -> !AlarmSysParams.ckbSerial.isSelected() && !AlarmSysParams.SubmitBtn.isEnabled());
        SystemConfig sc = deviceConfig();
        // Shown values map to sent strings. For example, serial index 2 goes out as "3", baud
        // index 2 as "9600", and even parity as "2".
        assertArrayEquals(new String[] {"3", "9600", "7", "2", "2", "45", "/opt/alarm.sh", "/tmp/raidlog", "2048"},
                new String[] {sc.serial, sc.baud_rate, sc.data_bits, sc.stop_bits, sc.parity, sc.value[1], sc.execute, sc.log_path, sc.log_size});
        // The panel is redisplayed from the agent's values, so the same selections come back.
        Gui.onEdt(() -> {
            assertEquals(2, AlarmSysParams.cobSerial.getSelectedIndex());
            assertEquals(2, AlarmSysParams.cobBaud.getSelectedIndex());
            assertTrue(AlarmSysParams.rbtnData7.isSelected(), "data bits shown from the device");
            assertTrue(AlarmSysParams.rbtnStop2.isSelected() && AlarmSysParams.rbtnParityEven.isSelected());
            assertEquals("45", AlarmSysParams.tfKey[1].getText());
            assertEquals("2048", AlarmSysParams.tfLogSize.getText());
            return null;
        });
    }

    @Test
    void u3SubmitFollowsTheTicksAndARejectedValueIsReported() throws Exception {
        login("admin", "admin123");
        String size = deviceConfig().log_size;
        Gui.onEdt(() -> {
            // The first key field stays disabled even for admin.
            assertFalse(AlarmSysParams.ckbKey[0].isEnabled(), "Network Port stays read-only");
            assertFalse(AlarmSysParams.SubmitBtn.isEnabled());
            AlarmSysParams.ckbLogSize.doClick();
            assertTrue(AlarmSysParams.SubmitBtn.isEnabled() && AlarmSysParams.tfLogSize.isEnabled());
            // A non-numeric size is refused. The failure is written to the message area with an MB
            // suffix, and the field returns to the device's value.
            AlarmSysParams.tfLogSize.setText("12x");
            AlarmSysParams.SubmitBtn.doClick();
            assertTrue(MainFrame.msgTextArea.getText().contains("(Alarm Params) Log File Size set 12xMB: Fail"));
            assertEquals(size, AlarmSysParams.tfLogSize.getText());
            assertFalse(AlarmSysParams.SubmitBtn.isEnabled());
            return null;
        });
        assertEquals(size, deviceConfig().log_size);
    }

    @Test
    void u4WebAccessIsSentAndReadBack() throws Exception {
        login("admin", "admin123");
        // Sends No, then Yes, so each run both changes the setting and reads it back.
        for (boolean yes : new boolean[] {false, true}) {
            Gui.onEdt(() -> {
                AccessWeb.ckbConfig.doClick();
                (yes ? AccessWeb.rbtnConfigYes : AccessWeb.rbtnConfigNo).doClick();
                AccessWeb.SubmitBit.doClick();
                assertEquals(yes, AccessWeb.rbtnConfigYes.isSelected());
                assertFalse(AccessWeb.rbtnConfigYes.isEnabled());
                return null;
            });
            ClientComm c = device();
            // isEnableWEB returns 1 when web access is on and 2 when it is off.
            assertEquals(yes ? 1 : 2, c.isEnableWEB());
            c.closeComm();
        }
    }

    @Test
    void u4SubmitOnlyAfterTheChoiceChanges() throws Exception {
        login("admin", "admin123");
        Gui.onEdt(() -> {
            AccessWeb.ckbConfig.doClick();
            // Finds the currently selected choice, so the check works whichever value earlier
            // tests left.
            AbstractButton same = AccessWeb.rbtnConfigYes.isSelected() ? AccessWeb.rbtnConfigYes : AccessWeb.rbtnConfigNo;
            AbstractButton other = same == AccessWeb.rbtnConfigYes ? AccessWeb.rbtnConfigNo : AccessWeb.rbtnConfigYes;
            same.doClick();
            // Re-clicking the current choice is not a change, so Submit stays disabled.
            assertFalse(AccessWeb.SubmitBit.isEnabled());
            other.doClick();
            assertTrue(AccessWeb.SubmitBit.isEnabled());
            AccessWeb.ckbConfig.doClick();
            assertFalse(AccessWeb.SubmitBit.isEnabled() || other.isEnabled());
            AccessWeb.setDisplay();
            return null;
        });
    }
}
