/*
 * Forwards Read Only radio clicks to the dialog, which enables OK only when the recorded type was
 * Administrator.
 */
package SelveFen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetUserDlg_rbtnRO_actionAdapter
        implements ActionListener
{
    SetUserDlg adaptee;

    SetUserDlg_rbtnRO_actionAdapter(SetUserDlg adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {

        adaptee.rbtnRO_actionPerformed(e);
    }


}
