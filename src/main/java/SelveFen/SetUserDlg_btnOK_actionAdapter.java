/*
 * Forwards OK button clicks to the dialog's btnOK_actionPerformed, which validates the form and
 * sends the user update.
 */
package SelveFen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetUserDlg_btnOK_actionAdapter
        implements ActionListener
{
    SetUserDlg adaptee;

    SetUserDlg_btnOK_actionAdapter(SetUserDlg adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.btnOK_actionPerformed(e);
    }
}
