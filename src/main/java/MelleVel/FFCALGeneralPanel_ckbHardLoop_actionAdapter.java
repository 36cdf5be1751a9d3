/*
 * Forwards each action event from the Hard Loop checkbox to ckbHardLoop_actionPerformed on the
 * FFCALGeneralPanel instance given to the constructor.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//Select Hard Loop checkbox listener
class FFCALGeneralPanel_ckbHardLoop_actionAdapter  implements ActionListener
{
    FFCALGeneralPanel adaptee;

    FFCALGeneralPanel_ckbHardLoop_actionAdapter(FFCALGeneralPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.ckbHardLoop_actionPerformed(e);
    }
}
