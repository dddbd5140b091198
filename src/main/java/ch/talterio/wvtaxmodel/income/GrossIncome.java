/*
 * Computes WV0_NErtragBrutto as WV0_NErtragTotal plus the two partial-liquidation amounts. On each
 * recompute it also copies the input state of WV0_NErtragTotal onto itself. It listens to the
 * three summed fields and to WV0_BAusDialog, so a change in any of them triggers a recompute.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.ModelField;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.event.ValueChangeEvent;

public class GrossIncome extends NumberField implements ModelField {
   public GrossIncome() {

     this.setName("WV0_NErtragBrutto");
      this.setMaxDigits(9);
   }

   @Override
   public double computeValue() {
		this.getBoolean("WV0_BAusDialog");
		
		// The input state is taken from WV0_NErtragTotal before summing, so this field reports the
		// same state as its main addend.
		this.setInputState(
			((NumberField)this.getField("WV0_NErtragTotal")).getInputState()
			);

		// Example: 1000 + 200 + 50 gives 1250.
		return 
			this.getNumber("WV0_NErtragTotal")
			  + this.getNumber("WV0_NStErtragTeilLiqMitVstBund")
			  + this.getNumber("WV0_NStErtragTeilLiqOhneVstBund"); 
   }

   @Override
   public boolean validate(ValueChangeEvent event) {
      return super.validate(event);
   }

   @Override
   public void registerDependencies() {
      super.registerDependencies();
      this.getField("WV0_BAusDialog").addListener(this);
      this.getField("WV0_NErtragTotal").addListener(this);
      this.getField("WV0_NStErtragTeilLiqMitVstBund").addListener(this);
      this.getField("WV0_NStErtragTeilLiqOhneVstBund").addListener(this);
   }

   @Override
   public void unregisterDependencies() {
      super.unregisterDependencies();
      // Each removal is guarded, so unregistering skips any field that can no longer be found.
      if (this.getField("WV0_BAusDialog") != null) {
         this.getField("WV0_BAusDialog").removeListener(this);
      }

      if (this.getField("WV0_NErtragTotal") != null) {
         this.getField("WV0_NErtragTotal").removeListener(this);
      }

      if (this.getField("WV0_NStErtragTeilLiqMitVstBund") != null) {
         this.getField("WV0_NStErtragTeilLiqMitVstBund").removeListener(this);
      }

      if (this.getField("WV0_NStErtragTeilLiqOhneVstBund") != null) {
         this.getField("WV0_NStErtragTeilLiqOhneVstBund").removeListener(this);
      }

   }
}
