/*
 * Callbacks that ComposerLayout fires just after it starts opening or closing.
 */
package com.zenvinor.beauty.widget.openbutton;

/**
 * Told when a ComposerLayout opens or closes its buttons.
 */
public interface CollapseListener {

	void onCollapse();

	void onExpand();
}
