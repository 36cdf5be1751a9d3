/*
 * Forwards each parity checkbox action to ckbParity_actionPerformed on the FSysScrubbingPanel
 * given when the adapter was built.
 */
package MelleVel;

import java.awt.event.ActionEvent;

class FSysScrubbingPanel_ckbParity_actionAdapter implements java.awt.event.ActionListener {
  FSysScrubbingPanel adaptee;

  FSysScrubbingPanel_ckbParity_actionAdapter(FSysScrubbingPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.ckbParity_actionPerformed(e);
  }
}
