/*
 * Builds a fixed Swing form entirely in its constructor, as a vertical stack of fourteen rows.
 * Each row is a left-aligned FlowLayout panel placed into this panel's GridBagLayout with rowIndex
 * as the row number. Label texts, tooltips, action commands, image resource names and BorderLayout
 * region strings all pass through decodeString, the private XOR routine at the end. Sizes, font
 * and margins are copied from PrintStyles into fields before any component is made, and every
 * later block reads them. The components are kept in package-private fields; the constructor
 * registers no listeners and shows none of the components it starts hidden.
 */
package app.report;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * The constructor assigns every field except changed, and builds all components in a single pass.
 */
class FormPanel2 extends JPanel {

  /**
   * Sits last in the button row, after the three buttons, and shows an image loaded as a class
   * resource.
   */
  JLabel logoLabel = null;

  /**
   * The name-error, email-error, status, warning and info labels start hidden; the rest are
   * visible from the start.
   */
  JLabel nameLabel = null;
  JLabel nameErrorLabel = null;
  JLabel emailErrorLabel = null;
  JLabel phoneLabel = null;
  JLabel addressLabel = null;
  JLabel firstNameLabel = null;
  JLabel middleNameLabel = null;
  JLabel lastNameLabel = null;
  JLabel streetLabel = null;
  JLabel cityLabel = null;
  JLabel notesLabel = null;
  JLabel extraLabel = null;
  JLabel commentLabel = null;
  JLabel altFirstNameLabel = null;
  JLabel altMiddleNameLabel = null;
  JLabel altLastNameLabel = null;
  JLabel altStreetLabel = null;
  JLabel altCityLabel = null;
  JLabel tagLabel = null;
  JLabel descriptionLabel = null;
  JLabel statusLabel = null;
  JLabel warningLabel = null;
  JLabel infoLabel = null;
  JLabel messageLabel = null;

  /**
   * phoneStatusLabel, warningValueLabel and infoValueLabel are labels used as blue read-only value
   * displays rather than input fields.
   */
  PopupTextField nameField = null;
  JTextField nameErrorField = null;
  JTextField emailErrorField = null;
  JLabel phoneStatusLabel = null;
  PopupTextArea addressArea = null;
  SizedComboBox firstNameField = null;
  SizedComboBox middleNameField = null;
  SizedComboBox lastNameField = null;
  SizedComboBox streetField = null;
  SizedComboBox cityField = null;
  PopupTextField notesField = null;
  PopupTextField extraField = null;
  PopupTextArea commentArea = null;
  SizedComboBox altFirstNameField = null;
  SizedComboBox altMiddleNameField = null;
  SizedComboBox altLastNameField = null;
  SizedComboBox altStreetField = null;
  SizedComboBox altCityField = null;
  PopupTextField altExtraField = null;
  PopupTextArea descriptionArea = null;
  JTextField statusField = null;
  JLabel warningValueLabel = null;
  JLabel infoValueLabel = null;

  JButton addButton = null;
  JButton cancelButton = null;
  JButton updateButton = null;
  JButton clearNameButton = null;
  JButton clearLastNameButton = null;
  JButton clearCityButton = null;
  JButton clearAltLastNameButton = null;
  JButton clearAltCityButton = null;

  /**
   * Copied from PrintStyles at the top of the constructor; every component made afterwards reads
   * these fields, so they must be assigned before any component is built.
   */
  Dimension labelSize = null;
  Dimension smallSize = null;
  Dimension largeSize = null;
  Font labelFont = null;
  Insets buttonMargin = null;

  boolean changed = false;
  /**
   * Row counter passed to gridHelper.configure; the constructor increments it after each row
   * except the last and leaves it at 13, the message row's index.
   */
  int rowIndex = 0;
  /**
   * clearIcon serves only clearNameButton; the copy pair is shared by clearLastNameButton and
   * clearAltLastNameButton, and the delete pair by clearCityButton and clearAltCityButton.
   */
  ImageIcon clearIcon = null;
  ImageIcon clearRolloverIcon = null;
  ImageIcon deleteIcon = null;
  ImageIcon deleteRolloverIcon = null;
  ImageIcon copyIcon = null;
  ImageIcon copyRolloverIcon = null;

  /**
   * One constraints object is reused for every row; GridBagLayout.setConstraints stores a copy, so
   * reconfiguring the object for the next row does not move rows already added.
   */
  GridBagLayout gridLayout = null;
  GridBagConstraints gridConstraints = null;
  LayoutConstraints gridHelper = null;

  /**
   * Each block creates a row panel, fills it, configures gridConstraints for the current rowIndex,
   * registers the panel with gridLayout and adds it. Because rowIndex is shared, the blocks' order
   * is the rows' top-to-bottom order.
   */
  FormPanel2() {
    // define sizes to be used
    labelSize = PrintStyles.compactSize105;
    smallSize = PrintStyles.buttonSize60;
    largeSize = PrintStyles.buttonSize160;
    labelFont = PrintStyles.italicTextFont;
    buttonMargin = PrintStyles.mediumInsets;

    // define button icons
    clearIcon = new ImageIcon(getClass().getResource(decodeString("")));
    clearRolloverIcon = new ImageIcon(getClass().getResource(decodeString("")));

    // Class.getResource resolves a name relative to this class's package unless it starts with
    // '/', and returns null when nothing is found; new ImageIcon then throws NullPointerException,
    // so a missing image stops the panel from being built.
    deleteIcon = new ImageIcon(getClass().getResource(decodeString("")));
    deleteRolloverIcon = new ImageIcon(getClass().getResource(decodeString("")));

    copyIcon = new ImageIcon(getClass().getResource(decodeString("")));
    copyRolloverIcon = new ImageIcon(getClass().getResource(decodeString("")));

    // gridConstraints is taken from gridHelper rather than created here, so configure fills in the
    // same object that is then handed to setConstraints.
    gridHelper = new LayoutConstraints();
    gridConstraints = gridHelper.constraints;
    gridLayout = new GridBagLayout();
    // The layout is installed before any add so that each later add uses the constraints already
    // stored for that component.
    setLayout(gridLayout);

    JPanel panel = null;
    JLabel label = null;

    // initial padding
    rowIndex = 0;
    // A single space rather than no text gives the label one line's height, so this top padding
    // row keeps a height. It is the only row configured with 1.0 as the second double and the flag
    // 'H'.
    label = new JLabel(" ");
    gridHelper.configure(gridConstraints, rowIndex, 0, 1, 1, 0.0, 1.0, 'H');
    gridLayout.setConstraints(label, gridConstraints);
    this.add(label);
    rowIndex++;

    // name layout
    panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
    // BorderLayout holds one component per region, so the label, field and button must go to
    // different region strings; a second add to the same region leaves only the later component
    // shown.
    JPanel namePanel = new JPanel(new BorderLayout());
    JPanel nameErrorPanel = new JPanel(new BorderLayout());
    JPanel emailErrorPanel = new JPanel(new BorderLayout());
    nameLabel = new JLabel(decodeString(""), SwingConstants.RIGHT);
    nameLabel.setFont(labelFont);
    // Only the first label of each row gets labelSize as its preferred size, so the first field of
    // every such row starts at the same offset; later labels in a row size to their own text.
    nameLabel.setPreferredSize(labelSize);
    nameLabel.setToolTipText(decodeString(""));
    nameField = new PopupTextField("", 10);
    // Not editable by the user, so this field's text changes only through code.
    nameField.setEditable(false);
    nameField.setFont(labelFont);
    nameField.requestFocus();
    // The name-error and email-error pairs start hidden and non-editable; hidden components add no
    // size to their BorderLayout panels, and nothing in this constructor makes them visible.
    nameErrorLabel = new JLabel(decodeString(""), SwingConstants.RIGHT);
    nameErrorLabel.setVisible(false);
    nameErrorLabel.setFont(labelFont);
    nameErrorLabel.setToolTipText(decodeString(""));
    // A JTextField's column count sets its preferred width in character widths of its font: 12
    // here, 5 for emailErrorField.
    nameErrorField = new JTextField("", 12);
    nameErrorField.setVisible(false);
    nameErrorField.setEditable(false);
    nameErrorField.setFont(labelFont);
    clearNameButton = new JButton(clearIcon);
    clearNameButton.setRolloverIcon(clearRolloverIcon);
    clearNameButton.setBorderPainted(false);
    clearNameButton.setMargin(buttonMargin);
    // This is the string that an ActionListener added to the button receives from
    // getActionCommand; no listener is added in this constructor.
    clearNameButton.setActionCommand(decodeString(""));
    clearNameButton.setToolTipText(decodeString(""));
    emailErrorLabel = new JLabel(decodeString(""), SwingConstants.RIGHT);
    emailErrorLabel.setVisible(false);
    emailErrorLabel.setFont(labelFont);
    emailErrorLabel
        .setToolTipText(decodeString(""));
    emailErrorField = new JTextField("", 5);
    emailErrorField.setVisible(false);
    emailErrorField.setEditable(false);
    emailErrorField.setFont(labelFont);
    namePanel.add(nameLabel, decodeString(""));
    namePanel.add(nameField, decodeString(""));
    namePanel.add(clearNameButton, decodeString(""));
    nameErrorPanel.add(nameErrorLabel, decodeString(""));
    nameErrorPanel.add(nameErrorField, decodeString(""));
    emailErrorPanel.add(emailErrorLabel, decodeString(""));
    emailErrorPanel.add(emailErrorField, decodeString(""));
    // The three pairs sit side by side; FlowLayout wraps them onto a further line when the row is
    // narrower than their combined width.
    panel.add(namePanel);
    panel.add(nameErrorPanel);
    panel.add(emailErrorPanel);
    // The name, phone and address rows pass 1.0 as the first double to configure; every row after
    // them passes 0.0 there.
    gridHelper.configure(gridConstraints, rowIndex, 0, 1, 1, 1.0, 0.0, 'N');
    gridLayout.setConstraints(panel, gridConstraints);
    this.add(panel);
    rowIndex++;

    // phone layout
    panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
    JPanel phonePanel = new JPanel(new BorderLayout());
    phoneLabel = new JLabel(decodeString(""), SwingConstants.RIGHT);
    phoneLabel.setFont(labelFont);
    phoneLabel.setPreferredSize(labelSize);
    // A blue label rather than a text field, so it shows a value the user cannot edit.
    phoneStatusLabel = new JLabel("");
    phoneStatusLabel.setFont(labelFont);
    phoneStatusLabel.setForeground(Color.blue);
    phonePanel.add(phoneLabel, decodeString(""));
    phonePanel.add(phoneStatusLabel, decodeString(""));
    panel.add(phonePanel);
    gridHelper.configure(gridConstraints, rowIndex, 0, 1, 1, 1.0, 0.0, 'N');
    gridLayout.setConstraints(panel, gridConstraints);
    this.add(panel);
    rowIndex++;

    // full address layout
    panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
    JPanel addressPanel = new JPanel(new BorderLayout());
    addressLabel = new JLabel(decodeString(""), SwingConstants.RIGHT);
    addressLabel.setFont(labelFont);
    addressLabel.setPreferredSize(labelSize);
    addressLabel.setToolTipText(decodeString(""));
    addressArea = new PopupTextArea("", 3, 40);
    // Word wrapping keeps the text within the area's width, leaving the scroll pane to handle text
    // taller than the area.
    addressArea.setLineWrap(true);
    addressArea.setWrapStyleWord(true);
    addressArea.setFont(labelFont);
    // The scroll pane, not the area, is added to addressPanel; adding the area directly would lose
    // the scrolling.
    JScrollPane addressScroll = new JScrollPane(addressArea);
    addressPanel.add(addressLabel, decodeString(""));
    addressPanel.add(addressScroll, decodeString(""));
    panel.add(addressPanel);
    gridHelper.configure(gridConstraints, rowIndex, 0, 1, 1, 1.0, 0.0, 'N');
    gridLayout.setConstraints(panel, gridConstraints);
    this.add(panel);
    rowIndex++;

    // input fields layout
    panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
    JPanel firstNamePanel = new JPanel(new BorderLayout());
    JPanel middleNamePanel = new JPanel(new BorderLayout());
    JPanel lastNamePanel = new JPanel(new BorderLayout());
    JPanel streetPanel = new JPanel(new BorderLayout());
    JPanel cityPanel = new JPanel(new BorderLayout());
    firstNameLabel = new JLabel(decodeString(""), SwingConstants.RIGHT);
    firstNameLabel.setFont(labelFont);
    firstNameLabel.setPreferredSize(labelSize);
    firstNameLabel.setToolTipText(decodeString(""));
    // The primary and alternate input rows build matching combos from the same PrintStyles lists
    // and numbers (itemListS 40, itemListN 40, itemListW 60, itemListP 40, itemListR 40); keep the
    // two sets parallel when changing either.
    firstNameField = new SizedComboBox(PrintStyles.itemListS, 40);
    firstNameField.setEditable(false);
    firstNameField.setFont(labelFont);
    middleNameLabel = new JLabel(decodeString(""), SwingConstants.RIGHT);
    middleNameLabel.setFont(labelFont);
    middleNameLabel.setToolTipText(decodeString(""));
    middleNameField = new SizedComboBox(PrintStyles.itemListN, 40);
    middleNameField.setEditable(false);
    middleNameField.setFont(labelFont);
    lastNameLabel = new JLabel(decodeString(""), SwingConstants.RIGHT);
    lastNameLabel.setFont(labelFont);
    lastNameLabel.setToolTipText(decodeString(""));
    lastNameField = new SizedComboBox(PrintStyles.itemListW, 60);
    // Of the ten combo fields, only lastNameField and altLastNameField are set editable.
    lastNameField.setEditable(true);
    lastNameField.setFont(labelFont);
    // Carries the copy icons, while clearCityButton below carries the delete icons.
    clearLastNameButton = new JButton(copyIcon);
    clearLastNameButton.setRolloverIcon(copyRolloverIcon);
    clearLastNameButton.setBorderPainted(false);
    clearLastNameButton.setMargin(buttonMargin);
    clearLastNameButton.setActionCommand(decodeString(""));
    clearLastNameButton.setToolTipText(decodeString(""));
    streetLabel = new JLabel(decodeString(""), SwingConstants.RIGHT);
    streetLabel.setFont(labelFont);
    streetLabel.setToolTipText(decodeString(""));
    streetField = new SizedComboBox(PrintStyles.itemListP, 40);
    streetField.setEditable(false);
    streetField.setFont(labelFont);
    cityLabel = new JLabel(decodeString(""), SwingConstants.RIGHT);
    cityLabel.setFont(labelFont);
    cityLabel.setToolTipText(decodeString(""));
    cityField = new SizedComboBox(PrintStyles.itemListR, 40);
    cityField.setEditable(false);
    cityField.setFont(labelFont);
    clearCityButton = new JButton(deleteIcon);
    clearCityButton.setRolloverIcon(deleteRolloverIcon);
    clearCityButton.setBorderPainted(false);
    clearCityButton.setMargin(buttonMargin);
    clearCityButton.setActionCommand(decodeString(""));
    clearCityButton.setToolTipText(decodeString(""));
    // Only the first and last pairs of each field row have a third component, the button in its
    // own region.
    firstNamePanel.add(firstNameLabel, decodeString(""));
    firstNamePanel.add(firstNameField, decodeString(""));
    middleNamePanel.add(middleNameLabel, decodeString(""));
    middleNamePanel.add(middleNameField, decodeString(""));
    lastNamePanel.add(lastNameLabel, decodeString(""));
    lastNamePanel.add(lastNameField, decodeString(""));
    lastNamePanel.add(clearLastNameButton, decodeString(""));
    streetPanel.add(streetLabel, decodeString(""));
    streetPanel.add(streetField, decodeString(""));
    cityPanel.add(cityLabel, decodeString(""));
    cityPanel.add(cityField, decodeString(""));
    cityPanel.add(clearCityButton, decodeString(""));
    panel.add(firstNamePanel);
    panel.add(middleNamePanel);
    panel.add(lastNamePanel);
    panel.add(streetPanel);
    panel.add(cityPanel);
    gridHelper.configure(gridConstraints, rowIndex, 0, 1, 1, 0.0, 0.0, 'N');
    gridLayout.setConstraints(panel, gridConstraints);
    this.add(panel);
    rowIndex++;

    // notes field layout
    panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
    JPanel notesPanel = new JPanel(new BorderLayout());
    notesLabel = new JLabel(decodeString(""), SwingConstants.RIGHT);
    notesLabel.setFont(labelFont);
    notesLabel.setPreferredSize(labelSize);
    notesLabel.setToolTipText(decodeString(""));
    notesField = new PopupTextField("", 20, 30);
    notesField.setFont(labelFont);
    notesPanel.add(notesLabel, decodeString(""));
    notesPanel.add(notesField, decodeString(""));
    panel.add(notesPanel);
    gridHelper.configure(gridConstraints, rowIndex, 0, 1, 1, 0.0, 0.0, 'N');
    gridLayout.setConstraints(panel, gridConstraints);
    this.add(panel);
    rowIndex++;

    // extra field layout
    panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
    JPanel extraPanel = new JPanel(new BorderLayout());
    extraLabel = new JLabel(decodeString(""), SwingConstants.RIGHT);
    extraLabel.setFont(labelFont);
    extraLabel.setPreferredSize(labelSize);
    extraLabel.setToolTipText(decodeString(""));
    extraField = new PopupTextField("", 20, 30);
    extraField.setFont(labelFont);
    extraPanel.add(extraLabel, decodeString(""));
    extraPanel.add(extraField, decodeString(""));
    panel.add(extraPanel);
    gridHelper.configure(gridConstraints, rowIndex, 0, 1, 1, 0.0, 0.0, 'N');
    gridLayout.setConstraints(panel, gridConstraints);
    this.add(panel);
    rowIndex++;

    // comment layout
    panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
    JPanel commentPanel = new JPanel(new BorderLayout());
    commentLabel = new JLabel(decodeString(""), SwingConstants.RIGHT);
    commentLabel.setFont(labelFont);
    commentLabel.setPreferredSize(labelSize);
    commentLabel.setToolTipText(decodeString(""));
    // Built the same way as addressArea and shown through its own scroll pane.
    commentArea = new PopupTextArea("", 3, 40);
    commentArea.setLineWrap(true);
    commentArea.setWrapStyleWord(true);
    commentArea.setFont(labelFont);
    JScrollPane commentScroll = new JScrollPane(commentArea);
    commentPanel.add(commentLabel, decodeString(""));
    commentPanel.add(commentScroll, decodeString(""));
    panel.add(commentPanel);
    gridHelper.configure(gridConstraints, rowIndex, 0, 1, 1, 0.0, 0.0, 'N');
    gridLayout.setConstraints(panel, gridConstraints);
    this.add(panel);
    rowIndex++;

    // alternate input fields layout
    panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
    JPanel altFirstNamePanel = new JPanel(new BorderLayout());
    JPanel altMiddleNamePanel = new JPanel(new BorderLayout());
    JPanel altLastNamePanel = new JPanel(new BorderLayout());
    JPanel altStreetPanel = new JPanel(new BorderLayout());
    JPanel altCityPanel = new JPanel(new BorderLayout());
    // Repeats the primary input row block with separate components; apart from field names the two
    // blocks are identical, so layout changes made to one should be made to the other.
    altFirstNameLabel = new JLabel(decodeString(""), SwingConstants.RIGHT);
    altFirstNameLabel.setFont(labelFont);
    altFirstNameLabel.setPreferredSize(labelSize);
    altFirstNameLabel.setToolTipText(decodeString(""));
    altFirstNameField = new SizedComboBox(PrintStyles.itemListS, 40);
    altFirstNameField.setEditable(false);
    altFirstNameField.setFont(labelFont);
    altMiddleNameLabel = new JLabel(decodeString(""), SwingConstants.RIGHT);
    altMiddleNameLabel.setFont(labelFont);
    altMiddleNameLabel.setToolTipText(decodeString(""));
    altMiddleNameField = new SizedComboBox(PrintStyles.itemListN, 40);
    altMiddleNameField.setEditable(false);
    altMiddleNameField.setFont(labelFont);
    altLastNameLabel = new JLabel(decodeString(""), SwingConstants.RIGHT);
    altLastNameLabel.setFont(labelFont);
    altLastNameLabel.setToolTipText(decodeString(""));
    altLastNameField = new SizedComboBox(PrintStyles.itemListW, 60);
    altLastNameField.setEditable(true);
    altLastNameField.setFont(labelFont);
    clearAltLastNameButton = new JButton(copyIcon);
    clearAltLastNameButton.setRolloverIcon(copyRolloverIcon);
    clearAltLastNameButton.setBorderPainted(false);
    clearAltLastNameButton.setMargin(buttonMargin);
    clearAltLastNameButton.setActionCommand(decodeString(""));
    clearAltLastNameButton.setToolTipText(decodeString(""));
    altStreetLabel = new JLabel(decodeString(""), SwingConstants.RIGHT);
    altStreetLabel.setFont(labelFont);
    altStreetLabel.setToolTipText(decodeString(""));
    altStreetField = new SizedComboBox(PrintStyles.itemListP, 40);
    altStreetField.setEditable(false);
    altStreetField.setFont(labelFont);
    altCityLabel = new JLabel(decodeString(""), SwingConstants.RIGHT);
    altCityLabel.setFont(labelFont);
    altCityLabel.setToolTipText(decodeString(""));
    altCityField = new SizedComboBox(PrintStyles.itemListR, 40);
    altCityField.setEditable(false);
    altCityField.setFont(labelFont);
    clearAltCityButton = new JButton(deleteIcon);
    clearAltCityButton.setRolloverIcon(deleteRolloverIcon);
    clearAltCityButton.setBorderPainted(false);
    clearAltCityButton.setMargin(buttonMargin);
    clearAltCityButton.setActionCommand(decodeString(""));
    clearAltCityButton.setToolTipText(decodeString(""));
    altFirstNamePanel.add(altFirstNameLabel, decodeString(""));
    altFirstNamePanel.add(altFirstNameField, decodeString(""));
    altMiddleNamePanel.add(altMiddleNameLabel, decodeString(""));
    altMiddleNamePanel.add(altMiddleNameField, decodeString(""));
    altLastNamePanel.add(altLastNameLabel, decodeString(""));
    altLastNamePanel.add(altLastNameField, decodeString(""));
    altLastNamePanel.add(clearAltLastNameButton, decodeString(""));
    altStreetPanel.add(altStreetLabel, decodeString(""));
    altStreetPanel.add(altStreetField, decodeString(""));
    altCityPanel.add(altCityLabel, decodeString(""));
    altCityPanel.add(altCityField, decodeString(""));
    altCityPanel.add(clearAltCityButton, decodeString(""));
    panel.add(altFirstNamePanel);
    panel.add(altMiddleNamePanel);
    panel.add(altLastNamePanel);
    panel.add(altStreetPanel);
    panel.add(altCityPanel);
    gridHelper.configure(gridConstraints, rowIndex, 0, 1, 1, 0.0, 0.0, 'N');
    gridLayout.setConstraints(panel, gridConstraints);
    this.add(panel);
    rowIndex++;

    // tag field layout
    panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
    JPanel tagPanel = new JPanel(new BorderLayout());
    tagLabel = new JLabel(decodeString(""), SwingConstants.RIGHT);
    tagLabel.setFont(labelFont);
    tagLabel.setPreferredSize(labelSize);
    tagLabel.setToolTipText(decodeString(""));
    // The tag row holds altExtraField, built with the same arguments as notesField and extraField.
    altExtraField = new PopupTextField("", 20, 30);
    altExtraField.setFont(labelFont);
    tagPanel.add(tagLabel, decodeString(""));
    tagPanel.add(altExtraField, decodeString(""));
    panel.add(tagPanel);
    gridHelper.configure(gridConstraints, rowIndex, 0, 1, 1, 0.0, 0.0, 'N');
    gridLayout.setConstraints(panel, gridConstraints);
    this.add(panel);
    rowIndex++;

    // description layout
    panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
    JPanel descriptionPanel = new JPanel(new BorderLayout());
    descriptionLabel = new JLabel(decodeString(""), SwingConstants.RIGHT);
    descriptionLabel.setFont(labelFont);
    descriptionLabel.setPreferredSize(labelSize);
    descriptionLabel.setToolTipText(decodeString(""));
    // Built like addressArea and commentArea but with 2 as the second argument instead of 3.
    descriptionArea = new PopupTextArea("", 2, 40);
    descriptionArea.setLineWrap(true);
    descriptionArea.setWrapStyleWord(true);
    descriptionArea.setFont(labelFont);
    JScrollPane descriptionScroll = new JScrollPane(descriptionArea);
    descriptionPanel.add(descriptionLabel, decodeString(""));
    descriptionPanel.add(descriptionScroll, decodeString(""));
    panel.add(descriptionPanel);
    gridHelper.configure(gridConstraints, rowIndex, 0, 1, 1, 0.0, 0.0, 'N');
    gridLayout.setConstraints(panel, gridConstraints);
    this.add(panel);
    rowIndex++;

    // status layout
    panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
    JPanel statusPanel = new JPanel(new BorderLayout());
    JPanel warningPanel = new JPanel(new BorderLayout());
    JPanel infoPanel = new JPanel(new BorderLayout());
    statusLabel = new JLabel(decodeString(""), SwingConstants.RIGHT);
    statusLabel.setFont(labelFont);
    statusLabel.setPreferredSize(labelSize);
    // Every component in the status row starts hidden, so the row panel has no visible content
    // until some of them are shown.
    statusLabel.setVisible(false);
    statusLabel
        .setToolTipText(decodeString(""));
    statusField = new JTextField("", 2);
    // Disabled rather than only non-editable, so it cannot take focus or input and is drawn in the
    // disabled style.
    statusField.setEnabled(false);
    statusField.setVisible(false);
    statusField.setFont(labelFont);
    warningLabel = new JLabel(decodeString(""), SwingConstants.RIGHT);
    warningLabel.setVisible(false);
    warningLabel.setFont(labelFont);
    warningLabel
        .setToolTipText(decodeString(""));
    // A single space keeps one line's height once the label is made visible.
    warningValueLabel = new JLabel(" ");
    warningValueLabel.setForeground(Color.blue);
    warningValueLabel.setVisible(false);
    warningValueLabel.setFont(labelFont);
    infoLabel = new JLabel(decodeString(""), SwingConstants.RIGHT);
    infoLabel.setVisible(false);
    infoLabel.setFont(labelFont);
    infoLabel.setToolTipText(decodeString(""));
    infoValueLabel = new JLabel(" ");
    infoValueLabel.setForeground(Color.blue);
    infoValueLabel.setVisible(false);
    infoValueLabel.setFont(labelFont);
    statusPanel.add(statusLabel, decodeString(""));
    statusPanel.add(statusField, decodeString(""));
    warningPanel.add(warningLabel, decodeString(""));
    warningPanel.add(warningValueLabel, decodeString(""));
    infoPanel.add(infoLabel, decodeString(""));
    infoPanel.add(infoValueLabel, decodeString(""));
    panel.add(statusPanel);
    panel.add(warningPanel);
    panel.add(infoPanel);
    // The only row passing 3.0 as the second double; the padding row passes 1.0 and every other
    // row 0.0.
    gridHelper.configure(gridConstraints, rowIndex, 0, 1, 1, 0.0, 3.0, 'N');
    gridLayout.setConstraints(panel, gridConstraints);
    this.add(panel);
    rowIndex++;

    // button layout
    panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

    logoLabel = new JLabel(
        new ImageIcon(getClass().getResource(decodeString(""))));
    // Each button has three images, normal, rollover and pressed, each its own resource lookup;
    // with the border not painted, only the image is drawn.
    addButton = new JButton(new ImageIcon(getClass()
        .getResource(decodeString(""))));
    addButton
        .setRolloverIcon(new ImageIcon(getClass().getResource(
            decodeString(""))));
    addButton.setPressedIcon(new ImageIcon(getClass().getResource(
        decodeString(""))));
    addButton.setMargin(buttonMargin);
    addButton.setBorderPainted(false);
    // Mnemonics A, C and U let the user trigger the buttons from the keyboard together with the
    // look and feel's modifier key, commonly Alt.
    addButton.setMnemonic('A');
    addButton.setActionCommand(decodeString(""));
    addButton.setToolTipText(decodeString(""));
    cancelButton = new JButton(new ImageIcon(getClass()
        .getResource(decodeString(""))));
    cancelButton.setRolloverIcon(new ImageIcon(
        getClass().getResource(decodeString(""))));
    cancelButton.setPressedIcon(new ImageIcon(getClass().getResource(
        decodeString(""))));
    cancelButton.setMargin(buttonMargin);
    cancelButton.setBorderPainted(false);
    cancelButton.setMnemonic('C');
    cancelButton.setActionCommand(decodeString(""));
    cancelButton.setToolTipText(decodeString(""));
    updateButton = new JButton(new ImageIcon(getClass()
        .getResource(decodeString(""))));
    updateButton
        .setRolloverIcon(new ImageIcon(getClass().getResource(
            decodeString(""))));
    updateButton.setPressedIcon(new ImageIcon(getClass().getResource(
        decodeString(""))));
    updateButton.setMargin(buttonMargin);
    updateButton.setBorderPainted(false);
    updateButton.setMnemonic('U');
    updateButton.setActionCommand(decodeString(""));
    updateButton.setToolTipText(decodeString(""));
    panel.add(addButton);
    panel.add(cancelButton);
    panel.add(updateButton);
    panel.add(logoLabel);
    gridHelper.configure(gridConstraints, rowIndex, 0, 1, 1, 0.0, 0.0, 'N');
    gridLayout.setConstraints(panel, gridConstraints);
    this.add(panel);
    // rowIndex becomes 13 here and the message row uses it; nothing increments it afterwards.
    rowIndex++;

    // message layout
    panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    // Red text that starts as a single space, so the row keeps one line's height while no message
    // is shown.
    messageLabel = new JLabel(" ");
    messageLabel.setFont(labelFont);
    messageLabel.setForeground(Color.red);
    messageLabel.setText(" ");
    panel.add(messageLabel);
    gridHelper.configure(gridConstraints, rowIndex, 0, 1, 1, 0.0, 0.0, 'N');
    gridLayout.setConstraints(panel, gridConstraints);
    this.add(panel);
  }

  // XOR-decodes an obfuscated string with a 5-character repeating key
  private static String decodeString(String encoded) {
    // Throws NullPointerException on null input; toCharArray returns a new array, so the argument
    // string is left unchanged.
    char[] arr = encoded.toCharArray();
    // Position i is XORed with the key entry at i % 5, for example i = 7 gives 7 % 5 = 2 and key
    // 0xE; running the method on its own output returns the original input, because XOR with the
    // same key undoes itself.
    for (int i = 0, len = arr.length; i < len; i++)
        arr[i] ^= switch (i % 5) {
            case 0    -> 'g';
            case 1    -> '+';
            case 2    -> 0xE;
            case 3    -> 'h';
            default   -> 0x1B;
        };
    return new String(arr);
  }

}
