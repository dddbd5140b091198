/*
 * Computes a signed number from the owner's change table WM0_TblVeraenderungen: the total
 * WM0_NMenge of rows of kind 4 minus that of rows of kind 8. It listens to the table and to three
 * of its columns, so adding, removing or editing rows recomputes the value. Unregistering detaches
 * those same four listeners.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.ModelField;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jastine.model.TableModel;
import ch.talterio.jfw.event.ValueChangeEvent;

public class AdditionsDisposals extends NumberField implements ModelField {
   public AdditionsDisposals() {

      // Four decimals match the format pattern, so fractional quantities keep up to four places.
      this.setFormat("#,##0.####");
      this.setDecimals(4);
      this.setName("WV0_NZuAbgaenge");
      this.setEditMode(5);
      // Signed because the result goes negative when kind 8 quantities outweigh kind 4 ones; for
      // example, 10 against 25 gives -15.
      this.setSigned(true);
   }

   /**
    * Worked example: rows (kind 4, 100), (kind 4, 20) and (kind 8, 30) give 0 + 120 - 30 = 90, and
    * rows of any other kind add nothing.
    */
   @Override
   public double computeValue() {
		((TableModel) this.getOwner().getTable("WM0_TblVeraenderungen")).sum("WM0_NArt");
		// quantity of kind 4 minus quantity of kind 8
		return 0
			+ ((TableModel) this.getOwner().getTable("WM0_TblVeraenderungen")).sumByKind("WM0_NMenge", 4)
			- ((TableModel) this.getOwner().getTable("WM0_TblVeraenderungen")).sumByKind("WM0_NMenge", 8);
   }

   @Override
   public boolean validate(ValueChangeEvent event) {
      return super.validate(event);
   }

   @Override
   public void registerDependencies() {
      // WM0_DtVeraenderung is watched even though it is not summed here, so a date edit also
      // triggers a recompute.
      super.registerDependencies();
      ((TableModel) this.getField("WM0_TblVeraenderungen")).addListener(this);
      ((TableModel) this.getField("WM0_TblVeraenderungen")).addColumnListener(this, "WM0_NArt");
      ((TableModel) this.getField("WM0_TblVeraenderungen")).addColumnListener(this, "WM0_NMenge");
      ((TableModel) this.getField("WM0_TblVeraenderungen")).addColumnListener(this, "WM0_DtVeraenderung");
   }

   @Override
   public void unregisterDependencies() {
      super.unregisterDependencies();
      // Every removal is guarded by a null check, so unregistering does not fail when the table
      // field can no longer be found.
      if ((TableModel) this.getField("WM0_TblVeraenderungen") != null) {
         ((TableModel) this.getField("WM0_TblVeraenderungen")).removeListener(this);
      }

      if ((TableModel) this.getField("WM0_TblVeraenderungen") != null) {
         ((TableModel) this.getField("WM0_TblVeraenderungen")).removeColumnListener(this, "WM0_NArt");
      }

      if ((TableModel) this.getField("WM0_TblVeraenderungen") != null) {
         ((TableModel) this.getField("WM0_TblVeraenderungen")).removeColumnListener(this, "WM0_NMenge");
      }

      if ((TableModel) this.getField("WM0_TblVeraenderungen") != null) {
         ((TableModel) this.getField("WM0_TblVeraenderungen")).removeColumnListener(this, "WM0_DtVeraenderung");
      }

   }
}
