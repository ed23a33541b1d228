/*
 * Single-method callback interface that receives a SwipeMenu argument.
 */
package com.solrovan.solrovan.swipemenulistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);

}
