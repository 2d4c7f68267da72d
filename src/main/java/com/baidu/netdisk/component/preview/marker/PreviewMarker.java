/*
 * Declares an empty package-private interface, visible only within its own package.
 */
package com.baidu.netdisk.component.preview.marker;

interface PreviewMarker {
}
