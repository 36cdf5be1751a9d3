/*
 * Relays only key-release events to UserNameField_keyReleased on the given NetworkSettingsDlg;
 * presses and typed keys fall to KeyAdapter's empty defaults.
 */
package NetworkSettings;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class NetworkSettingsDlg_UserNameField_keyAdapter extends KeyAdapter
{
   NetworkSettingsDlg adaptee;
   NetworkSettingsDlg_UserNameField_keyAdapter(NetworkSettingsDlg adaptee)
   {
      this.adaptee = adaptee;
  }
  public void keyReleased(KeyEvent e)
  {
     adaptee.UserNameField_keyReleased(e);
  }
}
