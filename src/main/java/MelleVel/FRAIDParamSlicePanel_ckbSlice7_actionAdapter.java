/*
 * Passes each ActionEvent it receives, unchanged, to ckbSlice7_actionPerformed on the
 * FRAIDParamSlicePanel given to its constructor.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRAIDParamSlicePanel_ckbSlice7_actionAdapter implements ActionListener{
    FRAIDParamSlicePanel adaptee;

    FRAIDParamSlicePanel_ckbSlice7_actionAdapter(FRAIDParamSlicePanel adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.ckbSlice7_actionPerformed(e);
    }
}
