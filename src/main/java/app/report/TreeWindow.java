/*
 * Opens a window with a tree holding one branch per id given: each id is loaded through
 * RecordDao4, its code, label, category, description and an intA-intB range become leaves, and
 * rows from RecordQuery for that id form a further child branch. Three icon buttons below the tree
 * carry action commands that actionPerformed dispatches to page setup, closing or exiting, and
 * printing the tree through ReportPrinter. main connects through DatabaseConnector and passes its
 * arguments as the ids.
 */
package app.report;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.text.NumberFormat;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;

class TreeWindow implements ActionListener{
	private JFrame frame=null;
	private JTree tree=null;
	private Dimension screenSize=null;
	private JButton goButton=null;
	private JButton copyButton=null;
	private JButton printButton=null;
	/**
	 * When false, the exit command in actionPerformed returns without closing anything; main
	 * passes true.
	 */
	private boolean confirmExit=false;
	NumberFormat digitFormat=null;
	RecordDao4 recordDao4=null;
	RecordDao3 recordDao3=null;
	RecordQuery recordQuery=null;
	ReportPrinter printer=null;

	TreeWindow(boolean confirmExit,Connection connection,String[]ids){
		digitFormat=NumberFormat.getNumberInstance();
		recordDao4=new RecordDao4();
		recordDao3=new RecordDao3();
		recordQuery=new RecordQuery();
		printer=new ReportPrinter();
		this.confirmExit=confirmExit;
		// Range parts therefore render with at least two digits, so 5 becomes 05.
		digitFormat.setMinimumIntegerDigits(2);
		screenSize=Toolkit.getDefaultToolkit().getScreenSize();
		DefaultMutableTreeNode topNode=new DefaultMutableTreeNode(unscramble(""));
		goButton=new JButton(loadIcon(unscramble("")));
		goButton.setRolloverIcon(loadIcon(unscramble("")));
		goButton.setMnemonic('G');
		goButton.setBorderPainted(false);
		goButton.setFocusPainted(false);
		goButton.setToolTipText(unscramble(""));
		goButton.setMargin(PrintStyles.noInsets);
		goButton.addActionListener(this);
		goButton.setActionCommand(unscramble(""));
		frame=new JFrame();
		Image image=Toolkit.getDefaultToolkit().getImage(getClass().getResource(unscramble("")));
		frame.setIconImage(image);
		frame.getContentPane().setLayout(new BorderLayout());
		// Half the screen wide and 40 pixels short of its height: on a 1920x1080 screen that is
		// 960x1040 at x 930, y 0.
		frame.setSize(screenSize.width/2,screenSize.height-40);
		frame.setLocation((screenSize.width/2)-30,0);
		frame.setTitle(unscramble(""));
		copyButton=new JButton(loadIcon(unscramble("")));
		copyButton.setRolloverIcon(loadIcon(unscramble("")));
		copyButton.setMnemonic('C');
		copyButton.setBorderPainted(false);
		copyButton.setFocusPainted(false);
		copyButton.setToolTipText(unscramble(""));
		copyButton.setMargin(PrintStyles.noInsets);
		copyButton.addActionListener(this);
		copyButton.setActionCommand(unscramble(""));
		printButton=new JButton(loadIcon(unscramble("")));
		printButton.setRolloverIcon(loadIcon(unscramble("")));
		printButton.setMnemonic('P');
		printButton.setBorderPainted(false);
		printButton.setFocusPainted(false);
		printButton.setToolTipText(unscramble(""));
		printButton.setMargin(PrintStyles.noInsets);
		printButton.addActionListener(this);
		printButton.setActionCommand(unscramble(""));
		boolean aborted=false;
		for(int idIndex=0;idIndex<ids.length;idIndex++){
			frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			String id=ids[idIndex];
			recordDao4.key=id;
			// recordDao4 is reused for every id; a nonzero load result marks the id as missing,
			// and the leaves below read recordDao4's fields either way.
			int recordRes=recordDao4.load(connection);
			String nodeLabel=id+unscramble("");
			if(PopupTextField.flag!=0){
				aborted=true;
				break;
			}
			boolean missing=recordRes!=0;
			if(!missing){
				nodeLabel=nodeLabel+recordDao4.detail;
				// A successful load still counts as missing when textB is null or empty; the null
				// check comes first so equals is never called on null.
				missing=recordDao4.textB==null||recordDao4.textB.equals("");
			}
			if(missing){
				nodeLabel=nodeLabel+unscramble("");
			}
			DefaultMutableTreeNode headerNode=new DefaultMutableTreeNode(nodeLabel);
			headerNode.add(new DefaultMutableTreeNode(unscramble("")+recordDao4.code));
			headerNode.add(new DefaultMutableTreeNode(unscramble("")+recordDao4.label));
			headerNode.add(new DefaultMutableTreeNode(unscramble("")+recordDao4.category));
			headerNode.add(new DefaultMutableTreeNode(unscramble("")+recordDao4.description));
			String rangeText=unscramble("");
			if(PopupTextField.flag==0){
				// A negative intA leaves only the range prefix, with no numbers.
				if(recordDao4.intA>=0){
					rangeText=rangeText+digitFormat.format(recordDao4.intA)+""+digitFormat.format(recordDao4.intB);
				}
				headerNode.add(new DefaultMutableTreeNode(rangeText));
				recordQuery.filter=unscramble("");
				recordQuery.typeFlag='T';
				recordQuery.query=unscramble("")+id+unscramble("")+unscramble("");
				// recordQuery gets a filter, type flag T and a query containing the id, then
				// scanRows runs it so nextRecord can walk the rows, each becoming one leaf.
				recordQuery.scanRows(connection,false);
			}
			DefaultMutableTreeNode childNode=new DefaultMutableTreeNode(unscramble(""));
			while(recordQuery.nextRecord()){
				childNode.add(new DefaultMutableTreeNode(recordQuery.displayText));
				if(PopupTextField.flag!=0){
					break;
				}
				if(PopupTextField.flag!=0){
					continue;
				}
			}
			headerNode.add(childNode);
			topNode.add(headerNode);
			continue;
		}
		// If the loop stopped early, tree stays null and the scroll pane is built with no view.
		if(!aborted){
			tree=new JTree(topNode);
			tree.setFont(PrintStyles.headingFont);
		}
		JScrollPane scrollPane=new JScrollPane(tree);
		frame.getContentPane().add(scrollPane,unscramble(""));
		Container buttonPanel=new JPanel(new FlowLayout(FlowLayout.LEFT,10,0));
		buttonPanel.add(copyButton);
		buttonPanel.add(printButton);
		buttonPanel.add(goButton);
		frame.getContentPane().add(buttonPanel,unscramble(""));
		frame.setVisible(true);
		frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	ImageIcon loadIcon(String name){
		name=unscramble("")+name;
		return new ImageIcon(getClass().getResource(name));
	}

	void closeWindow(){
		frame.dispose();
	}

	public void actionPerformed(ActionEvent e){
		// The action command is checked against three embedded strings in turn, and each matching
		// branch returns before the later checks.
		boolean actionFlag=e.getActionCommand().equals(unscramble(""));
		if(PopupTextField.flag==0){
			if(actionFlag){
				printer.pageSetup();
				if(PopupTextField.flag==0){
					return;
				}
			}
			actionFlag=e.getActionCommand().equals(unscramble(""));
		}
		if(PopupTextField.flag==0){
			if(actionFlag){
				// With confirmExit false nothing happens; otherwise System.exit(0) ends the JVM
				// unless MainApplet.isRunning() is true, in which case only this frame is
				// disposed.
				boolean exitFlag=confirmExit;
				if(PopupTextField.flag==0){
					if(!exitFlag){
						return;
					}
					exitFlag=MainApplet.isRunning();
				}
				if(!exitFlag){
					System.exit(0);
					if(PopupTextField.flag==0){
						return;
					}
				}
				closeWindow();
				if(PopupTextField.flag==0){
					return;
				}
			}
			actionFlag=e.getActionCommand().equals(unscramble(""));
		}
		if(actionFlag){
			// The printer is pointed at the tree built in the constructor before printReport runs.
			printer.view=tree;
			printer.printReport(unscramble(""));
		}
	}

	public static void main(String[]args){
		try{
			UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
		}
		catch(Exception setError){}
		boolean inputOk=args.length>=1;
		if(PopupTextField.flag==0){
			// With no ids a message is shown, and the program exits unless MainApplet.isRunning()
			// is true, in which case it goes on with an empty id list.
			if(!inputOk){
				JOptionPane.showMessageDialog(null,unscramble(""));
				inputOk=MainApplet.isRunning();
				if(!inputOk){
					System.exit(0);
				}
			}
		}
		else{
			System.exit(args.length);
		}
		DatabaseConnector dbConnector=new DatabaseConnector();
		boolean connectOk=dbConnector.connect();
		if(PopupTextField.flag==0){
			// On success the window opens with every argument as an id; on failure a message is
			// printed and the process exits only when MainApplet is not running.
			if(connectOk){
				Connection connection=dbConnector.connection;
				new TreeWindow(true,connection,args);
				if(PopupTextField.flag==0){
					return;
				}
			}
			System.out.println(unscramble(""));
			connectOk=MainApplet.isRunning();
			if(connectOk){
				return;
			}
			System.exit(0);
		}
		else{
			System.exit(connectOk? 1:0);
		}
	}

	// Undoes the repeating five-key XOR mask on an embedded string.
	private static String unscramble(String input){
		char[]text=input.toCharArray();
		int length=text.length;
		int index=0;
		while (index<length) {
			switch(index%5){
				case 0:text[index]=(char)(text[index]^('=')); break;
				case 1:text[index]=(char)(text[index]^('\u001d')); break;
				case 2:text[index]=(char)(text[index]^('@')); break;
				case 3:text[index]=(char)(text[index]^('V')); break;
				default:text[index]=(char)(text[index]^('L')); break;
			}
			index++;
		}
		return new String(text);
	}
}
