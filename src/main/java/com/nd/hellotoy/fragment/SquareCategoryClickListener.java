/*
 * Category click handler that opens FragAlbumCategory, passing the clicked category's name through
 * FragAlbumCategory.createArgs.
 */
package com.nd.hellotoy.fragment;

import android.view.View;

import com.nd.hellotoy.fragment.square.FragAlbumCategory;
import com.nd.hellotoy.view.square.CategoryView;

class SquareCategoryClickListener implements CategoryView.CategoryClickListener {
    final FragSquareMain owner;
    
    SquareCategoryClickListener(final FragSquareMain owner) {
        this.owner = owner;
    }
    
    @Override
    public void onCategoryClick(final View categoryIcon, final String categoryName) {
        owner.startFragment(FragAlbumCategory.class, FragAlbumCategory.createArgs(categoryName));
    }

}
