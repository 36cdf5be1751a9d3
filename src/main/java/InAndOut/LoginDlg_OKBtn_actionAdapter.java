/*
 * Forwards OK button action events to its LoginDlg, which validates the input and closes the
 * dialog.
 */
package InAndOut;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LoginDlg_OKBtn_actionAdapter implements ActionListener
{
  LoginDlg adaptee;

  LoginDlg_OKBtn_actionAdapter(LoginDlg adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.OKBtn_actionPerformed(e);
  }
}
