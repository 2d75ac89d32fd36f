/*
 * Holds a GridBagConstraints with fixed defaults (northwest anchor, no fill, zero weights and
 * padding, shared PrintStyles.noInsets), plus a helper that sets the grid position, span, weights
 * and fill on any constraints object passed to it.
 */
package app.report;

import java.awt.GridBagConstraints;

class LayoutConstraints
{
	public GridBagConstraints constraints;

	LayoutConstraints()
	{
		this.constraints = null;

		this.constraints = new GridBagConstraints();
		this.constraints.fill = GridBagConstraints.NONE;
		this.constraints.anchor = GridBagConstraints.NORTHWEST;
		this.constraints.insets = PrintStyles.noInsets;
		this.constraints.weightx = 0;
		this.constraints.weighty = 0;
		this.constraints.ipadx = 0;
		this.constraints.ipady = 0;
	}

	/**
	 * Writes into the argument, not into this.constraints. An expand value of 'H' fills
	 * horizontally, and any other character resets fill to NONE.
	 */
	public void configure(GridBagConstraints constraints, int row, int col,
		int rows, int cols, double xWeight, double yWeight, char expand ) 
	{
		constraints.gridy = row;
		constraints.gridx = col;
		constraints.gridheight = rows;
		constraints.gridwidth = cols;
		constraints.weightx = xWeight;
		constraints.weighty = yWeight;

		if ( expand == 'H' )
		{
			constraints.fill = GridBagConstraints.HORIZONTAL;
		}
		else
		{
			constraints.fill = GridBagConstraints.NONE;
		}
    }
}
