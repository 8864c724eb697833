/*
 * Three link-handling modes named by their constants; no behaviour is attached to them here.
 */
package com.mivorio.dev12042.app20471;

enum LinkAction {
	SHOW_RSS_CONTENT, OPEN_LINK_IN_APP, OPEN_LINK_IN_BROWSER;
}
