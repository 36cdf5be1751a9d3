/*
 * Forwards each action event from the DST checkbox to FSysDiskPanel.ckbDST_actionPerformed on the
 * panel given at construction.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FSysDiskPanel_ckbDST_actionAdapter implements ActionListener {
    FSysDiskPanel adaptee;

    FSysDiskPanel_ckbDST_actionAdapter(FSysDiskPanel adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.ckbDST_actionPerformed(e);
    }
}
