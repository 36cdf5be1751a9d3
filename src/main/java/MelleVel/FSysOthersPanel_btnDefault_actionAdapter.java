/*
 * Forwards each action event from the Default button to
 * FSysOthersPanel.btnDefault_actionPerformed, which clears the checkboxes and resets the modem
 * string.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FSysOthersPanel_btnDefault_actionAdapter implements ActionListener {
    FSysOthersPanel adaptee;

    FSysOthersPanel_btnDefault_actionAdapter(FSysOthersPanel adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.btnDefault_actionPerformed(e);
    }
}
