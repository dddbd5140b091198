/*
 * Drives a securities position form panel, keeping its controls in step with fields of the shared
 * data node held by the AppSession singleton. The constructor fills the combo lists from the
 * Jastine catalog and the price-list reader, binds each control to one data-node path, attaches
 * the session data handler and then registers listeners on the data node. Those listeners
 * recompute the behavior codes and label keys of the controls for the current security type, the
 * flat tax credit percentage for the chosen state, and the Depot Schweiz checkbox. All state lives
 * in the panel and the session; the controller keeps only the panel reference.
 */
package ch.talterio.securities.ui;

import ch.talterio.events.AppSession;
import ch.talterio.events.ValueRefresher;
import ch.talterio.jastine.JastineRegistry;
import ch.talterio.jastine.model.Catalog;
import ch.talterio.jastine.model.CodeList;
import ch.talterio.jastine.model.DataHandler;
import ch.talterio.jastine.model.TableCell;
import ch.talterio.jastine.controls.ValueCell;
import ch.talterio.jastine.render.CheckBoxRenderer;
import ch.talterio.jastine.render.ComboBoxRenderer;
import ch.talterio.jfw.Messages;
import ch.talterio.jfw.binding.CheckBoxBinding;
import ch.talterio.jfw.binding.ComboBoxBinding;
import ch.talterio.jfw.model.KeyedItem;
import ch.talterio.jfw.model.ListComboModel;
import ch.talterio.jfw.gui.BasePanel;
import ch.talterio.kursliste.IKlKurslistenReader;
import ch.talterio.kursliste.KlNotAvailableException;
import ch.talterio.kursliste.implement._2_0_0.db.Country;
import ch.talterio.kursliste.implement._2_0_0.db.CurrencyWExRate;
import ch.talterio.dialogs.LabelledItem;
import ch.talterio.dialogs.types.SecurityTypeLabels;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class PositionPanelController implements PositionPanelHost, FocusListener
{
  /**
   * The panel is typed as ErtragView but handed out as BasePanel; setPanel casts back, so passing
   * any BasePanel that is not an ErtragView fails with a ClassCastException.
   */
  ErtragView panel = null;

  /**
   * Runs the full initialization at once, so construction fails with KlNotAvailableException when
   * the price-list reader cannot deliver the country lists.
   */
  public PositionPanelController( ErtragView panel ) throws KlNotAvailableException
  {
    this.panel = panel;
    initialize();
  }

  @Override
  public BasePanel getPanel()
  {
    return ( BasePanel ) panel;
  }

  @Override
  public void setPanel( BasePanel child )
  {
    panel = ( ErtragView ) child;
  }

  /**
   * The lists are loaded before the bindings so each bound combo already holds its items. The
   * listeners are registered last, so they only react to changes made after the controls are
   * filled, bound and given the data handler.
   */
  private void initialize() throws KlNotAvailableException
  {
    initLayout();
    loadLists();
    bindModels();
    // The empty-state refresh runs only for a new entry the user has not yet changed; reset uses
    // the same condition.
    if( AppSession.getInstance().isNewEntry() && !AppSession.getInstance().isDirty() )
    {
      refreshEmpty();
    }
    attachDataHandler();
    registerListeners();
    onAfterShow();
  }

  private void initLayout()
  {
  }

  private void registerListeners()
  {
    // Reacts to a change of the security type. It refreshes behaviors before the state check below
    // on purpose: for types 17 and 20, refreshBehaviors gives the state combo behavior 4, so
    // Switzerland is not filled in for them. Type 17 also clears the state, and the check then
    // skips because of that behavior code.
    PropertyChangeListener propListener7 = new PropertyChangeListener()
    {
      @Override
      public void propertyChange( PropertyChangeEvent event )
      {
        ( ( BasePanel ) panel ).repaint();
        // The data handler is attached to the controls again on each security type change, not
        // just once at startup.
        attachDataHandler();
        try
        {
          refreshBehaviors();
        }
        catch( KlNotAvailableException ex )
        {
          Messages.showMessage( "_Kursliste",
                                "_Kursliste.KeineVerbindung" );
          AppSession.getInstance().handleKurslisteUnavailable();
        }
        if( !AppSession.getInstance().isDirty() )
        {
          AppSession.getInstance().setDirty( true );
        }
        // Ohne Staat wird die Schweiz gesetzt, sofern das Staatenfeld nicht ausgeblendet ist
        if( AppSession.getInstance().getDataNode().getValue( "child(WV0_NStaat)" ) == null && panel.getTaxNode().getBehavior() != 4 )
        {
          try
          {
            // The Swiss country id is looked up by ISO code and stored as the state. The flat tax
            // credit percentage is cleared at the same time, so no value is left over from an
            // earlier state.
            long chf = AppSession.getInstance().getKurslistenReader().getCountryIdByIsoCode( null,
                                                                                             "CH" );
            AppSession.getInstance().getDataNode().setValue( "child(WV0_NStaat)",
                                                             new Long( chf ),
                                                             true );

            AppSession.getInstance().getDataNode().setValue( "child(WV0_NPauschSteueranrechnungProzentInDlg)",
                                                             null,
                                                             true );
          }
          catch( KlNotAvailableException ex )
          {
            Messages.showMessage( "_Kursliste",
                                  "_Kursliste.KeineVerbindung" );
            AppSession.getInstance().handleKurslisteUnavailable();
          }
        }
      }
    };
    // Reacts to a change of the state. A null or empty new value is ignored, so clearing the
    // state, as type 17 does in refreshBehaviors, does not recompute the percentage or the
    // behaviors. Otherwise the percentage is updated first, then the behaviors, and the record is
    // marked dirty.
    PropertyChangeListener propListener8 = new PropertyChangeListener()
    {
      @Override
      public void propertyChange( PropertyChangeEvent event )
      {
        if( event.getNewValue() != null && !"".equals( event.getNewValue() ) )
        {
          try
          {
            updatePauschSteuer();
            refreshBehaviors();
            updateCountryFields();
            if( !AppSession.getInstance().isDirty() )
            {
              AppSession.getInstance().setDirty( true );
            }
          }
          catch( KlNotAvailableException ex )
          {
            Messages.showMessage( "_Kursliste",
                                  "_Kursliste.KeineVerbindung" );
            AppSession.getInstance().handleKurslisteUnavailable();
          }
        }
      }
    };
    // Reacts to a change of the account type. Refreshing the behaviors updates the account-number
    // label, which depends on the account type.
    PropertyChangeListener propListener9 = new PropertyChangeListener()
    {
      @Override
      public void propertyChange( PropertyChangeEvent event )
      {
        try
        {
          refreshBehaviors();
        }
        catch( KlNotAvailableException ex )
        {
          Messages.showMessage( "_Kursliste",
                                "_Kursliste.KeineVerbindung" );
          AppSession.getInstance().handleKurslisteUnavailable();
        }
        if( !AppSession.getInstance().isDirty() )
        {
          AppSession.getInstance().setDirty( true );
        }
      }
    };
    // Reacts to a currency change. Only the Depot Schweiz checkbox depends on the currency, and
    // only for security type 20.
    PropertyChangeListener propListener10 = new PropertyChangeListener()
    {
      @Override
      public void propertyChange( PropertyChangeEvent event )
      {
        try
        {
          updateCountryFields();
        }
        catch( KlNotAvailableException ex )
        {
          Messages.showMessage( "_Kursliste",
                                "_Kursliste.KeineVerbindung" );
          AppSession.getInstance().handleKurslisteUnavailable();
        }
      }
    };
    // Shared by five paths. It triggers ValueRefresher only when the panel exists, the income
    // combo has a selection and WV0_NWertart is set, so edits on a half-filled record refresh
    // nothing.
    PropertyChangeListener propListener11 = new PropertyChangeListener()
    {
      @Override
      public void propertyChange( PropertyChangeEvent event )
      {
        if( panel != null && panel.getIncomeRoot().getSelectedItem() != null && AppSession.getInstance().getDataNode() != null && AppSession.getInstance().getDataNode().getValue( "child(WV0_NWertart)" ) != null )
        {
          ValueRefresher.refresh( AppSession.getInstance().getDataNode() );
        }
      }
    };
    // Three of these paths (security type, state, account type) also get a dedicated listener
    // further down. Each change to them therefore runs two listeners.
    AppSession.getInstance().getDataNode().addListener( propListener11,
                                                        "child(WV0_CName)" );
    AppSession.getInstance().getDataNode().addListener( propListener11,
                                                        "child(WV0_NWertschriftArt)" );
    AppSession.getInstance().getDataNode().addListener( propListener11,
                                                        "child(WV0_NStaat)" );
    AppSession.getInstance().getDataNode().addListener( propListener11,
                                                        "child(WV0_NKontoArt)" );
    AppSession.getInstance().getDataNode().addListener( propListener11,
                                                        "child(WV0_CKontoNr)" );
    AppSession.getInstance().getDataNode().addListener( propListener7,
                                                        "child(WV0_NWertschriftArt)" );
    AppSession.getInstance().getDataNode().addListener( propListener9,
                                                        "child(WV0_NKontoArt)" );
    AppSession.getInstance().getDataNode().addListener( propListener8,
                                                        "child(WV0_NStaat)" );
    AppSession.getInstance().getDataNode().addListener( propListener10,
                                                        "child(WV0_NWaehrung)" );
  }

  /**
   * Only form types 4 and 6 fill the income and bonus combos. For any other form type those two
   * combos keep whatever items they already had.
   */
  private void loadLists() throws KlNotAvailableException
  {
    Catalog catalog = JastineRegistry.getInstance().getCatalog();
    CodeList items = null;
    IKlKurslistenReader reader = AppSession.getInstance().getKurslistenReader();
    switch( AppSession.getInstance().getFormType() )
    {
      case 4:
        CodeList alternetyp = catalog.getList( "WertschriftArtAndere" );
        // Eintrag mit Code 26 weglassen
        CodeList alternetyp1 = new CodeList();
        for( int i = 0;i < alternetyp.getSize();i++ )
        {
          KeyedItem elementAt = ( ( KeyedItem ) alternetyp.getElementAt( i ) );
          if( elementAt.getKey() != 26 )
          {
            alternetyp1.add( elementAt );
          }
        }
        panel.getIncomeRoot().setItems( new ListComboModel( alternetyp1 ) );
        panel.getBonusNode().setItems( new ListComboModel( catalog.getList( "WertschriftKontoArt" ) ) );
        break;
      case 6:
        CodeList alternetypDA1 = catalog.getList( "WertschriftArtAndereDA1" );
        // Eintrag mit Code 26 weglassen
        CodeList alternetypDA11 = new CodeList();
        for( int i = 0;i < alternetypDA1.getSize();i++ )
        {
          KeyedItem elementAt = ( ( KeyedItem ) alternetypDA1.getElementAt( i ) );
          if( elementAt.getKey() != 26 )
          {
            alternetypDA11.add( elementAt );
          }
        }
        panel.getIncomeRoot().setItems( new ListComboModel( alternetypDA11 ) );
        panel.getBonusNode().setItems( new ListComboModel( catalog.getList( "WertschriftKontoArtDA1" ) ) );
        break;
    }
    // The catalog key for the kind list comes from the form type. With restricted asset types, the
    // entry with key 20 is dropped unless the current security type is 26. For example, keys 10,
    // 20, 30 become 10, 30 for security type 19 but stay 10, 20, 30 for type 26.
    items = catalog.getList( SecurityTypeLabels.getCatalogKey( AppSession.getInstance().getFormType() ) );
    if ( AppSession.getInstance().getOptions().restrictsAssetTypes() )
    {
      // Auswahl ohne den Eintrag mit Code 20
      CodeList selection = new CodeList();
      for( int i = 0;i < items.getSize();i++ )
      {
        KeyedItem elementAt = ( ( KeyedItem ) items.getElementAt( i ) );
        if( elementAt.getKey() != 20 )
        {
          selection.add( elementAt );
        }
      }
      if( AppSession.getInstance().getSecurityType() == 26 || AppSession.getInstance().getSecurityType() == 26 )
      {
        panel.getKindSelector().setItems( new ListComboModel( items ) );
      }
      else
      {
        panel.getKindSelector().setItems( new ListComboModel( selection ) );
      }
    }
    else
    {
      panel.getKindSelector().setItems( new ListComboModel( items ) );
    }
    // Staatenliste mit oder ohne Schweiz
    if( AppSession.getInstance().excludesSwitzerland() )
    {
      panel.getTaxNode().setItems( new ListComboModel( reader.getAllCountriesNoSwitzerland( null ) ) );
    }
    else
    {
      panel.getTaxNode().setItems( new ListComboModel( reader.getAllCountries( null ) ) );
    }
  }

  /** Binds a data model for each view. */
  private void bindModels()
  {
    // Selection bindings are installed before the controls are bound to data-node paths. The
    // security type, account type and state combos use the same paths that registerListeners
    // watches, so a selection in them reaches those listeners. The kind combo's WV0_NVermoegenArt
    // path has no listener.
    panel.getIncomeRoot().setSelectionBinding( new ComboBoxBinding( panel.getIncomeRoot() ) );
    panel.getBonusNode().setSelectionBinding( new ComboBoxBinding( panel.getBonusNode() ) );
    panel.getTaxNode().setSelectionBinding( new ComboBoxBinding( panel.getTaxNode() ) );
    panel.getKindSelector().setSelectionBinding( new ComboBoxBinding( panel.getKindSelector() ) );
    panel.getHelpButton().setCheckBinding( new CheckBoxBinding( panel.getHelpButton() ) );
    panel.getIncomeRoot().bind( AppSession.getInstance().getDataNode(),
                                "child(WV0_NWertschriftArt)" );
    panel.getBonusNode().bind( AppSession.getInstance().getDataNode(),
                               "child(WV0_NKontoArt)" );
    panel.getTaxNode().bind( AppSession.getInstance().getDataNode(),
                             "child(WV0_NStaat)" );
    panel.getKindSelector().bind( AppSession.getInstance().getDataNode(),
                                  "child(WV0_NVermoegenArt)" );
    panel.getCurrencyField().bind( AppSession.getInstance().getDataNode(),
                                   "child(WV0_CKontoNr)" );
    panel.getCountryField().bind( AppSession.getInstance().getDataNode(),
                                  "child(WV0_CName)" );
    panel.getWithholdingBox().bind( AppSession.getInstance().getDataNode(),
                                    "child(WV0_DtEmission)" );
    panel.getTaxBox().bind( AppSession.getInstance().getDataNode(),
                            "child(WV0_DtFaelligkeit)" );
    panel.getWithTaxLabel().bind( AppSession.getInstance().getDataNode(),
                                  "child(WV0_NAnteilGuthaben)" );
    panel.getWithoutTaxLabel().bind( AppSession.getInstance().getDataNode(),
                                     "child(WV0_NZinssatz)" );
    // The help button is the checkbox bound to WV0_BDepotSchweiz. updateCountryFields and
    // setDa1Selected drive this checkbox.
    panel.getHelpButton().bind( AppSession.getInstance().getDataNode(),
                                "child(WV0_BDepotSchweiz)" );
    panel.getTotalLabel().bind( AppSession.getInstance().getDataNode(),
                                "child(WV0_NQuoteBeteiligung)" );
    panel.getHelpButton().setCheckRenderer( new CheckBoxRenderer() );
    panel.getIncomeRoot().setItemRenderer( new ComboBoxRenderer() );
    panel.getBonusNode().setItemRenderer( new ComboBoxRenderer() );
    panel.getTaxNode().setItemRenderer( new ComboBoxRenderer() );
    panel.getKindSelector().setItemRenderer( new ComboBoxRenderer() );
  }

  private void refreshEmpty()
  {
  }

  /**
   * Every bound control gets the same session data handler except the help button checkbox, which
   * never receives one here.
   */
  private void attachDataHandler()
  {
    DataHandler dataHandler = AppSession.getInstance().getDataHandler();
    panel.getIncomeRoot().setDataHandler( dataHandler );
    panel.getCountryField().setDataHandler( dataHandler );
    panel.getBonusNode().setDataHandler( dataHandler );
    panel.getCurrencyField().setDataHandler( dataHandler );
    panel.getWithholdingBox().setDataHandler( dataHandler );
    panel.getTaxBox().setDataHandler( dataHandler );
    panel.getWithTaxLabel().setDataHandler( dataHandler );
    panel.getTaxNode().setDataHandler( dataHandler );
    panel.getKindSelector().setDataHandler( dataHandler );
    panel.getWithoutTaxLabel().setDataHandler( dataHandler );
    panel.getTotalLabel().setDataHandler( dataHandler );
  }

  /**
   * Setzt Sichtbarkeit und Beschriftungen der Felder abhängig von der Wertschriftenart neu.
   */
  private void refreshBehaviors() throws KlNotAvailableException
  {
    // Each call first resets the behavior of the affected controls and sets the default label
    // keys. The switch then changes only what differs for the type, so settings from a previously
    // chosen type are never carried over.
    int currentType = AppSession.getInstance().getSecurityType();
    panel.getBonusNode().resetBehavior();
    panel.getTaxNode().resetBehavior();
    panel.getCurrencyField().resetBehavior();
    panel.getCountryField().resetBehavior();
    Double selectID = null;
    Double selectCountryID = null;
    // Both values are read as Double; if either is missing, the IBAN test is skipped and the label
    // falls back to the account/depot number key.
    selectID = (Double) AppSession.getInstance().getDataNode().getValue( "child(WV0_NKontoArt)" );
    selectCountryID = (Double) AppSession.getInstance().getDataNode().getValue( "child(WV0_NStaat)" );
    // Beschriftung der Kontonummer: IBAN oder Konto-/Depotnummer
    if( ( selectID != null ) && ( selectCountryID != null ) && ( AppSession.getInstance().requiresIban( selectCountryID.intValue(),
                                                                                                         currentType,
                                                                                                         selectID.intValue() ) ) && ( panel instanceof SecurityPositionPanel3 ) )
    {
      ( (SecurityPositionPanel3) panel ).getDepotNumberLabel().setText( "_Wertschrift.IBAN" );
    }
    else if( panel instanceof SecurityPositionPanel3 )
    {
      ( (SecurityPositionPanel3) panel ).getDepotNumberLabel().setText( "_Wertschrift.KontoDepotNr" );
    }
    // determine the state (behavior) of the Datenfeld "Vermoegensart"
    if( AppSession.getInstance().isAssetTypeEnabled() )
    {
      panel.getKindSelector().resetBehavior();
    }
    else
    {
      panel.getCountryLabel().setBehavior( 3 );
      panel.getKindSelector().setBehavior( 3 );
    }
    panel.getWithholdingBox().resetBehavior();
    panel.getTaxBox().resetBehavior();
    panel.getWithTaxLabel().resetBehavior();
    panel.getWithoutTaxLabel().resetBehavior();
    panel.getTotalLabel().resetBehavior();
    panel.getCurrencyLabel().setText( "_Wertschrift.DA1Name" );
    // The country field is set to behavior 0 explicitly rather than reset; case 16 with detail
    // type 4 overrides it with 4.
    panel.getCountryField().setBehavior( 0 );
    panel.getKindLabel().setText( "_Wertschrift.Gewaehrung" );
    panel.getWithholdingLabel().setText( "_Wertschrift.RueckzahlungSchliessung" );
    switch( currentType )
    {
      case 5:
        panel.getCurrencyField().setBehavior( 4 );
        panel.getBonusNode().setBehavior( 4 );
        panel.getCurrencyLabel().setText( "_Wertschrift.DA1Darlehen" );
        panel.getKindLabel().setText( "_Wertschrift.LaufzeitVon" );
        panel.getWithholdingLabel().setText( "_Wertschrift.LaufzeitBis" );
        break;
      case 11:
        panel.getCurrencyField().setBehavior( 4 );
        panel.getBonusNode().setBehavior( 4 );
        panel.getKindLabel().setText( "_Wertschrift.LaufzeitVon" );
        panel.getWithholdingLabel().setText( "_Wertschrift.LaufzeitBis" );
        break;
      case 15:
        panel.getCurrencyField().setBehavior( 4 );
        panel.getBonusNode().setBehavior( 4 );
        panel.getWithTaxLabel().setBehavior( 4 );
        panel.getCurrencyLabel().setText( "_Wertschrift.BankGesellschaft" );
        panel.getKindLabel().setText( "_Wertschrift.GewaehrungSteuerjahr" );
        panel.getWithholdingLabel().setText( "_Wertschrift.RueckzahlungSchliessungSteuerjahr" );
        break;
      case 16:
        // For type 16 the share-of-balance field becomes behavior 0 only with detail type 6 and
        // the matching option; every other detail type gives it 4. With detail type 8 the total
        // field also gets 4, and the withholding label switches from the Saldierung key to the
        // Aufloesung key.
        if( AppSession.getInstance().getDetailType() == 6 && AppSession.getInstance().getOptions().showsShareOfBalance() )
        {
          panel.getWithTaxLabel().setBehavior( 0 );
        }
        else
        {
          panel.getWithTaxLabel().setBehavior( 4 );
        }
        panel.getKindLabel().setText( "_Wertschrift.EmissionEroeffnung" );
        panel.getWithholdingLabel().setText( "_Wertschrift.RueckzahlungSaldierung" );
        panel.getCurrencyLabel().setText( "_Wertschrift.BankGesellschaft" );
        if( AppSession.getInstance().getDetailType() == 8 )
        {
          panel.getTotalLabel().setBehavior( 4 );
          panel.getWithholdingLabel().setText( "_Wertschrift.RueckzahlungAufloesung" );
        }
        if( AppSession.getInstance().getDetailType() == 4 )
        {
          panel.getCountryField().setBehavior( 4 );
        }
        break;
      case 17:
        panel.getTaxNode().setBehavior( 4 );
        panel.getBonusNode().setBehavior( 4 );
        panel.getWithTaxLabel().setBehavior( 4 );
        panel.getCurrencyLabel().setText( "_Wertschrift.BankGesellschaft" );
        panel.getKindLabel().setText( "_Wertschrift.EmissionEroeffnung" );
        panel.getWithholdingLabel().setText( "_Wertschrift.SchliessungSteuerjahr" );
        // Staat zurücksetzen
        AppSession.getInstance().getDataNode().setValue( "child(WV0_NStaat)",
                                                         null,
                                                         true );
        break;
      case 18:
        panel.getCurrencyField().setBehavior( 4 );
        panel.getBonusNode().setBehavior( 4 );
        panel.getTaxBox().setBehavior( 4 );
        panel.getWithTaxLabel().setBehavior( 4 );
        panel.getCurrencyLabel().setText( "_Wertschrift.Gesellschaft" );
        panel.getKindLabel().setText( "_Wertschrift.EmissionLotterie" );
        panel.getWithholdingLabel().setText( "_Wertschrift.RueckzahlungSchliessung" );
        break;
      case 19:
        // For type 19 the account-number field and the share-of-balance field stay at their reset
        // behavior only when the session options ask for them; otherwise they get behavior 4.
        if( !AppSession.getInstance().getOptions().showsAccountNumber() )
        {
          panel.getCurrencyField().setBehavior( 4 );
        }
        panel.getBonusNode().setBehavior( 4 );
        if( !AppSession.getInstance().getOptions().showsShareOfBalance() )
        {
          panel.getWithTaxLabel().setBehavior( 4 );
        }
        panel.getCurrencyLabel().setText( "_Wertschrift.BankGesellschaft" );
        panel.getKindLabel().setText( "_Wertschrift.GewaehrungSteuerjahr" );
        panel.getWithholdingLabel().setText( "_Wertschrift.RueckzahlungSteuerjahr" );
        break;
      case 20:
        panel.getBonusNode().setBehavior( 4 );
        panel.getTaxNode().setBehavior( 4 );
        panel.getWithoutTaxLabel().setBehavior( 4 );
        panel.getKindLabel().setText( "_Wertschrift.EmissionEroeffnung" );
        panel.getWithholdingLabel().setText( "_Wertschrift.RueckzahlungSaldierung" );
        break;
      case 21:
        panel.getCurrencyField().setBehavior( 4 );
        panel.getBonusNode().setBehavior( 4 );
        panel.getTaxBox().setBehavior( 4 );
        panel.getWithTaxLabel().setBehavior( 4 );
        panel.getWithholdingBox().setBehavior( 0 );
        panel.getCurrencyLabel().setText( "_Wertschrift.BankGesellschaft" );
        panel.getKindLabel().setText( "_Wertschrift.Zinstermin" );
        panel.getWithholdingLabel().setText( "_Wertschrift.RueckzahlungSchliessung" );
        break;
      case 23:
        panel.getWithholdingBox().setBehavior( 4 );
        panel.getCurrencyField().setBehavior( 4 );
        panel.getBonusNode().setBehavior( 4 );
        panel.getTaxBox().setBehavior( 4 );
        panel.getWithTaxLabel().setBehavior( 4 );
        panel.getCurrencyLabel().setText( "_Wertschrift.ArtDerLeistung" );
        panel.getWithholdingLabel().setText( "_Wertschrift.RueckzahlungSchliessung" );
        break;
      default:
        break;
    }
    // This runs after the switch so the Depot Schweiz checkbox behavior reflects the type just
    // applied. It does nothing in display mode, which is handled right below.
    updateCountryFields();
    // Im Anzeigemodus mindestens den Lese-Zustand setzen
    if( AppSession.getInstance().isDisplayMode() )
    {
      panel.getWithTaxLabel().setBehavior( max( panel.getWithTaxLabel().getBehavior(),
                                                1 ) );
      panel.getIncomeRoot().setBehavior( max( panel.getIncomeRoot().getBehavior(),
                                              1 ) );
      panel.getHelpButton().setBehavior( max( panel.getHelpButton().getBehavior(),
                                              2 ) );
      panel.getWithholdingBox().setBehavior( max( panel.getWithholdingBox().getBehavior(),
                                                  1 ) );
      panel.getTaxBox().setBehavior( max( panel.getTaxBox().getBehavior(),
                                          1 ) );
      panel.getBonusNode().setBehavior( max( panel.getBonusNode().getBehavior(),
                                             1 ) );
      panel.getCurrencyField().setBehavior( max( panel.getCurrencyField().getBehavior(),
                                                 1 ) );
      panel.getCountryField().setBehavior( max( panel.getCountryField().getBehavior(),
                                                1 ) );
      panel.getTotalLabel().setBehavior( max( panel.getTotalLabel().getBehavior(),
                                              1 ) );
      panel.getTaxNode().setBehavior( max( panel.getTaxNode().getBehavior(),
                                           1 ) );
      panel.getWithoutTaxLabel().setBehavior( max( panel.getWithoutTaxLabel().getBehavior(),
                                                   1 ) );
    }
  }

  /**
   * Reads the security type and state as numbers and truncates them to int. It looks the state up
   * by key in the full country list and asks the reader for the flat tax credit value for that
   * country code and type. The value is written into the dialog percentage field, and that cell is
   * flagged as modified. If no country has the key, the field keeps its old value.
   */
  private void updatePauschSteuer() throws KlNotAvailableException
  {
    int tag = ( int ) ( ( TableCell ) AppSession.getInstance().getDataNode().getCell( "child(WV0_NWertschriftArt)" ) ).getNumericValue();
    int countryTag = ( int ) ( ( TableCell ) AppSession.getInstance().getDataNode().getCell( "child(WV0_NStaat)" ) ).getNumericValue();
    KeyedItem b = AppSession.getInstance().getKurslistenReader().getAllCountries( null ).getFromKey( countryTag );
    if( b != null )
    {
      Country allCountries = ( Country ) b.getValue();
      double num = AppSession.getInstance().getKurslistenReader().getPaStaValue( allCountries.getCountry(),
                                                                                 tag );
      ValueCell cell = ( ( ValueCell ) AppSession.getInstance().getDataNode().getCell( "child(WV0_NPauschSteueranrechnungProzentInDlg)" ) );
      AppSession.getInstance().getDataNode().setValue( "child(WV0_NPauschSteueranrechnungProzentInDlg)",
                                                       new Double( num ),
                                                       true );
      cell.setModified( true );
    }
  }

  /**
   * Setzt Sichtbarkeit und Wert des Felds Depot Schweiz abhängig von Staat bzw. Währung.
   */
  private void updateCountryFields() throws KlNotAvailableException
  {
    // In display mode the checkbox is left as it is, so only the display-mode clamp in
    // refreshBehaviors affects it.
    if( AppSession.getInstance().isDisplayMode() )
    {
      return;
    }
    // For type 11 with state country code "US", the checkbox becomes behavior 0 and is ticked. A
    // type 11 record with any other state falls through to the final else and gets behavior 4.
    if( AppSession.getInstance().getSecurityType() == 11 )
    {
      Double countryID = ( Double ) AppSession.getInstance().getDataNode().getValue( "child(WV0_NStaat)" );
      if( countryID != null )
      {
        KeyedItem b = AppSession.getInstance().getKurslistenReader().getAllCountries( null ).getFromKey( countryID.intValue() );
        if( b != null )
        {
          Country allCountries = ( Country ) b.getValue();
          if( allCountries.getCountry().equals( "US" ) )
          {
            panel.getHelpButton().setBehavior( 0 );
            setDa1Selected( true );
            return;
          }
        }
      }
    }
    if( AppSession.getInstance().getSecurityType() == 20 )
    {
      Double currencyID = ( Double ) AppSession.getInstance().getDataNode().getValue( "child(WV0_NWaehrung)" );
      // For type 20, a missing currency or the Swiss currency id makes the checkbox behavior 0 and
      // ticks it. Any other currency gives behavior 4 without changing the current tick.
      if( currencyID == null || currencyID.intValue() == CurrencyWExRate.CURRENCY_SWITZERLAND_ID )
      {
        // Ohne Währung oder CHF
        panel.getHelpButton().setBehavior( 0 );
        setDa1Selected( true );
        return;
      }
      else
      {
        panel.getHelpButton().setBehavior( 4 );
      }
    }
    else
    {
      panel.getHelpButton().setBehavior( 4 );
    }
  }

  /**
   * Setzt den Wert des Felds Depot Schweiz und übernimmt ihn.
   */
  private void setDa1Selected( boolean selected )
  {
    // The checkbox value is changed only when the session is not locked or the record is new. For
    // a locked existing record the behavior may still be set to 0 while the stored tick stays as
    // it is.
    if( !AppSession.getInstance().isLocked() || AppSession.getInstance().isNewEntry() )
    {
      panel.getHelpButton().setSelected( selected );
      panel.getHelpButton().updateValue();
    }
  }

  @Override
  public void reset()
  {
    if( AppSession.getInstance().isNewEntry() && !AppSession.getInstance().isDirty() )
    {
      refreshEmpty();
    }
  }

  @Override
  public void save()
  {
  }

  @Override
  public void validate()
  {
  }

  @Override
  public boolean isModified()
  {
    return true;
  }

  @Override
  public LabelledItem getRecord()
  {
    return null;
  }

  @Override
  public void close()
  {
  }

  public void onAfterShow()
  {
  }

  public void onBeforeHide()
  {
  }

  @Override
  public void focusGained( FocusEvent event )
  {
  }

  @Override
  public void focusLost( FocusEvent event )
  {
  }

  /**
   * Used only to raise behavior codes in display mode; when both arguments are equal it returns
   * the second, which has the same value.
   */
  private int max( final int value1,
                   final int value2 )
  {
    return ( value1 > value2 ) ? value1 : value2;
  }
}
