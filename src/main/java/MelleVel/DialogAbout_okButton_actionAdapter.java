/*
 * Forwards clicks on the About dialog's OK button to okButton_actionPerformed, which closes that
 * dialog.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogAbout_okButton_actionAdapter implements ActionListener {
    DialogAbout adaptee;

    DialogAbout_okButton_actionAdapter(DialogAbout adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.okButton_actionPerformed(e);
    }
}
