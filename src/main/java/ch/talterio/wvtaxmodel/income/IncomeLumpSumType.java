/*
 * Derives the type code WV0_NErtragPaStaTyp from two amounts. It is 1 when only
 * WV0_NPauschSteueranrechnungWaehrung is positive, 2 when only WV0_NRueckbehaltUSA is positive,
 * and 0 when both or neither are. The code is forced to 0 while WV0_BAusDialog reads as 0.
 * Listeners on all three inputs recompute it.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.ModelField;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.event.ValueChangeEvent;

public class IncomeLumpSumType extends NumberField implements ModelField {
   public IncomeLumpSumType() {

      this.setName("WV0_NErtragPaStaTyp");
      this.setEditMode(5);
   }

   @Override
   public double computeValue() {
		// Besides returning 0, this branch also sets currentValue to 0 directly.
		if (this.getNumber("WV0_BAusDialog") == 0)
		{
			currentValue = 0;
			return 0;
		}
		
		double pauschSteuer	= this.getNumber("WV0_NPauschSteueranrechnungWaehrung"); 
		double strTax		= this.getNumber("WV0_NRueckbehaltUSA");
		
		// The both-positive test must come first. Otherwise amounts of 30 and 12 would reach the
		// single-amount branches and yield 1 instead of 0. Zero or negative amounts count as
		// absent.
		if (pauschSteuer > 0 && strTax > 0)
			return 0;
		else if (pauschSteuer > 0)
			return 1;
		else if (strTax > 0)
			return 2;
		else { return 0;
		}		
   }

   @Override
   public boolean validate(ValueChangeEvent event) {
      return super.validate(event);
   }

   @Override
   public void registerDependencies() {
      super.registerDependencies();
      this.getField("WV0_BAusDialog").addListener(this);
      this.getField("WV0_NPauschSteueranrechnungWaehrung").addListener(this);
      this.getField("WV0_NRueckbehaltUSA").addListener(this);
   }

   @Override
   public void unregisterDependencies() {
      super.unregisterDependencies();
      if (this.getField("WV0_BAusDialog") != null) {
         this.getField("WV0_BAusDialog").removeListener(this);
      }

      if (this.getField("WV0_NPauschSteueranrechnungWaehrung") != null) {
         this.getField("WV0_NPauschSteueranrechnungWaehrung").removeListener(this);
      }

      if (this.getField("WV0_NRueckbehaltUSA") != null) {
         this.getField("WV0_NRueckbehaltUSA").removeListener(this);
      }

   }
}
