/*
 * Provides WV0_NMaDiskontHelp, a five-decimal number that mirrors WV0_NMaDiskont while the date
 * WV0_DtAblaufSperr is set, and otherwise falls back to the inherited value. It listens to both
 * source fields, so a change in either one recomputes it.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.ModelField;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.event.ValueChangeEvent;

public class DiscountMaturity extends NumberField implements ModelField {
   public DiscountMaturity() {

      this.setDecimals(5);
      this.setName("WV0_NMaDiskontHelp");
      this.setEditMode(5);
   }

   @Override
   public double computeValue() {
		// A null date selects the fallback. With a date present and WV0_NMaDiskont at 0.12345, the
		// result is 0.12345.
		if (this.getDate("WV0_DtAblaufSperr") != null)
			return this.getNumber("WV0_NMaDiskont");
		else
			return super.computeValue();
   }

   @Override
   public boolean validate(ValueChangeEvent event) {
      return super.validate(event);
   }

   @Override
   public void registerDependencies() {
      super.registerDependencies();
      this.getField("WV0_DtAblaufSperr").addListener(this);
      this.getField("WV0_NMaDiskont").addListener(this);
   }

   @Override
   public void unregisterDependencies() {
      super.unregisterDependencies();
      // Null checks let unregistering complete even if a source field has gone.
      if (this.getField("WV0_DtAblaufSperr") != null) {
         this.getField("WV0_DtAblaufSperr").removeListener(this);
      }

      if (this.getField("WV0_NMaDiskont") != null) {
         this.getField("WV0_NMaDiskont").removeListener(this);
      }

   }
}
