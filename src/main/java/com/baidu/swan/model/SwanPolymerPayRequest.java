package com.baidu.swan.model;

/**
 * A mini program's payment request, handed to the mini-app host's pay call (IAiApps.pay). The
 * mini-app host is not rebuilt: the request carries nothing that this app reads.
 */
public class SwanPolymerPayRequest {
}
