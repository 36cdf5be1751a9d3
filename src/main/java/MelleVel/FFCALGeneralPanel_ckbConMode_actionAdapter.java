/*
 * Forwards each action event from the Connection Mode checkbox to ckbConMode_actionPerformed on
 * the FFCALGeneralPanel instance given to the constructor.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//Select Connection Mode checkbox listener
class FFCALGeneralPanel_ckbConMode_actionAdapter  implements ActionListener
{
    FFCALGeneralPanel adaptee;

    FFCALGeneralPanel_ckbConMode_actionAdapter(FFCALGeneralPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.ckbConMode_actionPerformed(e);
    }
}
