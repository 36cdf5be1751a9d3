/*
 * Forwards each action event from the Add Lun button to btnAddLun_actionPerformed on the
 * FFCALLunPanel instance given to the constructor.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Add Lun button action listener
class FFCALLunPanel_btnAddLun_actionAdapter implements ActionListener{
   FFCALLunPanel adaptee;

   FFCALLunPanel_btnAddLun_actionAdapter(FFCALLunPanel adaptee){
      this.adaptee = adaptee;
   }

   public void actionPerformed(ActionEvent e){
      adaptee.btnAddLun_actionPerformed(e);
   }
}
