/*
 * Holds the number WV0_NVermoegenArt. Its value, validation and listeners come unchanged from
 * NumberField, and its one addition is that whether it is mandatory follows the session-wide
 * strict-validation switch.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.events.AppSession;
import ch.talterio.jastine.model.ModelField;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.event.ValueChangeEvent;

public class AssetKind extends NumberField implements ModelField {
   public AssetKind() {

      this.setName("WV0_NVermoegenArt");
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

   /**
    * Mandatory only while the session reports strict validation, so the same field is optional in
    * a lenient session.
    */
   public boolean getIsMandatory() {
      return AppSession.getInstance().isStrictValidation();
   }
}
