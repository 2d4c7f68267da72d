/*
 * Compares an Evidence against the uid and bduss that AccountUtils currently holds, and runs a
 * callback on the matching or mismatching side. buildEvidence produces such an Evidence from an
 * AccountUtils. It falls back to an empty pair when either value is missing.
 */
@file:JvmName("EvidenceValidator")

package com.baidu.netdisk.account

//******验证是否未登入的
/**
 * 当证据无效时，进行回调
 * @param callback 回调函数
 */
fun ifEvidenceInvalid(evidence: Evidence, callback: () -> Unit) {
    val uid = AccountUtils.getInstance().getUid()
    val bduss = AccountUtils.getInstance().getBduss()
    // Invalid if either stored or evidence value is null or empty, or either field differs; this
    // is the exact negation used in ifEvidenceValid, so for the same stored values exactly one of
    // the two callbacks fires.
    if (uid.isNullOrEmpty()
        || bduss.isNullOrEmpty()
        || evidence.uid.isEmpty()
        || evidence.bduss.isEmpty()
        || uid != evidence.uid
        || bduss != evidence.bduss
    ) {
        callback.invoke()
    }
}


//******验证是否已经登入的
/**
 * 当证据有效时，进行回调
 * @param callback 回调函数
 */
fun ifEvidenceValid(evidence: Evidence, callback: (Evidence) -> Unit) {
    val uid = AccountUtils.getInstance().getUid()
    val bduss = AccountUtils.getInstance().getBduss()
    // Same six checks as ifEvidenceInvalid; any one of them returns without calling back.
    if (uid.isNullOrEmpty()
        || bduss.isNullOrEmpty()
        || evidence.uid.isEmpty()
        || evidence.bduss.isEmpty()
        || uid != evidence.uid
        || bduss != evidence.bduss
    ) {
        return
    }
    callback.invoke(evidence)
}


/**
 * uid is checked first, so when it is empty getBduss is never called and onEvidenceEmpty runs
 * once. Both fallbacks return an empty pair, which fails the validators' empty-field checks.
 */
fun buildEvidence(accountUtils: AccountUtils, onEvidenceEmpty: () -> Unit): Evidence {
    val uid = accountUtils.getUid()
    if (uid.isNullOrEmpty()) {
        onEvidenceEmpty.invoke()
        return Evidence("", "")
    }

    val bduss = accountUtils.getBduss()
    if (bduss.isNullOrEmpty()) {
        onEvidenceEmpty.invoke()
        return Evidence("", "")
    }
    return Evidence(
        uid, bduss
    )

}
