/*
 * Passes each action event it receives to btnDefault_actionPerformed on the FRAIDFuncGeneralPanel
 * given at construction, which it keeps in a package-visible field.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRAIDFuncGeneralPanel_btnDefault_actionAdapter implements ActionListener {
    FRAIDFuncGeneralPanel adaptee;
    FRAIDFuncGeneralPanel_btnDefault_actionAdapter(FRAIDFuncGeneralPanel adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.btnDefault_actionPerformed(e);
    }
}
