/*
 * Builds and tears down the shared scene for the RAID configuration tests. start launches one
 * AgentStub per profile on consecutive loopback addresses, points the program's search at that
 * range and waits for the search tree. login walks the tree to a host and through both login
 * dialogs, and stop undoes all of it. In between, tests reach into each AgentStub's first
 * subsystem by reflection, reading and writing fields along dotted paths and calling its private
 * methods, to check what the program sent. The static lists and cur are shared across a test
 * class, so start must come before login, dev, set or reset, and stop must run last.
 */
package MelleVel;

import ElvaLio.MainController;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import stubs.AgentStub;

/** Test helper of the RAID configuration jobs: stand-ins on 127.0.0.41.., the program's own search/login/panels, a look at the stand-in. */
final class RaidCfg {
    /**
     * A Runnable that may throw, so event-thread blocks passed to edt can call throwing code
     * without wrapping it.
     */
    interface Run { void run() throws Exception; }

    /**
     * Indexed by host number: stubs.get(i) serves ip(i), and fresh.get(i) holds that host's nvram
     * as read right after the agent was built, which reset(h) writes back as a clone.
     */
    static final List<AgentStub> stubs = new ArrayList<>();
    static final List<byte[]> fresh = new ArrayList<>();
    /**
     * The user.dir value from before start replaced it; stop puts it back.
     */
    static String oldUserDir;
    static int cur;                                        // host of the RAID login

    /** One stand-in per profile, the i-th on 127.0.0.(41+i); then Search over that range. */
    static void start(String... profiles) throws Exception {
        Gui.start();
        System.setProperty("raidclient.broadcast", "127.0.0.49");
        for (int i = 0; i < profiles.length; i++) {
            File f = File.createTempFile("raid-cfg-", ".properties");
            f.deleteOnExit();
            // Each agent is configured from its own temporary properties file, which names its
            // profile and three timing values in seconds.
            Files.writeString(f.toPath(), "profile=" + profiles[i] + "\nopSeconds=600\nrestartSeconds=1\nshutdownSeconds=1\n");
            AgentStub a = new AgentStub(f.getPath());
            // Every agent listens on the same two ports, 6789 and 7000; hosts differ only by
            // address.
            a.serve(ip(i), 6789);
            a.serve(ip(i), 7000);
            stubs.add(a);
            fresh.add((byte[]) dev(i, "nvram"));
        }
        File dir = Files.createTempDirectory("raid-cfg").toFile();
        dir.deleteOnExit();
        Files.writeString(new File(dir, "IPDataBase.properties").toPath(), "Index=1\nSIP0=" + ip(0) + "\nEIP0=" + ip(profiles.length - 1) + "\n");
        new File(dir, "IPDataBase.properties").deleteOnExit();
        oldUserDir = System.getProperty("user.dir");
        // user.dir is switched to the folder holding the range file before the search starts.
        System.setProperty("user.dir", dir.getPath());
        // searchRAID runs through later because it opens the modal range dialog that the next call
        // confirms with OK.
        Gui.later(MainController::searchRAID);
        Gui.click("IP Address Range List: ", "OK");
        // Done once the tree is showing and no dialog titled "Search..." remains open.
        Gui.waitFor(() -> SearchTree.searchTree != null && SearchTree.searchTree.isShowing() && find("Search...") == null);
    }

    static String ip(int i) { return "127.0.0." + (41 + i); }

    /**
     * Matches the exact title only and returns null at once when none is showing, unlike
     * Gui.dialog, which waits and also searches dialog content.
     */
    static JDialog find(String title) {
        for (Window w : Window.getWindows())
            if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) return (JDialog) w;
        return null;
    }

    /** Selects subsystem 1 of host h in the tree, logs in as admin, then into its RAID with pw. */
    static void login(int h, String pw) throws Exception {
        // Runs through later because selecting the node opens the modal agent login dialog.
        Gui.later(() -> {
            DefaultMutableTreeNode root = (DefaultMutableTreeNode) SearchTree.searchTree.getModel().getRoot();
            for (java.util.Enumeration<?> e = root.depthFirstEnumeration(); e.hasMoreElements();) {
                DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
                // The node at depth 3 whose label holds the address followed by a space is the
                // host; the space makes the address end there. Its first child, subsystem 1, is
                // then selected.
                if (n.getLevel() == 3 && n.toString().contains(ip(h) + " ")) {
                    SearchTree.searchTree.clearSelection();
                    SearchTree.searchTree.setSelectionPath(new TreePath(((DefaultMutableTreeNode) n.getFirstChild()).getPath()));
                    return;
                }
            }
        });
        JDialog d = Gui.dialog("Login Monitor Agent");
        // Every password field gets admin123 and every other text field gets admin. JPasswordField
        // is tested first because it is itself a JTextField.
        edt(() -> {
            for (Component c : all(d))
                if (c instanceof JPasswordField) ((JPasswordField) c).setText("admin123");
                else if (c instanceof JTextField) ((JTextField) c).setText("admin");
        });
        Gui.click("Login Monitor Agent", "OK");
        JDialog r = Gui.dialog("Login RAID Subsystem");
        edt(() -> ((DialogLoginRAID) r).pfPwd.setText(pw));
        // The click is not waited on. Completion is judged instead by the RAID connection coming
        // up and the dialog closing.
        Gui.later(() -> Gui.button(r, "OK").doClick());
        Gui.waitFor(() -> UserInfo.RAIDisConnected() && !r.isShowing());
        // cur records the logged-in host, so the one-argument dev and the test classes' host
        // checks refer to it.
        cur = h;
    }

    static void stop() throws Exception {
        // Any dialog still showing is disposed before the program is reset and the agents are
        // closed, so none carries over to the next test class.
        edt(() -> {
            for (Window w : Window.getWindows()) if (w instanceof JDialog && w.isShowing()) w.dispose();
        });
        Gui.reset();
        for (AgentStub a : stubs) a.close();
        stubs.clear();
        fresh.clear();
        if (oldUserDir != null) System.setProperty("user.dir", oldUserDir);
        System.clearProperty("raidclient.broadcast");
    }

    /** Device of host h back to its start-up state; the program re-reads it. */
    static void reset(int h) throws Exception {
        set(h, "nvram", fresh.get(h).clone());
        // call finds reloadFromNvram by its name and two arguments; the current time and 0L reach
        // it boxed as Long. monitor then makes the program read the restored state.
        call(h, "reloadFromNvram", System.currentTimeMillis(), 0L);
        monitor();
    }

    /** Opens a toolbar panel as its label does (selectAction) and returns tab 'tab'. */
    static Container open(int action, String tab) throws Exception {
        // If the tab name is unknown, indexOfTab gives -1 and getComponentAt(-1) throws, which
        // fails the calling test.
        return Gui.onEdt(() -> {
            MainFrame.selectAction(action);
            int i = MainFrame.configTabbedPane.indexOfTab(tab);
            MainFrame.configTabbedPane.setSelectedIndex(i);
            return (Container) MainFrame.configTabbedPane.getComponentAt(i);
        });
    }

    /** Monitor re-reads everything; the array chooser's busy-array warnings are answered. */
    static void monitor() throws Exception {
        AtomicBoolean done = new AtomicBoolean();
        // Runs through later because selectAction(8) can raise modal Warning dialogs. done is set
        // only after it returns, while the polling below clicks each Warning's OK so that it can
        // finish.
        Gui.later(() -> { MainFrame.selectAction(8); done.set(true); });
        Gui.waitFor(() -> {
            JDialog w = find("Warning");
            if (w != null && Gui.button(w, "OK") != null) Gui.button(w, "OK").doClick();
            return done.get();
        });
    }

    /** Clicks b (Submit may open modal dialogs) and answers each dialog text with OK. */
    static void submit(AbstractButton b, String... okDialogs) throws Exception {
        Gui.later(b::doClick);
        for (String t : okDialogs) Gui.click(t, "OK");
        // The empty block returns only after the event thread has handled everything queued before
        // it. That includes the button's own click, which ends once its dialogs have been
        // answered.
        edt(() -> { });
    }

    static void edt(Run r) throws Exception { Gui.onEdt(() -> { r.run(); return null; }); }

    static void click(AbstractButton b) throws Exception { edt(b::doClick); }

    /**
     * Polls until the device's busyUntil time, compared against System.currentTimeMillis, is more
     * than 100 ms in the past.
     */
    static void waitUp() throws Exception { Gui.waitFor(() -> System.currentTimeMillis() > (long) dev("busyUntil") + 100); }

    /**
     * Flattens the component tree depth-first, listing each parent before its children.
     */
    static List<Component> all(Container c) {
        List<Component> l = new ArrayList<>();
        for (Component k : c.getComponents()) {
            l.add(k);
            if (k instanceof Container) l.addAll(all((Container) k));
        }
        return l;
    }

    static Object dev(String path) throws Exception { return dev(cur, path); }

    /** Field of subsystem 1 of host h at a dotted path, e.g. "cfg.lun.0.3". */
    static Object dev(int h, String path) throws Exception {
        // The first entry of the agent's subs list is subsystem 1. Each dot-separated part then
        // steps into an array element, a list element or a field. For example, "cfg.lun.0.3" means
        // field cfg, field lun, element 0, element 3.
        Object o = ((List<?>) get(stubs.get(h), "subs")).get(0);
        for (String p : path.split("\\.")) o = get(o, p);
        return o;
    }

    static Object get(Object o, String name) throws Exception {
        // Numeric parts index arrays and lists. Any other part must be a field declared on the
        // object's own class, because getDeclaredField does not look at superclasses.
        if (o.getClass().isArray()) return Array.get(o, Integer.parseInt(name));
        if (o instanceof List) return ((List<?>) o).get(Integer.parseInt(name));
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    static void set(int h, String path, Object v) throws Exception {
        // The last dot splits the path into a parent, found through dev, and a final part. With no
        // dot, k is -1, the parent is subsystem 1 itself and substring(0) keeps the whole name.
        // For example, "clones.0.done" sets field done of clones element 0.
        int k = path.lastIndexOf('.');
        Object o = k < 0 ? ((List<?>) get(stubs.get(h), "subs")).get(0) : dev(h, path.substring(0, k));
        String n = path.substring(k + 1);
        // Only arrays are indexed here; otherwise the final part names a declared field.
        if (o.getClass().isArray()) { Array.set(o, Integer.parseInt(n), v); return; }
        Field f = o.getClass().getDeclaredField(n);
        f.setAccessible(true);
        f.set(o, v);
    }

    static Object call(int h, String name, Object... args) throws Exception {
        Object o = ((List<?>) get(stubs.get(h), "subs")).get(0);
        // Takes the first declared method with a matching name and argument count, so overloads of
        // the same arity are not told apart. Boxed arguments are unboxed by invoke for primitive
        // parameters.
        for (Method m : o.getClass().getDeclaredMethods())
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                return m.invoke(o, args);
            }
        throw new NoSuchMethodException(name);
    }

    /** A panel's private static widget. */
    @SuppressWarnings("unchecked")
    static <T> T ui(Class<?> panel, String name) throws Exception {
        Field f = panel.getDeclaredField(name);
        f.setAccessible(true);
        // get(null) reads a static field, so this works only for static fields declared on the
        // given panel class itself.
        return (T) f.get(null);
    }
}
