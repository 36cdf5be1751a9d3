/*
 * Drives the running main window through JUnit tests that all share one program instance, started
 * by Gui.start, so every test begins by calling it and works on the same frame. Reads and clicks
 * go through Gui.onEdt so Swing state is touched on the event thread. Actions that open a modal
 * dialog go through Gui.later, so the test thread stays free to find and answer that dialog. The
 * exit test turns System.exit into an exception through Gui.trapExit and undoes that afterwards.
 */
package MelleVel;

import static org.junit.jupiter.api.Assertions.*;

import ElvaLio.ComInfo;
import ElvaLio.MsgType;

import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

import org.junit.jupiter.api.Test;

/** Jobs W1 to W5: the main window, About, the View toggles, Clear Message and the exit paths. */
class MainWindowTest {

    @Test
    void startShowsMainWindow() throws Exception {
        MainFrame f = Gui.start();
        assertEquals(ComInfo.strSoftwareTitle + " " + ComInfo.strVersion, f.getTitle());
        // Menu texts are collected on the event thread and joined with single spaces, so the
        // expected string pins both the names and the order of the menus.
        String menus = Gui.onEdt(() -> {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < f.mainMenuBar.getMenuCount(); i++) b.append(f.mainMenuBar.getMenu(i).getText()).append(' ');
            return b.toString().trim();
        });
        assertEquals("System Configuration Tools View Help", menus);
        assertFalse(MainFrame.configuringMenu.isEnabled());
        assertEquals("Research", f.researchLabel.getName());
        assertEquals("Network", f.networkLabel.getName());
        assertTrue(MainFrame.exitLabel.isShowing());
        assertTrue(MainFrame.contentPanel.getComponent(0) instanceof HomePanel);
        assertTrue(MainFrame.msgTextArea.isShowing());
    }

    @Test
    void aboutOpensAndCloses() throws Exception {
        MainFrame f = Gui.start();
        // Uses later rather than onEdt because the About dialog is modal: invokeAndWait would
        // block until the dialog closed, leaving no one to press OK.
        Gui.later(() -> f.aboutMenuItem.doClick());
        JDialog about = Gui.dialog("Version: " + ComInfo.strVersion);
        assertTrue(about instanceof DialogAbout);
        Gui.onEdt(() -> { Gui.button(about, "OK").doClick(); return null; });
        // The OK click runs inside onEdt, so the closing is polled rather than asserted at once.
        Gui.waitFor(() -> !about.isShowing());
    }

    @Test
    void viewTogglesHideAndShowPanes() throws Exception {
        MainFrame f = Gui.start();
        // Each item is clicked twice in one event-thread block. The first round hides the three
        // panes and the second shows them again, so the frame is left as the other tests expect.
        Gui.onEdt(() -> {
            f.toolsPaneCheckBoxMenuItem.doClick();
            f.configPaneCheckBoxMenuItem.doClick();
            MainFrame.msgPaneCheckBoxMenuItem.doClick();
            assertFalse(f.nPanel.isVisible());
            assertFalse(MainFrame.leftPanel.isVisible());
            assertFalse(MainFrame.bottomPanel.isVisible());
            f.toolsPaneCheckBoxMenuItem.doClick();
            f.configPaneCheckBoxMenuItem.doClick();
            MainFrame.msgPaneCheckBoxMenuItem.doClick();
            assertTrue(f.nPanel.isVisible());
            assertTrue(MainFrame.leftPanel.isVisible());
            assertTrue(MainFrame.bottomPanel.isVisible());
            return null;
        });
    }

    @Test
    void clearMessageEmptiesThePane() throws Exception {
        MainFrame f = Gui.start();
        Gui.onEdt(() -> {
            MsgType.PrintMsgArea.printStartorStop(1, "Smart Agent", "Login Server Action ", 1);
            assertFalse(MainFrame.msgTextArea.getText().isEmpty());
            f.clearmsgMenuItem.doClick();
            assertEquals("", MainFrame.msgTextArea.getText());
            return null;
        });
    }

    @Test
    void exitPathsEndTheProgram() throws Exception {
        MainFrame f = Gui.start();
        Gui.trapExit();
        try {
            // One synthetic single click at (5,5) inside the label is built once and dispatched
            // twice, once for each answer.
            MouseEvent click = new MouseEvent(MainFrame.exitLabel, MouseEvent.MOUSE_CLICKED,
                    System.currentTimeMillis(), 0, 5, 5, 1, false);
            Gui.later(() -> MainFrame.exitLabel.dispatchEvent(click));
            // Answering No must leave the program running. The short sleep gives a late
            // System.exit time to be trapped before exitStatus is checked to be still null.
            Gui.click("You will exit", "No");
            Thread.sleep(300);
            assertNull(Gui.exitStatus);

            Gui.later(() -> MainFrame.exitLabel.dispatchEvent(click));
            Gui.click("You will exit", "Yes");
            Gui.waitFor(() -> Gui.exitStatus != null);
            assertEquals(0, Gui.exitStatus);

            // exitStatus is cleared before each path so that waitFor sees only the status raised
            // by that path. The menu path's status value is not checked.
            Gui.exitStatus = null;
            Gui.later(() -> f.exitMenuItem.doClick());
            Gui.waitFor(() -> Gui.exitStatus != null);

            Gui.exitStatus = null;
            Gui.later(() -> f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING)));
            Gui.waitFor(() -> Gui.exitStatus != null);
            assertEquals(0, Gui.exitStatus);
        } finally {
            Gui.untrapExit();
            // The frame is made visible again because later tests reuse the same MainFrame through
            // Gui.start, which waits for it to be showing.
            Gui.onEdt(() -> { f.setVisible(true); return null; });
        }
    }
}
