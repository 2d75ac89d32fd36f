package app.ui2;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;

/* the result list that MainFrame fills, with buttons
 * that move the selection through it and reload it */
public class ResultBrowserPanel extends JPanel {
    public static boolean debugMode;
    JList itemList = new JList();
    JPanel buttonPanel = new JPanel();
    JButton previousButton = new BasicArrowButton(SwingConstants.WEST);
    JButton nextButton = new BasicArrowButton(SwingConstants.EAST);
    JButton connectButton = new JButton();

    public ResultBrowserPanel() {
        setLayout(new BorderLayout());
        previousButton.addActionListener(new SecondaryActionListener(this));
        nextButton.addActionListener(new PrimaryActionListener(this));
        connectButton.addActionListener(new TertiaryActionListener(this));
        itemList.addMouseListener(new MousePressHandler(this));
        buttonPanel.add(previousButton);
        buttonPanel.add(nextButton);
        buttonPanel.add(connectButton);
        add(new JScrollPane(itemList), BorderLayout.CENTER);
        add(buttonPanel, BorderLayout.SOUTH);
    }

    void nextPage(ActionEvent event) {
        select(itemList.getSelectedIndex() + 1);
    }

    void previousPage(ActionEvent event) {
        select(itemList.getSelectedIndex() - 1);
    }

    // refills the list from the folder, as MainFrame does when it starts
    void onConnect(ActionEvent event) {
        MainFrame.getInstance().loadFiles();
    }

    void onListClick(MouseEvent event) {
        select(itemList.locationToIndex(event.getPoint()));
    }

    private void select(int index) {
        if (index < 0 || index >= itemList.getModel().getSize()) return;
        itemList.setSelectedIndex(index);
        itemList.ensureIndexIsVisible(index);
    }
}
