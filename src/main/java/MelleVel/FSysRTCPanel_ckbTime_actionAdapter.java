/*
 * Forwards each action event it receives, unchanged, to ckbTime_actionPerformed on the
 * FSysRTCPanel instance passed to its constructor.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;





class FSysRTCPanel_ckbTime_actionAdapter implements ActionListener
{
    FSysRTCPanel adaptee;

    FSysRTCPanel_ckbTime_actionAdapter(FSysRTCPanel adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.ckbTime_actionPerformed(e);
    }
}
