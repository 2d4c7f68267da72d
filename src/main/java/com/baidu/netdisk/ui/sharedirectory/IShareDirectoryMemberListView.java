/*
 * Paired start and end calls bracket three operations: deleting a member, fetching a share link
 * and accepting a member.
 */
package com.baidu.netdisk.ui.sharedirectory;

import com.baidu.netdisk.kernel.architecture.ui.IView;

public interface IShareDirectoryMemberListView extends IView {

    void startDeleteDirectoryMember();

    void endDeleteDirectoryMember();

    void startGetShareDirectoryLink();

    void endGetShareDirectoryLink();

    void startAcceptShareDirectoryMember();

    void endAcceptShareDirectoryMember();

}
