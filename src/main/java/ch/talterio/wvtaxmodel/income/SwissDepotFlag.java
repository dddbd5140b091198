/*
 * Declares the boolean field WV0_BDepotSchweiz. Every override defers to BooleanField, so its
 * value, validation and listeners are the inherited ones, and it has no computation of its own.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.BooleanField;
import ch.talterio.jastine.model.ModelField;
import ch.talterio.jfw.event.ValueChangeEvent;

public class SwissDepotFlag extends BooleanField implements ModelField {
   public SwissDepotFlag() {
      setName("WV0_BDepotSchweiz");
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
