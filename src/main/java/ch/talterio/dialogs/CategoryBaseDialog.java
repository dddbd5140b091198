/*
 * Builds the shared layout for category dialogs. A header with title, info text and an icon area
 * sits on top. The body holds a search button row, an empty center panel and a hint label, and a
 * button bar with the default button sits at the bottom. Each part comes from a create method that
 * builds it once and caches it, so repeated calls return the same component, and the protected
 * ones are open to subclasses. Construction lays out the panels, sets the default button, runs
 * initDialog and finally registers the dialog as a category icon target with the session.
 */
package ch.talterio.dialogs;

import ch.talterio.events.AppSession;
import ch.talterio.jfw.Resources;
import ch.talterio.jfw.ui.ActionButton;
import ch.talterio.jfw.ui.BaseDialog;
import ch.talterio.jfw.gui.BasePanel;
import ch.talterio.jfw.ui.DefaultButton;
import ch.talterio.jfw.ui.HeaderPanel;
import ch.talterio.jfw.ui.HintLabel;
import ch.talterio.jfw.ui.PanelBorder;
import ch.talterio.jfw.ui.Spacer;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class CategoryBaseDialog extends BaseDialog implements CategoryIconTarget
{

	private JPanel mainPanel = null;

	private BasePanel buttonBar = null;

	private BasePanel bodyPanel = null;

	private HintLabel hintLabel = null;

	private Spacer spacer = null;

	private HeaderPanel categoryHeader = null;

	private DefaultButton defaultButton = null;

	private BasePanel leftButtonPanel = null;

	private BasePanel rightButtonPanel = null;

	private BasePanel centerPanel = null;

	private BasePanel searchPanel = null;

	private ActionButton searchButton = null;

	/**
	 * This is the default constructor
	 */
	public CategoryBaseDialog() 
	{
		// No owner is passed, so owner and modality are left to the superclass's no-argument
		// constructor.
		initialize();
	}
	
	/**
	 * This is the constructor
	 */
	public CategoryBaseDialog( JDialog owner ) 
	{
		super(owner, true);
		initialize();
	}

	/**
	 * This is the constructor
	 */
	public CategoryBaseDialog( Frame owner ) 
	{
		super(owner, true);
		initialize();
	}

	
	/**
	 * This method initializes this dialog
	 */
	private void initialize()
	{
		// createMainPanel already creates the default button, through the spacer and the right
		// button panel, so the next call returns that same cached instance rather than a second
		// button.
		this.setContentPane(createMainPanel());
		this.getRootPane().setDefaultButton(createDefaultButton());
		
		initDialog();
		
		// Registration with the session happens only after the layout and initDialog have run;
		// setCategoryIcon is the method this target interface exposes.
		AppSession.getInstance().addIconTarget( (CategoryIconTarget) this );
	}

	/**
	 * This method initializes mainPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel createMainPanel()
	{
		// The null check makes each create method build its part once; every later call hands back
		// the cached component.
		if (mainPanel == null)
		{
			mainPanel = new JPanel();
			mainPanel.setLayout(new BorderLayout());
			// Under BorderLayout the body in the center takes all extra space, while the header
			// and the button bar keep their preferred heights.
			mainPanel.add(createCategoryHeader() , BorderLayout.NORTH);
			mainPanel.add(createBodyPanel() , BorderLayout.CENTER);
			mainPanel.add(createButtonBar() , BorderLayout.SOUTH);
		}
		return mainPanel;
	}

	/**
	 * This method initializes buttonBar
	 * 
	 * @return ch.talterio.jfw.ui.BasePanel
	 */
	private BasePanel createButtonBar()
	{
		if (buttonBar == null)
		{
			buttonBar = new BasePanel();
			buttonBar.setLayout(new BorderLayout());
			buttonBar.setBorder(new PanelBorder(true));
			buttonBar.add(createLeftButtonPanel() , BorderLayout.WEST);
			buttonBar.add(createRightButtonPanel() , BorderLayout.EAST);
		}
		return buttonBar;
	}

	/**
	 * This method initializes bodyPanel
	 * 
	 * @return ch.talterio.jfw.ui.BasePanel
	 */
	private BasePanel createBodyPanel()
	{
		if (bodyPanel == null)
		{
			bodyPanel = new BasePanel();
			// The 10 px gaps separate the search row, the center panel and the hint label.
			bodyPanel.setLayout(new BorderLayout(10, 10));
			bodyPanel.setBorder(BorderFactory.createEmptyBorder(5 , 5 , 5 , 5));
			bodyPanel.add(createSearchPanel() , BorderLayout.NORTH);
			bodyPanel.add(createCenterPanel() , BorderLayout.CENTER);
			bodyPanel.add(createHintLabel() , BorderLayout.SOUTH);
		}
		return bodyPanel;
	}

	/**
	 * This method initializes searchButton
	 * 
	 * @return ch.talterio.jfw.ui.ActionButton
	 */
	protected ActionButton createSearchButton()
	{
		// Only a text key and the find.png icon are set here; no action is given to the button in
		// this class.
		if (searchButton == null)
		{
			searchButton = new ActionButton();
			searchButton.setText("_Kategorie.Suche");
			searchButton.setIcon(new ImageIcon(Resources.getInstance().getResource("find.png")));
		}
		return searchButton;
	}

	/**
	 * This method initializes hintLabel
	 * 
	 * @return ch.talterio.jfw.ui.HintLabel
	 */
	protected HintLabel createHintLabel()
	{
		if (hintLabel == null)
		{
			hintLabel = new HintLabel();
			hintLabel.setTextKey("_Allgemein.Hinweis");
		}
		return hintLabel;
	}

	/**
	 * This method initializes spacer
	 * 
	 * @return ch.talterio.jfw.ui.Spacer
	 */
	protected Spacer createSpacer()
	{
		if (spacer == null)
		{
			spacer = new Spacer();
			// The spacer copies the default button's preferred size, so the left cell takes the
			// same width as the right button. This call also creates the default button if it does
			// not exist yet.
			spacer.setPreferredSize(createDefaultButton().getPreferredSize());
		}
		return spacer;
	}

	/**
	 * This method initializes categoryHeader
	 * 
	 * @return ch.talterio.jfw.ui.HeaderPanel
	 */
	protected HeaderPanel createCategoryHeader()
	{
		if (categoryHeader == null)
		{
			categoryHeader = new HeaderPanel();
			categoryHeader.setTitleKey("_Dialoge.Kategorie");
			categoryHeader.setInfoKey("_Dialoge.KategorieInfo");
		}
		return categoryHeader;
	}

	/**
	 * This method initializes defaultButton
	 * 
	 * @return ch.talterio.jfw.ui.DefaultButton
	 */
	protected DefaultButton createDefaultButton()
	{
		if (defaultButton == null)
		{
			// No text or action is set here. The same instance is placed in the right button panel
			// and made the root pane's default button.
			defaultButton = new DefaultButton();
		}
		return defaultButton;
	}

	/**
	 * This method initializes leftButtonPanel
	 * 
	 * @return ch.talterio.jfw.ui.BasePanel
	 */
	private BasePanel createLeftButtonPanel()
	{
		if (leftButtonPanel == null)
		{
			GridLayout gridLayout = new GridLayout();
			// With a nonzero row count, GridLayout ignores the column count and gives each added
			// component an equal cell in one row; here that row holds only the spacer.
			gridLayout.setRows(1);
			gridLayout.setColumns(1);
			leftButtonPanel = new BasePanel();
			leftButtonPanel.setBorder(BorderFactory.createEmptyBorder(5 , 5 , 5 , 0));
			leftButtonPanel.setLayout(gridLayout);
			leftButtonPanel.add(createSpacer() , null);
		}
		return leftButtonPanel;
	}

	/**
	 * This method initializes rightButtonPanel
	 * 
	 * @return ch.talterio.jfw.ui.BasePanel
	 */
	private BasePanel createRightButtonPanel()
	{
		if (rightButtonPanel == null)
		{
			GridLayout gridLayout1 = new GridLayout();
			gridLayout1.setRows(1);
			// The same single-row rule applies, so the column count of 2 is ignored, and the 5 px
			// gap appears only between two or more components.
			gridLayout1.setHgap(5);
			gridLayout1.setColumns(2);
			rightButtonPanel = new BasePanel();
			rightButtonPanel.setBorder(BorderFactory.createEmptyBorder(5 , 0 , 5 , 5));
			rightButtonPanel.setLayout(gridLayout1);
			rightButtonPanel.add(createDefaultButton() , null);
		}
		return rightButtonPanel;
	}

	/**
	 * This method initializes centerPanel
	 * 
	 * @return ch.talterio.jfw.ui.BasePanel
	 */
	protected BasePanel createCenterPanel()
	{
		if (centerPanel == null)
		{
			centerPanel = new BasePanel();
			// The panel stays empty here; since createCenterPanel is protected, subclasses can
			// reach it to add their content.
			centerPanel.setLayout(new BorderLayout(10, 10));
			centerPanel.setBorder(BorderFactory.createEmptyBorder(5 , 5 , 5 , 0));
		}
		return centerPanel;
	}

	/**
	 * This method initializes searchPanel
	 * 
	 * @return ch.talterio.jfw.ui.BasePanel
	 */
	protected BasePanel createSearchPanel()
	{
		if (searchPanel == null)
		{
			searchPanel = new BasePanel();
			searchPanel.setLayout(new BorderLayout());
			// Pinned to the west, the button keeps its preferred width instead of stretching
			// across the row.
			searchPanel.add(createSearchButton() , BorderLayout.WEST);
		}
		return searchPanel;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * ch.talterio.dialogs.CategoryIconTarget#setCategoryIcon(javax.swing.ImageIcon
	 * , java.lang.String)
	 */
	@Override
	public void setCategoryIcon(ImageIcon icon, String toolTip)
	{
		// Clearing first means a null icon leaves the header without any icon, and a new icon
		// replaces the previous one instead of being added next to it.
		createCategoryHeader().getIconPanel().removeAll();
		if (icon != null)
		{
			JLabel label = new JLabel(icon);
			// A null tooltip leaves the label without one.
			if (toolTip != null)
			{
				label.setToolTipText(toolTip);
			}
			createCategoryHeader().getIconPanel().add(label);
		}
		// validate lays out the icon panel again so the added or removed label actually shows.
		createCategoryHeader().getIconPanel().validate();
	}

}
