/*
 * Computes WV0_NStErtragTeilLiqPrivat from the two partial-liquidation amounts. The value is 0
 * when WV0_BESteuerAuszugRevoked is set. Otherwise it is the sum of those amounts, but only when
 * the asset kind qualifies, the category is 2 or 5, and WV0_NQuoteBeteiligung is at least 10. It
 * listens to all six inputs and detaches from each one on unregister.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.dialogs.types.SecurityTypeLabels;
import ch.talterio.jastine.model.ModelField;
import ch.talterio.jastine.model.NumberField;
import ch.talterio.jfw.event.ValueChangeEvent;

public class PartialLiquidIncome extends NumberField implements ModelField {
   public PartialLiquidIncome() {

      this.setFormat("#,##0.##");
      this.setDecimals(2);
      this.setName("WV0_NStErtragTeilLiqPrivat");
      this.setEditMode(5);
   }

   @Override
   public double computeValue() {
      // The revoked flag is checked first, so it overrides every other condition.
      if(this.getBoolean("WV0_BESteuerAuszugRevoked")) return 0;
      
      // The asset kind is cast to int before SecurityTypeLabels decides whether it qualifies, so
      // 3.7 is tested as 3.
      if(SecurityTypeLabels.isQualifyingAssetKind((int) this.getNumber("WV0_NVermoegenArt"))) {
         // intValue truncates toward zero, so a category of 5.9 is treated as 5.
         int category = new Double(this.getNumber("WV0_NKategorie")).intValue();
         // The quota test is inclusive: 10 passes and 9.99 does not. Example: category 2, quota 10
         // and amounts of 300 and 100 give 400.
         if((category == 2 || category == 5) && this.getNumber("WV0_NQuoteBeteiligung") >= 10) {
            return this.getNumber("WV0_NStErtragTeilLiqMitVstBund") + this.getNumber("WV0_NStErtragTeilLiqOhneVstBund");
         }
      }
      
      // Any failed condition, including a non-qualifying asset kind, ends here with 0.
      return 0;
   }

   @Override
   public boolean validate(ValueChangeEvent event) {
      return super.validate(event);
   }

   @Override
   public void registerDependencies() {
      super.registerDependencies();
      this.getField("WV0_BESteuerAuszugRevoked").addListener(this);
      this.getField("WV0_NVermoegenArt").addListener(this);
      this.getField("WV0_NKategorie").addListener(this);
      this.getField("WV0_NQuoteBeteiligung").addListener(this);
      this.getField("WV0_NStErtragTeilLiqMitVstBund").addListener(this);
      this.getField("WV0_NStErtragTeilLiqOhneVstBund").addListener(this);
   }

   @Override
   public void unregisterDependencies() {
      super.unregisterDependencies();
      if (this.getField("WV0_BESteuerAuszugRevoked") != null) {
         this.getField("WV0_BESteuerAuszugRevoked").removeListener(this);
      }

      if (this.getField("WV0_NVermoegenArt") != null) {
         this.getField("WV0_NVermoegenArt").removeListener(this);
      }

      if (this.getField("WV0_NKategorie") != null) {
         this.getField("WV0_NKategorie").removeListener(this);
      }

      if (this.getField("WV0_NQuoteBeteiligung") != null) {
         this.getField("WV0_NQuoteBeteiligung").removeListener(this);
      }

      if (this.getField("WV0_NStErtragTeilLiqMitVstBund") != null) {
         this.getField("WV0_NStErtragTeilLiqMitVstBund").removeListener(this);
      }

      if (this.getField("WV0_NStErtragTeilLiqOhneVstBund") != null) {
         this.getField("WV0_NStErtragTeilLiqOhneVstBund").removeListener(this);
      }

   }
}
