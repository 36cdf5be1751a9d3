/*
 * Passes each ActionEvent it receives, unchanged, to ckbSlice3_actionPerformed on the
 * FRAIDParamSlicePanel given to its constructor.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRAIDParamSlicePanel_ckbSlice3_actionAdapter implements ActionListener{
    FRAIDParamSlicePanel adaptee;

    FRAIDParamSlicePanel_ckbSlice3_actionAdapter(FRAIDParamSlicePanel adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.ckbSlice3_actionPerformed(e);
    }
}
