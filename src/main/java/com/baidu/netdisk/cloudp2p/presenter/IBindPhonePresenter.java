/*
 * Declares one boolean query that takes a single int argument.
 */
package com.baidu.netdisk.cloudp2p.presenter;

public interface IBindPhonePresenter {
    boolean isPhoneBound(final int IOwner);

}
