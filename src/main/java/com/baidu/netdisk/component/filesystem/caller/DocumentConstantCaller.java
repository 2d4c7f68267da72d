/*
 * Seven getters each fetch one open-from string from a DocumentConstantApiGen that the
 * CommunicationManager proxy creates anew on every call. None of them caches its value. Each
 * returns null when no proxy is available.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class DocumentConstantCaller {

	/**
	 * With no delegate, getOpenFromLocal() and getOpenFromScan() both return null. An equals check
	 * against either then cannot tell the origins apart and throws NullPointerException if called
	 * on the null, so check for null first.
	 */
	public static String getOpenFromLocal() {
		DocumentConstantApiGen documentConstantApiGen = CommunicationManager
				.getInstance().getProxy().create(DocumentConstantApiGen.class);
		return documentConstantApiGen == null ? null : documentConstantApiGen
                .getOpenFromLocal();
	}

	public static String getOpenFromScan() {
		DocumentConstantApiGen documentConstantApiGen = CommunicationManager
				.getInstance().getProxy().create(DocumentConstantApiGen.class);
		return documentConstantApiGen == null ? null : documentConstantApiGen
                .getOpenFromScan();
	}

	public static String getOpenFromNetdisk() {
		DocumentConstantApiGen documentConstantApiGen = CommunicationManager
				.getInstance().getProxy().create(DocumentConstantApiGen.class);
		return documentConstantApiGen == null ? null : documentConstantApiGen
                .getOpenFromNetdisk();
	}

	public static String getOpenFromFriends() {
		DocumentConstantApiGen documentConstantApiGen = CommunicationManager
				.getInstance().getProxy().create(DocumentConstantApiGen.class);
		return documentConstantApiGen == null ? null : documentConstantApiGen
                .getOpenFromFriends();
	}

	/**
	 * Each call repeats the proxy lookup. A caller that needs the same value several times can
	 * keep it in a local variable.
	 */
	public static String getOpenFromPMall() {
		DocumentConstantApiGen documentConstantApiGen = CommunicationManager
				.getInstance().getProxy().create(DocumentConstantApiGen.class);
		return documentConstantApiGen == null ? null : documentConstantApiGen
                .getOpenFromPMall();
	}

	public static String getOpenFromLink() {
		DocumentConstantApiGen documentConstantApiGen = CommunicationManager
				.getInstance().getProxy().create(DocumentConstantApiGen.class);
		return documentConstantApiGen == null ? null : documentConstantApiGen
                .getOpenFromLink();
	}

    /**
     * Follows the same lookup and null fallback as the other getters, so callers treat a null
     * result the same way for every origin.
     */
    public static String getOpenFromHistory() {
        DocumentConstantApiGen documentConstantApiGen = CommunicationManager
                .getInstance().getProxy().create(DocumentConstantApiGen.class);
        return documentConstantApiGen == null ? null : documentConstantApiGen
                .getOpenFromHistory();
    }
}
