package com.solrovan.solrovan.xlistview.swipe.interfaces;

/**
 * Interface for adapters whose items contain a swipe layout.
 */
public interface SwipeAdapterInterface {

	/**
	 * Returns the resource id of the swipe layout for the given position.
	 * 
	 * @param position
	 *            Position of the item in the adapter.
	 * @return The resource id of the swipe layout
	 */
	int getSwipeLayoutResourceId(int position);
}
