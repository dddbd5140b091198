/*
 * Computes a participation fraction for field WV0_NEStAProzBeteiligung from a tax statement table
 * found two container levels up, whose id comes from the session settings. When WV0_BESteuerAuszug
 * is true, calculate scans that table for the first row whose ESTA_CId equals WV0_CESteuerAuszugId
 * and turns its percentage into a fraction. Otherwise, or when no row matches, the result is 1.0.
 * register and unregister attach and detach listeners on those two fields and on the ESTA_CId and
 * ESTA_NProzentBeteiligt columns.
 */
package ch.talterio.wvtaxmodel.income;

import ch.talterio.events.AppSession;
import ch.talterio.jastine.model.FieldListener;
import ch.talterio.jastine.model.TableModel;
import ch.talterio.jastine.model.TableRow;
import ch.talterio.jfw.util.FieldValue;

import java.util.Iterator;

public class ParticipationRatioField extends ch.talterio.jastine.model.NumberField implements
        FieldListener{
    
    public ParticipationRatioField(){
        setPrecision(2);
        setId("WV0_NEStAProzBeteiligung");
        setActionMode(5);
    }
    
    /**
     * A matching row holding 25 in ESTA_NProzentBeteiligt yields 0.25, and the first match wins.
     * Rows with a null ESTA_CId are skipped. A null WV0_CESteuerAuszugId matches no row, because
     * equals is called on the row value.
     */
    @Override
    public double calculate(){
        if (getBoolean("WV0_BESteuerAuszug")){
            String paATASTA_CId = getString("WV0_CESteuerAuszugId");
            final String TABLE_ID = AppSession.getInstance().getSettings().getTaxStatementTableId();
            TableModel paATableModel = (TableModel) getContainer().getContainer().getField(TABLE_ID);
            Iterator paATablModelIter = paATableModel.rowIterator();
            while (paATablModelIter.hasNext()){
                TableRow paATableRow = (TableRow) paATablModelIter.next();
                String paATASTA_CIdRow = paATableRow.getCell("ESTA_CId").getStringValue();
                if ((paATASTA_CIdRow) != null){
                    if ((paATASTA_CIdRow).equals(paATASTA_CId)){
                        // the statement holds the participation in percent
                        return paATableRow.getCell("ESTA_NProzentBeteiligt").getDoubleValue()
                                / 100.0d;
                    }
                }
            }
        }
        return 1.0d;
    }
    
    @Override
    public boolean validate(FieldValue value) {
        boolean ABln = super.validate(value);
        return ABln;
    }
    
    @Override
    public void register() {
        super.register();
        getField("WV0_BESteuerAuszug").addListener(this);
        getField("WV0_CESteuerAuszugId").addListener(this);
        // Field listeners are always added, but column listeners are added only when the settings
        // provide a table id.
        if (AppSession.getInstance().getSettings().getTaxStatementTableId() != null){
            ((TableModel) getContainer().getContainer()
                    .getField(AppSession.getInstance().getSettings().getTaxStatementTableId()))
                            .addColumnListener(this, "ESTA_CId");
            ((TableModel) getContainer().getContainer()
                    .getField(AppSession.getInstance().getSettings().getTaxStatementTableId()))
                            .addColumnListener(this, "ESTA_NProzentBeteiligt");
        }
    }
    
    @Override
    public void unregister() {
        super.unregister();
        if (getField("WV0_BESteuerAuszug") != null){
            getField("WV0_BESteuerAuszug").removeListener(this);
        }
        if (getField("WV0_CESteuerAuszugId") != null){
            getField("WV0_CESteuerAuszugId").removeListener(this);
        }
        // Column listeners are removed only when the container holds a field with id
        // ESTA_TblESteuerauszugBase and the settings give a table id. The removal itself targets
        // the table named by the settings.
        if (((TableModel) getContainer().getContainer()
                .getField("ESTA_TblESteuerauszugBase")) != null){
            if (AppSession.getInstance().getSettings().getTaxStatementTableId() != null){
                ((TableModel) getContainer().getContainer()
                        .getField(AppSession.getInstance().getSettings().getTaxStatementTableId()))
                                .removeColumnListener(this, "ESTA_CId");
                ((TableModel) getContainer().getContainer()
                        .getField(AppSession.getInstance().getSettings().getTaxStatementTableId()))
                                .removeColumnListener(this, "ESTA_NProzentBeteiligt");
            }
        }
    }
}
