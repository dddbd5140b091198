/*
 * Totals the WM0_NBundMitVst column of the owner's WM0_TblVeraenderungen table into
 * WV0_NBundMitVst, shown with two decimals and at most nine digits. It listens both to the table
 * as a whole and to that column, so row changes and cell edits each recompute the total.
 * Unregistering removes the same two listeners.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.jastine.model.ModelField;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jastine.model.TableModel;
import ch.talterio.jfw.event.ValueChangeEvent;

public class FederalIncomeWithWithholding extends NumberField implements ModelField {
   public FederalIncomeWithWithholding() {

      this.setFormat("#,##0.##");
      this.setDecimals(2);
      this.setName("WV0_NBundMitVst");
      this.setMaxDigits(9);
      this.setEditMode(5);
   }

   /**
    * The sum covers every row of the table; for example, rows of 150.25 and 49.75 give 200.00.
    */
   @Override
   public double computeValue() {
      return ((TableModel) this.getOwner().getTable("WM0_TblVeraenderungen")).sum("WM0_NBundMitVst");
   }

   @Override
   public boolean validate(ValueChangeEvent event) {
      return super.validate(event);
   }

   @Override
   public void registerDependencies() {
      super.registerDependencies();
      ((TableModel) this.getField("WM0_TblVeraenderungen")).addListener(this);
      ((TableModel) this.getField("WM0_TblVeraenderungen")).addColumnListener(this, "WM0_NBundMitVst");
   }

   @Override
   public void unregisterDependencies() {
      super.unregisterDependencies();
      // Guarded removals tolerate the table field being absent when unregistering.
      if ((TableModel) this.getField("WM0_TblVeraenderungen") != null) {
         ((TableModel) this.getField("WM0_TblVeraenderungen")).removeListener(this);
      }

      if ((TableModel) this.getField("WM0_TblVeraenderungen") != null) {
         ((TableModel) this.getField("WM0_TblVeraenderungen")).removeColumnListener(this, "WM0_NBundMitVst");
      }

   }
}
