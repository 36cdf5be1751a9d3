/*
 * Pairs a tab title with the panel shown as that tab's content.
 */
package MelleVel;

import javax.swing.JPanel;

public class AthenaTabbedPane {
    public String tabbedTitle;
    public JPanel contentPanel;


    public AthenaTabbedPane() {

    }
}
