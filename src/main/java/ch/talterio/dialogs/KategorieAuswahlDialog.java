/*
 * Shows a grid of link-style buttons, one for each security category in the session's category
 * catalog, and turns a click into a selection stored on the shared AppSession. Every constructor
 * ends in initialize4, which sets the hint, builds the grid, wires the listeners, adjusts buttons
 * for the context and focuses the default button. Pressing a button, or hitting Enter on it, calls
 * openCategory. That method may divert to the electronic tax statement dialog; otherwise it copies
 * the item's type, category and subcategory ids into AppSession, applies tax-model defaults, and
 * then either chains to the session's next dialog or just closes. DA1 mode switches both the
 * category list and the hint text.
 */
package ch.talterio.dialogs;

import ch.talterio.eStA.gui.EStADialog;
import ch.talterio.events.AppSession;
import ch.talterio.jastine.LinkEvent;
import ch.talterio.jfw.JfwApplication;
import ch.talterio.jfw.MessageBox;
import ch.talterio.jfw.ui.ActionButton;
import ch.talterio.jfw.ui.BaseDialog;
import ch.talterio.jfw.ui.LayoutPanel;
import ch.talterio.jfw.ui.StandardDialog;
import ch.talterio.jfw.gui.TextLabel;
import ch.talterio.kursliste.KlNotAvailableException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class KategorieAuswahlDialog extends CategoryBaseDialog implements ActionListener{
	
 	/** The logger of this dialog. */
	final static Logger logger = Logger
	        .getLogger("wvgui.KategorieAuswahlDialog");

	public KategorieAuswahlDialog(JDialog parent) {
		super(parent);
		
        initialize4();
	}

	public KategorieAuswahlDialog(Frame owner) {
		super(owner);
		
        initialize4();

	}

	public KategorieAuswahlDialog() {
		initialize4();
	}

    private void initialize4() {
        configureHint();
        loadCategories();
        addListeners();
        updateButtons();
        createDefaultButton().requestFocus();

    }	
    
    public int showDialog()
    {
        // Packs first so the dialog sizes itself to the button grid built during construction.
        pack();

        return super.showDialog();
    }
    
	@SuppressWarnings("unchecked")
	private void loadCategories()
	{
		int rows = 0;
		int columns = 0;
		
		Vector<CategoryItem> categoryItems = null;
		if (!AppSession.getInstance().isDa1Mode())
			{
				categoryItems = AppSession.getInstance().getCategoryCatalog().getCategoryItems();
			}
		else
			categoryItems = AppSession.getInstance().getCategoryCatalog().getDa1CategoryItems();
			
		// Sorting uses CategoryItem's natural order, and the placement below starts a new column
		// whenever the group changes, so it relies on the items of one group ending up next to
		// each other.
		Collections.sort(categoryItems);
		
		Iterator iter = categoryItems.iterator();
		
		//group number map used to identify row size for multiple groups.
		HashMap<Integer, Integer> groupMap = new HashMap<Integer, Integer>();

		//compute size of button matrix	
		while (iter.hasNext())
		{
			CategoryItem item = (CategoryItem) iter.next();
			Integer groupNR = new Integer(item.getGroup());
			
			// Counts the items per group number; for example, groups 1, 1, 1, 2 give {1=3, 2=1}.
			Integer curCount = groupMap.get(groupNR);
			if (curCount != null)
				curCount = ++curCount;
			else
				curCount = 1;
			
			groupMap.put(groupNR, curCount);
		}
		
		// With several groups, each group gets its own column and the row count is the size of the
		// largest group, so {1=3, 2=1} gives 2 columns by 3 rows. A single group is spread over 3
		// columns with the row count rounded up, so 7 items give 3 rows.
		if (groupMap.size() > 1)
		{
			//column size same as group size. row size max. group items.
			columns = groupMap.size();

			for (Integer rowSize : groupMap.values())
				if (rowSize > rows)
					rows = rowSize;
		}
		else
		{
			columns = 3;
			rows = (categoryItems.size() % columns == 0 ? categoryItems.size()/columns : categoryItems.size()/columns+1);			
		}
		
		iter = categoryItems.iterator();
		
		CategoryButton[][] newButtons = new CategoryButton[rows][columns];
		// Both indexes start at -1, so the first item (whose group differs from lastGroup -1)
		// lands at row 0, column 0. Filling runs down a column and jumps to the top of the next
		// column when the group changes or the last row is reached; for example, 7 items of one
		// group fill columns 0 and 1 completely and row 0 of column 2.
		int rowID = -1;
		int colID = -1;
		
		int lastGroup = -1;
		while (iter.hasNext())
		{
			CategoryItem item = (CategoryItem) iter.next();
			if (item.getGroup() != lastGroup
					|| rowID >= (rows-1)) // row limit reached, next column
				{
					rowID = 0;
					colID++;
				}
			else //row not full, next row
				rowID ++;
			
			lastGroup = item.getGroup();
			
			newButtons[rowID][colID] = new CategoryButton(item
					.getLabel(), item.getName());
		}
			
		LayoutPanel newButtonPanel = new LayoutPanel(new GridLayout(
				rows, columns, 5, 5));
		
		// GridLayout places components in the order they are added, row by row, so the array is
		// walked row-major; empty cells get a blank TextLabel so that later buttons keep their
		// grid position.
		for (int i = 0; i < rows; i++)
		{
			for (int j = 0; j < columns; j++)
			{
				if (newButtons[i][j] != null)
				{
					newButtons[i][j]
							.setBehavior(1);
					newButtonPanel.add(newButtons[i][j]);
				}
				else 
				{
					newButtonPanel.add(new TextLabel(""));
				}
			}
		}			
		createCenterPanel().add(newButtonPanel, BorderLayout.CENTER);
	}

	private void updateButtons() 
	{
	    // When the dialog is opened from a RecoverDialog, the search panel is emptied, and
	    // openCategory then closes without chaining to the next dialog.
	    if (getOwner() instanceof RecoverDialog)
		{
			createSearchPanel().removeAll();
		}    
		if (!AppSession.getInstance().isSearchEnabled())
		{
	        createSearchButton().setBehavior(2);
		}
					    
	}

	private void configureHint()
	{
        // DA1 mode uses its own hint text key; both cases size the hint to 3 rows by 50 columns.
        if (!AppSession.getInstance().isDa1Mode())
        {
            createHintLabel().setTextKey(
            "_Kategorie.Hinweis");
            createHintLabel()
                    .setRowCount(
                    3);
            createHintLabel().setColumnCount(50);
        }
        else
        {
            createHintLabel().setTextKey(
            "_Kategorie.DA1Hinweis");
            createHintLabel()
                    .setRowCount(
                    3);
            createHintLabel().setColumnCount(50);
        }
	}

    private void addListeners()
    {
    	// All three buttons report to actionPerformed, which tells them apart by the event source.
    	createSearchButton().addActionListener(this);
        createDefaultButton().addActionListener(this);
        createSpacer().addActionListener(this);        
    }

    public void actionPerformed(ActionEvent e) {
		// The spacer button opens help, and the search button stores type id 1 and moves on
		// through closeWithSelection; other sources do nothing here.
		if (e.getSource() == createSpacer())
			showHelp();
		
		if (e.getSource() == createSearchButton())
		{
			selectCategory();			
		}
		
	}
	
	private void showHelp()
	{
		// Help is requested as a link event named hilfeWertschriften with the argument WA, which
		// is fired through AppSession.
		LinkEvent myLinkEvent = new LinkEvent("hilfeWertschriften");
		myLinkEvent.add("WA");
		AppSession.getInstance().fireLinkEvent(myLinkEvent);
	}
	
	private void selectCategory()
	{
		AppSession.getInstance().setTypeId(1);
		this.closeWithSelection();
	}
	
	public boolean onCancel()
	{
		// Cancels the pending selection, drops the icon target, and clears the selection entirely
		// when getSelection reports 0; it returns true in every case.
		AppSession.getInstance().cancelSelection();
		
		AppSession.getInstance().setIconTarget((CategoryIconTarget) null); //clear
		
		if (AppSession.getInstance().getSelection() == 0) //unselect
			AppSession.getInstance().clearSelection();
			
		return true;
	}
 	
  	/**
  	 * Opens the security category with the given name.
  	 * 
  	 * @param category
  	 *            The name of the category to open.
  	 */    
    public void openCategory(String category)
    {
		// Looks up the item by the name stored in the pressed button.
		CategoryItem selectedItem = CategoryItem.forName(category);
		
		//offer the electronic tax statement dialog instead
		if (AppSession.getInstance().getCategoryCatalog().isEStAEnabled()
				&& (selectedItem.getCategoryId() == 17 
						|| selectedItem.getCategoryId() == 20)
				&& MessageBox.showConfirmDialog(this, "_EStA.ESteuerauszug",
						"_EStA.dialog.askForEStA", 3, 0) == 0)
		{
			((StandardDialog) AppSession.getInstance().getCurrentDialog()).onCancel();
			((StandardDialog) AppSession.getInstance().getCurrentDialog()).close();
			// Reached when EStA is enabled, the category id is 17 or 20 and the confirm dialog
			// returned 0, after the current session dialog has been cancelled and closed.
			// invokeLater opens EStADialog on the main frame once the current event is done, and
			// the return skips the normal category selection.
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					new EStADialog(JfwApplication.thisApp.getMainFrame()).showDialog();
				}
			});
			return;
		}
		
        // An id of -1 leaves that session value unchanged, so only ids that are set overwrite the
        // type, category and subcategory.
        if (selectedItem.getTypeId() != -1)
        {
            AppSession.getInstance().setTypeId(selectedItem.getTypeId());
        }
    	
        if (selectedItem.getCategoryId() != -1)
        {
            AppSession.getInstance().setCategoryId(selectedItem.getCategoryId());
        }
        
        if (selectedItem.getSubCategoryId() != -1)
        {
            AppSession.getInstance().setSubCategoryId(selectedItem.getSubCategoryId());
        }
		
        
        boolean cancel = false;
		try {
			// When KlNotAvailableException is thrown, a message is shown, the selection is
			// cleared, the dialog closes, and cancel stops the chaining below.
			new TaxModelSaverImpl().applyDefaultsToTaxModel();
		} catch (KlNotAvailableException e) {
    	    MessageBox.showMessage ("_Kursliste",
    	    		"_Kursliste.KeineVerbindung");
    	    AppSession.getInstance().clearSelection();
    	    close();
			cancel = true;
		}
        
        if (!cancel)
        {
	        if (!(getOwner() instanceof RecoverDialog)) //only chain dialog if not opened from a RecoverDialog
	        	closeWithSelection();
	        else
	        	close();
        }
    }
  
	private void closeWithSelection()
	{
		// The session's next dialog is opened, except for a SecuritySearchDialog that is already
		// closed; this dialog closes in every case.
		BaseDialog currentDialog = AppSession.getInstance().getNextDialog();
        if (currentDialog instanceof SecuritySearchDialog)
        {
            if (!((SecuritySearchDialog)currentDialog).isClosed())
            {
                AppSession.getInstance().openDialog(currentDialog);
            }                                
        }
        else
        {
            AppSession.getInstance().openDialog(currentDialog);
        }
        
        close();		
	}
	
	/**
	 * Looks like a hyperlink: blue text, no border or fill, left aligned, and bold with a hand
	 * cursor while hovered or focused. A mouse press or the Enter key opens the stored category.
	 */
	private class CategoryButton extends ActionButton implements KeyListener, MouseListener,
			FocusListener, Comparable, Comparator {

        /** category - saved in the constructor, only read subsequently. */
        private String category = null;
        
        private Font originalFont = null;
        
        private Color textColor = Color.blue;
        
        /**
         * Empty override, so calls to setSelected have no effect on this button.
         */
        public void setSelected(boolean selected){} 
    	public CategoryButton(String text, String category)
		{
			super(text);
			this.category = category;
			addMouseListener(this);
			addKeyListener(this);
			addFocusListener(this);			
			setForeground(textColor);
			setBorder(null);
			setBorderPainted(false);
			setContentAreaFilled(false);
			setHorizontalAlignment(SwingConstants.LEFT);
			// Captured after the setup above so that mouseExited can restore the plain font after
			// the bold hover font.
			originalFont = getFont();
			
		}

		public void mouseClicked(MouseEvent arg0)
		{
			//noop
		}
	
		public void mouseEntered(MouseEvent arg0)
		{
			setCursor(new Cursor(Cursor.HAND_CURSOR));
			setFont(new Font(originalFont.getName(), Font.BOLD, originalFont.getSize()));
		}
	
		public void mouseExited(MouseEvent arg0)
		{
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			setFont(originalFont);
			
		}
	
		public void mousePressed(MouseEvent arg0)
		{
	        logger.info("Wertschriftkategory " + category + " wird ge\u00f6ffnet.");
	       
	        try
	        {
	            // Marks the session busy while the category opens; the flag is reset once
	            // openCategory returns normally, and exceptions are logged with the category name.
	            AppSession.getInstance().setBusy(true); 
	            openCategory(category);
	            AppSession.getInstance().setBusy(false);
	        }
	        catch (Exception ex)
	        {
	            logger.error("Wertschriftendialog kann nicht " +
	                    "ge\u00f6ffnet werden, da die Parameter " + category + " nicht korrekt angegeben wurde.", ex);
	        }
		}
	
		public void mouseReleased(MouseEvent arg0)
		{
			//noop
		}

		public void focusGained(FocusEvent arg0)
		{
			// Focus reuses the hover handlers, which never read their event argument, so null is
			// passed and keyboard focus gets the same bold highlight.
			mouseEntered(null);
		}

		public void focusLost(FocusEvent arg0)
		{
			mouseExited(null);	
		}

		public int compareTo(Object o)
		{
			CategoryButton otherButton = (CategoryButton) o;
			
			// Compares the other button's text with this one's, so sorting puts buttons in
			// descending text order; for example, "Aktien" sorts after "Obligationen".
			return otherButton.getText().compareTo(getText());
		
		}

		public int compare(Object arg0, Object arg1)
		{
			// Treats every pair as equal.
			return 0;
		}

		public void keyPressed(KeyEvent arg0)
		{
            // Enter acts like a mouse press, so the focused category opens from the keyboard.
            if (arg0.getKeyCode() == KeyEvent.VK_ENTER)
            {
            	mousePressed(null);
            }			
		}

		public void keyReleased(KeyEvent arg0)
		{
			
		}

		public void keyTyped(KeyEvent arg0)
		{
			
		}
	}  
}
