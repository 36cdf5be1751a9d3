/*
 * Forwards each action event from the LUN map checkbox to ckbSetLunMap_actionPerformed on the
 * FFCALLunPanel instance given to the constructor.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//FFCALLun Map checkbox Listener
class FFCALLunPanel_ckbSetLunMap_actionAdapter  implements ActionListener
{
    FFCALLunPanel adaptee;

    FFCALLunPanel_ckbSetLunMap_actionAdapter(FFCALLunPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.ckbSetLunMap_actionPerformed(e);
    }
}
