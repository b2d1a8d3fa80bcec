/*
 * COMMA_SEP is the underscore placed between the parts of session ids.
 */
package com.brimemex.gamevoice.bean;

public interface IsessionId {
	public static final String COMMA_SEP = "_";
	public static final String COMMONID_VERIFICATION = "COMMONID_VERIFICATION";

	public String getSessionCommonId();
}
