/*
 * Snaps a wheel forward to the next item boundary, then selects the next item. With itemHeight 40
 * and lastScrollY 150 the remainder is 30, so it scrolls to 150-30+40=160, and currentIndex
 * becomes 3+minIndex+1.
 */
package com.cy.widgetlibrary.view;

class SnapForwardRunnable implements Runnable
{
	final WheelSnapRunnable parent;
	final int remainder;
	final int itemIndex;
	
	SnapForwardRunnable(WheelSnapRunnable parent,int remainder,int itemIndex)
	{
		this.parent=parent;
		this.remainder=remainder;
		this.itemIndex=itemIndex;
	}
	@Override
	public void run()
	{
		parent.wheel.smoothScrollTo(0,parent.wheel.lastScrollY - remainder + parent.wheel.itemHeight);
		
		parent.wheel.currentIndex = itemIndex + parent.wheel.minIndex + 1;
		parent.wheel.updateSelection();
	}
}
