/*
 * Builds a captioned form for one securities position: a hint panel on top, then a four-column
 * GridBagLayout grid of label and input pairs whose texts are keys such as
 * "_Wertschrift.Bezeichnung". The constructor stores the PanelContext and builds the whole grid at
 * once. Inputs and most labels are created lazily by getters that cache them in fields, so
 * buildMainPanel and any later caller of the same getter get one instance. Getters map to fields
 * by code, not by name; getTaxNode, for example, returns the country combo. After placement,
 * buildLayout gives each label column and each input column one common size.
 */
package ch.talterio.securities.ui;

import ch.talterio.events.AppSession;
import ch.talterio.securities.PanelContext;
import ch.talterio.securities.controls.CategoryComboBox;
import ch.talterio.securities.controls.CodeComboBox;
import ch.talterio.jfw.gui.JfwButton;
import ch.talterio.jfw.gui.JfwTextField;
import ch.talterio.jfw.gui.DateField;
import ch.talterio.jfw.gui.NumberField;
import ch.talterio.jfw.gui.JfwPanel;
import ch.talterio.jfw.gui.CaptionPanel;
import ch.talterio.jfw.gui.HintPanel;
import ch.talterio.jfw.gui.LayoutUtil;
import ch.talterio.jfw.gui.LimitedDocument;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Panel for entering the details of a securities position.
 */
public class SecurityPositionPanel3 extends CaptionPanel implements ErtragView {
    /**
     * Built once by buildMainPanel; once it is non-null, the grid and all its children exist.
     */
    private JfwPanel mainPanel = null;
    
    /**
     * Labels for columns 0 and 2. descriptionLabel, accountTypeLabel and countryLabel are created
     * directly in buildMainPanel, the others by their lazy getters.
     */
    private ch.talterio.jfw.gui.JfwLabel descriptionLabel = null;
    private ch.talterio.jfw.gui.JfwLabel accountTypeLabel = null;
    private ch.talterio.jfw.gui.JfwLabel depotNumberLabel = null;
    private ch.talterio.jfw.gui.JfwLabel nameLabel = null;
    private ch.talterio.jfw.gui.JfwLabel countryLabel = null;
    
    /**
     * Column-1 inputs: description in row 1, account type in row 2, depot number in row 4 and name
     * in row 5. Each is created on the first call of its getter.
     */
    private CodeComboBox descriptionField = null;
    private CodeComboBox accountTypeField = null;
    private JfwTextField depotNumberField = null;
    private JfwTextField nameField = null;

    private ch.talterio.jfw.gui.JfwLabel assetTypeLabel = null;
    private ch.talterio.jfw.gui.JfwLabel grantedLabel = null;
    private ch.talterio.jfw.gui.JfwLabel repaymentLabel = null;
    
    /**
     * Column-3 inputs for rows 1 to 3. shareField sits in column 3 of row 4 and countryField in
     * column 1 of row 3.
     */
    private CategoryComboBox assetTypeCombo = null;
    private DateField grantedField = null;
    private DateField repaymentField = null;
    
    private CodeComboBox countryField = null;
    private ch.talterio.jfw.gui.JfwLabel shareLabel = null;
    private NumberField shareField = null;
    
    /**
     * Hint panel spanning all four columns in row 0.
     */
    private HintPanel hintField = null;
    
    /**
     * Set once by the constructor and read only by getHost; the layout code never uses it.
     */
    PanelContext 
        context;
    
    /**
     * Constructor for SecurityPositionPanel3.
     * @param caption caption key
     */
    public SecurityPositionPanel3( String caption
                                 , PanelContext value) {
        // The context is stored and the grid is built inside the constructor, so every caching
        // getter returns a component already placed in mainPanel once construction ends.
        super( caption);
        this.context = value;
        buildLayout();
    }
    
    /**
     * Constructor for SecurityPositionPanel3.
     */
    public SecurityPositionPanel3( PanelContext value) {
        // Uses a fixed caption key and otherwise behaves like the two-argument constructor.
        this( "_Wertschrift.AngabenPosition", value);
    }
    
    private void buildLayout() {
        // buildMainPanel must run before the equalizeSizes calls. Four labels are created only
        // inside it and the rest by getters it calls, so without it the arrays below would hold
        // null fields.
        add( buildMainPanel(), null);
        // Column-0 labels of rows 1 to 5 get one common size, so the column-1 inputs start at the
        // same x.
        LayoutUtil.equalizeSizes( new Component[]{ descriptionLabel
                                    , accountTypeLabel
                                    , countryLabel
                                    , depotNumberLabel
                                    , nameLabel});
        // Column-2 labels, rows 1 to 4.
        LayoutUtil.equalizeSizes( new Component[]{ assetTypeLabel
                                    , grantedLabel
                                    , repaymentLabel
                                    , shareLabel});
        // Column-1 inputs of rows 1 to 4. The name text field in row 5 is not in this group and
        // keeps the size set in getCountryField.
        LayoutUtil.equalizeSizes( new Component[]{ descriptionField
                                    , accountTypeField
                                    , countryField
                                    , depotNumberField});
        // Column-3 inputs, rows 1 to 4.
        LayoutUtil.equalizeSizes( new Component[]{ assetTypeCombo
                                    , grantedField
                                    , repaymentField
                                    , shareField});
    }
    
    /**
     * Builds the main panel.
     */
    private JfwPanel buildMainPanel() {
        // Only the first call builds the grid. Later calls return the cached panel, so children
        // are never added twice.
        if ( mainPanel == null) {
            mainPanel = new JfwPanel(); 
            mainPanel.setLayout( new GridBagLayout()); 
            mainPanel.setOpaque( false); 
            {
                // Row 0: the hint panel spans all four columns, fills the width and leaves 10 px
                // below it before the first input row.
                GridBagConstraints gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 0;
                gridBagConstraints.gridwidth = 4;
                gridBagConstraints.weightx = 0.0;
                gridBagConstraints.insets = new Insets( 0, 0, 10, 0);
                gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                gridBagConstraints.anchor = GridBagConstraints.WEST;
                mainPanel.add( getDetailsPanel(), gridBagConstraints);
            }
            
            // Created here, not by a getter. setLabelFor calls getIncomeRoot, which creates the
            // description combo, so that same instance is then placed in column 1.
            descriptionLabel = new ch.talterio.jfw.gui.JfwLabel(); 
            descriptionLabel.setLabelFor( getIncomeRoot()); 
            descriptionLabel.setText( "_Wertschrift.Bezeichnung"); 
            {
                // Rows 1 to 4 share one pattern: the column-0 label fills horizontally with no
                // left inset, the column-1 input has 3 px, the column-2 label 15 px to separate
                // the two halves, and the column-3 input 2 px, each with 5 px below.
                GridBagConstraints gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.anchor = GridBagConstraints.WEST;
                gridBagConstraints.insets = new Insets( 0, 0, 5, 0);
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 1;
                gridBagConstraints.weightx = 0.0;
                gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                mainPanel.add( descriptionLabel, gridBagConstraints);
            }
            {
                GridBagConstraints gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.anchor = GridBagConstraints.WEST;
                gridBagConstraints.insets = new Insets( 0, 3, 5, 0);
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = 1;
                gridBagConstraints.weightx = 0.0;
                gridBagConstraints.fill = GridBagConstraints.NONE;
                mainPanel.add( getIncomeRoot(), gridBagConstraints);
            }
            {
                GridBagConstraints gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.anchor = GridBagConstraints.WEST;
                gridBagConstraints.insets = new Insets( 0, 15, 5, 0);
                gridBagConstraints.gridx = 2;
                gridBagConstraints.gridy = 1;
                gridBagConstraints.weightx = 0.0;
                gridBagConstraints.fill = GridBagConstraints.NONE;
                mainPanel.add( getCountryLabel(), gridBagConstraints);
            }
            {
                GridBagConstraints gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.anchor = GridBagConstraints.WEST;
                gridBagConstraints.insets = new Insets( 0, 2, 5, 0);
                gridBagConstraints.gridx = 3;
                gridBagConstraints.gridy = 1;
                gridBagConstraints.weightx = 0.0;
                gridBagConstraints.fill = GridBagConstraints.NONE;
                mainPanel.add( getKindSelector(), gridBagConstraints);
            }
            
            accountTypeLabel = new ch.talterio.jfw.gui.JfwLabel(); 
            // Labels the account type combo that getBonusNode returns.
            accountTypeLabel.setLabelFor( getBonusNode()); 
            accountTypeLabel.setText( "_Wertschrift.Kontoart"); 
            
            {
                GridBagConstraints gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.anchor = GridBagConstraints.WEST;
                gridBagConstraints.insets = new Insets( 0, 0, 5, 0);
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 2;
                gridBagConstraints.weightx = 0.0;
                gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                mainPanel.add( accountTypeLabel, gridBagConstraints);
            }
            {
                GridBagConstraints gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.anchor = GridBagConstraints.WEST;
                gridBagConstraints.insets = new Insets( 0, 3, 5, 0);
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = 2;
                gridBagConstraints.weightx = 0.0;
                gridBagConstraints.fill = GridBagConstraints.NONE;
                mainPanel.add( getBonusNode(), gridBagConstraints);
            }
            {
                GridBagConstraints gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.anchor = GridBagConstraints.WEST;
                gridBagConstraints.insets = new Insets( 0, 15, 5, 0);
                gridBagConstraints.gridx = 2;
                gridBagConstraints.gridy = 2;
                gridBagConstraints.weightx = 0.0;
                gridBagConstraints.fill = GridBagConstraints.NONE;
                mainPanel.add( getKindLabel(), gridBagConstraints);
            }
            {
                GridBagConstraints gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.anchor = GridBagConstraints.WEST;
                gridBagConstraints.insets = new Insets( 0, 2, 5, 0);
                gridBagConstraints.gridx = 3;
                gridBagConstraints.gridy = 2;
                gridBagConstraints.weightx = 0.0;
                gridBagConstraints.fill = GridBagConstraints.NONE;
                mainPanel.add( getWithholdingBox(), gridBagConstraints);
            }
            
            countryLabel = new ch.talterio.jfw.gui.JfwLabel(); 
            // Labels the country combo from getTaxNode, which sits in column 1 of row 3.
            countryLabel.setLabelFor( getTaxNode()); 
            countryLabel.setText( "_Wertschrift.Staat"); 
            
            {
                GridBagConstraints gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.anchor = GridBagConstraints.WEST;
                gridBagConstraints.insets = new Insets( 0, 0, 5, 0);
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 3;
                gridBagConstraints.weightx = 0.0;
                gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                mainPanel.add( countryLabel, gridBagConstraints);
            }
            {
                GridBagConstraints gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.anchor = GridBagConstraints.WEST;
                gridBagConstraints.insets = new Insets( 0, 15, 5, 0);
                gridBagConstraints.gridx = 2;
                gridBagConstraints.gridy = 3;
                gridBagConstraints.weightx = 0.0;
                gridBagConstraints.fill = GridBagConstraints.NONE;
                mainPanel.add( getWithholdingLabel(), gridBagConstraints);
            }
            {
                GridBagConstraints gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.anchor = GridBagConstraints.WEST;
                gridBagConstraints.insets = new Insets( 0, 2, 5, 0);
                gridBagConstraints.gridx = 3;
                gridBagConstraints.gridy = 3;
                gridBagConstraints.weightx = 0.0;
                gridBagConstraints.fill = GridBagConstraints.NONE;
                mainPanel.add( getTaxBox(), gridBagConstraints);
            }
            {
                // Added after the column-2 and column-3 cells of row 3. GridBagLayout places cells
                // by gridx and gridy, so this still lands in column 1.
                GridBagConstraints gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.fill = GridBagConstraints.NONE;
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = 3;
                gridBagConstraints.weightx = 0.0;
                gridBagConstraints.anchor = GridBagConstraints.WEST;
                gridBagConstraints.insets = new Insets( 0, 3, 5, 0);
                mainPanel.add( getTaxNode(), gridBagConstraints);
            }
            
            {
                GridBagConstraints gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.anchor = GridBagConstraints.WEST;
                gridBagConstraints.insets = new Insets( 0, 0, 5, 0);
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 4;
                gridBagConstraints.weightx = 0.0;
                gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                // Row 4, left half: the depot number label and the text field from
                // getCurrencyField.
                mainPanel.add( getDepotNumberLabel(), gridBagConstraints);
            }
            {
                GridBagConstraints gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.anchor = GridBagConstraints.WEST;
                gridBagConstraints.insets = new Insets( 0, 3, 5, 0);
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = 4;
                gridBagConstraints.weightx = 0.0;
                gridBagConstraints.fill = GridBagConstraints.NONE;
                mainPanel.add( getCurrencyField(), gridBagConstraints);
            }
            
            shareLabel = new ch.talterio.jfw.gui.JfwLabel(); 
            // Labels the number field from getWithTaxLabel, placed in column 3 of row 4.
            shareLabel.setLabelFor( getWithTaxLabel()); 
            shareLabel.setText( "_Wertschrift.AnteilInProzent"); 
            
            {
                // fill and weightx stay at their defaults, NONE and 0.0, which match the values
                // set explicitly for the other column-2 labels.
                GridBagConstraints gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 2;
                gridBagConstraints.gridy = 4;
                gridBagConstraints.anchor = GridBagConstraints.WEST;
                gridBagConstraints.insets = new Insets( 0, 15, 5, 0);
                mainPanel.add( shareLabel, gridBagConstraints);
            }
            {
                GridBagConstraints gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.fill = GridBagConstraints.NONE;
                gridBagConstraints.gridx = 3;
                gridBagConstraints.gridy = 4;
                gridBagConstraints.weightx = 0.0;
                gridBagConstraints.anchor = GridBagConstraints.WEST;
                gridBagConstraints.insets = new Insets( 0, 2, 5, 0);
                mainPanel.add( getWithTaxLabel(), gridBagConstraints);
            }
            {
                GridBagConstraints gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.anchor = GridBagConstraints.WEST;
                // Row 5 holds only the name label and name text field. Its bottom inset is zero
                // because no row follows.
                gridBagConstraints.insets = new Insets( 0, 0, 0, 0);
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 5;
                gridBagConstraints.weightx = 0.0;
                gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                mainPanel.add( getCurrencyLabel(), gridBagConstraints);
            }
            {
                GridBagConstraints gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.anchor = GridBagConstraints.WEST;
                gridBagConstraints.insets = new Insets( 0, 3, 0, 0);
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = 5;
                gridBagConstraints.weightx = 0.0;
                gridBagConstraints.fill = GridBagConstraints.NONE;
                mainPanel.add( getCountryField(), gridBagConstraints);
            }
        }
        return mainPanel;
    }

    /**
     * Not an override. It labels the depot number text field and is first created when
     * buildMainPanel places it in row 4.
     */
    public ch.talterio.jfw.gui.JfwLabel getDepotNumberLabel() {
        if ( depotNumberLabel == null) {
            depotNumberLabel = new ch.talterio.jfw.gui.JfwLabel(); 
            depotNumberLabel.setLabelFor( getCurrencyField()); 
            depotNumberLabel.setText( "_Wertschrift.KontoDepotNr"); 
        }
        return depotNumberLabel;
    }
    
    /**
     * Returns grantedLabel, the label for the date field from getWithholdingBox, shown in column 2
     * of row 2.
     */
    @Override
    public ch.talterio.jfw.gui.JfwLabel getKindLabel() {
        if ( grantedLabel == null) {
            grantedLabel = new ch.talterio.jfw.gui.JfwLabel(); 
            grantedLabel.setLabelFor( getWithholdingBox()); 
            grantedLabel.setText( "_Wertschrift.Gewaehrung"); 
        }
        return grantedLabel;
    }
    
    /**
     * Returns repaymentLabel for the date field from getTaxBox, in column 2 of row 3.
     */
    @Override
    public ch.talterio.jfw.gui.JfwLabel getWithholdingLabel() {
        if ( repaymentLabel == null) {
            repaymentLabel = new ch.talterio.jfw.gui.JfwLabel(); 
            repaymentLabel.setLabelFor( getTaxBox()); 
            repaymentLabel.setText( "_Wertschrift.RueckzahlungSchliessung"); 
            
            // Unlike the other labels, it gets an explicit preferred size, from
            // LayoutUtil.preferredSizeFor with 40.
            repaymentLabel.setPreferredSize( LayoutUtil.preferredSizeFor( repaymentLabel, 40));
        }
        return repaymentLabel;
    }
    
    /**
     * Returns the description combo, column 1 of row 1.
     */
    @Override
    public CodeComboBox getIncomeRoot() {
        if ( descriptionField == null) {
            descriptionField = new CodeComboBox(); 
            // The field is assigned one line earlier, so this nested getIncomeRoot call returns
            // the new combo instead of recursing. Every getter below that passes itself to
            // preferredSizeFor relies on the same order; swapping the two lines would recurse
            // until the stack overflows.
            descriptionField.setPreferredSize( LayoutUtil.preferredSizeFor( getIncomeRoot(), 20));
        }
        return descriptionField;
    }
    
    /**
     * Returns the account type combo, column 1 of row 2.
     */
    @Override
    public CodeComboBox getBonusNode() {
        if ( accountTypeField == null) {
            accountTypeField = new CodeComboBox(); 
            accountTypeField.setPreferredSize( LayoutUtil.preferredSizeFor( getBonusNode(), 25));
        }
        return accountTypeField;
    }
    
    /**
     * Returns the depot number text field, column 1 of row 4.
     */
    @Override
    public JfwTextField getCurrencyField() {
        if ( depotNumberField == null) {
            depotNumberField = new JfwTextField(); 
            // The same figure, 37, goes to LimitedDocument and to preferredSizeFor.
            depotNumberField.setDocument( new LimitedDocument( 37)); 
            depotNumberField.setPreferredSize( LayoutUtil.preferredSizeFor( getCurrencyField(), 37));
        }
        return depotNumberField;
    }
    
    /**
     * Returns nameLabel, the row-5 label for the name text field.
     */
    @Override
    public ch.talterio.jfw.gui.JfwLabel getCurrencyLabel() {
        if ( nameLabel == null) {
            nameLabel = new ch.talterio.jfw.gui.JfwLabel(); 
            nameLabel.setLabelFor( getCountryField()); 
            nameLabel.setText( "_Wertschrift.Name"); 
        }
        return nameLabel;
    }
    
    /**
     * Returns the name text field, column 1 of row 5.
     */
    @Override
    public JfwTextField getCountryField() {
        if ( nameField == null) {
            nameField = new JfwTextField(); 
            // LimitedDocument gets 50 here while preferredSizeFor gets 30. Unlike the depot number
            // field, the two figures differ.
            nameField.setDocument( new LimitedDocument( 50)); 
            nameField.setPreferredSize( LayoutUtil.preferredSizeFor( getCountryField(), 30));
        }
        return nameField;
    }
    
    /**
     * Returns assetTypeLabel, the label for the asset type combo from getKindSelector, column 2 of
     * row 1.
     */
    @Override
    public ch.talterio.jfw.gui.JfwLabel getCountryLabel() {
        if ( assetTypeLabel == null) {
            assetTypeLabel = new ch.talterio.jfw.gui.JfwLabel(); 
            assetTypeLabel.setLabelFor( getKindSelector()); 
            assetTypeLabel.setText( "_Wertschrift.Vermoegensart"); 
        }
        return assetTypeLabel;
    }
    
    /**
     * Returns the asset type category combo, column 3 of row 1.
     */
    @Override
    public CategoryComboBox getKindSelector() {
        if ( assetTypeCombo == null) {
            assetTypeCombo = new CategoryComboBox(); 
            // Display and search mode are both 3, the same values the country combo gets in
            // getTaxNode.
            assetTypeCombo.setDisplayMode( 3);
            assetTypeCombo.setSearchMode( 3);
            assetTypeCombo.setPreferredSize( LayoutUtil.preferredSizeFor( getKindSelector(), 28));
        }
        return assetTypeCombo;
    }
    
    /**
     * Returns grantedField, the date field in column 3 of row 2.
     */
    @Override
    public DateField getWithholdingBox() {
        if ( grantedField == null) {
            grantedField = new DateField(); 
            // Enter commits the typed input
            grantedField.addKeyListener( new KeyListener() { 
                // Only a pressed Enter key acts, calling commitInput; released and typed events
                // are ignored.
                @Override
                public void keyPressed(KeyEvent keyEvent) { 
                    if ( keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
                        grantedField.commitInput();
                } 
                @Override
                public void keyReleased(KeyEvent keyEvent) {} 
                @Override
                public void keyTyped(KeyEvent keyEvent) {} 
            });
            grantedField.setPreferredSize( LayoutUtil.preferredSizeFor( getWithholdingBox(), 15));
            // The reference date is read from the session settings once, at creation. A later
            // change to the settings does not reach a field that is already built.
            grantedField.setReferenceDate( AppSession.getInstance().getSettings().getReferenceDate());
        }
        return grantedField;
    }
    
    /**
     * Returns repaymentField, the date field in column 3 of row 3. It is built like
     * getWithholdingBox, with its own listener bound to repaymentField.
     */
    @Override
    public DateField getTaxBox() {
        if ( repaymentField == null) {
            repaymentField = new DateField(); 
            // Enter commits the typed input
            repaymentField.addKeyListener( new KeyListener() { 
                @Override
                public void keyPressed(KeyEvent keyEvent) { 
                    if ( keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
                        repaymentField.commitInput();
                } 
                @Override
                public void keyReleased(KeyEvent keyEvent) {} 
                @Override
                public void keyTyped(KeyEvent keyEvent) {} 
            });
            repaymentField.setPreferredSize( LayoutUtil.preferredSizeFor( getTaxBox(), 15));
            repaymentField.setReferenceDate( AppSession.getInstance().getSettings().getReferenceDate());
        }
        return repaymentField;
    }
    
    /**
     * Returns the country combo, column 1 of row 3. It is sized before its modes are set, the
     * reverse of the order in getKindSelector.
     */
    @Override
    public CodeComboBox getTaxNode() {
        if ( countryField == null) {
            countryField = new CodeComboBox(); 
            countryField.setPreferredSize( LayoutUtil.preferredSizeFor( getTaxNode(), 25));
            countryField.setSearchMode( 3);
            countryField.setDisplayMode( 3);
        }
        return countryField;
    }
    
    /**
     * Returns shareField, the number field in column 3 of row 4, labelled by shareLabel.
     */
    @Override
    public NumberField getWithTaxLabel() {
        if ( shareField == null) {
            shareField = new NumberField(); 
            shareField.setPreferredSize( LayoutUtil.preferredSizeFor( getWithTaxLabel(), 15));
        }
        return shareField;
    }
    
    /**
     * Builds a new NumberField on every call. It is neither cached nor added to the grid, so
     * anything set on it does not show in this panel.
     */
    @Override
    public NumberField getWithoutTaxLabel() {
        return new NumberField();
    }
    
    /**
     * Also builds a new button on every call, not cached and not placed in the panel.
     */
    @Override
    public JfwButton getHelpButton() {
        return new JfwButton();
    }
    
    /**
     * Builds a new NumberField on every call, not cached and not placed in the panel.
     */
    @Override
    public NumberField getTotalLabel() {
        return new NumberField();
    }
    
    /**
     * Created on the first call, which buildMainPanel makes while building row 0. The text key and
     * behaviour are set only once, here.
     */
    @Override
    public HintPanel getDetailsPanel() {
        if ( hintField == null) {
            hintField = new HintPanel();
            hintField.setTextKey( "_Allgemein.Hinweis"); 
            hintField.setBehavior( 3); 
        }
        return hintField;
    }
    
    /**
     * Returns the PanelContext given to the constructor, unchanged.
     */
    @Override
    public PanelContext getHost() {
        return context;
    }
}
