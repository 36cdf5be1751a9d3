/*
 * Forwards clicks on the Retry button to DialogActionFail.retryButton_actionPerformed, which sets
 * RetryFlag and closes the dialog.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogActionFail_retryButton_actionAdapter implements ActionListener {
    DialogActionFail adaptee;

    DialogActionFail_retryButton_actionAdapter(DialogActionFail adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.retryButton_actionPerformed(e);
    }
}
