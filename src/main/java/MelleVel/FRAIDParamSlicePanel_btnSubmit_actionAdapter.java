/*
 * Passes each ActionEvent to btnSubmit_actionPerformed on the FRAIDParamSlicePanel given at
 * construction; jbInit attaches one instance to the shared static Submit button.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRAIDParamSlicePanel_btnSubmit_actionAdapter implements ActionListener
{
    FRAIDParamSlicePanel adaptee;

    FRAIDParamSlicePanel_btnSubmit_actionAdapter(FRAIDParamSlicePanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.btnSubmit_actionPerformed(e);
    }
}
