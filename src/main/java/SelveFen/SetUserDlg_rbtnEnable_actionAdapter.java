/*
 * Forwards Enable radio clicks to the dialog, which enables OK only when the recorded status was
 * disabled before the click.
 */
package SelveFen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetUserDlg_rbtnEnable_actionAdapter
        implements ActionListener
{
    SetUserDlg adaptee;

    SetUserDlg_rbtnEnable_actionAdapter(SetUserDlg adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.rbtnEnable_actionPerformed(e);
    }
}
