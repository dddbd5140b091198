/*
 * Holds WV0_NQualBeteiligungenErtragFremd, an amount with two decimals and at most nine digits.
 * Its value and listeners are inherited, and its only rule of its own is the lower bound applied
 * in validate.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.ModelField;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.event.ValueChangeEvent;

public class QualifiedParticipationForeignIncome extends NumberField implements ModelField {
   public QualifiedParticipationForeignIncome() {

      
      this.setFormat("#,##0.##");
      this.setDecimals(2);
      this.setName("WV0_NQualBeteiligungenErtragFremd");
      this.setMaxDigits(9);
   }

   @Override
   public double computeValue() {
      return super.computeValue();
   }

   @Override
   public boolean validate(ValueChangeEvent event) {
      // Negatives are rejected before the inherited checks run, and the error reports 0 as the
      // minimum. For example, -0.01 fails while 0 is accepted.
      if(event.doubleValue() < 0)
      {
         this.reportError("_NumberMethoden_MinValue", new String[]{"0"});
         return false;
      }
      
      return super.validate(event);
   }

   @Override
   public void registerDependencies() {
      super.registerDependencies();
   }

   @Override
   public void unregisterDependencies() {
      super.unregisterDependencies();
   }
}
