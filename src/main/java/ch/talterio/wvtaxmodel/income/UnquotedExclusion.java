/*
 * Declares the boolean field WV0_BAusUnquoted. Each of its four overrides just calls the
 * BooleanField version, so it holds a plain flag with no computation, extra validation or
 * listeners of its own.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.BooleanField;
import ch.talterio.jastine.model.ModelField;
import ch.talterio.jfw.event.ValueChangeEvent;

public class UnquotedExclusion extends BooleanField implements ModelField {
   public UnquotedExclusion() {

      this.setName("WV0_BAusUnquoted");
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
