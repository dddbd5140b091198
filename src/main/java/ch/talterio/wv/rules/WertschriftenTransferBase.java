/*
 * Copies securities rows from an XML node into year-keyed model tables, one for the current year
 * and one for the previous year. Each row carries a nested table of changes. transferAll runs the
 * current year first and then the previous year, and passes both one shared
 * WertschriftenRowHandler. Whenever the eWertschriften setting is on, each year's transfer runs
 * with the session flag switched off and switches it back on afterwards. Only the current year's
 * change tables are then sorted by date.
 */
package ch.talterio.wv.rules;

import ch.talterio.jastine.model.ModelContainer;
import ch.talterio.jastine.model.TableCell;
import ch.talterio.jastine.model.TableModel;
import ch.talterio.jastine.model.TableRow;
import ch.talterio.jastine.transfer.ColumnSpec;
import ch.talterio.jastine.transfer.FixedValueColumn;
import ch.talterio.jastine.transfer.RowChecker;
import ch.talterio.jastine.transfer.TableTransfer;
import ch.talterio.jastine.transfer.XmlValues;
import ch.talterio.jfw.Settings;
import ch.talterio.jfw.types.date.JfwDate;
import ch.talterio.events.AppSession;
import ch.talterio.wv.defaults.JastineDefaults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

import org.w3c.dom.Node;

public abstract class WertschriftenTransferBase extends TableTransfer {
  /**
   * Transferiere das laufende Jahr und das Vorjahr.
   */
  public void transferAll(final Node motherNode, final ModelContainer modelRoot) {
    // The same handler instance serves both years, so any state it keeps carries from the
    // current-year run into the previous-year run.
    final WertschriftenRowHandler handler = new WertschriftenRowHandler();
    transferCurrentYear(motherNode, modelRoot, handler);
    transferPreviousYear(motherNode, modelRoot, handler);
  }

  /**
   * Transferiere das laufende Jahr.
   * 
   * @param motherNode
   *          XML-Datenquelle
   * @param modelRoot
   *          zu fuellendes Modell
   * @param rowLoadHandler
   *          Regeln zum settings von Zeilen
   */
  protected void transferCurrentYear(final Node motherNode, final ModelContainer modelRoot, final RowChecker rowLoadHandler) {
    // Switch valor in neuer WV Session off
    if (Settings.getInstance().getBoolean(JastineDefaults.VALOR_EWERTSCHRIFTEN_ENABLED)) {
      // The flag is switched off only if the global setting is true, and it is restored under the
      // same condition.
      JastineDefaults.getInstance().setBoolean(JastineDefaults.VALOR_EWERTSCHRIFTEN_ENABLED_SESSION, false);
    }

    // A fresh spec list, with its own row checker, is built for each call.
    final ArrayList cols = buildColumnSpecs();
    final String keyCurrentYear = AppSession.getInstance().getContext().getCurrentYearKey();
    transfer(motherNode, modelRoot, new ColumnSpec(keyCurrentYear), cols, rowLoadHandler);

    // The year key used to fill the model is used again here to fetch the filled table. A missing
    // table arrives as null and is skipped.
    sortVeraenderungen((TableModel) modelRoot.getElement(keyCurrentYear));

    if (Settings.getInstance().getBoolean(JastineDefaults.VALOR_EWERTSCHRIFTEN_ENABLED)) {
      JastineDefaults.getInstance().setBoolean(JastineDefaults.VALOR_EWERTSCHRIFTEN_ENABLED_SESSION, true);
    }
  }

  /**
   * Transferiere das Vorjahr.
   * 
   * @param motherNode
   *          XML-Datenquelle
   * @param modelRoot
   *          zu fuellendes Modell
   * @param rowLoadHandler
   *          Regeln zum settings von Zeilen
   */
  protected void transferPreviousYear(final Node motherNode, final ModelContainer modelRoot, final RowChecker rowLoadHandler) {
    // Switch valor in neuer WV Session off
    if (Settings.getInstance().getBoolean(JastineDefaults.VALOR_EWERTSCHRIFTEN_ENABLED)) {
      JastineDefaults.getInstance().setBoolean(JastineDefaults.VALOR_EWERTSCHRIFTEN_ENABLED_SESSION, false);
    }

    final ArrayList cols = buildColumnSpecs();
    final String keyPreviousYear = AppSession.getInstance().getContext().getPreviousYearKey();
    // Unlike the current year, the previous year's change tables are left in their loaded order.
    transfer(motherNode, modelRoot, new ColumnSpec(keyPreviousYear), cols, rowLoadHandler);

    if (Settings.getInstance().getBoolean(JastineDefaults.VALOR_EWERTSCHRIFTEN_ENABLED)) {
      JastineDefaults.getInstance().setBoolean(JastineDefaults.VALOR_EWERTSCHRIFTEN_ENABLED_SESSION, true);
    }
  }

  /**
   * Sortiere Veraenderungs-Table aufsteigend nach dem Veraenderungs-Datum
   * 
   * Beachte alle Tabellen, welche ein 'WM0_TblVeraenderungen' haben.
   * 
   */
  private void sortVeraenderungen(final TableModel modelTable) {
    if (modelTable == null) {
      return;
    }

    TableModel modelVeraenderungen = null;
    final Iterator rows = modelTable.rowIterator();
    while (rows.hasNext()) {
      final TableRow r = (TableRow) rows.next();
      // Securities rows without a change sub-table are skipped.
      if (r.getElement("WM0_TblVeraenderungen") != null) {
        modelVeraenderungen = (TableModel) r.getElement("WM0_TblVeraenderungen");
        // The rows are copied into a separate list first, so the sort does not reorder the model
        // while it is being iterated.
        final ArrayList sortierterInhalt = new ArrayList();
        final Iterator rows2 = modelVeraenderungen.rowIterator();
        while (rows2.hasNext()) {
          final TableRow r2 = (TableRow) rows2.next();
          // zuerst Inhalt fuellen
          // Rows des unsortierten Table, danach stabil nach Datum sortiert
          sortierterInhalt.add(r2);
        }
        // Collections.sort is stable, so rows with equal dates keep their loaded order.
        Collections.sort(sortierterInhalt, new Comparator() {
          public int compare(final Object a, final Object b) {
            final JfwDate da = ((TableRow) a).getDate("WM0_DtVeraenderung");
            final JfwDate db = ((TableRow) b).getDate("WM0_DtVeraenderung");
            if (da == null || db == null) {
              // Rows without a date go last. For example, A (no date), B (later) and C (earlier)
              // sort to C, B, A.
              return da == null ? (db == null ? 0 : 1) : -1;
            }
            return da.compareTo(db);
          }
        });

        // Rows des Veraenderungs Models neu anordnen
        int i = 0;
        Iterator iter = sortierterInhalt.iterator();
        while (iter.hasNext()) {
          // The position is read from the row at each step, so it reflects the earlier moves and
          // the i-th sorted row ends up at index i.
          final int pos = ((TableRow) iter.next()).getPosition();

          // Row an einen Platz schieben, welcher erstellt ist, bei erster Iteration auf Platz 0
          modelVeraenderungen.moveRows(pos, pos, i);
          i++;
        }
      }
    }
  }

  /**
   * Spaltendefinition fuer die Wertschriften. Hier werden die Werte gemappt, die vorgeholt werden.
   * 
   */
  protected ArrayList<ColumnSpec> buildColumnSpecs() {
    // The list is raw because it holds ColumnSpec objects and, as its last element, a HashMap
    // describing the nested change table.
    final ArrayList cols = new ArrayList();
    cols.add(new ColumnSpec("WV0_NKategorie"));
    cols.add(new ColumnSpec("WV0_NWertschriftArt"));
    cols.add(new ColumnSpec("WV0_NKontoArt"));
    cols.add(new ColumnSpec("WV0_NWertart"));
    cols.add(new ColumnSpec("WV0_NZinssatz"));
    cols.add(new ColumnSpec("WV0_CName"));
    cols.add(new ColumnSpec("WV0_CKontoNr"));
    cols.add(new ColumnSpec("WV0_DtEmission"));
    cols.add(new ColumnSpec("WV0_DtFaelligkeit"));
    cols.add(new ColumnSpec("WV0_CStaatCode"));
    cols.add(new ColumnSpec("WV0_CVermoegenCode"));
    cols.add(new ColumnSpec("WV0_NVermoegenArt"));
    cols.add(new ColumnSpec("WV0_CWaehrungCode"));
    cols.add(new ColumnSpec("WV0_NMenge", "WV0_NMengeVorjahr"));
    cols.add(new ColumnSpec("WV0_BAusKursliste", "WV0_BAusKurslisteVorjahr"));
    cols.add(new ColumnSpec("WV0_NValorNr"));
    cols.add(new ColumnSpec("WV0_CIsin"));
    cols.add(new ColumnSpec("WV0_CID"));
    cols.add(new ColumnSpec("WV0_BDepotSchweiz"));
    cols.add(new ColumnSpec("WV0_CBezeichnungFormular"));
    // Perueb-Flags immer fix setzen.
    cols.add(new FixedValueColumn("1", "WV0_BAusPerueb"));
    cols.add(new FixedValueColumn("1", "WV0_BAusPeruebSave"));

    cols.add(new ColumnSpec("WV0_BMitarbeiTitel")); // Flag
    cols.add(new ColumnSpec("WV0_DtAblaufSperr")); // Datum

    /**
     * Liste der Veraenderungen wird als Untertabelle mitgeholt.
     */
    final HashMap veraenderungenSpec = new HashMap();
    // Columns of the new table:
    final ArrayList veraenderungenCols = new ArrayList();
    veraenderungenCols.add(new ColumnSpec("WM0_CGrund"));
    veraenderungenCols.add(new ColumnSpec("WM0_DtVeraenderung"));
    veraenderungenCols.add(new ColumnSpec("WM0_NArt"));
    veraenderungenCols.add(new ColumnSpec("WM0_NBundErtragVstTyp"));
    veraenderungenCols.add(new ColumnSpec("WM0_NBundMitVst"));
    veraenderungenCols.add(new ColumnSpec("WM0_NBundOhneVst"));
    veraenderungenCols.add(new ColumnSpec("WM0_NErtragTyp"));
    veraenderungenCols.add(new ColumnSpec("WM0_NMenge"));

    // The keys tblName, colsToTransfer and rowChecker describe the nested table to the transfer.
    veraenderungenSpec.put("tblName", "WM0_TblVeraenderungen");
    veraenderungenSpec.put("colsToTransfer", veraenderungenCols);
    veraenderungenSpec.put("rowChecker", new RowChecker() {
      @Override
      public boolean isRelevantRow(final Node row) {
        // This climbs two levels, from the change row to its table node and then to the owning
        // securities node, whose flags decide the change row.
        final Node motherNode = row.getParentNode().getParentNode();
        final double bklIup = XmlValues.getDouble(motherNode, "DataElement", "WV0_BKlIup");
        final double bklBfp = XmlValues.getDouble(motherNode, "DataElement", "WV0_BKlBfp");
        // Veraenderungen nur uebernehmen, wenn WV0_BKlIup oder WV0_BKlBfp gesetzt ist
        if (bklIup != 1 && bklBfp != 1) {
          // A change row is kept if either flag equals 1. For example, Iup 0 with Bfp 1 keeps it,
          // and both 0 drop it.
          return false;
        }

        return true;
      }

      @Override
      public boolean prepareRow(final Node row, final TableRow tableRow) {
        ((TableCell) tableRow.getElement("WM0_BAusPerueb")).setCellValue(1);
        return super.prepareRow(row, tableRow);
      }
    });

    // The nested spec goes last, after all the plain securities columns.
    cols.add(veraenderungenSpec);

    return cols;
  }
}
