/*
 * Forwards each action event from the Submit button to FSysOthersPanel.btnSubmit_actionPerformed,
 * which sends the ticked settings with retries.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FSysOthersPanel_btnSubmit_actionAdapter implements ActionListener {
    FSysOthersPanel adaptee;

    FSysOthersPanel_btnSubmit_actionAdapter(FSysOthersPanel adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.btnSubmit_actionPerformed(e);
    }
}
