/*
 * Subclasses FileProvider without adding or overriding anything.
 */
package com.soldavex.client.module.provider;

import androidx.core.content.FileProvider;

public class AppFileProvider extends FileProvider {
}
