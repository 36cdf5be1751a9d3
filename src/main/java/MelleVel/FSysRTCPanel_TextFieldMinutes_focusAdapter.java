/*
 * Forwards each focus-lost event to the panel's TextFieldMinutes_focusLost, passing it unchanged;
 * FocusAdapter leaves focus-gained events as a no-op.
 */
package MelleVel;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FSysRTCPanel_TextFieldMinutes_focusAdapter
    extends FocusAdapter {
  private FSysRTCPanel adaptee;
  FSysRTCPanel_TextFieldMinutes_focusAdapter(FSysRTCPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void focusLost(FocusEvent e) {
    adaptee.TextFieldMinutes_focusLost(e);
  }
}
