/*
 * Passes each action event to ckbCheck_actionPerformed on the FRAIDFuncGeneralPanel given at
 * construction and stored in a package-visible field.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRAIDFuncGeneralPanel_ckbCheck_actionAdapter implements ActionListener {
    FRAIDFuncGeneralPanel adaptee;
    FRAIDFuncGeneralPanel_ckbCheck_actionAdapter(FRAIDFuncGeneralPanel adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.ckbCheck_actionPerformed(e);
    }
}
