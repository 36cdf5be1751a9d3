/*
 * Forwards each action event from the Data Rate checkbox to ckbDataRate_actionPerformed on the
 * FFCALGeneralPanel instance given to the constructor.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//Select Data Rate checkbox listener
class FFCALGeneralPanel_ckbDataRate_actionAdapter  implements ActionListener
{
    FFCALGeneralPanel adaptee;

    FFCALGeneralPanel_ckbDataRate_actionAdapter(FFCALGeneralPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.ckbDataRate_actionPerformed(e);
    }
}
