/*
 * Declares the text field WV0_CUnveAnschriftVertreter. Its text, validation and listeners come
 * unchanged from TextField. Whether it must be filled depends on the number in
 * WV0_NWertschriftArt.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.ModelField;
import ch.talterio.jastine.model.TextField;
import ch.talterio.jfw.event.ValueChangeEvent;

public class RepresentativeAddress extends TextField implements ModelField {
   public RepresentativeAddress() {

      this.setName("WV0_CUnveAnschriftVertreter");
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

   public boolean getIsMandatory() {
		// Required only when WV0_NWertschriftArt equals 26; any other value, including 0, leaves
		// it optional.
		if( this.getNumber("WV0_NWertschriftArt") == 26 || this.getNumber("WV0_NWertschriftArt") == 26 )
			return true;
		else
			return false;
   }
	
}
