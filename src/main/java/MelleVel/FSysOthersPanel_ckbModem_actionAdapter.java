/*
 * Forwards each action event from the modem checkbox to FSysOthersPanel.ckbModem_actionPerformed,
 * which recomputes enabled fields and buttons.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FSysOthersPanel_ckbModem_actionAdapter implements ActionListener {
    FSysOthersPanel adaptee;

    FSysOthersPanel_ckbModem_actionAdapter(FSysOthersPanel adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.ckbModem_actionPerformed(e);
    }
}
