/*
 * Forwards each Submit button action event to btnSubmit_actionPerformed on the FQuickPanel it was
 * built for; FQuickPanel replaces it on every construction.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FQuickPanel_btnSubmit_actionAdapter implements ActionListener {
    FQuickPanel adaptee;
    FQuickPanel_btnSubmit_actionAdapter(FQuickPanel adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.btnSubmit_actionPerformed(e);
    }
}
