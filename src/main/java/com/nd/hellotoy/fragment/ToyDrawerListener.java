/*
 * Drawer listener that shifts FragToy's main content sideways as the drawer slides, so content and
 * menu move together.
 */
package com.nd.hellotoy.fragment;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

class ToyDrawerListener implements DrawerLayout.DrawerListener {
    final FragToy owner;
    
    ToyDrawerListener(final FragToy owner) {
        this.owner = owner;
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
    
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
            // Takes the drawer layout's first child as the content view.
            View mContent = owner.drawerLayout.getChildAt(0);
            View mMenu = drawerView;
            // The offset runs from 0 when closed to 1 when fully open; example: a 300 pixel menu
            // at offset 0.5 moves the content 150 pixels.
            float scale = slideOffset;

            // moves the content along with the sliding menu
            ViewHelper.setTranslationX(mContent, mMenu.getMeasuredWidth() * scale);
            // ViewHelper comes from NineOldAndroids, which lets the translation also work on older
            // Android versions.
            mContent.invalidate();
    }

    @Override
    public void onDrawerOpened(View drawerView) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }
}
