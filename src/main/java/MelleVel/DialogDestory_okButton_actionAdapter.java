/*
 * Forwards clicks on the warning dialog's OK button to DialogDestory.okButton_actionPerformed,
 * which exits the program.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogDestory_okButton_actionAdapter implements ActionListener {
    DialogDestory adaptee;

    DialogDestory_okButton_actionAdapter(DialogDestory adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.okButton_actionPerformed(e);
    }
}
