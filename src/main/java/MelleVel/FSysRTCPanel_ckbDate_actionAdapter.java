/*
 * Forwards each action event it receives, unchanged, to ckbDate_actionPerformed on the
 * FSysRTCPanel instance passed to its constructor.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;





class FSysRTCPanel_ckbDate_actionAdapter implements ActionListener
{
    FSysRTCPanel adaptee;

    FSysRTCPanel_ckbDate_actionAdapter(FSysRTCPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.ckbDate_actionPerformed(e);
    }
}
