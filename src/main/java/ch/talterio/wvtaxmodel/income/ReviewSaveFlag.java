/*
 * Declares the boolean field WV0_BAusPeruebSave. All four overrides simply call BooleanField, so
 * the flag adds no computation, no validation rule and no listeners beyond the inherited ones.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.BooleanField;
import ch.talterio.jastine.model.ModelField;
import ch.talterio.jfw.event.ValueChangeEvent;

public class ReviewSaveFlag extends BooleanField implements ModelField {
   public ReviewSaveFlag() {

      this.setName("WV0_BAusPeruebSave");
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
