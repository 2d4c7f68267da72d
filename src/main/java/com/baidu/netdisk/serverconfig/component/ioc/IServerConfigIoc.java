/*
 * Declares hooks for privileges, server domain, config refresh, cookie lookup and one report.
 */
package com.baidu.netdisk.serverconfig.component.ioc;

public interface IServerConfigIoc {

    void initPrivileges();

    String getServerDomain();

    void refreshServerConfig();

    String getCookie();

    void reportVideoCompressNotShow();
}
