/*
 * Holds attribute id arrays in the form Android uses for styleable lookups; each array is built
 * once in the static initializer.
 */
package com.mivorio.dev12042.app20471;

public final class StyleableIds {
	public static final int[] headerAttrs;
	public static final int[] listViewAttrs;
	public static final int[] pullToRefreshAttrs;
	public static final int[] refreshAttrs;

	static {
		// Position i in each array matches index i of the TypedArray returned when the array is
		// passed to obtainStyledAttributes.
		headerAttrs = new int[] { 0x7f010018 };
		listViewAttrs = new int[] { 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c };
		pullToRefreshAttrs = new int[] { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c };
		refreshAttrs = new int[] { 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017 };
	}
}
