package com.android.didida.ui.view;

/**
 * Even spacing between the cells of a grid RecyclerView. The work is done by the picture
 * library's decoration of the same name and constructor.
 */
public class GridSpacingItemDecoration extends com.luck.picture.lib.decoration.GridSpacingItemDecoration
{
    /**
     * @param spanCount   columns of the grid
     * @param spacing     space between cells, in px
     * @param includeEdge whether the outer edges get the spacing too
     */
    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge)
    {
        super(spanCount, spacing, includeEdge);
    }
}
