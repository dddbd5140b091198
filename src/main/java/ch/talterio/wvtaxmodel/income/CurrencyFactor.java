/*
 * Declares the number field WV0_NWaehrungFaktor. Its value, validation and listener registration
 * all fall through to NumberField unchanged, so it adds no computation and depends on nothing
 * beyond what NumberField wires up.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.ModelField;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.event.ValueChangeEvent;

public class CurrencyFactor extends NumberField implements ModelField {
   public CurrencyFactor() {

      this.setName("WV0_NWaehrungFaktor");
   }

   @Override
   public double computeValue() {
      return super.computeValue();
   }

   @Override
   public boolean validate(ValueChangeEvent event) {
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
