package app.report;

import d.b.c.NumberField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Panel of labelled input rows placed with a grid bag layout.
 */
class DetailsPanel extends JPanel {

	/** Grid bag layout manager for locating the fields.
	 */
	GridBagLayout gridLayout= null;
		
	/** Icon label shown after the action buttons.
	 */
	JLabel iconLabel= null;
	
	/** 
	 * Label of the first field in row 1.
	 */
	JLabel row1LabelA= null;
	
	/** 
	 * Label of the second field in row 1.
	 */
	JLabel row1LabelB= null;
	
	/** 
	 * Label of the field in row 2.
	 */
	JLabel row2Label= null;
	
	/** 
	 * Label of the field in row 3.
	 */
	JLabel row3Label= null;
	
	/** 
	 * Label of the field in row 4.
	 */
	JLabel row4Label= null;
	
	/**
	 * Label of the choice field in row 5.
	 */
	JLabel row5LabelA= null;
	
	/** 
	 * Label of the number field in row 5.
	 */
	JLabel row5LabelB= null;
	
	/**
	 * Label of the text field in row 5.
	 */
	JLabel row5LabelC= null;
	
	/** 
	 * Label of the first field in row 6.
	 */
	JLabel row6LabelA= null;
	
	/** 
	 * Label of the second field in row 6.
	 */
	JLabel row6LabelB= null;
	
	/** 
	 * Label of the choice field in row 6.
	 */
	JLabel row6LabelC= null;
	
	/** 
	 * Label of the first field in row 7.
	 */
	JLabel row7LabelA= null;
	
	/** 
	 * Label of the second field in row 7.
	 */
	JLabel row7LabelB= null;
	
	/** 
	 * Label of the choice field in row 7.
	 */
	JLabel row7LabelC= null;
	
	/** 
	 * Label of the first field in row 8.
	 */
	JLabel row8LabelA= null;
	
	/** 
	 * Label of the second field in row 8.
	 */
	JLabel row8LabelB= null;
	
	/** 
	 * Label of the choice field in row 8.
	 */
	JLabel row8LabelC= null;
	
	/** 
	 * Label of the first field in row 9.
	 */
	JLabel row9LabelA= null;
	
	/** 
	 * Label of the second field in row 9.
	 */
	JLabel row9LabelB= null;
	
	/** 
	 * Label of the choice field in row 9.
	 */
	JLabel row9LabelC= null;
	
	/** 
	 * Label of the first field in row 10.
	 */
	JLabel row10LabelA= null;
	
	/** 
	 * Label of the second field in row 10.
	 */
	JLabel row10LabelB= null;
	
	/** 
	 * Label of the choice field in row 10.
	 */
	JLabel row10LabelC= null;
	
	/** 
	 * Label of the first field in row 11.
	 */
	JLabel row11LabelA= null;
	
	/** 
	 * Label of the second field in row 11.
	 */
	JLabel row11LabelB= null;
	
	/** 
	 * Label of the first field in row 12.
	 */
	JLabel row12LabelA= null;
	
	/** 
	 * Label of the second field in row 12.
	 */
	JLabel row12LabelB= null;
	
	/** 
	 * Label of the choice field in row 13.
	 */
	JLabel row13Label= null;
	
	/** 
	 * Label of the text area in row 14.
	 */
	JLabel row14Label= null;
	
	/** 
	 * Label of the text field in row 15.
	 */
	JLabel row15LabelA= null;
	
	/** 
	 * Label of the first message in row 15.
	 */
	JLabel row15LabelB= null;
	
	/** 
	 * Label of the second message in row 15.
	 */
	JLabel row15LabelC= null;
	
	/** 
	 * The status line label.
	 */
	JLabel statusLabel= null;

	/** 
	 * The first field in row 1.
	 */
	PopupTextField row1FieldA= null;
	
	/** 
	 * The second field in row 1.
	 */
	PopupTextField row1FieldB= null;
	
	/** 
	 * The field in row 2.
	 */
	PopupTextField row2Field= null;
	
	/**
	 *  The field in row 3.
	 */
	PopupTextField row3Field= null;
	
	/**
	 *  The field in row 4.
	 */
	PopupTextField row4Field= null;
	
	/** 
	 * The choice field in row 5.
	 */
	SizedComboBox row5Choice= null;
	
	/** 
	 * The number field in row 5.
	 */
	NumberField row5Number= null;
	
	/**
	 *  The text field in row 5.
	 */
	PopupTextField row5Field= null;
	
	/** 
	 * The first field in row 6.
	 */
	PopupTextField row6FieldA= null;
	
	/** 
	 * The second field in row 6.
	 */
	PopupTextField row6FieldB= null;
	
	/** 
	 * The choice field in row 6.
	 */
	SizedComboBox row6Choice= null;
	
	/** 
	 * The first field in row 7.
	 */
	PopupTextField row7FieldA= null;
	
	/** 
	 * The second field in row 7.
	 */
	PopupTextField row7FieldB= null;
	
	/** 
	 * The choice field in row 7.
	 */
	SizedComboBox row7Choice= null;
	
	/** 
	 * The first field in row 8.
	 */
	PopupTextField row8FieldA= null;
	
	/** 
	 * The second field in row 8.
	 */
	PopupTextField row8FieldB= null;
	
	/** 
	 * The choice field in row 8.
	 */
	SizedComboBox row8Choice= null;
	
	/** 
	 * The first field in row 9.
	 */
	PopupTextField row9FieldA= null;
	
	/** 
	 * The second field in row 9.
	 */
	PopupTextField row9FieldB= null;
	
	/** 
	 * The choice field in row 9.
	 */
	SizedComboBox row9Choice= null;
	
	/** 
	 * The first field in row 10.
	 */
	PopupTextField row10FieldA= null;
	
	/** 
	 * The second field in row 10.
	 */
	PopupTextField row10FieldB= null;
	
	/** 
	 * The choice field in row 10.
	 */
	SizedComboBox row10Choice= null;
	
	/** 
	 * The first field in row 11.
	 */
	PopupTextField row11FieldA= null;
	
	/** 
	 * The second field in row 11.
	 */
	PopupTextField row11FieldB= null;
	
	/** 
	 * The first field in row 12.
	 */
	PopupTextField row12FieldA= null;
	
	/**
	 *  The second field in row 12.
	 */
	PopupTextField row12FieldB= null;
	
	/** 
	 * The choice field in row 13.
	 */
	SizedComboBox row13Choice= null; 
	
	/**
	 *  The text area in row 14.
	 */
	PopupTextArea row14Area= null;
	
	/** 
	 * The hidden text field in row 15.
	 */
	JTextField row15TextField= null;
	
	/**
	 *  The first hidden message in row 15.
	 */
	JLabel row15MessageA= null;
	
	/**
	 *  The second hidden message in row 15.
	 */
	JLabel row15MessageB= null;
	
	/** 
	 * Action button with mnemonic A. 
	 */
	JButton buttonA= null;
	
	/** 
	 * Action button with mnemonic C. 
	 */
	JButton buttonC= null;
	
	/** 
	 * Action button with mnemonic U. 
	 */
	JButton buttonU= null;
	
	/**
	 * Standard small label size.
	 */
	Dimension labelSize= null;
	
	/**
	 * Standard field size.
	 */
	Dimension fieldSize= null;
		
	/**
	 * Standard text font.
	 */
	Font font= null;
	
	/**
	 * Standard option array.
	 */
	String[] options= null;
	
	boolean dirty= false;
	
	/**
	 * The display row number.
	 */
	int row= 0;
	
	/** Standard grid bag constraints.
	 */
	GridBagConstraints constraints= null;
	
	/** The editable choice fields of this pane.
	 */
	Vector choices= null;
	
	/**
	 * Construction of the display panel.
	 */
	DetailsPanel() { super();

		labelSize= PrintStyles.compactSize105;
		fieldSize= PrintStyles.buttonSize100;
		font= PrintStyles.italicTextFont;
		options= PrintStyles.itemListT;
		gridLayout= new GridBagLayout();
		this.setLayout(gridLayout);
		constraints= new GridBagConstraints();
		constraints.fill= GridBagConstraints.NONE;
		constraints.anchor= GridBagConstraints.NORTHWEST;
		constraints.weightx= 1.0;
		constraints.weighty= 1.0;
		constraints.ipadx= 0;
		constraints.ipady= 0;
		row= 0;
		
		// Blank for padding.
		JLabel blank= new JLabel(" ");
		this.setGridCell(row, 0, 1, 1, 0.0, 1.0, 'H'); 
		gridLayout.setConstraints(blank, constraints); 
		this.add(blank);
		row++;
		
		// Row 1.
		JPanel row1= new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
		JPanel row1a= new JPanel(new BorderLayout());
		JPanel row1b= new JPanel(new BorderLayout());
		row1LabelA= new JLabel(decodeString(""), SwingConstants.RIGHT);
		row1LabelA.setFont(font);
		row1LabelA.setPreferredSize(labelSize);
		row1LabelA.setToolTipText(decodeString(""));
		row1FieldA= new PopupTextField("", 10, 20);
		row1FieldA.setEditable(true);
		row1FieldA.setFont(font);
		
		row1LabelB= new JLabel(decodeString(""), SwingConstants.RIGHT);
		row1LabelB.setFont(font);
		row1LabelB.setToolTipText(decodeString(""));
		row1FieldB= new PopupTextField("", 20, 50);
		row1FieldB.setFont(font);
		row1a.add(row1LabelA, decodeString(""));
		row1a.add(row1FieldA, decodeString(""));
		row1b.add(row1LabelB, decodeString(""));
		row1b.add(row1FieldB, decodeString(""));
		row1.add(row1a);
		row1.add(row1b);
		this.setGridCell(row, 0, 1, 1, 1.0, 0.0, 'N');
		gridLayout.setConstraints(row1, constraints);
		this.add(row1);
		row++;

	    // Row 2.
		JPanel row2= new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
		JPanel row2a= new JPanel(new BorderLayout());
		row2Label= new JLabel(decodeString(""), SwingConstants.RIGHT);
		row2Label.setFont(font);
		row2Label.setPreferredSize(labelSize);
		row2Label.setToolTipText(decodeString(""));
		row2Field= new PopupTextField("", 20, 50);
		row2Field.setFont(font);
		row2a.add(row2Label, decodeString(""));
		row2a.add(row2Field, decodeString(""));
		row2.add(row2a);
		this.setGridCell(row, 0, 1, 1, 0.0, 0.0, 'N');
		gridLayout.setConstraints(row2, constraints);
		this.add(row2);
		row++;

		// Row 3.
		JPanel row3= new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
		JPanel row3a= new JPanel(new BorderLayout());
		row3Label= new JLabel(decodeString(""), SwingConstants.RIGHT);
		row3Label.setFont(font);
		row3Label.setPreferredSize(labelSize);
		row3Label.setToolTipText(decodeString(""));
		row3Field= new PopupTextField("", 20, 50);
		row3Field.setFont(font);
		row3a.add(row3Label, decodeString(""));
		row3a.add(row3Field, decodeString(""));
		row3.add(row3a);
		this.setGridCell(row, 0, 1, 1, 0.0, 0.0, 'N');
		gridLayout.setConstraints(row3, constraints);
		this.add(row3);
		row++;

		// Row 4.
		JPanel row4= new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
		JPanel row4a= new JPanel(new BorderLayout());
		row4Label= new JLabel(decodeString(""), SwingConstants.RIGHT);
		row4Label.setFont(font);
		row4Label.setPreferredSize(labelSize);
		row4Label.setToolTipText(decodeString(""));
		row4Field= new PopupTextField("", 20, 50);
		row4Field.setFont(font);
		row4a.add(row4Label, decodeString(""));
		row4a.add(row4Field, decodeString(""));
		row4.add(row4a);
		this.setGridCell(row, 0, 1, 1, 0.0, 0.0, 'N');
		gridLayout.setConstraints(row4, constraints);
		this.add(row4);
		row++;
	
		// Row 5.
		JPanel row5= new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
		JPanel row5a= new JPanel(new BorderLayout());
		JPanel row5b= new JPanel(new BorderLayout());
		JPanel row5c= new JPanel(new BorderLayout());
		
		row5LabelA= new JLabel(decodeString(""), SwingConstants.RIGHT);
		row5LabelA.setFont(font);
		row5LabelA.setPreferredSize(labelSize);
		row5LabelA.setToolTipText(decodeString(""));
		row5Choice= new SizedComboBox(options, 40);
		row5Choice.setEditable(false);
		row5Choice.setFont(font);
		
		row5LabelB= new JLabel(decodeString(""), SwingConstants.RIGHT);
		row5LabelB.setFont(font);
		row5Number= new NumberField(5);
		row5Number.setFont(font);
		
		row5LabelC= new JLabel(decodeString(""), SwingConstants.RIGHT);
		row5LabelC.setFont(font);
		row5LabelC.setToolTipText(decodeString(""));
		row5Field= new PopupTextField("", 15, 50);
		row5Field.setFont(font);
		row5a.add(row5LabelA, decodeString(""));
		row5a.add(row5Choice, decodeString(""));
		row5b.add(row5LabelB, decodeString(""));
		row5b.add(row5Number, decodeString(""));
		row5c.add(row5LabelC, decodeString(""));
		row5c.add(row5Field, decodeString(""));
		row5.add(row5a);
		row5.add(row5b);
		row5.add(row5c);
		this.setGridCell(row, 0, 1, 1, 0.0, 0.0, 'N');
		gridLayout.setConstraints(row5, constraints);
		this.add(row5);
		row++;
		
		// Row 6.
		JPanel row6= new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
		JPanel row6a= new JPanel(new BorderLayout());
		JPanel row6b= new JPanel(new BorderLayout());
		JPanel row6c= new JPanel(new BorderLayout());
		
		row6LabelA= new JLabel(decodeString(""), SwingConstants.RIGHT);
		row6LabelA.setFont(font);
		row6LabelA.setPreferredSize(labelSize);
		row6LabelA.setToolTipText(decodeString(""));
		row6FieldA= new PopupTextField("", 15, 30);
		row6FieldA.setFont(font);
		
		row6LabelB= new JLabel(decodeString(""), SwingConstants.RIGHT);
		row6LabelB.setFont(font);
		row6LabelB.setToolTipText(decodeString(""));
		row6FieldB= new PopupTextField("", 10, 25);
		row6FieldB.setFont(font);
		
		row6LabelC= new JLabel(decodeString(""), SwingConstants.RIGHT);
		row6LabelC.setFont(font);
		row6LabelC.setToolTipText(decodeString(""));
		row6Choice = new SizedComboBox(120);
		row6Choice.getAccessibleContext().setAccessibleName(decodeString(""));
		row6Choice.setEditable(true);
		row6Choice.setFont(font);
		row6a.add(row6LabelA, decodeString(""));
		row6a.add(row6FieldA, decodeString(""));
		row6b.add(row6LabelB, decodeString(""));
		row6b.add(row6FieldB, decodeString(""));
		row6c.add(row6LabelC, decodeString(""));
		row6c.add(row6Choice, decodeString(""));
		row6.add(row6a);
		row6.add(row6b);
		row6.add(row6c);
		this.setGridCell(row, 0, 1, 1, 0.0, 0.0, 'N');
		gridLayout.setConstraints(row6, constraints);
		this.add(row6);
		row++;

		// Row 7.
		JPanel row7= new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
		JPanel row7a= new JPanel(new BorderLayout());
		JPanel row7b= new JPanel(new BorderLayout());
		JPanel row7c= new JPanel(new BorderLayout());
		
		row7LabelA= new JLabel(decodeString(""), SwingConstants.RIGHT);
		row7LabelA.setFont(font);
		row7LabelA.setPreferredSize(labelSize);
		row7LabelA.setToolTipText(decodeString(""));
		row7FieldA= new PopupTextField("", 15, 30);
		row7FieldA.setFont(font);
		
		row7LabelB= new JLabel(decodeString(""), SwingConstants.RIGHT);
		row7LabelB.setFont(font);
		row7LabelB.setToolTipText(decodeString(""));
		row7FieldB= new PopupTextField("", 10, 25);
		row7FieldB.setFont(font);
		
		row7LabelC= new JLabel(decodeString(""), SwingConstants.RIGHT);
		row7LabelC.setFont(font);
		row7LabelC.setToolTipText(decodeString(""));
		row7Choice= new SizedComboBox(120);
		row7Choice.getAccessibleContext().setAccessibleName(decodeString(""));
		row7Choice.setEditable(true);
		row7Choice.setFont(font);
		row7a.add(row7LabelA, decodeString(""));
		row7a.add(row7FieldA, decodeString(""));
		row7b.add(row7LabelB, decodeString(""));
		row7b.add(row7FieldB, decodeString(""));
		row7c.add(row7LabelC, decodeString(""));
		row7c.add(row7Choice, decodeString(""));
		row7.add(row7a);
		row7.add(row7b);
		row7.add(row7c);
		this.setGridCell(row, 0, 1, 1, 0.0, 0.0, 'N');
		gridLayout.setConstraints(row7, constraints);
		this.add(row7);
		row++;
	
		// Row 8.
		JPanel row8= new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
		JPanel row8a= new JPanel(new BorderLayout());
		JPanel row8b= new JPanel(new BorderLayout());
		JPanel row8c= new JPanel(new BorderLayout());
		
		row8LabelA= new JLabel(decodeString(""), SwingConstants.RIGHT);
		row8LabelA.setFont(font);
		row8LabelA.setPreferredSize(labelSize);
		row8LabelA.setToolTipText(decodeString(""));
		row8FieldA= new PopupTextField("", 15, 30);
		row8FieldA.setFont(font);

		row8LabelB= new JLabel(decodeString(""), SwingConstants.RIGHT);
		row8LabelB.setFont(font);
		row8LabelB.setToolTipText(decodeString(""));
		row8FieldB= new PopupTextField("", 10, 25);
		row8FieldB.setFont(font);
		
		row8LabelC= new JLabel(decodeString(""), SwingConstants.RIGHT);
		row8LabelC.setFont(font);
		row8LabelC.setToolTipText(decodeString(""));
		row8Choice= new SizedComboBox(120);
		row8Choice.getAccessibleContext().setAccessibleName(decodeString(""));
		row8Choice.setEditable(true);
		row8Choice.setFont(font);
		row8a.add(row8LabelA, decodeString(""));
		row8a.add(row8FieldA, decodeString(""));
		row8b.add(row8LabelB, decodeString(""));
		row8b.add(row8FieldB, decodeString(""));
		row8c.add(row8LabelC, decodeString(""));
		row8c.add(row8Choice, decodeString(""));
		row8.add(row8a);
		row8.add(row8b);
		row8.add(row8c);
		this.setGridCell(row, 0, 1, 1, 0.0, 0.0, 'N');
		gridLayout.setConstraints(row8, constraints);
		this.add(row8);
		row++;
			
		// Row 9.
		JPanel row9= new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
		JPanel row9a= new JPanel(new BorderLayout());
		JPanel row9b= new JPanel(new BorderLayout());
		JPanel row9c= new JPanel(new BorderLayout());
		
		row9LabelA= new JLabel(decodeString(""), SwingConstants.RIGHT);
		row9LabelA.setFont(font);
		row9LabelA.setPreferredSize(labelSize);
		row9LabelA.setToolTipText(decodeString(""));
		row9FieldA= new PopupTextField("", 15, 30);
		row9FieldA.setFont(font);
		
		row9LabelB= new JLabel(decodeString(""), SwingConstants.RIGHT);
		row9LabelB.setFont(font);
		row9LabelB.setToolTipText(decodeString(""));
		row9FieldB= new PopupTextField("", 10, 25);
		row9FieldB.setFont(font);
				
		row9LabelC= new JLabel(decodeString(""), SwingConstants.RIGHT);
		row9LabelC.setFont(font);
		row9LabelC.setToolTipText(decodeString(""));
		row9Choice= new SizedComboBox(120);
		row9Choice.getAccessibleContext().setAccessibleName(decodeString(""));
		row9Choice.setEditable(true);
		row9Choice.setFont(font);
		row9a.add(row9LabelA, decodeString(""));
		row9a.add(row9FieldA, decodeString(""));
		row9b.add(row9LabelB, decodeString(""));
		row9b.add(row9FieldB, decodeString(""));
		row9c.add(row9LabelC, decodeString(""));
		row9c.add(row9Choice, decodeString(""));
		row9.add(row9a);
		row9.add(row9b);
		row9.add(row9c);
		this.setGridCell(row, 0, 1, 1, 0.0, 0.0, 'N');
		gridLayout.setConstraints(row9, constraints);
		this.add(row9);
		row++;
	
		// Row 10.
		JPanel row10= new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
		JPanel row10a= new JPanel(new BorderLayout());
		JPanel row10b= new JPanel(new BorderLayout());
		JPanel row10c= new JPanel(new BorderLayout());
		
		row10LabelA= new JLabel(decodeString(""), SwingConstants.RIGHT);
		row10LabelA.setFont(font);
		row10LabelA.setPreferredSize(labelSize);
		row10LabelA.setToolTipText(decodeString(""));
		row10FieldA= new PopupTextField("", 15, 30);
		row10FieldA.setFont(font);
		
		row10LabelB= new JLabel(decodeString(""), SwingConstants.RIGHT);
		row10LabelB.setFont(font);
		row10LabelB.setToolTipText(decodeString(""));
		row10FieldB= new PopupTextField("", 10, 25);
		row10FieldB.setFont(font);
		
		row10LabelC= new JLabel(decodeString(""), SwingConstants.RIGHT);
		row10LabelC.setFont(font);
		row10LabelC.setToolTipText(decodeString(""));
		row10Choice= new SizedComboBox(120);
		row10Choice.getAccessibleContext().setAccessibleName(decodeString(""));
		row10Choice.setEditable(true);
		row10Choice.setFont(font);
		row10a.add(row10LabelA, decodeString(""));
		row10a.add(row10FieldA, decodeString(""));
		row10b.add(row10LabelB, decodeString(""));
		row10b.add(row10FieldB, decodeString(""));
		row10c.add(row10LabelC, decodeString(""));
		row10c.add(row10Choice, decodeString(""));
		row10.add(row10a);
		row10.add(row10b);
		row10.add(row10c);
		this.setGridCell(row, 0, 1, 1, 0.0, 0.0, 'N');
		gridLayout.setConstraints(row10, constraints);
		this.add(row10);
		row++;	
		
		// Row 11.
		JPanel row11= new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
		JPanel row11a= new JPanel(new BorderLayout());
		JPanel row11b= new JPanel(new BorderLayout());
		
		row11LabelA= new JLabel(decodeString(""), SwingConstants.RIGHT);
		row11LabelA.setFont(font);
		row11LabelA.setPreferredSize(labelSize);
		row11LabelA.setToolTipText(decodeString(""));
		row11FieldA= new PopupTextField("", 10, 25);
		row11FieldA.setFont(font);
		
		row11LabelB= new JLabel(decodeString(""), SwingConstants.RIGHT);
		row11LabelB.setFont(font);
		row11LabelB.setToolTipText(decodeString(""));
		row11FieldB= new PopupTextField("", 10, 25);
		row11FieldB.setFont(font);
	
		row11a.add(row11LabelA, decodeString(""));
		row11a.add(row11FieldA, decodeString(""));
		row11b.add(row11LabelB, decodeString(""));
		row11b.add(row11FieldB, decodeString(""));
		row11.add(row11a);
		row11.add(row11b);
		this.setGridCell(row, 0, 1, 1, 0.0, 0.0, 'N');
		gridLayout.setConstraints(row11, constraints);
		this.add(row11);
		row++;
		
		// Row 12.
		JPanel row12= new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
		JPanel row12a= new JPanel(new BorderLayout());
		JPanel row12b= new JPanel(new BorderLayout());
	
		row12LabelA= new JLabel(decodeString(""), SwingConstants.RIGHT);
		row12LabelA.setFont(font);
		row12LabelA.setPreferredSize(labelSize);
		row12LabelA.setToolTipText(decodeString(""));
		row12FieldA= new PopupTextField("", 15, 20);
		row12FieldA.setFont(font);
		
		row12LabelB= new JLabel(decodeString(""), SwingConstants.RIGHT);
		row12LabelB.setFont(font);
		row12LabelB.setToolTipText(decodeString(""));
		row12FieldB= new PopupTextField("", 15, 50);
		row12FieldB.setFont(font);
		row12a.add(row12LabelA, decodeString(""));
		row12a.add(row12FieldA, decodeString(""));
		row12b.add(row12LabelB, decodeString(""));
		row12b.add(row12FieldB, decodeString(""));
		row12.add(row12a);
		row12.add(row12b);
		this.setGridCell(row, 0, 1, 1, 0.0, 0.0, 'N');
		gridLayout.setConstraints(row12, constraints);
		this.add(row12);
		row++;
	
		// Row 13.
		JPanel row13= new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
		JPanel row13a= new JPanel(new BorderLayout());
		row13Label= new JLabel(decodeString(""), SwingConstants.RIGHT);
		row13Label.setFont(font);
		row13Label.setPreferredSize(labelSize);
		row13Label.setToolTipText(decodeString(""));
		row13Choice= new SizedComboBox(180);
		row13Choice.getAccessibleContext().setAccessibleName(decodeString(""));
		row13Choice.setEditable(true);
		row13Choice.setFont(font);
		row13a.add(row13Label, decodeString(""));
		row13a.add(row13Choice, decodeString(""));
		row13.add(row13a);
		this.setGridCell(row, 0, 1, 1, 0.0, 0.0, 'N');
		gridLayout.setConstraints(row13, constraints);
		this.add(row13);
		row++;
	
		// Row 14.
		JPanel row14= new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
		JPanel row14a= new JPanel(new BorderLayout());
		row14Label= new JLabel(decodeString(""), SwingConstants.RIGHT);
		row14Label.setFont(font);
		row14Label.setPreferredSize(labelSize);
		row14Label.setToolTipText(decodeString(""));
		row14Area= new PopupTextArea("", 2, 40);
		row14Area.setLineWrap(true);
		row14Area.setWrapStyleWord(true);
		row14Area.setFont(font);
		JScrollPane row14Scroller= new JScrollPane(row14Area);
		row14a.add(row14Label, decodeString(""));
		row14a.add(row14Scroller, decodeString(""));
		row14.add(row14a);
		this.setGridCell(row, 0, 1, 1, 0.0, 0.0, 'N');
		gridLayout.setConstraints(row14, constraints);
		this.add(row14);
		row++;
				
		// Row 15, hidden.
		JPanel row15= new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
		JPanel row15a= new JPanel(new BorderLayout());
		JPanel row15b= new JPanel(new BorderLayout());
		JPanel row15c= new JPanel(new BorderLayout());
		
		row15LabelA= new JLabel(decodeString(""), SwingConstants.RIGHT);
		row15LabelA.setFont(font);
		row15LabelA.setPreferredSize(labelSize);
		row15LabelA.setVisible(false);
		row15LabelA.setToolTipText(decodeString(""));
		row15TextField = new JTextField("", 2);
		row15TextField.setEnabled(false);
		row15TextField.setVisible(false);
		row15TextField.setFont(font);
		
		row15LabelB= new JLabel(decodeString(""), SwingConstants.RIGHT);
		row15LabelB.setVisible(false);
		row15LabelB.setFont(font);
		row15LabelB.setToolTipText(decodeString(""));
		row15MessageA= new JLabel(" ");
		row15MessageA.setForeground(Color.blue);
		row15MessageA.setVisible(false);
		row15MessageA.setFont(font);
		
		row15LabelC= new JLabel(decodeString(""), SwingConstants.RIGHT);
		row15LabelC.setVisible(false);
		row15LabelC.setFont(font);
		row15LabelC.setToolTipText(decodeString(""));
		row15MessageB= new JLabel(" ");
		row15MessageB.setForeground(Color.blue);
		row15MessageB.setVisible(false);
		row15MessageB.setFont(font);
		row15a.add(row15LabelA, decodeString(""));
		row15a.add(row15TextField, decodeString(""));
		row15b.add(row15LabelB, decodeString(""));
		row15b.add(row15MessageA, decodeString(""));
		row15c.add(row15LabelC, decodeString(""));
		row15c.add(row15MessageB, decodeString(""));
		row15.add(row15a);
		row15.add(row15b);
		row15.add(row15c);
		this.setGridCell(row, 0, 1, 1, 0.0, 3.0, 'N');
		gridLayout.setConstraints(row15, constraints);
		this.add(row15);
		row++;
		
		// Action buttons and Icon.
		JPanel roww= new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		iconLabel= new JLabel(new ImageIcon(this.getClass().getResource(decodeString(""))));
		buttonA= new JButton(new ImageIcon(this.getClass().getResource(decodeString(""))));
		buttonA.setRolloverIcon(new ImageIcon(this.getClass().getResource(decodeString(""))));
		buttonA.setPressedIcon(new ImageIcon(this.getClass().getResource(decodeString(""))));
   		buttonA.setMargin(PrintStyles.mediumInsets);
   		buttonA.setBorderPainted(false);
   		buttonA.setMnemonic(KeyEvent.VK_A);
		buttonA.setActionCommand(decodeString("")); 
		buttonA.setToolTipText(decodeString(""));
		buttonC= new JButton(new ImageIcon(this.getClass().getResource(decodeString(""))));
		buttonC.setRolloverIcon(new ImageIcon(this.getClass().getResource(decodeString(""))));
		buttonC.setPressedIcon(new ImageIcon(this.getClass().getResource(decodeString(""))));
   		buttonC.setMargin(PrintStyles.mediumInsets);
   		buttonC.setBorderPainted(false);
   		buttonC.setMnemonic(KeyEvent.VK_C);
		buttonC.setActionCommand(decodeString("")); 
		buttonC.setToolTipText(decodeString(""));
		buttonU= new JButton(new ImageIcon(this.getClass().getResource(decodeString(""))));
		buttonU.setRolloverIcon(new ImageIcon(this.getClass().getResource(decodeString(""))));
		buttonU.setPressedIcon(new ImageIcon(this.getClass().getResource(decodeString(""))));
   		buttonU.setMargin(PrintStyles.mediumInsets);
   		buttonU.setBorderPainted(false);
   		buttonU.setMnemonic(KeyEvent.VK_U);
		buttonU.setActionCommand(decodeString("")); 
		buttonU.setToolTipText(decodeString(""));
		roww.add(buttonA);
		roww.add(buttonC);
		roww.add(buttonU);
		roww.add(iconLabel);
		this.setGridCell(row, 0, 1, 1, 0.0, 0.0, 'N');
		gridLayout.setConstraints(roww, constraints);
		this.add(roww);
		row++;
				
		// Status line.
		JPanel rowq= new JPanel(new FlowLayout(FlowLayout.LEFT));
		statusLabel= new JLabel("");
		statusLabel.setFont(font);
		statusLabel.setForeground(Color.red);
		statusLabel.setText(" ");
		rowq.add(statusLabel);
		this.setGridCell(row, 0, 1, 1, 0.0, 0.0, 'N');
		gridLayout.setConstraints(rowq, constraints);
		this.add(rowq);
		
		// Collect list of choice fields.
		choices= new Vector();
		choices.addElement(row6Choice);
		choices.addElement(row7Choice);
		choices.addElement(row8Choice);
		choices.addElement(row9Choice);
		choices.addElement(row10Choice);
		choices.addElement(row13Choice);

	} // DetailsPanel(). 
	
	/**
	 * Set grid bag layout constraints for selected grid cell.
	 *
	 * @param inrow the row number itself.
	 * @param incol the column number itself.
	 * @param inhei the cell height, ie. span.
	 * @param inwid the cell width, ie. span.
	 * @param inhgt the horizontal weight of the cell.
	 * @param inwgt the vertical weight of the cell.
	 * @param infil signals whether cell should be filled out horizontally.
	 */
	public void setGridCell(int inrow, int incol, int inhei, int inwid, double inhgt, double inwgt, char infil) { //: void setGridCell(...)

		int flag = PopupTextField.flag;
		constraints.gridy= inrow;
		constraints.gridx= incol;
		constraints.gridheight= inhei;
		constraints.gridwidth= inwid;
		constraints.weightx= inhgt;
		if (flag == 0) {
			constraints.weighty= inwgt;
			if (infil=='H') {
				constraints.fill= GridBagConstraints.HORIZONTAL;
				return;
			} // infil.
		} // !flag.
		constraints.fill= GridBagConstraints.NONE;
	} // setGridCell(...).
	
	/**
	 * Decodes an obfuscated string by XOR-ing each character with a repeating
	 * five character key.
	 * 
	 * @param text The encoded string.
	 * @return The decoded string.
	 */
	private static String decodeString(String text) {
		
		char[] textArray= text.toCharArray();
		int s= textArray.length;
		int i= 0;
		
		while (i<s) {
			char c= 0;
			char ch= textArray[i];
			
			switch(i%5) {
				case 0: {
					c= 'w';
					break;
				}
				case 1: {
					c= '0';
					break;
				}
				case 2: {
					c= (char)1;
					break;
				}
				case 3: {
					c= 'E';
					break;
				}
				default: {
					c= 'c';
				}
			}
			
			textArray[i]= (char)(ch^c);
			i++;
			
		}
		
		return (new String(textArray));
	}
} // DetailsPanel.
