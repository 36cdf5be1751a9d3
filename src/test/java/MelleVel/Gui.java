package MelleVel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.security.Permission;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * Test helpers: starts the program once per test JVM through its own start class, finds its
 * windows and buttons, and runs code on the event thread.
 */
public class Gui {
    public static MainFrame start() throws Exception {
        if (SysInfo.mainframe == null)
            MainApp.main(new String[0]);
        waitFor(() -> SysInfo.mainframe != null && SysInfo.mainframe.isShowing());
        return SysInfo.mainframe;
    }

    /** Leaves the program as a test class found it: logged out, search tree and panes back, monitor stopped. */
    public static void reset() throws Exception {
        onEdt(() -> {
            if (UserInfo.RAIDisConnected()) ElvaLio.MainController.logoutRaidAction();
            if (UserInfo.isConnected()) ElvaLio.MainController.logoutAction();
            SysInfo.hostInfo.freeList();
            MainFrame.configPanel.removeAll();
            MainFrame.configPanel.updateUI();
            MainFrame.configuringMenu.setEnabled(false);
            MainFrame.leftPanel.remove(MainFrame.raidarrayLabel);
            MainFrame.leftPanel.remove(MainFrame.cobRaidArray);
            ElvaLio.DrawPanel.removeContentPanel();
            MainFrame.setMsgPane(true);
            return null;
        });
        MonitorThread.MonitorThread_2.Run = false;
    }

    public static void waitFor(Callable<Boolean> cond) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!onEdt(cond)) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting");
            Thread.sleep(50);
        }
    }

    public static <T> T onEdt(Callable<T> c) throws Exception {
        AtomicReference<T> r = new AtomicReference<>();
        AtomicReference<Exception> err = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try { r.set(c.call()); } catch (Exception e) { err.set(e); }
        });
        if (err.get() != null) throw err.get();
        return r.get();
    }

    /** Runs r on the event thread without waiting, for actions that open a modal dialog. */
    public static void later(Runnable r) {
        SwingUtilities.invokeLater(r);
    }

    /** Waits for a showing dialog whose title or content holds the text. */
    public static JDialog dialog(String text) throws Exception {
        AtomicReference<JDialog> found = new AtomicReference<>();
        waitFor(() -> {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing()
                        && (text.equals(((JDialog) w).getTitle()) || holds(w, text))) {
                    found.set((JDialog) w);
                    return true;
                }
            return false;
        });
        return found.get();
    }

    static boolean holds(Component c, String text) {
        if (c instanceof javax.swing.JLabel && text.equals(((javax.swing.JLabel) c).getText()))
            return true;
        if (c instanceof javax.swing.JOptionPane && String.valueOf(((javax.swing.JOptionPane) c).getMessage()).contains(text))
            return true;
        if (c instanceof Container)
            for (Component k : ((Container) c).getComponents())
                if (holds(k, text)) return true;
        return false;
    }

    public static AbstractButton button(Container c, String text) {
        for (Component k : c.getComponents()) {
            if (k instanceof AbstractButton && text.equals(((AbstractButton) k).getText()))
                return (AbstractButton) k;
            if (k instanceof Container) {
                AbstractButton b = button((Container) k, text);
                if (b != null) return b;
            }
        }
        return null;
    }

    /** Clicks the named button of the dialog that shows the text, on the event thread. */
    public static void click(String dialogText, String buttonText) throws Exception {
        JDialog d = dialog(dialogText);
        onEdt(() -> { button(d, buttonText).doClick(); return null; });
    }

    /** Thrown in place of System.exit while trapExit is on. */
    public static class Exit extends SecurityException {
        public final int status;
        Exit(int status) { super("exit " + status); this.status = status; }
    }

    public static volatile Integer exitStatus;

    /** Turns System.exit into an Exit exception and notes its status, so a test can see the program end. */
    @SuppressWarnings("removal")
    public static void trapExit() {
        exitStatus = null;
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { if (!(e instanceof Exit)) e.printStackTrace(); });
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission p) { }
            public void checkExit(int status) { exitStatus = status; throw new Exit(status); }
        });
    }

    @SuppressWarnings("removal")
    public static void untrapExit() {
        System.setSecurityManager(null);
    }
}
