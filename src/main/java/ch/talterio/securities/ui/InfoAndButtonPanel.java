package ch.talterio.securities.ui;

import ch.talterio.jfw.Resources;
import ch.talterio.jfw.Translator;
import ch.talterio.jfw.gui.BasePanel;
import ch.talterio.jfw.gui.TextAreaField;
import ch.talterio.jfw.gui.TextLabel;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.SystemColor;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

/**
 * Info box with an icon at the left, a bold title over a wrapping message in the middle, and an
 * optional action button at the right. It is drawn on the system info background with a one-pixel
 * shadow border.
 */
public class InfoAndButtonPanel
    extends BasePanel
{
    /**
     * The log4j logger of this panel.
     */
   
	static final Logger logger = Logger.getLogger("jfw.gui.WVInfoAndButtonPanel");

    private Icon infoIcon;
    private BasePanel mainPanel = null;
    private TextLabel iconLabel = null;
    private TextLabel titleLabel = null;
    private TextAreaField messageArea = null;
    private BasePanel textPanel = null;
    private JButton actionButton = null;
    private Action action = null;

    /**
     * This is the default constructor
     */
    public InfoAndButtonPanel()
    {
        super();
        buildLayout();
    }

    /**
     * @param isDoubleBuffered
     */
    public InfoAndButtonPanel(boolean isDoubleBuffered)
    {
        super(isDoubleBuffered);
        buildLayout();
    }

    /**
     * @param layout
     */
    public InfoAndButtonPanel(LayoutManager layout)
    {
        // The layout passed in here is replaced by the BorderLayout that buildLayout sets.
        super(layout);
        buildLayout();
    }

    /**
     * @param layout
     * @param isDoubleBuffered
     */
    public InfoAndButtonPanel(LayoutManager layout,
        boolean isDoubleBuffered)
    {
        super(layout, isDoubleBuffered);
        buildLayout();
    }

    /**
     * Builds the whole component tree once per instance, and every constructor calls it. The icon
     * must be loaded before createMainPanel, because the icon label is created from infoIcon.
     */
    private void buildLayout()
    {
        BorderLayout layout;

        layout = new BorderLayout();
        this.setLayout(layout);
        setBackground(SystemColor.info);

        /*
         * load the info icon
         */
        infoIcon = new ImageIcon(Resources.getInstance().getResource("info.gif"));

        this.setBorder(BorderFactory.createLineBorder(SystemColor.controlShadow, 1));

        // After this call titleLabel and messageArea exist. setTitle and setMessage use these
        // fields directly and rely on that.
        this.add(createMainPanel(), BorderLayout.NORTH);
    }

    /**
     * the method <code>setTitle</code> sets the passed in value as title of the message.
     * 
     * @param title - the title of the message
     */
    public void setTitle(String title)
    {
        // Behavior 1 is set only for a non-empty title, and a later empty or null title never
        // clears it. The text is translated in every case.
        if ((title != null) && (!title.equals("")))
        {
            titleLabel.setBehavior(1);
        }
        titleLabel.setText(Translator.getInstance().translate(title));
    }

    /**
     * the method <code>setMessage</code> sets the passed in value as message.
     * 
     * @param message - the message itself
     */
    public void setMessage(String message)
    {
        messageArea.setText(Translator.getInstance().translate(message));
    }

    /**
     * The method <code>setFormattedMessage</code> expects a message as input. This message is assumed as a resource
     * key, the resource is being looked up before the parameter is formatted with the given arguments and then set as
     * message to display.
     * 
     * @param key - the key of the message resource to load
     * @param arguments - the arguments of the message to display
     */
    public void setFormattedMessage(String key, Object[] arguments)
    {
        // The translator looks up the key and formats it with the arguments. The result replaces
        // any previous message.
        messageArea.setText(Translator.getInstance().format(key, arguments));
    }

    /**
     * the method <code>setMessageRows</code> sets the number of rows that are displayed in the textarea.
     * 
     * @param rows the number of rows
     */
    public void setMessageRows(int rows)
    {
        getMessageArea().setRows(rows);
    }

    public void setMessageColumns(int columns)
    {
        getMessageArea().setColumns(columns);
    }

    public void setButtonAction(Action action)
    {
        this.action = action;
        // A null action disables and hides the button. A non-null action is installed, and the
        // button is enabled and shown.
        if (action != null)
        {
            getActionButton().setAction(action);
            getActionButton().setEnabled(true);
            getActionButton().setVisible(true);
        }
        else
        {
            getActionButton().setEnabled(false);
            getActionButton().setVisible(false);
        }
    }

    public boolean hasAction()
    {
        return (action != null);
    }

    /**
     * This method initializes mainPanel
     * 
     * @return the main panel
     */
    private BasePanel createMainPanel()
    {
        GridBagConstraints constraints;
        if (mainPanel == null)
        {
            /*
             * create the icon label
             */
            iconLabel = new TextLabel(infoIcon);
            // Empty text, so the label shows only the icon.
            iconLabel.setText("");
            iconLabel.setHorizontalTextPosition(SwingConstants.TRAILING);
            iconLabel.setHorizontalAlignment(SwingConstants.LEADING);

            /*
             * put the icon into the panel
             */
            this.mainPanel = new BasePanel();
            this.mainPanel.setOpaque(false);
            this.mainPanel.setLayout(new GridBagLayout());
            this.mainPanel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
            constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.fill = GridBagConstraints.NONE;
            // The icon keeps its natural size in the top-left corner. The text column, at weight
            // 1.0, takes all extra width and height.
            constraints.anchor = GridBagConstraints.NORTHWEST;
            constraints.weightx = 0.0;
            constraints.weighty = 0.0;
            this.mainPanel.add(this.iconLabel, constraints);

            /*
             * put the text into the panel
             */
            constraints = new GridBagConstraints();
            constraints.gridx = 1;
            constraints.gridy = 0;
            constraints.fill = GridBagConstraints.BOTH;
            constraints.weightx = 1.0;
            constraints.weighty = 1.0;
            this.mainPanel.add(getTextPanel(), constraints);

            constraints = new GridBagConstraints();
            constraints.gridx = 2;
            constraints.gridy = 0;
            constraints.fill = GridBagConstraints.BOTH;
            this.mainPanel.add(getActionButton(), constraints);
            // The button stays hidden until setButtonAction receives a non-null action. During
            // construction, action is still null.
            getActionButton().setVisible(false);
        }
        return mainPanel;
    }

    /**
     * This method initializes actionButton
     * 
     * @return javax.swing.JButton
     */
    private JButton getActionButton()
    {
        if (actionButton == null)
        {
            actionButton = new JButton();
            actionButton.setEnabled(false);
            actionButton.setVisible(false);
            if (hasAction())
            {
                actionButton.setAction(this.action);
                actionButton.setEnabled(true);
                actionButton.setVisible(true);
            }
        }
        return actionButton;
    }

    private TextAreaField getMessageArea()
    {
        if (messageArea == null)
        {
            this.messageArea = new TextAreaField();
            this.messageArea.setOpaque(false);
            this.messageArea.setLineWrap(true);
            this.messageArea.setBehavior(1);
            // Not focusable, so keyboard focus skips the message.
            this.messageArea.setFocusable(false);
            // Together with line wrap, long messages break between words.
            this.messageArea.setWrapStyleWord(true);
        }
        return messageArea;
    }

    private BasePanel getTextPanel()
    {
        GridBagConstraints constraints;
        GridBagConstraints messageConstraints;

        if (textPanel == null)
        {
            /*
             * create the title label
             */
            titleLabel = new TextLabel();
            titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
            titleLabel.setHorizontalTextPosition(SwingConstants.TRAILING);
            titleLabel.setHorizontalAlignment(SwingConstants.LEADING);

            constraints = new GridBagConstraints();
            constraints.fill = GridBagConstraints.HORIZONTAL;
            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.weightx = 1.0;
            constraints.anchor = GridBagConstraints.WEST;
            // The left inset of 4 separates the title and message from the icon.
            constraints.insets = new Insets(2, 4, 2, 0);

            messageConstraints = new GridBagConstraints();
            messageConstraints.anchor = GridBagConstraints.NORTHWEST;
            messageConstraints.insets = new Insets(0, 4, 0, 0);
            messageConstraints.gridx = 0;
            messageConstraints.gridy = 1;
            messageConstraints.weightx = 1.0;
            // Only the message row takes extra height; the title row keeps its own height.
            messageConstraints.weighty = 1.0;
            messageConstraints.fill = GridBagConstraints.BOTH;

            /*
             * put all into panel
             */
            textPanel = new BasePanel();
            textPanel.setOpaque(false);
            textPanel.setLayout(new GridBagLayout());
            textPanel.add(titleLabel, constraints);
            textPanel.add(getMessageArea(), messageConstraints);
        }
        return textPanel;
    }

}
