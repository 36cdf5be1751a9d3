/*
 * Forwards each action event from the replace-clone checkbox to
 * FSysDiskPanel.ckbReplaceClone_actionPerformed on the panel given at construction.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FSysDiskPanel_ckbReplaceClone_actionAdapter implements ActionListener {
    FSysDiskPanel adaptee;

    FSysDiskPanel_ckbReplaceClone_actionAdapter(FSysDiskPanel adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.ckbReplaceClone_actionPerformed(e);
    }
}
