/*
 * Forwards each check-box action event to ckbQuickNow_actionPerformed on the FQuickPanel given at
 * construction, which then toggles whether Submit is enabled.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FQuickPanel_ckbQuickNow_actionAdapter implements ActionListener {
    FQuickPanel adaptee;
    FQuickPanel_ckbQuickNow_actionAdapter(FQuickPanel adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.ckbQuickNow_actionPerformed(e);
    }
}
