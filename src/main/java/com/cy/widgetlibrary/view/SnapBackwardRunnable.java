/*
 * Snaps a wheel back by the misaligned remainder to the item boundary above, then makes that item
 * current, offset by minIndex, and refreshes the selection.
 */
package com.cy.widgetlibrary.view;

class SnapBackwardRunnable implements Runnable
{
	final WheelSnapRunnable parent;
	final int remainder;
	final int itemIndex;
	
	SnapBackwardRunnable(WheelSnapRunnable parent,int remainder,int itemIndex)
	{
		this.parent=parent;
		this.remainder=remainder;
		this.itemIndex=itemIndex;
	}
	@Override
	public void run()
	{
		parent.wheel.smoothScrollTo(0,parent.wheel.lastScrollY - remainder);
		
		parent.wheel.currentIndex = itemIndex + parent.wheel.minIndex;
		parent.wheel.updateSelection();
	}
}
