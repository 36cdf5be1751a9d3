/*
 * Forwards each action event from the SMART checkbox to FSysDiskPanel.ckbSMART_actionPerformed on
 * the panel given at construction.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FSysDiskPanel_ckbSMART_actionAdapter implements ActionListener {
    FSysDiskPanel adaptee;

    FSysDiskPanel_ckbSMART_actionAdapter(FSysDiskPanel adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.ckbSMART_actionPerformed(e);
    }
}
