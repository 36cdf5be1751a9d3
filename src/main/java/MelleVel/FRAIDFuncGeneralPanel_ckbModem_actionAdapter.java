/*
 * Passes each action event it receives to ckbModem_actionPerformed on the FRAIDFuncGeneralPanel
 * supplied to its constructor, holding that panel in a package-visible field.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRAIDFuncGeneralPanel_ckbModem_actionAdapter implements ActionListener {
    FRAIDFuncGeneralPanel adaptee;
    FRAIDFuncGeneralPanel_ckbModem_actionAdapter(FRAIDFuncGeneralPanel
                                                 adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.ckbModem_actionPerformed(e);
    }
}
