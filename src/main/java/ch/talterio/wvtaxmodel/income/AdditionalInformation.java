/*
 * Declares the text field WV0_CWeitereAngaben. Its text, validation and listener setup all defer
 * to TextField unchanged, so it adds no computation or dependency of its own and simply holds the
 * text entered or stored for it.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.ModelField;
import ch.talterio.jastine.model.TextField;
import ch.talterio.jfw.event.ValueChangeEvent;

public class AdditionalInformation extends TextField implements ModelField {
   public AdditionalInformation() {
      this.setName("WV0_CWeitereAngaben");
   }

   @Override
   public String computeText() {
      return super.computeText();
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
