/*
 * Forwards Disable radio clicks to the dialog, which enables OK only when the recorded status was
 * enabled before the click.
 */
package SelveFen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetUserDlg_rbtnDisable_actionAdapter
        implements ActionListener
{
    SetUserDlg adaptee;

    SetUserDlg_rbtnDisable_actionAdapter(SetUserDlg adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.rbtnDisable_actionPerformed(e);
    }
}
