/*
 * Subclasses FileProvider without changes, so it serves file URIs exactly as FileProvider does.
 */
package com.evdelia.Utils;

import androidx.core.content.FileProvider;

public class PgyFileProvider extends FileProvider {
}
