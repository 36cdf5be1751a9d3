/*
 * Forwards clicks on the Skip button to DialogActionFail.skipButton_actionPerformed, which closes
 * the dialog and leaves RetryFlag unchanged.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogActionFail_skipButton_actionAdapter implements ActionListener {
    DialogActionFail adaptee;

    DialogActionFail_skipButton_actionAdapter(DialogActionFail adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.skipButton_actionPerformed(e);
    }
}
