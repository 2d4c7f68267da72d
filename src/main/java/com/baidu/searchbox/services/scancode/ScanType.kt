package com.baidu.searchbox.services.scancode

/**
 * Selects which code families a scan looks for.
 */
enum class ScanType {
    ALL, QR_CODE, BAR_CODE;
}
