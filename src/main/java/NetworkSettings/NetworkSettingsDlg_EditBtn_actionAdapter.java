/*
 * Relays each ActionEvent it receives, unchanged, to EditBtn_actionPerformed on the
 * NetworkSettingsDlg passed to its constructor, so the handling stays in the dialog.
 */
package NetworkSettings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NetworkSettingsDlg_EditBtn_actionAdapter implements ActionListener
{
   NetworkSettingsDlg adaptee;
   NetworkSettingsDlg_EditBtn_actionAdapter(NetworkSettingsDlg adaptee)
   {
    this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e)
   {
    adaptee.EditBtn_actionPerformed(e);
   }
}
