package MelleVel;

import ElvaLio.MainController;

import javax.swing.SwingUtilities;

/**
 * Starts the client: builds the one main frame on the event thread, places it in the middle of the
 * screen and shows it.
 */
public class MainApp {
    public static void main(String[] args) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                MainFrame frame = new MainFrame();
                SysInfo.mainframe = frame;
                frame.setLocationRelativeTo(null);
                MainController.setFrameDimension(frame.getSize(), frame.getLocation());
                frame.setVisible(true);
            }
        });
    }
}
