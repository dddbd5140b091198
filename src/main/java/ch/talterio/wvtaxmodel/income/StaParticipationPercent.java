/*
 * Computes WV0_NEStAProzBeteil100, the value of WV0_NEStAProzBeteiligung scaled by 100, within a
 * table row. Its owner must be a TableRow, and it yields 0 for an empty row. Listeners on the two
 * fields it reads trigger recomputes.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.ModelField;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jastine.model.TableRow;
import ch.talterio.jfw.event.ValueChangeEvent;

public class StaParticipationPercent extends NumberField implements ModelField {
   public StaParticipationPercent() {

      this.setName("WV0_NEStAProzBeteil100");
      this.setEditMode(5);
   }

   @Override
   public double computeValue() {
		this.getField("WV0_BAusDialog").getRawValue();
		// The cast throws ClassCastException if the owner is not a TableRow, so this field must
		// only be used inside table rows.
		if ( ((TableRow)this.getOwner()).isEmptyRow() )
			return 0.0;
		else
		{
			// Example: a stored 0.25 becomes 25.0.
			return this.getField("WV0_NEStAProzBeteiligung").getNumericValue() * 100.0;
		} 
   }

   @Override
   public boolean validate(ValueChangeEvent event) {
      return super.validate(event);
   }

   @Override
   public void registerDependencies() {
      super.registerDependencies();
      this.getField("WV0_BAusDialog").addListener(this);
      this.getField("WV0_NEStAProzBeteiligung").addListener(this);
   }

   @Override
   public void unregisterDependencies() {
      super.unregisterDependencies();
      if (this.getField("WV0_BAusDialog") != null) {
         this.getField("WV0_BAusDialog").removeListener(this);
      }

      if (this.getField("WV0_NEStAProzBeteiligung") != null) {
         this.getField("WV0_NEStAProzBeteiligung").removeListener(this);
      }

   }
}
