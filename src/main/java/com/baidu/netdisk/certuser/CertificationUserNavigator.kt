/*
 * Opens certification web pages through Router links. Both entry points do nothing unless a
 * context is given and the account has a non-empty uid and bduss. Each one first starts a remote
 * certification fetch with those credentials, but the LiveData it returns is not observed here. It
 * then picks a URL from PersonalConfig and opens it.
 */
package com.baidu.netdisk.certuser

import android.content.Context
import com.baidu.common.param.c
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.component.base.R
import com.baidu.netdisk.config.PersonalConfig
import com.baidu.netdisk.router.Router

class CertificationUserNavigator {
    fun openCertificationPage(context: Context?) {
        context?.run {
            if (!(AccountUtils.getInstance().uid.isNullOrEmpty() || AccountUtils.getInstance().bduss.isNullOrEmpty())) {
                RemoteCertificationUserService(this).fetchCertificationInfo(
                        Evidence(AccountUtils.getInstance().uid, AccountUtils.getInstance().bduss))
                val url =
                    if (CertificationUserCache().loadCertificationUser()?.run {
                                this.cancelStatus != 0 || this.certStatus != 0
                            } == true) {
                        PersonalConfig.getInstance().getString(
                                "enterprise_certification_not_unauthenticated_url",
                                getString(R.string.authentic_auth_url)
                        )
                    } else {
                        PersonalConfig.getInstance().getString(
                                "enterprise_certification_adjustment_url",
                                getString(R.string.unauthentic_auth_url)

                        )
                    }


                Router.open("bdnetdisk://router/netdisk/native/RichMediaActivity?url=${c.gg(url)}")

            }
        }
    }

    fun openCertificationFromMarket(context: Context?,  marketDetail: String) {
        context?.run {
            if (!(AccountUtils.getInstance().uid.isNullOrEmpty() || AccountUtils.getInstance().bduss.isNullOrEmpty())) {
                RemoteCertificationUserService(this).fetchCertificationInfo(
                    Evidence(AccountUtils.getInstance().uid, AccountUtils.getInstance().bduss))
                // The empty default means an unset key takes the fixed web page branch, just like
                // a configured blank value.
                val url = PersonalConfig.getInstance().getString("enterprise_certification_adjustment_url", "")
                if (url.isNullOrBlank()) {
                    Router.open(
                        "bdnetdisk://router/netdisk/native/CommonWebViewActivity?url=https%3a%2f%2fnetdisk.example%2fdisk%2fmain%23%2fcertification%2fintroductionmobile"
                    )
                } else {
                    // from and fromRType are appended after the c.gg result. For example,
                    // marketDetail "card" gives ...url=<c.gg(url)>?from=card&fromRType=3.
                    val realUrl = "bdnetdisk://router/netdisk/native/RichMediaActivity?url=${c.gg(url)}?from=${marketDetail}&fromRType=3"
                    Router.open(realUrl)
                }
            }
        }
    }

}
