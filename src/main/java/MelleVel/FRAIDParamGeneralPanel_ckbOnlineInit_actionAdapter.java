/*
 * ActionListener that hands each received action event unchanged to ckbOnlineInit_actionPerformed
 * on the FRAIDParamGeneralPanel given to its constructor.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRAIDParamGeneralPanel_ckbOnlineInit_actionAdapter implements ActionListener
{
   FRAIDParamGeneralPanel adaptee;

   FRAIDParamGeneralPanel_ckbOnlineInit_actionAdapter(FRAIDParamGeneralPanel adaptee)
   {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e)
   {
      adaptee.ckbOnlineInit_actionPerformed(e);
   }
}
