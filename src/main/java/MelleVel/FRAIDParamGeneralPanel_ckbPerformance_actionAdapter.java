/*
 * ActionListener that hands each received action event unchanged to ckbPerformance_actionPerformed
 * on the FRAIDParamGeneralPanel given to its constructor.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRAIDParamGeneralPanel_ckbPerformance_actionAdapter implements ActionListener
{
   FRAIDParamGeneralPanel adaptee;

   FRAIDParamGeneralPanel_ckbPerformance_actionAdapter(FRAIDParamGeneralPanel adaptee)
   {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e)
   {
      adaptee.ckbPerformance_actionPerformed(e);
   }
}
