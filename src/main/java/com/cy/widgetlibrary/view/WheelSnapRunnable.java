/*
 * Polls a WheelView until scrolling stops, then snaps it to the nearest item. While scrollY still
 * differs from lastScrollY, it records the new value and reposts the wheel's scrollRunnable after
 * scrollDelay.
 */
package com.cy.widgetlibrary.view;

class WheelSnapRunnable implements Runnable
{
	final WheelView wheel;
	
	WheelSnapRunnable(WheelView wheel)
	{
		this.wheel=wheel;
	}
	
	@Override
	public void run()
	{
		int scrollY = wheel.getScrollY();
		
		if(wheel.lastScrollY - scrollY == 0)
		{
			int aligncenter = wheel.lastScrollY % wheel.itemHeight;
			int selectIndex = wheel.lastScrollY / wheel.itemHeight;
			
			if(aligncenter == 0)
			{
				wheel.currentIndex = selectIndex + wheel.minIndex;
				wheel.updateSelection();
			}
			else
			{
				// Past half an item it snaps forward, otherwise back; with itemHeight 40, a
				// remainder of 30 goes forward and one of 20 goes back.
				if(aligncenter > wheel.itemHeight / 2)
					wheel.post(new SnapForwardRunnable(this,aligncenter, selectIndex));
				else
					wheel.post(new SnapBackwardRunnable(this,aligncenter, selectIndex));
			}
		}
		else
		{
			wheel.lastScrollY = wheel.getScrollY();
			wheel.postDelayed(wheel.scrollRunnable, wheel.scrollDelay);
		}
	}
}
