/*
 * Forwards each focus-lost event to the panel's TextFieldHour_focusLost; FocusAdapter leaves
 * focus-gained events as a no-op.
 */
package MelleVel;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FSysRTCPanel_TextFieldHour_focusAdapter
    extends FocusAdapter {
  private FSysRTCPanel adaptee;
  FSysRTCPanel_TextFieldHour_focusAdapter(FSysRTCPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void focusLost(FocusEvent e) {
    adaptee.TextFieldHour_focusLost(e);
  }
}
