/*
 * FastScroller shows the section name of the reached position in its bubble while the user drags.
 */
package com.zalnenor.morse.widgets;

// An adapter that names the section of a position, for the fast scroller's bubble.
public interface FastScrollAdapter {

    String getSectionName(int position);
}
