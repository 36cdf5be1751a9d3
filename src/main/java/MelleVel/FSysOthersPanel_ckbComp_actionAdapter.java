/*
 * Forwards each action event from the company-info checkbox to
 * FSysOthersPanel.ckbComp_actionPerformed, which recomputes enabled fields and buttons.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FSysOthersPanel_ckbComp_actionAdapter implements ActionListener {
    FSysOthersPanel adaptee;

    FSysOthersPanel_ckbComp_actionAdapter(FSysOthersPanel adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.ckbComp_actionPerformed(e);
    }
}
