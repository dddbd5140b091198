/*
 * Declares the boolean field WV0_BZinssatzVariable. Its value, validation and dependency hooks are
 * inherited from BooleanField unchanged, so it acts as a plain flag with no derived value and no
 * listeners of its own.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.BooleanField;
import ch.talterio.jastine.model.ModelField;
import ch.talterio.jfw.event.ValueChangeEvent;

public class VariableInterestFlag extends BooleanField implements ModelField {
   public VariableInterestFlag() {

      this.setName("WV0_BZinssatzVariable");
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
